/*
 * Runs music playback as a foreground media service. It owns one BasePlayerManager, wraps that
 * manager's player in a MediaSession once the player reports it is ready, and gives bound clients
 * the service instance through MyBinder. Player callbacks are turned into MusicListenerHelper
 * state codes, recently-played uploads and analytics events. Analytics data is kept per track in
 * bigDataMap, keyed by music_id, and lastMusicType marks the entry that is current. Playlist
 * changes go through prepareMusic on the Default dispatcher, and failed items chain into
 * forcedPlayNext or forcedPlayPrevious, limited by the shared count. initPlayer must run before
 * the control methods do anything, and release undoes it.
 */
package com.zennefen.music.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.Surface
import androidx.core.app.NotificationCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.zennefen.media.core.listener.IMediaControlListener
import com.zennefen.media.core.listener.IMediaProgressListener
import com.zennefen.media.core.listener.IPlayerInitSuccessListener
import com.zennefen.media.core.player.impl.BasePlayerManager
import com.zennefen.media.core.player.inf.IMediaPlayer
import com.zennefen.media.helper.MusicListenerHelper
import com.zennefen.media.model.MediaEntity
import com.zennefen.media.model.PlayMode
import com.zennefen.music.R
import com.zennefen.music.net.GlobNetUtil
import com.zennefen.music.ui.player.PlayerActivity
import com.zennefen.music.util.SpLib
import com.zennefen.service.BaseMusicService
import com.lanbetix.common.zennefen.BaseApplicationManager
import com.lanbetix.common.zennefen.net.bean.BigDataEntity
import com.lanbetix.common.zennefen.net.bean.BigDataPauseEvent
import com.lanbetix.common.zennefen.net.bean.BigDataPlayEvent
import com.lanbetix.common.zennefen.net.bean.BigDataSource
import com.lanbetix.common.zennefen.net.bean.ErrorType
import com.lanbetix.common.zennefen.net.bean.MediaPlayState
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PlayResultListener
import com.lanbetix.common.zennefen.net.bean.PriceType
import com.lanbetix.common.zennefen.utils.BigDataUtil
import com.lanbetix.common.zennefen.utils.MMKVUtil
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Goes foreground in onCreate and returns START_STICKY from onStartCommand, so the system may
 * recreate it after killing it. Its player-facing methods all use safe calls on playerManager, so
 * they are ignored or return false, 0 or null whenever no player exists.
 */
class CommonMusicService : BaseMusicService() {

    /**
     * Stays null until the player reports init success, and is cleared again in release.
     * onGetSession returns this field, so controllers that connect early receive null.
     */
    private var mediaSession: MediaSession? = null

    /**
     * Created by initPlayer and set back to null by release.
     */
    internal var playerManager: BasePlayerManager? = null

    /**
     * Passed to setId when the session is built. Media3 needs each live session in a process to
     * have a distinct id, so only one session built with this id can exist at a time.
     */
    private val sessionId = "music_session_id"

    /**
     * Holds the running timer coroutine. It is cancelled before a replacement is launched and
     * again in release, so this field refers to at most one job.
     */
    private var timeJob: Job? = null

    /**
     * 绑定服务时返回的IBinder
     * 外部可以通过它获取CommonMusicService实例从而控制服务内容
     */
    private val mBinder = MyBinder()

    /**
     * Holds one analytics entity per music_id. Entries are created or overwritten only by
     * refreshBigData(list, source) and are never removed here. A lookup with a null key, for
     * example when lastMusicType is still null, finds nothing, and the caller skips its work.
     */
    private val bigDataMap: MutableMap<String, BigDataEntity> =
        Collections.synchronizedMap(hashMapOf<String, BigDataEntity>())

    //重试次数
    private val count = AtomicInteger(0)

    /**
     * Names the track whose entity receives progress ticks and pause events. updateBigDataEntity
     * sets it when playback starts, and uploadPlayEvent sets it when the media changes.
     */
    private var lastMusicType: MusicType? = null


    /**
     * A media3 controller gets the session binder from super.onBind. Every other bind request
     * gets mBinder, and clients reach the service through getService.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("执行了onBind   intent=${intent}")
        return super.onBind(intent) ?: mBinder
    }

    override fun onRebind(intent: Intent?) {
        Timber.d("执行了onRebind   intent=${intent}")
        super.onRebind(intent)
    }

    /**
     * getService hands out the outer instance directly, so casting the returned binder to MyBinder
     * only works for clients in the same process.
     */
    inner class MyBinder : Binder() {
        fun getService(): CommonMusicService {
            return this@CommonMusicService
        }
    }

    /**
     * Only the foreground notification is started here. The player is created later, when a client
     * calls initPlayer.
     */
    override fun onCreate() {
        super.onCreate()
        Timber.d("MusicService onCreate()")
        customStartForeground()
    }

