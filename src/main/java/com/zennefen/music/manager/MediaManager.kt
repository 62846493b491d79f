/*
 * Acts as a single process-wide front for the bound CommonMusicService. It forwards playback,
 * queue, timer and video-surface calls to the service and returns fallback values while no service
 * is connected. The expected order is: initMusic stores the Application and applies player
 * settings, then bindMusicService starts binding. Once the connection arrives, conn caches the
 * service, initializes its player and notifies the listener. The repeat mode is read from and
 * written to MMKV under SpLib.PLAY_STYLE, so it persists even when no service is bound.
 */
package com.zennefen.music.manager

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.Surface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zennefen.media.core.ext.initPlayerSetting
import com.zennefen.media.core.manager.IMediaManager
import com.zennefen.media.model.PlayMode
import com.zennefen.music.R
import com.zennefen.music.service.CommonMusicService
import com.zennefen.music.util.SpLib
import com.lanbetix.common.zennefen.manager.ToastManager
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import com.lanbetix.common.zennefen.utils.MMKVUtil
import timber.log.Timber
import java.util.ArrayList

object MediaManager : DefaultLifecycleObserver, IMediaManager {

    /**
     * Receives true after a connection, or at once from checkServiceState if already connected,
     * and false after an unexpected disconnect.
     */
    interface BindServiceListener {
        fun bindResult(success: Boolean)
    }

    /**
     * Only initMusic assigns this, but unBindMusicService reads it, while bindMusicService uses
     * its own parameter, so initMusic must run before unbinding.
     */
    private lateinit var mApp: Application

    /**
     * Set to true only in onServiceConnected; cleared after a disconnect or a successful unbind.
     */
    private var isBand = false

    /**
     * Null before the connection and after stopAndRelease succeeds; every forwarding method uses
     * safe calls, so calls made while unbound do nothing or return a default.
     */
    private var mService: CommonMusicService? = null

    /**
     * Holds one listener at a time; each checkServiceState call replaces the previous one.
     */
    private var bindServiceListener: BindServiceListener? = null

