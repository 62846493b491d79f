/*
 * Hears the playback position and the total length, both in milliseconds.
 */
package com.zennefen.media.core.listener

interface IMediaProgressListener {
    fun onProgress(currentProgressMs: Long, totalDurationMs: Long)
}
