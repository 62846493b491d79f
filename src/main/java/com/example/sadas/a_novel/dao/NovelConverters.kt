/*
 * Room converters that store a string list as one comma-joined column.
 */
package com.example.sadas.a_novel.dao

import androidx.room.TypeConverter

class NovelConverters {
    @TypeConverter
    fun fromStringList(list: List<String>?): String {
        return list?.joinToString(",") ?: ""
    }

    @TypeConverter
    fun toStringList(data: String): List<String> {
        // Split undoes the join only when no element contains a comma: ["a,b"] is read back as
        // ["a","b"].
        return if (data.isEmpty()) emptyList() else data.split(",")
    }
}
