/*
 * Orders MadeData items from highest weight to lowest, casting both arguments first.
 */
package com.zennefen.music.ui.main.home

import com.lanbetix.common.zennefen.net.bean.MadeData

//专属定制排序规则
class ExclusiveRecommendWeightComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as MadeData
        o2 as MadeData
        // Passing o2 before o1 reverses the natural order, so weight 5 sorts ahead of weight 3.
        return compareValues(o2.weight, o1.weight)
    }
}
