/*
 * Reacts to system broadcasts and opens the lock-screen player on screen-off only when the
 * persisted lock style is 1, the lock switch is on and a track is loaded; screen-on only logs, and
 * connectivity changes do nothing.
 */
package com.zennefen.music.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.ui.player.LockScreenPlayerActivity
import com.lanbetix.common.zennefen.utils.MMKVUtil
import timber.log.Timber

class AppBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                Timber.d("手机锁屏监听ON")
            }

            Intent.ACTION_SCREEN_OFF -> {
                val lockStyle = MMKVUtil.mmkv.decodeInt("lock_play_style", 0)
                val isLock = MMKVUtil.mmkv.decodeBool("LOCK_PLAY_SWITCH", false)
                Timber.d("手机锁屏监听OFF  type=$lockStyle")
                // Style defaults to 0 when nothing was saved, so the lock-screen player stays off
                // until style 1 is stored.
                if (lockStyle == 1) {
                    if (isLock && MediaManager.getCurrentMusic() != null) {
                        LockScreenPlayerActivity.start(context)
                    }
                }
            }

            ConnectivityManager.CONNECTIVITY_ACTION -> {

            }
        }

    }
}
