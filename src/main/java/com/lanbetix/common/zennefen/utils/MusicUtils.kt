/*
 * File checks of downloaded songs.
 */
package com.lanbetix.common.zennefen.utils

import java.io.File

object MusicUtils {
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).isFile
}
