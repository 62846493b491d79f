/*
 * Measures, reports and trims the on-disk cache kept in the "exo" subfolder of the app cache
 * directory. getDirectorySize walks a tree and sums file lengths, and the size and limit functions
 * both build on it. getCacheSize runs that walk on a background dispatcher and formats the result
 * in megabytes. The clearing functions either delete the folder outright, drop its oldest entries
 * once it grows too large, or prune stale entries from the whole cache directory.
 */
package com.lanbetix.common.zennefen.manager

import android.content.Context
import java.io.File
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

const val EXO_CACHE_DIR_NAME = "exo"

/**
 * 获取文件夹大小
 * @param directory File实例
 * @return Long 单位为字节
 */
fun getDirectorySize(directory: File): Long {
    var size: Long = 0
    if (directory.isDirectory) {
        val files = directory.listFiles()
        // listFiles returns null on an I/O error, so null and empty folders both add nothing and
        // leave size at 0.
        if (files.isNullOrEmpty().not()) {
            for (item in files!!) {
                size += if (item.isDirectory) {
                    getDirectorySize(item)
                } else {
                    item.length()
                }
            }
        }
    } else {
        // A plain file passed in counts as its own length.
        size = directory.length()
    }
    return size
}

/**
 * 获取缓存大小 - 单位为M
 * @param context Context
 * @return String 返回格式化后带单位的数字
 */
suspend fun getCacheSize(context: Context): String {
    // async plus await on Dispatchers.Default keeps the recursive walk off the caller's thread.
    return CoroutineScope(Dispatchers.Default).async {
        val path = "${File.separator}$EXO_CACHE_DIR_NAME"
        val file = File(context.cacheDir, path)
        if (file.exists()) {
            val bytes = getDirectorySize(file)
            val numberFormat = DecimalFormat("#.##")
            // For example, 1572864 bytes / 1048576 gives 1.5, shown as "1.5 M".
            val location = numberFormat.format((bytes.toDouble() / (1024 * 1024)))
            "$location M"
        } else {
            val numberFormat = DecimalFormat("#.##")
            val location = numberFormat.format(0L)
            "$location M"
        }
    }.await()
}

/**
 * 清除缓存
 */
fun clearCache(context: Context): Boolean {
    val path = "${File.separator}$EXO_CACHE_DIR_NAME"
    val file = File(context.cacheDir, path)
    if (file.exists()) {
        // A missing folder counts as success below.
        return file.deleteRecursively()
    }
    return true
}

/**
 * Mb = 1048576(1024 * 1024)
 * 当前设定为, 当缓存超过[maxSizeMB]时, 删除旧数据缓存至[minSizeMB]
 * 注意: [maxSizeMB]和[minSizeMB]分别与实际的缓存大小存在误差
 */
fun clearCacheIfExceedsLimit(
    context: Context,
    maxSizeMB: Long = 500,
    minSizeMB: Long = 250
) {
    // With the default of 500, this is 524288000 bytes.
    val maxSize = maxSizeMB * 1024 * 1024
    val minSize = minSizeMB * 1024 * 1024
    // 从文件夹内的文件中 根据修改时间从小到大排序删除
    val path = "${File.separator}$EXO_CACHE_DIR_NAME"
    val cacheDir = File(context.cacheDir, path)
    if (cacheDir.exists()) {
        var cacheSize = getDirectorySize(cacheDir)
        if (cacheSize > maxSize) {
            // Oldest-modified entries come first, so they are removed first.
            val files = cacheDir.listFiles()?.sortedBy { it.lastModified() }
            if (files.isNullOrEmpty()) return
            for (file in files) {
                // Example: a 600 MB total in 100 MB files loses four files (600→500→400→300→200),
                // then stops at or below 250.
                if (cacheSize > minSize) {
                    cacheSize -= getDirectorySize(file)
                    file.deleteRecursively()
                } else {
                    break
                }
            }
        }
    }
}

/**
 * 清除文件夹内早于x天的文件
 */
fun clearCacheOlderThan(
    context: Context,
    days: Int = 3
) {
    val dir = context.cacheDir
    // With days = 3, the cutoff is now minus 259200000 ms.
    val olderThan = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())
    // This covers every top-level entry of cacheDir, not only the "exo" folder.
    dir.listFiles()?.forEach { file ->
        if (file.lastModified() < olderThan)
            file.deleteRecursively()
    }
}
