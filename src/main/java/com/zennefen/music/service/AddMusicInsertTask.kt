/*
 * Wraps one suspending call that makes the service insert the given music item locally.
 */
package com.zennefen.music.service

import com.lanbetix.common.zennefen.net.bean.MusicType

class AddMusicInsertTask(
    private val service: CommonMusicService,
    private val mediaModel: MusicType
) {
    suspend operator fun invoke() {
        service.insertToLocalItem(mediaModel)
    }
}
