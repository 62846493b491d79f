/*
 * Orders home list items from highest to lowest ProviderWeight weight. Each element must be both a
 * MultiItemEntity and a ProviderWeight, or a cast throws.
 */
package com.zennefen.music.ui.main.home

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zennefen.music.multi_load.ProviderWeight

//默认排序规则
class ProviderWeightComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        o1 as MultiItemEntity
        return compareValues((o2 as ProviderWeight).weight, (o1 as ProviderWeight).weight)
    }
}
