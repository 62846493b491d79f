/*
 * One download the DownloadManager keeps: the song it is for and its row state. The local file
 * is the file the bytes are written to.
 */
package com.lanbetix.common.zennefen.net.bean

import java.io.File

data class DownloadTask(
    val musicType: MusicType,
    val downloadFile: DownloadFile,
    val localFile: File
)
