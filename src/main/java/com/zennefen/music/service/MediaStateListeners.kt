/*
 * Player changes that the service passes to the screens through MusicListenerHelper: repeat mode
 * (7), bound surface (8) and video size (10, as width to height).
 */
package com.zennefen.music.service

import android.view.Surface
import com.zennefen.media.core.listener.IMediaBindSurfaceChangedListener
import com.zennefen.media.core.listener.IMediaRepeatModeChangedListener
import com.zennefen.media.core.listener.OnVideoSizeChangedListener
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.media.core.player.inf.IMediaPlayer
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.media.model.PlayMode

/**
 * Passes each repeat-mode change on under the IS_MODE_CHANGED key, with the new PlayMode as the
 * payload.
 */
class RepeatModeChangedListener : IMediaRepeatModeChangedListener {
    override fun onRepeatModeChanged(mode: PlayMode) {
        MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_MODE_CHANGED, mode)
    }
}

class BindSurfaceChangedListener : IMediaBindSurfaceChangedListener {
    override fun onBindSurfaceChanged(surface: Surface?) {
        // The surface may be null and is forwarded as it is, so receivers must handle null.
        MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_SURFACE_CHANGED, surface)
    }
}

class VideoSizeChangedListener : OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int) {
        // mp is not used. The size travels as one Pair with width first, so 1280 by 720 arrives as
        // (1280, 720).
        MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_VIDEO_SIZE_CHANGED, width to height)
    }
}
