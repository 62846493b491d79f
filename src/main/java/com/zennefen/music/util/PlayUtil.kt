/*
 * Static helpers that relate a MusicType item to MediaManager's current track and settings and
 * then apply the result to views. Identity checks compare an item id with the current music's
 * videoId. Playback helpers either queue a different item or resume or pause the current one.
 * Availability checks combine the file fields, whether downloaded files exist, status, price_type,
 * is_buy and isVip. The view helpers set icons for play state, repeat mode and price tags, and
 * checkVipBeforeNextStep gates an action behind a pay or VIP dialog. All playback state lives in
 * MediaManager, and this object holds none.
 */
package com.zennefen.music.util

import android.content.Context
import android.view.Surface
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.zennefen.media.model.PlayMode
import com.zennefen.music.R
import com.zennefen.music.manager.MediaManager
import com.zennefen.music.view.PlayStateView
import com.zennefen.music.view.dialog.BottomPayDialog
import com.zennefen.music.view.dialog.BottomVipDialog
import com.lanbetix.common.zennefen.manager.isVip
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.utils.MusicUtils

/**
 *  播放工具类
 */
object PlayUtil {


    /**
     * 判断是否播放是否同一首歌
     * * @return Boolean true：同一首歌  false：不同歌
     */
    fun isSameMusic(musicId: String?): Boolean {
        // When nothing is loaded, getCurrentMusic() is null, so the result is true only if musicId
        // is null too.
        return musicId == MediaManager.getCurrentMusic()?.videoId
    }

    /**
     * 同步播放/暂停的UI的状态
     */
    fun synPlayState(playState: PlayStateView, musicType: MusicType) {
        // Any item other than the current track always shows paused; for the current track,
        // playing takes priority over loading.
        if (isSameMusic(musicType.music_id)) {
            if (MediaManager.isPlaying()) {
                playState.play()
            } else if (MediaManager.isLoading()) {
                playState.loading()
            } else {
                playState.pause()
            }
        } else {
            playState.pause()
        }

    }

    /**
     * 是否已保存当前的Surface
     */
    fun isBindSurface(surface: Surface?): Boolean {
        // A null surface never counts as bound, even when MediaManager holds no surface either.
        if (surface == null) return false
        return MediaManager.getSurface() == surface
    }

    /**
     * item是否已失效
     */
    fun isInvalid(item: MusicType): Boolean {
        // A download counts only if its file exists on disk; a null path gives false.
        val isMp4Download = item.download_file_mp4?.let { MusicUtils.isFileExists(it) } ?: false
        val isMp3Download = item.download_file_mp3?.let { MusicUtils.isFileExists(it) } ?: false
        // Example: file and file_mp3 are empty, and download_file_mp3 holds a path whose file is
        // gone. Nothing is left to play, so the item is invalid.
        if (item.file.isNullOrEmpty()
            && item.file_mp3.isNullOrEmpty()
            && !isMp4Download && !isMp3Download
        ) {
            return true
        }
        //已删除的资源
        return item.status == 2
    }

    /**
     * 是否播放本地资源
     */
    fun isLocalMusic(item: MusicType): Boolean {
        if (!item.download_file_mp4.isNullOrEmpty() || !item.download_file_mp3.isNullOrEmpty()) {
            val netPlayMp4 = item.file
            val netPlayMp3 = item.file_mp3
            // Both network fields must be non-null and empty; a null field makes the comparison
            // false, so null urls do not count as local.
            if (netPlayMp4?.isEmpty() == true && netPlayMp3?.isEmpty() == true) {
                //如果有下载的音视频，并且网络音视频都为空，说明是显示的本地资源
                return true
            }

        }
        return false
    }

    /**
     * true：存在mp4类型，false：只有mp3类型
     */
    fun checkIsExitMp4(musicType: MusicType): Boolean {
        if (musicType.file.isNullOrEmpty()) {
            return false
        } else {
            return true
        }
    }

    /**
     * 是否无法播放:vip价格，但是当前不是vip
     */
    fun isCanNotPlayForVip(item: MusicType): Boolean {
        return item.price_type == PriceType.VIP_TYPE.code && !isVip()
    }

