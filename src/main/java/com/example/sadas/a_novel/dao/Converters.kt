/*
 * Room type converters: chapter detail and content objects go to and from Gson JSON text, and
 * string lists go to and from comma-joined text.
 */
package com.example.sadas.a_novel.dao

import androidx.room.TypeConverter
import com.example.sadas.a_novel.entity.NovelDetailsEntity
import com.example.sadas.a_novel.entity.NovelTextByIdEntity
import com.google.common.reflect.TypeToken
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun fromBookDetailsEntity(details: NovelDetailsEntity?): String? {
        // Gson writes a null object as the text "null", which the reader below turns back into
        // null.
        return Gson().toJson(details)
    }

    @TypeConverter
    fun toBookDetailsEntity(detailsString: String?): NovelDetailsEntity? {
        return if (detailsString == null) null else Gson().fromJson<NovelDetailsEntity>(
            detailsString,
            object : TypeToken<NovelDetailsEntity>() {}.type
        )
    }

    @TypeConverter
    fun fromContentEntity(content: NovelTextByIdEntity?): String? {
        return Gson().toJson(content)
    }

    @TypeConverter
    fun toContentEntity(content: String?): NovelTextByIdEntity? {
        return if (content == null) null else Gson().fromJson<NovelTextByIdEntity>(
            content,
            object : TypeToken<NovelTextByIdEntity>() {}.type
        )
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String? {
        // A null list is stored as "", so null and empty lists both read back as empty.
        return list?.joinToString(",") ?: ""
    }

    @TypeConverter
    fun toStringList(data: String): List<String>? {
        // Splitting on commas means an item such as "a,b" comes back as two items.
        return if (data.isEmpty()) emptyList() else data.split(",")
    }
}