    /*服务连接回调*/
    private val conn = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            Timber.tag("CommonMusicService").d("服务绑定成功")
            isBand = true
            // The service is cached before initPlayer and the listener callback, so a listener
            // reacting to true can use the forwarding methods at once.
            mService = (iBinder as CommonMusicService.MyBinder).getService()
            (mService as? CommonMusicService)?.lifecycle?.addObserver(this@MediaManager)
            mService?.initPlayer()
            bindServiceListener?.bindResult(true)
        }

        // The system calls this when the service is lost without unbindService; resources are
        // released before the bound flag is cleared.
        override fun onServiceDisconnected(p0: ComponentName?) {
            Timber.tag("CommonMusicService").d("意外解绑的情况回调，服务取消")
            stopAndRelease()
            isBand = false
            bindServiceListener?.bindResult(false)
        }
    }

    /**
     * 初始化配置音乐的播放从mmkv中拿
     */
    fun initMusic(mApp: Application) {
        this.mApp = mApp
        initPlayerSetting()
    }

    /**
     * 是否已绑定播放服务
     */
    fun isBindMusicService(): Boolean {
        return isBand
    }

    /**
     * 绑定播放的服务
     */
    fun bindMusicService(mApp: Application) {
        val intent = Intent(mApp, CommonMusicService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; a false flag is only logged, and isBand
        // changes only when conn is called back.
        val flag = mApp.bindService(intent, conn, Context.BIND_AUTO_CREATE)
        Timber.tag("CommonMusicService").d("绑定 方法标志：flag=$flag")
    }

    /**
     *  销毁播放状态
     */
    private fun stopAndRelease() {
        // release runs before stopSelf, and mService is cleared only if both succeed; on an
        // exception the reference is kept and the error is logged.
        mService?.let {
            try {
                it.release()
                mService?.stopSelf()
                mService = null
            } catch (e: Exception) {
                Timber.tag("CommonMusicService").d("释放资源异常：${e.message}")
            }
        }
    }

    /**
     * 解绑服务
     */
    fun unBindMusicService() {
        // Skipped when never connected. If unbindService throws, isBand stays true.
        if (mService != null) {
            try {
                stopAndRelease()
                mApp.unbindService(conn)
                isBand = false
            } catch (e: Exception) {
                Timber.tag("CommonMusicService").d("解绑服务抛出异常：${e.message}")
            }
        }
    }

    /**
     * 播放模式
     */
    fun changePlayMode() {
        // Cycles the stored code by one: a result matching one of the three modes is saved and
        // applied, and any other value wraps back to REPEAT_MODE_ALL. The stored code and the
        // toast change even when no service is bound.
        var style = MMKVUtil.mmkv.decodeInt(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code)
        style++
        if (style == PlayMode.REPEAT_MODE_ONE.code) {
            MMKVUtil.put(SpLib.PLAY_STYLE, style)
            mService?.setRepeatPlayMode(PlayMode.REPEAT_MODE_ONE)
            ToastManager.showCustomToast(R.string.repeat_mode_one)
        } else if (style == PlayMode.REPEAT_MODE_ALL.code) {
            MMKVUtil.put(SpLib.PLAY_STYLE, style)
            mService?.setRepeatPlayMode(PlayMode.REPEAT_MODE_ALL)
            ToastManager.showCustomToast(R.string.repeat_mode_all)
        } else if (style == PlayMode.REPEAT_MODE_SHUFFLE.code) {
            MMKVUtil.put(SpLib.PLAY_STYLE, style)
            mService?.setRepeatPlayMode(PlayMode.REPEAT_MODE_SHUFFLE)
            ToastManager.showCustomToast(R.string.repeat_mode_shuffle)
        } else {
            MMKVUtil.put(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code)
            mService?.setRepeatPlayMode(PlayMode.REPEAT_MODE_ALL)
            ToastManager.showCustomToast(R.string.repeat_mode_all)
        }
    }


    /**
     * 添加一首到队列中
     */
    fun addMusic(
        mediaModel: MusicType,
        isNeedPlay: Boolean,
        isNeedMute: Boolean = false,
        bigDataSource: BigDataSource?,
        playResultListener: ((PlayResultListener) -> Unit)? = null
    ) {
        // The mute state is set before the track is added, so a track that starts playing here
        // starts with that state.
        setNeedMute(isNeedMute)
        mService?.addMusic(mediaModel, isNeedPlay, bigDataSource,playResultListener)
    }


    /**
     * 添加整个播放列表
     */
    fun prepareMusicList(
        list: List<MusicType>,
        isNeedPlay: Boolean,
        playItem: MusicType,
        isAutoNext: Boolean,
        bigDataSource: BigDataSource?,
        playResultListener: ((PlayResultListener) -> Unit)? = null
    ) {
        // Whole-list preparation always clears mute, unlike addMusic, which takes it as a
        // parameter.
        setNeedMute(false)
        mService?.prepareMusicList(list, isNeedPlay, playItem, isAutoNext, bigDataSource,playResultListener)
    }


    /**
     * 删除队列中的某一首
     */
    fun removeMusic(musicType: MusicType) {
        mService?.removeMusic(musicType)
    }


    /**
     * 判断是否在队列中是否已经存在
     */
    suspend fun isExitItem(videoId: String): MusicType? {
        // Null means either that no service is bound or that the service found no matching item.
        return mService?.isExitItem(videoId)
    }

    override fun isPlaying(): Boolean {
        return mService != null && mService!!.isPlayIng
    }

    fun playingState(): Boolean {
        return mService?.playingState() ?: false
    }

    /**
     * 重新加载播放地址
     */
    fun replaceUrl(mediaModel: MusicType, isNeedPlay: Boolean) {
        mService?.replaceUrl(mediaModel, isNeedPlay)
    }

    fun getCurrentMusic(): MusicType? {
        return mService?.getCurrentMusic()
    }

    /**
     * 针对动态列表修改最大个数
     */
    fun setMaxCount(max: Int) {
        mService?.setMaxCount(max)
    }


    /**
     * 设置结束播放位置
     */
    fun setEndPositionSeconds(endPositionSeconds: Int) {
        mService?.setEndPositionSeconds(endPositionSeconds)
    }

    fun getEndPositionSeconds(): Int {
        return mService?.getEndPositionSeconds() ?: 30
    }

    fun getCurrentCopyMusicList(): MutableList<MusicType> {
        // When unbound, a new empty list is returned, so changes a caller makes to it reach no
        // queue.
        return mService?.getCurrentCopyMusicList() ?: ArrayList()
    }

    /**
     * 获取队列的总个数
     */
    fun getTotalSize(): Int {
        return mService?.getTotalSize() ?: 0
    }

    fun getCurrentProgress(): Long {
        return mService?.currentProgress ?: 0
    }

    fun getDuration(): Long {
        return mService?.getDuration() ?: 0
    }

    fun getSurface(): Surface? {
        return mService?.getSurface()
    }

    fun getCurrentPlayMode(): PlayMode {
        // Unknown or missing codes map to REPEAT_MODE_ALL, the same fallback changePlayMode uses
        // when it wraps.
        return when (MMKVUtil.mmkv.decodeInt(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code)) {
            PlayMode.REPEAT_MODE_ONE.code -> PlayMode.REPEAT_MODE_ONE
            PlayMode.REPEAT_MODE_ALL.code -> PlayMode.REPEAT_MODE_ALL
            PlayMode.REPEAT_MODE_SHUFFLE.code -> PlayMode.REPEAT_MODE_SHUFFLE
            else -> PlayMode.REPEAT_MODE_ALL
        }
    }

    fun isLoading(): Boolean {
        return mService?.isLoading() ?: false
    }

    fun seekToTime(time: Long) {
        Timber.tag("CommonMusicService").d("设置的进度时间：$time 总时间${mService?.getDuration()}")
        mService?.seekToTime(time)
    }

    /**
     * 上一首歌
     */
    fun previous() {
        // Going back clears mute before switching tracks; next does not touch mute.
        if (isMute()) {
            setNeedMute(false)
        }
        mService?.previous()
    }

    /**
     * 下一首歌
     */
    fun next() {
        mService?.next(true)
    }

    /**
     * 开始播放歌曲
     */
    fun play() {
        if (getNotCanPlay()) {//false
            pause()
        } else {
            mService?.play()
        }
    }

    private fun getNotCanPlay(): Boolean {
        return false
    }

    /**
     * 暂停
     */
    fun pause() {
        mService?.pause()
    }


    /**
     *暂停或者开始播放音乐
     */
    fun playOrPause() {
        // The toggle decision uses isPlayIng, the same check as isPlaying, not playingState.
        if (mService != null && mService!!.isPlayIng) {
            pause()
        } else {
            play()
        }
    }

    fun moveTo(from: Int, to: Int) {
        mService?.moveTo(from, to)
    }


    fun setNeedMute(needMute: Boolean) {
        mService?.setNeedMute(needMute)
    }

    fun isMute(): Boolean {
        return mService?.isMute() ?: false
    }

    /**
     * The listener stays stored for later connect and disconnect events; it is answered
     * immediately only when a service is already cached, otherwise conn answers once binding
     * completes.
     */
    fun checkServiceState(listener: BindServiceListener) {
        bindServiceListener = listener
        if (mService != null && listener != null) {
            listener.bindResult(true)
        }
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    fun reStartTime(time: Int) {
        mService?.reStartTime(time)
    }

    /**
     * 关闭定时器
     */
    fun closeTime() {
        // Turns the timer off only in stored settings; the service is not told here, unlike
        // reStartTime, which forwards to it.
        MMKVUtil.put("music_timer_switch", false)
        MMKVUtil.put("music_timer", 0)
    }

    //----------------视频显示相关-----------------
    override fun getVideoWidth() = mService?.getVideoWidth() ?: 0

    override fun getVideoHeight() = mService?.getVideoHeight() ?: 0

    override fun setSurfaceView(surface: Surface) {
        mService?.setSurface(surface);
    }

    override fun unBindSurface(surface: Surface?) {
        mService?.unBindSurface(surface)
    }

    override fun bindSurface(surface: Surface?) {
        mService?.bindSurface(surface);
    }

    /**
     * The change is passed on only to a bound service; when unbound it is logged and dropped.
     */
    fun notifyLoginOrVipChanged() {
        Timber.d("登录状态变化")
        mService?.notifyLoginOrVipChanged()
    }

    fun notifyPayChanged(musicId: String) {
        Timber.d("购买的音乐id=$musicId")
        mService?.notifyPayChanged(musicId)
    }
}
