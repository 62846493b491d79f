/*
 * Measures, formats and clears the SadaCache directory that StarrySky's toSdcardPath resolves for
 * the context. getCacheDir creates the directory when it is missing, so even a size query creates
 * it. clearCache deletes the directory itself, and the next getCacheDir call recreates it empty.
 */
package com.example.sadas.utils

import android.content.Context
import com.example.sadas.SadaApplication
import com.lzx.starrysky.utils.toSdcardPath
import java.io.File
import java.text.DecimalFormat

object StarrySkyCacheManager {

    // 缓存目录名
    const val CACHE_DIR_NAME = "SadaCache/"

    // 获取缓存目录
    fun getCacheDir(context: Context): File {
        val cachePath = CACHE_DIR_NAME.toSdcardPath(context)
        return File(cachePath).apply {
            if (!exists()) {
                mkdirs()
            }
        }
    }

    // 获取缓存占用大小（单位：字节）
    fun getCacheSize(context: Context): Long {
        return getFolderSize(getCacheDir(context))
    }

    // 格式化缓存大小为 KB/MB/GB 等
    fun getFormattedCacheSize(context: Context): String {
        val size = getCacheSize(context)
        return formatFileSize(size)
    }

    // 清理缓存
	fun clearCache(): Boolean {
		val cacheDir = getCacheDir(SadaApplication.application)
		return cacheDir.deleteRecursively()
	}

    // 获取文件夹大小
    private fun getFolderSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isFile) return file.length()

        var size: Long = 0
        // listFiles gives null when a folder cannot be read, and that folder counts as zero bytes.
        file.listFiles()?.forEach {
            size += getFolderSize(it)
        }
        return size
    }


    // 格式化文件大小
    private fun formatFileSize(size: Long): String {
        if (size <= 0) return "0 B"

        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the whole power of 1024. For example, 1,572,864 bytes gives a log ratio
        // of 2.07, so 2, and 1.5 formats as "1.5 MB".
        val digitGroups = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt()

        return DecimalFormat("#,##0.##").format(size / Math.pow(1024.0, digitGroups.toDouble())) + " " + units[digitGroups]
    }

	fun getCacheSizeInMB(context:Context):String{
		val mb = getCacheSize(context).toDouble() / (1024 * 1024)
		// The same 1,572,864 bytes give "1.50M". The default locale chooses the decimal separator.
		return String.format("%.2fM",mb)
	}
}
