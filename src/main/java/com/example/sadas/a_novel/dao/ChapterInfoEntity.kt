/*
 * Holds one cached chapter per user, novel and subset, so two users reading one chapter get two
 * rows; detailsData and contentData are whole objects that need the Gson type converters to fit in
 * a column.
 */
package com.example.sadas.a_novel.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.example.sadas.a_novel.entity.NovelDetailsEntity
import com.example.sadas.a_novel.entity.NovelTextByIdEntity

/**
 * With novelSubSetId and index left at their defaults, two chapters of one user and novel share a
 * key, and REPLACE inserts keep only the last.
 */
@Entity(tableName = "chapters", primaryKeys = ["userId", "novelId", "novelSubSetId", "index"])
data class ChapterInfoEntity(
    val userId: String,                // 用户id
    val novelId: String,               // 主表id
    val novelSubSetId: String = "",    // 子表id
    @ColumnInfo(name = "isBuy") val isBuy: Boolean = false,                         //是否收费
    @ColumnInfo(name = "novelSubsetName")val novelSubsetName: String = "",          //子表英文名
    @ColumnInfo(name = "novelSubsetNameCn")val novelSubsetNameCn: String = "",      //子表中文名
    @ColumnInfo(name = "playCount")val playCount: String = "",                      //子表播放数目
    @ColumnInfo(name = "index")val index: Int = 0,
    @ColumnInfo(name = "viewModel") val viewModel: Int = 0,
    @ColumnInfo(name = "selected") var selected: Boolean = false,                   //是否被选中
    @ColumnInfo(name = "isDetails") var isDetails: Boolean = false,                 //是否存在详细信息
    @ColumnInfo(name = "detailsData") var detailsData: NovelDetailsEntity? = null,  //详细信息
    @ColumnInfo(name = "contentData") var contentData: NovelTextByIdEntity? = null, //文本信息
    val lastUpdated: Long = 0L
)
