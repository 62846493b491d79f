/*
 * Base for players implementing both player interfaces; holds one optional global back-listener
 * that resetListeners clears by setting it to null.
 */
package com.zennefen.media.core.player.impl

import com.zennefen.media.core.listener.IMediaPlayerBackListener
import com.zennefen.media.core.player.inf.IMediaPlayer
import com.zennefen.media.core.player.inf.IMediaPlayerControl

/**
 * <pre>
 *     desc   : 基础的播放器设置
 * </pre>
 */
internal abstract class BaseMediaPlayer : IMediaPlayer, IMediaPlayerControl {
    var globListener: IMediaPlayerBackListener? = null

    fun resetListeners(){
        globListener = null
    }
}
