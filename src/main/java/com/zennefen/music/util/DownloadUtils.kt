/*
 * The download step of the song menus: a song that needs VIP the user lacks goes to the membership
 * prompt; otherwise autoDownload downloads each song at once in its preferred format (the mp4 when
 * it plays as a video), and without it the format dialog asks for mp3 or mp4.
 */
package com.zennefen.music.util

import androidx.fragment.app.FragmentManager
import com.zennefen.music.view.dialog.BottomFormatDialog
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType

object DownloadUtils {

    /**
     * hideAD goes to the format dialog as isNeedUploadEvent, inverted; onPayCoinsClick runs once
     * downloads have started, onCancel when the dialog is closed.
     */
    fun checkDownload(
        list: MutableList<MusicType>,
        fm: FragmentManager,
        autoDownload: Boolean,
        hideAD: Boolean,
        onCancel: () -> Unit,
        onShowMembership: () -> Unit,
        onPayCoinsClick: () -> Unit
    ) {
        if (list.any { PlayUtil.isCanNotPlayForVip(it) }) {
            onShowMembership()
            return
        }
        if (autoDownload) {
            list.forEach {
                BaseApplicationManager.downloadManager.toggleDownload(
                    it, it.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code
                )
            }
            onPayCoinsClick()
            return
        }
        BottomFormatDialog(list, !hideAD, onPayCoinsClick, onCancel, {}, {}).show(fm)
    }
}
