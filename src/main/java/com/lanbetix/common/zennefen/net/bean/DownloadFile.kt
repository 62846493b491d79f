/*
 * What a download row shows: the task id, song name and cover, whether it is the mp4 (1) or mp3
 * (0), its DownloadManager.DownloadStatus code, the URL, the speed in KB/s and the sizes in MB.
 */
package com.lanbetix.common.zennefen.net.bean

data class DownloadFile(
    var id: Int = 0,
    var musicName: String? = null,
    var cover: String? = null,
    var isMp4: Int = 0,
    var status: Int = 0,
    var downloadUrl: String? = null,
    var downloadSpeedKBps: Float = 0f,
    var downloadedSizeMB: Float = 0f,
    var totalSizeMB: Float = 0f
)