    /**
     * 是否无法播放:付费价格，但是当前还未购买
     */
    fun isCanNotPlayForPay(item: MusicType): Boolean {
        return item.price_type == PriceType.PAY_TYPE.code && !item.is_buy
    }

    fun playItem(musicType: MusicType, bigDataSource: BigDataSource) {
        // For a different track, addMusic is called with true and the data source. For the same
        // track, playback resumes only if it is stopped, so repeated taps never restart it.
        if (musicType.music_id != MediaManager.getCurrentMusic()?.videoId) {
            MediaManager.addMusic(musicType, true, bigDataSource = bigDataSource)
        } else if (!MediaManager.isPlaying()) {
            MediaManager.play()
        }
    }


    fun pauseItem(musicType: MusicType) {
        // Pauses only when this item is the current track, matched by videoId; otherwise nothing
        // happens.
        if (musicType.videoId == MediaManager.getCurrentMusic()?.videoId) {
            MediaManager.pause()
        }
    }

    /**
     * true：存在mp4类型，false：只有mp3类型
     */
    fun checkIsMp4(musicType: MusicType): Boolean {
        return !musicType.file.isNullOrEmpty()
    }

    /**
     * 是否有歌词
     */
    fun checkIsLyrics(musicType: MusicType): Boolean {
        return !musicType.lyric.isNullOrEmpty()
    }

    /**
     * 是否为优先播放MP4
     */
    fun isPriorityPlayMp4(musicType: MusicType): Boolean {
        // A preference for MP4 counts only when the item actually has an MP4 url in file.
        return musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code && checkIsMp4(musicType)
    }

    /**
     * 当前是否正在播放mv
     */
    fun isPlayingMp4(): Boolean {
        // Only the current track's priority type is read; with no current track the result is
        // false.
        return MediaManager.getCurrentMusic()
            ?.priorityType == PriorityPlayType.PRIORITY_PLAY_MP4.code
    }

     fun isSurfaceInvalid(surface: Surface?): Boolean {
        return surface?.isValid == true
    }

    /**
     * type 1 picks the ic_current_mode icons and any other value picks the ic_mode icons; a play
     * mode not listed leaves the image unchanged.
     */
    fun initRepeatModeUI(ivStyle: ImageView, type: Int = 0) {
        when (MediaManager.getCurrentPlayMode()) {
            PlayMode.REPEAT_MODE_ALL -> ivStyle.setImageResource(if (type == 1) R.drawable.ic_current_mode_all else R.drawable.ic_mode_all)
            PlayMode.REPEAT_MODE_ONE -> ivStyle.setImageResource(if (type == 1) R.drawable.ic_current_mode_one else R.drawable.ic_mode_one)
            PlayMode.REPEAT_MODE_SHUFFLE -> ivStyle.setImageResource(if (type == 1) R.drawable.ic_current_mode_shuffle else R.drawable.ic_mode_shuffle)
        }
    }

    fun setVipStateImg(view: ImageView, musicType: MusicType) {
        val isVipType = musicType.price_type == PriceType.VIP_TYPE.code
        val isPayType = musicType.price_type == PriceType.PAY_TYPE.code
        // The tag is hidden for other price types; the VIP check comes first, so a VIP-priced item
        // always shows the VIP tag.
        view.isVisible = isVipType || isPayType
        if (isVipType) {
            view.setImageResource(R.drawable.ic_vip_tag)
        } else if (isPayType) {
           view.setImageResource(if (musicType.is_buy) R.drawable.ic_charge_finish else R.drawable.ic_charge_not)
        }
    }

    fun checkVipBeforeNextStep(
        fm: FragmentManager,
        musicType: MusicType,
        context: Context
    ): Boolean {
        // Pay items are checked for purchase only and VIP items for membership only. Both dialogs
        // get empty callbacks, so the false return simply stops the caller's next step, and
        // anything else returns true.
        if (musicType.price_type == PriceType.PAY_TYPE.code) {
            if (!musicType.is_buy) {
                BottomPayDialog(musicType) { }.show(fm)
                return false
            }
        } else if (musicType.price_type == PriceType.VIP_TYPE.code
            && !isVip()
        ) {
            BottomVipDialog(context) { }.show(fm)
            return false
        }
        return true
    }
}