    /**
     * The saved repeat mode is read from MMKV under SpLib.PLAY_STYLE. It falls back to the
     * REPEAT_MODE_ALL code, or to 0 if that code is null.
     */
    fun initPlayer() {
        val mediaEntity = MediaEntity()
        mediaEntity.repeatMode =
            MMKVUtil.mmkv.decodeInt(SpLib.PLAY_STYLE, PlayMode.REPEAT_MODE_ALL.code ?: 0)
        playerManager = BasePlayerManager()
        // Listeners are registered before initVideoPlayer, so the init-success callback that
        // builds the MediaSession is in place before the player can report it is ready.
        initListener()
        playerManager?.initVideoPlayer(this, mediaEntity)
        // The timer starts only if the switch stored in MMKV is on.
        startTimer()
    }

    fun setMaxCount(max: Int) {
        playerManager?.setMaxCount(max)
    }

    fun setEndPositionSeconds(endPositionSeconds: Int) {
        playerManager?.setEndPositionSeconds(endPositionSeconds)
    }

    /**
     * Returns null while no player exists.
     */
    fun getEndPositionSeconds() = playerManager?.mediaEntity?.endPositionSeconds

    private fun initListener() {
        playerManager?.setInitSuccessListener(object : IPlayerInitSuccessListener {
            override fun onPlayerInitSuccess(player: Player?) {
                Timber.d("onPlayerInitSuccess")
                // The session is built only for a non-null player, and that player is wrapped in
                // CustomMyForwardPlayer before the session receives it.
                player?.let {
                    initMediaSession(CustomMyForwardPlayer(it))
                }
            }
        })
        playerManager?.setControlListener(object : IMediaControlListener {
            override fun onPrepared() {
                Timber.d("onPrepared")
                getCurrentMusic()?.let {
                    // Any exception from the upload or from the session activity update is
                    // swallowed, so the prepared callback below still fires.
                    try {
                        uploadPlayRecord(it)
                        mediaSession?.setSessionActivity(createPendingIntent(it))
                    } catch (_: Exception) {

                    }
                }
                // 6：准备完成
                MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_PREPARED)
            }

            override fun onPause() {
                Timber.d("onPause")
                // 4：暂停
                MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_PAUSE)
                // Interrupt type 0 marks an ordinary pause. onError sends 1 instead.
                uploadPauseEvent(0)
            }

            override fun onLoading(buffer: Int) {
                Timber.d("onLoading")
                // 1：加载中
                MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_LOADING, buffer)
            }

