/*
 * Converts a novel detail from the API into its entity, copying each field across one for one.
 */
package com.example.sadas.utils

import com.example.sadas.a_novel.apidata.NovelDetailApiData
import com.example.sadas.a_novel.entity.NovelDetailEntity

/**
 * Missing strings become empty, a missing tag list becomes empty and missing numbers become 0. vip
 * and isInBookshelf are true only when the server sent true, so null counts as false.
 */
fun mapper(data: NovelDetailApiData): NovelDetailEntity = NovelDetailEntity(
    novelName = data.novelName ?: "",
    novelNameCn = data.novelNameCn ?: "",
    albumId = data.albumId ?: "",
    albumNameCn = data.albumNameCn ?: "",
    shouldNovelSubset = data.shouldNovelSubset ?: "",
    description = data.description ?: "",
    tagNames = data.tagNames ?: emptyList(),
    cover = data.cover ?: "",
    isVip = data.vip == true,
    sortNum = data.sortNum ?: 0,
    playInt = data.playInt ?: 0,
    isInBookshelf = data.isInBookshelf == true,
    novelSubSetSum = data.novelSubSetSum ?: 0
)