            override fun onPlaying() {
                Timber.d("onPlaying")
                // 2：播放中
                MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_PLAYING)
                // Records where this playback started, which updateBigDataPlayDuration later
                // measures from.
                updateBigDataEntity()
                // A successful start resets the retry budget, so a later failure can again skip
                // through up to the full list size.
                count.set(0)
            }

            override fun onChangedMedia() {
                Timber.d("onChangedMedia  ")
                // 5：切换歌曲
                MusicListenerHelper.startMusicListenerCallback(BasePlayerManager.IS_CHANGED)

                // Order matters here. uploadPauseEvent still sees lastMusicType pointing at the
                // previous track and reports that track. uploadPlayEvent then moves lastMusicType
                // to the new track.
                getCurrentMusic()?.let {
                    try {
                        mediaSession?.setSessionActivity(createPendingIntent(it))
                        uploadPlayRecord(it)
                        //上传暂停事件
                        uploadPauseEvent(0)
                        //上传播放事件
                        uploadPlayEvent(it)
                    } catch (_: Exception) {

                    }
                }
            }

            override fun onCompletion(item: MediaItem?) {
                Timber.d("onCompletion  完成的项：${item}")
                // A null item means the list has finished. completionAfter then replays the item
                // at the current index instead of advancing.
                completionAfter(item)
            }

            override fun onError(mediaItem: IMediaPlayer?, errorType: Int?, extra: String?) {
                Timber.d("onError:$extra")
                // 11：播放出错
                MusicListenerHelper.startMusicListenerCallback(
                    BasePlayerManager.IS_ERROR, errorType
                )
                //上传暂停事件
                uploadPauseEvent(1)
                // The failed item is captured before any skip changes the current index. The skip
                // only happens if the player was in the playing state, and playingState() is read
                // again for the isNeedPlay argument.
                val currentPlayingState = playingState()
                val failedItem = getCurrentMusic()
                //播放当前项失败  完成后置逻辑
                if (currentPlayingState) {
                    forcedPlayNext(playingState(), failedItem)
                }
            }
        })
        playerManager?.setMediaProgressListener(object : IMediaProgressListener {
            // Fires on every progress tick. The UI progress is sent first, then the analytics play
            // duration is recomputed from the same values.
            override fun onProgress(currentProgressMs: Long, totalDurationMs: Long) {
                MusicListenerHelper.changeProgress(currentProgressMs, totalDurationMs)
                //更新大数据播放时长
                updateBigDataPlayDuration(currentProgressMs, totalDurationMs)
            }
        })
        playerManager?.setRepeatModeChangedListener(RepeatModeChangedListener())
        playerManager?.setBindSurfaceChangedListener(BindSurfaceChangedListener())
        playerManager?.setVideoSizeChangedListener(VideoSizeChangedListener())
    }

    private fun uploadPlayRecord(musicType: MusicType) {
        // Stores the id under LAST_PLAY_MUSIC_ID before the network upload, so the local copy is
        // written even if the upload call throws.
        MMKVUtil.put("LAST_PLAY_MUSIC_ID", musicType.music_id)
        GlobNetUtil.uploadCurrentRecently(
            musicType.music_id,
            musicType.type,
            musicType.file,
            musicType.file_mp3,
            musicType.cover,
            musicType.music_name,
            musicType.author,
            musicType.search_name
        )
    }

    fun setRepeatPlayMode(mode: PlayMode) {
        playerManager?.setRepeatPlayMode(mode)
    }

    /**
     * progress is a percentage of the total length, for example a 200000 ms track with progress 25
     * gives 200000 * 25 / 100 = 50000 ms. The multiplication happens first in Long, so small
     * percentages are not rounded down to 0. With no player the target is 0.
     */
    fun seekTo(progress: Long) {
        val totalProgress = playerManager?.getTotalDuration() ?: 0
        val currentProgress = totalProgress * progress / 100
        playerManager?.seekTo(currentProgress)
    }

    fun seekToTime(msec: Long) {
        playerManager?.seekTo(msec)
    }

    /**
     * Runs on the Main dispatcher and turns mute off first. If there is no previous item, nothing
     * happens. The result listener from previousResultListener decides what follows a failure.
     */
    fun previous() {
        mainThreadAction {
            if (isMute()) {
                setNeedMute(false)
            }
            playerManager?.getPreviousMusicItem()?.let {
                prepareMusic(
                    it,
                    needPlayingStates = true,
                    forceInsert = true,
                    bigDataSource = null,
                    playResultListener = previousResultListener(it)
                )
            }
        }
    }

    /**
     * The skip is limited by count against the list size. For example, with 5 tracks at most 5
     * forced skips happen in a row until onPlaying resets count. The index only moves when
     * resetIndexToPrevious reports true, and the new item is always played, not just prepared.
     */
    fun forcedPlayPrevious(failedItem: MusicType?) {
        val currentPlayer = playerManager ?: return
        if (count.get() < currentPlayer.getTotalSize()) {
            count.incrementAndGet()
            val isIndex = playerManager?.resetIndexToPrevious(failedItem) ?: false
            if (isIndex) {
                Timber.d("当前播放失败，自动播放上一首 即将播放位置：${currentPlayer.getCurrentIndex()}")
                playCurrentIndex(true)
            }
        }
    }

    /**
     * A null item means the whole list has completed, so the item at currentWindowIndex is
     * prepared again. Otherwise playback advances with next. Both branches keep the current
     * playing state.
     */
    private fun completionAfter(item: MediaItem?) {
        if (item == null) {
            //当前列表播放完成
            playCurrentIndex(playingState())
        } else {
            next(playingState())
        }
    }

    /**
     * Looks up the item at currentWindowIndex, which is 0 when no player exists. If preparing that
     * item does not finish, the same item is passed to forcedPlayNext as the failed one. This
     * keeps chaining forward until count reaches the list size.
     */
    private fun playCurrentIndex(isNeedPlay: Boolean) {
        val item = playerManager?.getItemByIndex(currentWindowIndex)
        item?.let {
            prepareMusic(
                it,
                needPlayingStates = isNeedPlay,
                forceInsert = true,
                bigDataSource = null,
            ) { playResultListener ->
                if (!playResultListener.isFinish) {
                    forcedPlayNext(isNeedPlay, item)
                }
            }
        }
    }

    /**
     * Mirrors previous, but the caller chooses whether the next item should start playing.
     * nextResultListener handles the outcome.
     */
    fun next(isNeedPlay: Boolean) {
        mainThreadAction {
            if (isMute()) {
                setNeedMute(false)
            }
            playerManager?.getNextMusicItem()?.let {
                prepareMusic(
                    it,
                    needPlayingStates = isNeedPlay,
                    forceInsert = true,
                    bigDataSource = null,
                    playResultListener = nextResultListener(isNeedPlay, it),
                )
            }
        }
    }

    /**
     * Each forced skip increments count before moving on. For example, with 4 tracks the checks
     * pass for count 0 to 3, and the fifth attempt sees 4 < 4 fail and stops. Only onPlaying sets
     * count back to 0.
     */
    fun forcedPlayNext(isNeedPlay: Boolean, failedItem: MusicType?) {
        val currentPlayer = playerManager ?: return
        if (count.get() < currentPlayer.getTotalSize()) {
            count.incrementAndGet()
            val isIndex = playerManager?.resetIndexToNext(failedItem) ?: false
            if (isIndex) {
                Timber.d("当前播放失败，自动播放下一首 即将播放位置：${currentPlayer.getCurrentIndex()}")
                playCurrentIndex(isNeedPlay)
            }
        }
    }

    fun play() {
        playerManager?.play()
    }

    fun pause() {
        playerManager?.pause()
    }

    fun stop() {
        playerManager?.stop()
    }

    /**
     * Both isPlayIng and playingState read the player manager and report false when no player
     * exists.
     */
    val isPlayIng: Boolean
        get() = playerManager?.isPlaying() ?: false

    fun playingState() = playerManager?.playingState() ?: false

    fun isLoading(): Boolean {
        return playerManager?.isLoading() ?: false
    }


    /**
     * Both indices must be below the list size, otherwise nothing changes. The two tracks swap
     * their local_insert_sort values, so a track sorted 1 moved onto a track sorted 3 ends up with
     * 3 and the other with 1. The player list is moved at once, while moveToAction runs later on
     * the Default dispatcher.
     */
    fun moveTo(from: Int, to: Int) {
        val mediaModelList = playerManager?.mediaEntity?.mediaModels ?: return
        val listSize = mediaModelList.size
        if (from >= listSize || to >= listSize) {
            return
        }
        val tempOldMusic = mediaModelList[to] as MusicType
        val tempNewMusic = mediaModelList[from] as MusicType
        //角标互换
        val localIndex = tempOldMusic.local_insert_sort
        tempOldMusic.local_insert_sort = tempNewMusic.local_insert_sort
        tempNewMusic.local_insert_sort = localIndex
        playerManager?.moveTo(from, to)
        defaultThreadAction(moveToAction(tempOldMusic, tempNewMusic))
    }


    /**
     * Uses forceInsert = false. A finished result stores the track through addMusicAction. An
     * ERROR_REMOVED result runs errorRemovedAction on the main scope only when the caller gave no
     * listener of its own. The caller's listener is invoked last, whatever the result was.
     */
    fun addMusic(
        mediaModel: MusicType,
        isNeedPlay: Boolean,
        bigDataSource: BigDataSource?,
        playResultListener: ((playResultListener: PlayResultListener) -> Unit)? = null
    ) {
        //播放当前项
        prepareMusic(
            mediaModel,
            isNeedPlay,
            forceInsert = false,
            bigDataSource = bigDataSource
        ) {
            if (it.isFinish) {
                defaultThreadAction(addMusicAction(mediaModel))
            } else if (it.errorType == ErrorType.ERROR_REMOVED && playResultListener == null) {
                MainScope().launch(block = errorRemovedAction())
            }
            playResultListener?.invoke(it)
        }
    }

    /**
     * Prepares the same track again with forceInsert = true. replaceUrlResultListener handles the
     * result.
     */
    fun replaceUrl(mediaModel: MusicType, isNeedPlay: Boolean) {
        prepareMusic(
            mediaModel,
            isNeedPlay,
            forceInsert = true,
            bigDataSource = null,
            replaceUrlResultListener
        )
    }

    /**
     * The storage removal is launched on the Default dispatcher and the player removal runs right
     * away. The two are not ordered against each other.
     */
    fun removeMusic(musicType: MusicType) {
        defaultThreadAction(removeMusicAction(musicType))
        //从播放器中移除
        playerManager?.removeMusic(musicType)
    }

    /**
     * Matches on videoId, not music_id. It returns null when nothing matches or the match is not a
     * MusicType.
     */
    suspend fun isExitItem(videoId: String): MusicType? {
        return playerManager?.mediaEntity?.mediaModels?.find { it.videoId == videoId } as? MusicType
    }

    fun setNeedMute(needMute: Boolean) {
        playerManager?.setNeedMute(needMute)
    }

    fun isMute(): Boolean {
        return playerManager?.getNeedMute() ?: false
    }

    fun setSurface(surface: Surface?) {
        playerManager?.setSurface(surface)
    }

    fun unBindSurface(surface: Surface?) {
        playerManager?.unBindSurface(surface)
    }

    fun bindSurface(surface: Surface?) {
        playerManager?.bindSurface(surface)
    }

    fun getCurrentMusic(): MusicType? {
        return playerManager?.getCurrentItem()
    }

    /**
     * Falls back to 0 without a player, so playCurrentIndex would then look up the first position.
     */
    val currentWindowIndex: Int
        get() = playerManager?.getCurrentIndex() ?: 0


    fun getCurrentCopyMusicList(): MutableList<MusicType>? {
        return playerManager?.getCurrentCopyMusicList()
    }

    fun getTotalSize(): Int? {
        return playerManager?.getTotalSize()
    }

    /**
     * In milliseconds, and 0 without a player.
     */
    val currentProgress: Long
        get() = getCurrentPosition()

    private fun getCurrentPosition(): Long {
        return playerManager?.getCurrentProgress() ?: 0
    }


    fun getDuration(): Long {
        return playerManager?.getTotalDuration() ?: 0
    }


    fun getSurface(): Surface? {
        return playerManager?.getSurface()
    }

    val currentPlayMode: PlayMode?
        get() = playerManager?.getRepeatPlayMode()

    /**
     * The player is released before the session built on it. The foreground notification is
     * removed and the timer is cancelled. A second call finds both references null and only
     * repeats the last two steps. initPlayer is needed to play again.
     */
    fun release() {
        playerManager?.release()
        playerManager = null
        mediaSession?.release()
        mediaSession = null
        stopForegroundNotification()
        cancelTime()
    }

    fun getVideoWidth(): Int {
        return playerManager?.getVideoWidth() ?: 0
    }

    fun getVideoHeight(): Int {
        return playerManager?.getVideoHeight() ?: 0
    }


    private fun initMediaSession(player: Player) {
        // No custom session commands are offered. Controllers get only the player commands listed
        // below, so repeat, shuffle and playlist editing commands are not exposed through the
        // session.
        val availableSessionCommands = SessionCommands.Builder().build()
        val availablePlayerCommands = Player.Commands.Builder()
            .addAll(
                Player.COMMAND_PLAY_PAUSE,
                Player.COMMAND_SEEK_TO_NEXT,
                Player.COMMAND_SEEK_TO_PREVIOUS,
                Player.COMMAND_STOP,
                Player.COMMAND_PREPARE,
                Player.COMMAND_SEEK_TO_DEFAULT_POSITION,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_TO_MEDIA_ITEM,
                Player.COMMAND_SEEK_BACK,
                Player.COMMAND_SEEK_FORWARD,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                Player.COMMAND_GET_METADATA,
            )
            .build()

        val mediaSession = MediaSession.Builder(applicationContext, player)
            .setExtras(Bundle())
            .setSessionActivity(createPendingIntent(getCurrentMusic()))
            .setCallback(object : MediaSession.Callback {
                override fun onPlaybackResumption(
                    mediaSession: MediaSession,
                    controller: MediaSession.ControllerInfo
                ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
                    Timber.d("commonMusicService", "回调了onPlaybackResumption")
                    return getPlaybackResumption()
                }

                override fun onConnect(
                    session: MediaSession,
                    controller: MediaSession.ControllerInfo
                ): MediaSession.ConnectionResult {

                    // Every controller is accepted with the same command sets. No caller is
                    // rejected here.
                    return MediaSession.ConnectionResult.accept(
                        availableSessionCommands, availablePlayerCommands
                    )
                }
            }).setId(sessionId).build()
        // Registers the session with the MediaSessionService base class, which then drives
        // onUpdateNotification for it.
        addSession(mediaSession)
        Timber.d("成功添加session   mediaSession=${mediaSession}  mediaSession.id=${mediaSession.id}")
        this.mediaSession = mediaSession
    }

    /**
     * Always answers with an empty item list at index 0 and position 0. The current models are
     * only logged, so a resumption request restores no items.
     */
    private fun getPlaybackResumption(): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        Timber.d("数据是否为空：${playerManager?.mediaEntity?.mediaModels}")
        return Futures.immediateFuture(
            MediaSession.MediaItemsWithStartPosition(emptyList(), 0, 0)
        )
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Always uses request code 0 with FLAG_UPDATE_CURRENT, so each call updates the extras of the
     * same PendingIntent instead of adding a new one. FLAG_IMMUTABLE is required for
     * PendingIntents on newer Android versions.
     */
    private fun createPendingIntent(musicType: MusicType?): PendingIntent {
        // 创建启动播放页的PendingIntent
        val intent = Intent(this, PlayerActivity::class.java)
        musicType?.let {
            intent.putExtra("musicType", it)
        }
        return PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Nothing is posted while the player is idle. Otherwise true is always passed to the base
     * class, whatever startInForegroundRequired was.
     */
    override fun onUpdateNotification(
        session: MediaSession,
        startInForegroundRequired: Boolean
    ) {
        //播放状态
        Timber.d("onUpdateNotification startInForegroundRequired=$startInForegroundRequired sessionId=${session.id}")
        val currentPlayerState = playerManager?.getPlaybackState()
        if (currentPlayerState == Player.STATE_IDLE) return
        super.onUpdateNotification(session, true)
    }

    /**
     * onDestroy also ends in release, so the player and session are freed even if no client called
     * release.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("commonMusicService  destroy ")
        release()
    }


    /**
     * Every controller gets the one session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        Timber.d("onGetSession $mediaSession")
        return mediaSession
    }

    /**
     * Clears the stored current list and rewrites it in order. Each track's local_insert_sort is
     * set to its list position, so the third track is stored with 2.
     */
    private suspend fun insertToLocalList(musicList: List<MusicType>) {
        val currentMusicDao = BaseApplicationManager.zennefenRoom.currentMusicDao()
        currentMusicDao.deleteAllMusic()
        musicList.forEachIndexed { index, musicType ->
            musicType.local_insert_sort = index
            currentMusicDao.addReplaceCurrentMusic(musicType)
        }
    }

     /**
      * Does nothing if a row with the same music_id already exists. Otherwise the rows returned by
      * getMusicListBySort for the item's sort value are each moved up by one. Only then is the
      * item stored, so it takes that sort slot.
      */
     suspend fun insertToLocalItem(item: MusicType) {
        val currentMusicDao = BaseApplicationManager.zennefenRoom.currentMusicDao()
        currentMusicDao.getCurrentMusic(item.music_id) ?: run {
            val list = currentMusicDao.getMusicListBySort(item.local_insert_sort).map {
                it.local_insert_sort = it.local_insert_sort + 1
                it
            }
            currentMusicDao.updateMusics(list)
            currentMusicDao.addReplaceCurrentMusic(item)
        }
    }

    /**
     * Each helper builds a new CoroutineScope per call. These jobs are tied to no lifecycle, and
     * release or onDestroy never cancels them.
     */
    private fun mainThreadAction(action: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            action()
        }
    }

    private fun defaultThreadAction(action: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.Default).launch(block = action)
    }

    private fun ioThreadAction(action: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            action()
        }
    }

    /**
     * The search runs on the Default dispatcher over the copied list, and musicId is compared
     * against videoId. A null play state is passed, so the prepare step is not told whether to
     * play.
     */
    fun notifyPayChanged(musicId: String) {
        defaultThreadAction {
            getCurrentCopyMusicList()?.let {
                it.find { it.videoId == musicId }?.let { item ->
                    prepareMusic(item, null, true, null, payChangedResultListener)
                }
            }
        }
    }

    /**
     * Prepares only the current track again, with forceInsert false and no play state.
     */
    fun notifyLoginOrVipChanged() {
        getCurrentMusic()?.let {
            prepareMusic(it, null, false, null, loginOrVipChangedResultListener)
        }
    }


    /**
     * Clears the position and duration counters of the current entity, so a pause reported later
     * does not send the same seconds twice.
     */
    private fun resetBigDataEntity() {
        bigDataMap[lastMusicType?.music_id]?.let {
            it.playbackPosition.set(0)
            it.playDuration.set(0)
        }
    }

    /**
     * Stores the start position in seconds, for example 12345 ms gives 12. It resets the duration
     * and copies the priority type and total length. A track with no entity only updates
     * lastMusicType.
     */
    private fun updateBigDataEntity() {
        getCurrentMusic()?.let {
            lastMusicType = it
            bigDataMap[it.music_id]?.let { bigDataEntity ->
                bigDataEntity.playbackPosition.set(getCurrentPosition() / 1000)
                bigDataEntity.playDuration.set(0)
                bigDataEntity.singType = it.priorityType
                bigDataEntity.totalDuration = getDuration()
            }
        }
    }

    /**
     * Duration is measured from the stored start in whole seconds. With a start of 30, progress
     * 95000 ms and total 180000 ms, playDuration becomes 95 - 30 = 65 and the remaining duration
     * 180 - 95 = 85.
     */
    private fun updateBigDataPlayDuration(currentProgressMs: Long, totalDurationMs: Long) {
        bigDataMap[lastMusicType?.music_id]?.let {
            val playbackPosition = it.playbackPosition.get()
            it.playDuration.set((currentProgressMs / 1000 - playbackPosition).toInt())
            it.remainingDuration = totalDurationMs / 1000 - currentProgressMs / 1000
        }
    }

    private fun refreshBigData(musicType: MusicType?) {
        bigDataMap[musicType?.music_id]?.let {
            // VIP maps to 1, paid to 2 and free to 0. Any other price_type leaves the earlier vip
            // value as it is.
            when (musicType?.price_type) {
                PriceType.VIP_TYPE.code -> {
                    it.isVip = 1
                }

                PriceType.PAY_TYPE.code -> {
                    it.isVip = 2
                }

                PriceType.FREE_TYPE.code -> {
                    it.isVip = 0
                }
            }
            it.isLike = if (musicType?.is_collect == 1) 1 else 0
            // The play mode is read from MMKV on every call, so the event reports the mode saved
            // now, not the mode from when the entity was built.
            val intValue = MMKVUtil.mmkv.decodeInt(
                SpLib.PLAY_STYLE,
                PlayMode.REPEAT_MODE_ALL.code ?: 0
            )
            // 0：列表循环  1：随机  2：单曲循环
            it.playMode = when (intValue) {
                PlayMode.REPEAT_MODE_ALL.code -> 0
                PlayMode.REPEAT_MODE_SHUFFLE.code -> 1
                PlayMode.REPEAT_MODE_ONE.code -> 2
                else -> 0
            }
        }
    }

    /**
     * 初始化大数据实体
     */
    fun refreshBigData(musicTypeList: List<MusicType>, bigDataSource: BigDataSource?) {
        // A new entity is built for every track and overwrites any existing one with the same
        // music_id, dropping its counters. If the list has duplicate ids, the last one wins. With
        // no source, linkContent and fromType keep the entity's defaults.
        musicTypeList.forEach {
            val musicId = it.music_id
            val bigDataEntity = BigDataEntity()
            bigDataEntity.singType = it.priorityType
            bigDataSource?.let { bigDataSource ->
                bigDataEntity.linkContent = bigDataSource.linkContent ?: ""
                bigDataEntity.fromType = bigDataSource.fromType ?: ""
            }
            when (it.price_type) {
                PriceType.VIP_TYPE.code -> {
                    bigDataEntity.isVip = 1
                }

                PriceType.PAY_TYPE.code -> {
                    bigDataEntity.isVip = 2
                }

                PriceType.FREE_TYPE.code -> {
                    bigDataEntity.isVip = 0
                }
            }
            bigDataEntity.isLike = if (it.is_collect == 1) 1 else 0
            bigDataEntity.singId = it.music_id
            bigDataEntity.singName = it.music_name
            bigDataMap[musicId] = bigDataEntity
        }
    }


    /**
     * 上传暂停事件
     */
    private fun uploadPauseEvent(
        mInterruptType: Int,
    ) {
        // An event is sent only if the current entity played at least 3 seconds, so a pause after
        // 2 seconds sends nothing. The counters are reset before the upload call, and any
        // exception is swallowed so that player callbacks keep running.
        try {
            bigDataMap[lastMusicType?.music_id]?.let {
                if (it.playDuration.get() >= 3) {
                    refreshBigData(lastMusicType)
                    val bigDataPauseEvent = BigDataPauseEvent()
                    bigDataPauseEvent.singId = it.singId
                    bigDataPauseEvent.singName = it.singName
                    bigDataPauseEvent.singType = it.singType
                    bigDataPauseEvent.interruptType = mInterruptType
                    bigDataPauseEvent.playDuration = it.playDuration.get().toLong()
                    bigDataPauseEvent.remainingDuration = it.remainingDuration
                    bigDataPauseEvent.isVip = it.isVip
                    bigDataPauseEvent.isLike = it.isLike
                    resetBigDataEntity()
                    BigDataUtil.uploadPauseEvent(bigDataPauseEvent)
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 上传播放事件
     */
    private fun uploadPlayEvent(musicType: MusicType) {
        // Only tracks that already have an entity are reported, and lastMusicType changes only in
        // that case. The sing type comes from the track itself, not from the entity.
        bigDataMap[musicType.music_id]?.let {
            lastMusicType = musicType
            refreshBigData(musicType)
            val bigDataPlayEvent = BigDataPlayEvent()
            bigDataPlayEvent.singId = it.singId
            bigDataPlayEvent.singName = it.singName
            bigDataPlayEvent.fromType = it.fromType
            bigDataPlayEvent.linkContent = it.linkContent
            bigDataPlayEvent.isVip = it.isVip
            bigDataPlayEvent.playMode = it.playMode
            bigDataPlayEvent.singType = musicType.priorityType
            BigDataUtil.uploadPlayEvent(bigDataPlayEvent)
        }
    }


    override fun stopService(name: Intent?): Boolean {
        Timber.d("停止服务：stopService")
        return super.stopService(name)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Timber.d("解绑服务：onUnbind")
        return super.onUnbind(intent)
    }


    /**
     * Passing true removes the notification as well as leaving the foreground state.
     */
    private fun stopForegroundNotification() {
        Timber.d("开始主动调用停止前台通知")
        stopForeground(true)
    }

    /**
     * 启动定时器
     */
    private fun startTimer() {
        // Runs only when music_timer_switch is stored as true. Any earlier job is cancelled first,
        // and the new job runs on the IO dispatcher.
        if (MMKVUtil.mmkv.decodeBool("music_timer_switch", false)) {
            timeJob?.cancel()
            timeJob = CoroutineScope(Dispatchers.IO).launch(block = startTimerAction())
        }
    }

    fun reStartTime(time: Int) {
        timeJob?.cancel()
        // The new time is stored before startTimer runs. If the switch is off, no job is started
        // and the old one stays cancelled.
        MMKVUtil.put("music_timer", time)
        startTimer()
    }

    private fun cancelTime() {
        timeJob?.cancel()
    }

    /**
     * Every single-track change passes through here. The call returns at once, the work runs on
     * the Default dispatcher through prepareMusicAction, and the outcome reaches the caller only
     * through playResultListener.
     */
    private fun prepareMusic(
        playItem: MusicType,
        needPlayingStates: Boolean?,
        forceInsert: Boolean,
        bigDataSource: BigDataSource?,
        playResultListener: ((playResultListener: PlayResultListener) -> Unit)?
    ) {
        defaultThreadAction(
            prepareMusicAction(
                playItem,
                needPlayingStates = needPlayingStates,
                bigDataSource = bigDataSource,
                forceInsert = forceInsert,
                service = this@CommonMusicService,
                playResultListener = playResultListener,
            )
        )
    }

    fun prepareMusicList(
        needPlayList: List<MusicType>,
        isNeedPlay: Boolean,
        playItem: MusicType,
        isAutoNext: Boolean,
        bigDataSource: BigDataSource?,
        playResultListener: ((playResultListener: PlayResultListener) -> Unit)?
    ) {
        // The order inside the coroutine matters. Analytics entities are built first, so the play
        // event for the new list finds them. The player list is replaced before storage is
        // rewritten, and prepareMusic then launches its own coroutine.
        defaultThreadAction {
            refreshBigData(needPlayList, bigDataSource)
            withContext(Dispatchers.Main) { playerManager?.replaceMusicList(needPlayList) }
            insertToLocalList(needPlayList)
            prepareMusic(
                playItem,
                isNeedPlay,
                forceInsert = false,
                bigDataSource = bigDataSource,
                prepareMusicListResultListener(
                    isAutoNext,
                    this@CommonMusicService,
                    isNeedPlay,
                    playItem,
                    playResultListener
                ),
            )
        }
    }

    // The result listeners and coroutine bodies used above; their work is in the classes of this
    // package.
    private fun previousResultListener(item: MusicType) = PreviousResultCallback(this, item)

    private fun nextResultListener(isNeedPlay: Boolean, item: MusicType) = NextResultCallback(this, isNeedPlay, item)

    private val replaceUrlResultListener = ReplaceUrlResultListener

    private val payChangedResultListener = PayChangedCallback

    private val loginOrVipChangedResultListener = LoginOrVipChangedCallback

    private fun prepareMusicListResultListener(
        isAutoNext: Boolean,
        service: CommonMusicService,
        isNeedPlay: Boolean,
        playItem: MusicType,
        playResultListener: ((PlayResultListener) -> Unit)?
    ) = PrepareMusicListCallback(isAutoNext, service, isNeedPlay, playItem, playResultListener)

    /**
     * A forced insert prepares the song again even when the player already holds it.
     */
    private fun prepareMusicAction(
        playItem: MusicType,
        needPlayingStates: Boolean?,
        bigDataSource: BigDataSource?,
        forceInsert: Boolean,
        service: CommonMusicService,
        playResultListener: ((PlayResultListener) -> Unit)?
    ): suspend CoroutineScope.() -> Unit = {
        PrepareMusicLoader(playItem, service, bigDataSource, playResultListener, forceInsert, needPlayingStates)()
    }

    private fun addMusicAction(item: MusicType): suspend CoroutineScope.() -> Unit = {
        AddMusicInsertTask(this@CommonMusicService, item)()
    }

    private fun errorRemovedAction(): suspend CoroutineScope.() -> Unit = { AddMusicAlreadyRemovedToast()() }

    private fun removeMusicAction(item: MusicType): suspend CoroutineScope.() -> Unit = { RemoveMusicTask(item)() }

    private fun moveToAction(toItem: MusicType, fromItem: MusicType): suspend CoroutineScope.() -> Unit = {
        MoveToUpdateTask(toItem, fromItem)()
    }

    /**
     * The sleep timer: counts the seconds stored under music_timer, as they are when the timer is
     * set, down once a second while music_timer_switch stays on. When they run out it stores -1
     * (run out, as BottomMoreDialog reads it) and pauses playback.
     */
    private fun startTimerAction(): suspend CoroutineScope.() -> Unit {
        var time = MMKVUtil.mmkv.decodeInt("music_timer", 0)
        return {
            while (time > 0) {
                delay(1000)
                if (!MMKVUtil.mmkv.decodeBool("music_timer_switch", false)) break
                time--
                MMKVUtil.put("music_timer", time)
            }
            if (time <= 0) {
                MMKVUtil.put("music_timer", -1)
                pause()
            }
        }
    }

    /**
     * Returns true when there is no old state, or when the music_id, is_buy or priorityType
     * differs. For example, the same id, purchase state and priority type give false.
     */
    internal fun checkIsReplace(oldState: MediaPlayState?, newMusicType: MusicType): Boolean {
        val isMusicId = oldState?.music_id != newMusicType.music_id
        val isBuy = !(oldState != null && oldState.is_buy == newMusicType.is_buy)
        val isPriorityType = !(oldState != null && oldState.priorityType == newMusicType.priorityType)
        Timber.d("是否需要替换 isBuy：$isBuy  isPriorityType=$isPriorityType  isMusicId=$isMusicId name=${newMusicType.music_name}")
        return isBuy || isPriorityType || isMusicId
    }

    internal fun checkIsMovie(musicType: MusicType): Boolean {
        // 2：影视类型
        return musicType.status == 2
    }

    /**
     * 创建通知渠道
     */
    private fun createNotificationChannel() {
        // Channels only exist from Android O on. Creating a channel that already exists does not
        // add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "media_playback",
                "Media Playback",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * 构建前台通知
     */
    private fun buildForegroundNotification(): Notification {
        // Must match the channel id created in createNotificationChannel.
        val channelId = "media_playback"
        createNotificationChannel()
        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_song_defualt) // 必须的小图标
            .setContentTitle("")
            .setContentText("")
            .setOngoing(true) // 不可滑动删除
            .setCategory(NotificationCompat.CATEGORY_TRANSPORT)
            .build()
    }

    private fun customStartForeground() {
        // From Android Q on, the media playback service type is declared together with the
        // notification. Both branches use the same notification id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                412,
                buildForegroundNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            )
        } else {
            startForeground(412, buildForegroundNotification())
        }
    }
}
