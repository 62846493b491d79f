/*
 * Keeps an ordered playlist of media models next to a single player, and turns repeat mode into
 * next and previous items and indices. It tracks a current index, playPosition, and a shuffled
 * copy of the list, both rebuilt as the list changes. Calls to play, pause, seek and bind a
 * surface pass straight to the player, which is created by reflection in initVideoPlayer; before
 * that, or after release, these calls do nothing or return defaults. Player callbacks come back
 * through IMediaPlayerBackListener and go to optional listeners, and playing starts a
 * once-a-second progress poll that pause and error cancel. Each MediaItem carries its MusicType
 * and a MediaPlayState in metadata extras, and getCurrentItem reads them back from there.
 */
package com.zennefen.media.core.player.impl

import android.content.Context
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Surface
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import com.zennefen.media.core.listener.IMediaBindSurfaceChangedListener
import com.zennefen.media.core.listener.IMediaControlListener
import com.zennefen.media.core.listener.IMediaPlayerBackListener
import com.zennefen.media.core.listener.IMediaProgressListener
import com.zennefen.media.core.listener.IMediaRepeatModeChangedListener
import com.zennefen.media.core.listener.IPlayerInitSuccessListener
import com.zennefen.media.core.listener.OnVideoSizeChangedListener
import com.zennefen.media.core.player.PlayerFactory
import com.zennefen.media.core.player.inf.IMediaPlayer
import com.zennefen.media.core.player.inf.IPlayerManager
import com.zennefen.media.model.MediaEntity
import com.zennefen.media.model.PlayMode
import com.lanbetix.common.zennefen.net.bean.MediaPlayState
import com.lanbetix.common.zennefen.net.bean.MusicType
import com.lanbetix.common.zennefen.net.bean.PriorityPlayType
import com.lanbetix.common.zennefen.net.bean.model.MediaModel
import java.util.Collections
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class BasePlayerManager : IPlayerManager, IMediaPlayerBackListener {

    /**
     * Null until initVideoPlayer and again after release; every delegate uses a safe call, so it
     * then does nothing or returns 0, false or null.
     */
    private var mediaPlayer: BaseMediaPlayer? = null
    private var mContext: Context? = null
    /**
     * The playlist that the add, remove, swap and navigation methods all change in place;
     * initVideoPlayer and prepareAsync replace the whole entity.
     */
    var mediaEntity: MediaEntity = MediaEntity()
    /**
     * Used only to step through shuffle mode; entries are matched to the main list by video id,
     * never by index.
     */
    private var shuffledList: MutableList<MediaModel> = mutableListOf()// 随机播放列表
    /**
     * Index of the current item in mediaEntity's list, or C.INDEX_UNSET (-1) when none; the
     * navigation methods clamp values that fall out of range.
     */
    private var playPosition = C.INDEX_UNSET
    private var controlListener: IMediaControlListener? = null
    private var mediaProgressListener: IMediaProgressListener? = null
    private var bindSurfaceChangedListener: IMediaBindSurfaceChangedListener? = null
    private var initSuccessListener: IPlayerInitSuccessListener? = null
    private var videoSizeChangedListener: OnVideoSizeChangedListener? = null
    private var repeatModeChangedListener: IMediaRepeatModeChangedListener? = null

    /**
     * 初始化播放器配置
     */
    fun initVideoPlayer(
        context: Context,
        mediaEntity: MediaEntity
    ) {
        // Only the application context is kept, and release sets it back to null.
        this.mContext = context.applicationContext
        this.mediaEntity = mediaEntity
        // 通过反射创建MediaPlayer实例
        val constructor = PlayerFactory.mediaPlayerClass.getDeclaredConstructor(Context::class.java)
        // PlayerFactory.mediaPlayerClass must declare a constructor taking a single Context and
        // must be a BaseMediaPlayer, or reflection or the cast throws here.
        mediaPlayer = constructor.newInstance(context.applicationContext) as BaseMediaPlayer

        // The listener is registered before preparing, so callbacks raised during preparation
        // already reach this manager.
        registerGlobListener(this)
        prepareAsync(mediaEntity)
    }

    private fun registerGlobListener(listener: IMediaPlayerBackListener) {
        mediaPlayer?.globListener = listener
    }

    override fun setSurface(surface: Surface?) {
        mediaPlayer?.setSurface(surface)
    }

    override fun unBindSurface(surface: Surface?): Boolean {
        // The return true inside apply leaves the method at once; every other path, including no
        // player or a surface that is not bound, ends in false from the let and elvis.
        return mediaPlayer?.apply {
            if (getSurface() == surface) {
                Timber.d("解绑的surface=${surface?.hashCode()}  重新绑定的surface=${getPlaceholderSurface()}")
                // The surface is swapped for the player's placeholder rather than null, and only
                // when the given surface is the one bound now.
                setSurface(getPlaceholderSurface())
                return true
            }
        }?.let { false } ?: false
    }

    override fun bindSurface(surface: Surface?): Boolean {
        // Returns true only when a different surface was actually set; binding the surface that is
        // already bound returns false.
        return mediaPlayer?.apply {
            if (getSurface() != surface) {
                setSurface(surface)
                return true
            }
        }?.let { false } ?: false
    }

    override fun getSurface(): Surface? {
        return mediaPlayer?.getSurface()
    }

    private fun prepareAsync(mediaEntity: MediaEntity) {
        this.mediaEntity = mediaEntity
        resetShuffledList()
        // Once the player is prepared, the first model is loaded without autoplay; the cast
        // assumes it is a MusicType.
        mediaPlayer?.prepareAsync(mediaEntity) {
            if (mediaEntity.getMediaModels().isNotEmpty()) {
                Timber.d("进入这里了")
                prepareMusic(mediaEntity.getMediaModels()[0] as MusicType, false)
            }
        }
    }

    override fun stop() {
        mediaPlayer?.stop()
    }

    override fun pause() {
        mediaPlayer?.pause()
    }

    override fun play() {
        mediaPlayer?.play()
    }

    override fun reset() {
        mediaPlayer?.reset()
    }

    override fun setMaxCount(max: Int) {
        // The value given as max is stored in current_play_count.
        mediaEntity.current_play_count = max
    }

    override fun setEndPositionSeconds(endPositionSeconds: Int) {
        mediaEntity.endPositionSeconds = endPositionSeconds
    }

    override fun getPlaybackState(): Int? {
        return mediaPlayer?.getPlaybackState()
    }

    override fun getNextMusicItem(): MusicType? {
        val nextMusicItemIndex = getNextMusicItemIndex()
        // C.INDEX_UNSET from an empty list falls outside this range, so the result is null.
        if (nextMusicItemIndex > -1 && nextMusicItemIndex < mediaEntity.getMediaModels().size) {
            return mediaEntity.getMediaModels()[nextMusicItemIndex] as MusicType
        }
        return null
    }

    /**
     * Out-of-range positions are clamped before the mode is looked at: with 5 items, position 7
     * gives 4 and -1 gives 0.
     */
    private fun getNextMusicItemIndex(): Int {
        if(mediaEntity.getMediaModels().isNullOrEmpty()){
            return C.INDEX_UNSET
        }
        //如果大于了校验会为最后一首音乐
        if(playPosition >= mediaEntity.getMediaModels().size){
            return mediaEntity.getMediaModels().size - 1
        }
        if(playPosition < 0){
            return 0
        }
        return when (getRepeatPlayMode()) {
            // With 5 items, position 4 wraps to 0 and position 2 gives 3.
            PlayMode.REPEAT_MODE_ALL -> {
                if(playPosition + 1 < mediaEntity.getMediaModels().size){
                    playPosition + 1
                }else{
                    0
                }
            }
            PlayMode.REPEAT_MODE_ONE -> {
                // Repeat-one stays on the current index, so the next item is the same item.
                if(playPosition >= 0){
                    playPosition
                }else{
                    0
                }
            }
            PlayMode.REPEAT_MODE_SHUFFLE -> {
                // The current model is found in the shuffled list and the next shuffled entry is
                // mapped back to its main-list index; if the current model is absent, -1 plus one
                // starts at the first shuffled entry.
                val indexForShuffled = checkExitMusicForShuffled(mediaEntity.getMediaModels()[playPosition])
                val nextShuffledIndex = if(indexForShuffled + 1 < shuffledList.size){
                    indexForShuffled + 1
                }else{
                    0
                }
                checkExitMusic(shuffledList[nextShuffledIndex])
            }
        }
    }

    /**
     * Clamps instead of failing: with 4 items, index -2 returns the first and index 4 returns the
     * last.
     */
    fun getItemByIndex(index: Int): MusicType? {
        if(mediaEntity.getMediaModels().isNullOrEmpty()){
            return null
        }
        if(index < 0){
            return mediaEntity.getMediaModels()[0] as MusicType
        }
        if(index >= getTotalSize()){
            return mediaEntity.getMediaModels()[getTotalSize() - 1] as MusicType
        }
        return mediaEntity.getMediaModels()[index] as MusicType
    }

    /**
     * Moves playPosition past an item that failed to play; if that item is not in the list, the
     * position becomes -1 and the next index works out to 0.
     */
    fun resetIndexToNext(failedMusicType: MusicType?): Boolean {
        playPosition = checkExitMusic(failedMusicType)
        val nextMusicItemIndex = getNextMusicItemIndex()
        // Repeat-one would give back the same index, so one is added here: with 3 items, a failure
        // at 2 wraps to 0. The method always returns true.
        playPosition = if(getRepeatPlayMode() == PlayMode.REPEAT_MODE_ONE){
            if(nextMusicItemIndex + 1 < mediaEntity.getMediaModels().size){
                nextMusicItemIndex + 1
            }else{
                0
            }
        }else{
            nextMusicItemIndex
        }
        return true
    }

    fun resetIndexToPrevious(failedMusicType: MusicType?): Boolean {
        // Mirrors resetIndexToNext going backwards.
        playPosition = checkExitMusic(failedMusicType)
        val previousMusicItemIndex = getPreviousMusicItemIndex()
        // In repeat-one the step back is done here: with 3 items, a failure at 0 wraps to the last
        // index, 2.
        playPosition = if(getRepeatPlayMode() == PlayMode.REPEAT_MODE_ONE){
            if(previousMusicItemIndex - 1 >= 0){
                previousMusicItemIndex - 1
            }else{
                mediaEntity.getMediaModels().size - 1
            }
        }else{
            previousMusicItemIndex
        }
        return true
    }

    override fun getPreviousMusicItem(): MusicType? {
        val lastMusicItemIndex = getPreviousMusicItemIndex()
        if (lastMusicItemIndex > -1 && lastMusicItemIndex < mediaEntity.getMediaModels().size) {
            return mediaEntity.getMediaModels()[lastMusicItemIndex] as MusicType
        }
        return null
    }

    /**
     * Same clamping as the next-index method: an empty list gives INDEX_UNSET, a position past the
     * end gives the last index and a negative one gives 0.
     */
    private fun getPreviousMusicItemIndex(): Int {
        if(mediaEntity.getMediaModels().isNullOrEmpty()){
            return C.INDEX_UNSET
        }
        if(playPosition >= mediaEntity.getMediaModels().size){
            return mediaEntity.getMediaModels().size - 1
        }
        if(playPosition < 0){
            return 0
        }
        return when (getRepeatPlayMode()) {
            PlayMode.REPEAT_MODE_ALL -> {
                (if(playPosition - 1 < 0){
                    mediaEntity.getMediaModels().size
                }else{
                    playPosition
                }) - 1
            }

            PlayMode.REPEAT_MODE_ONE -> {
                if(playPosition >= 0){
                    playPosition
                } else{
                    0
                }
            }

            PlayMode.REPEAT_MODE_SHUFFLE -> {
                if(playPosition < 0){
                    return 0
                }
                val indexForShuffled = checkExitMusicForShuffled(mediaEntity.getMediaModels()[playPosition])
                // The previous shuffled entry wraps from the first to the last one, then is mapped
                // back to a main-list index by video id.
                val previousShuffledIndex = if(indexForShuffled - 1 < 0){
                    shuffledList.size - 1
                }else{
                    indexForShuffled - 1
                }
                checkExitMusic(shuffledList[previousShuffledIndex])
            }
        }
    }

    private fun checkPlayPosition() {
        if(playPosition >= mediaEntity.getMediaModels().size){
            playPosition = mediaEntity.getMediaModels().size - 1
        }

    }

    /**
     * Clears the list, the shuffle, the index and the player's items together, so that navigation
     * and playback start from nothing.
     */
    override fun clearAllMusic() {
        mediaEntity.getMediaModels().clear()
        shuffledList.clear()
        playPosition = C.INDEX_UNSET
        mediaPlayer?.clearAllMediaItem()
    }

    override fun getCurrentPlayStateItem(): MediaPlayState? {
        // Reads the MediaPlayState that createMediaItem stored under "mediaPlayState"; null when
        // there is no player or no current item.
        return mediaPlayer?.getCurrentMediaItem()?.mediaMetadata?.extras?.getParcelable("mediaPlayState")
    }

    override fun setNeedMute(needMute: Boolean) {
        Timber.d("传递过来的静音状态：${needMute}")
        mediaPlayer?.setNeedMute(needMute)
    }

    override fun getNeedMute(): Boolean {
        return mediaPlayer?.getNeedMute() ?: false
    }

    override fun getVideoWidth(): Int {
        return mediaPlayer?.getVideoWidth() ?: 0
    }

    override fun getVideoHeight(): Int {
        return mediaPlayer?.getVideoHeight() ?: 0
    }

    override fun isPlaying(): Boolean {
        return mediaPlayer?.isPlaying() ?: false
    }

    override fun playingState(): Boolean {
        return mediaPlayer?.playingState() ?: false
    }

    override fun isLoading(): Boolean {
        return mediaPlayer?.isLoading() ?: false
    }

    override fun seekTo(positionMs: Long) {
        mediaPlayer?.seekTo(positionMs)
    }

    override fun getCurrentProgress(): Long {
        return mediaPlayer?.getCurrentProgress() ?: 0
    }

    /**
     * For an item that is not bought, the model's own duration is reported, 0 if null, and
     * getAudioDuration may fill it in; the player's duration is used only for bought items or when
     * there is no current item.
     */
    override fun getTotalDuration(): Long {
        getCurrentItem()?.let {
            if(!it.is_buy){
                return it.duration ?: 0
            }
        }
        return mediaPlayer?.getTotalDuration() ?: 0
    }

    override fun setVolume(leftVolume: Float, rightVolume: Float) {
        mediaPlayer?.setVolume(leftVolume, rightVolume)
    }

    /**
     * The work runs in a coroutine on Dispatchers.Main, so the method returns before the item
     * is set; finishListener is then called on the main thread.
     */
    override fun prepareMusic(newMusicType: MusicType, isNeedPlay: Boolean?, finishListener: ((Boolean) -> Unit)?) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                setNewPlayPosition(newMusicType)
                mediaPlayer?.setMusic(createMediaItem(newMusicType), isNeedPlay)
                finishListener?.invoke(true)
            }catch (e: Exception){
                finishListener?.invoke(false)
            }
        }

    }

    /**
     * A model already in the list, matched by video id, is replaced in place; a new one is
     * inserted right after the current position. For example, at position 2 a new song goes to 3,
     * and with position -1 it goes to 0.
     */
    fun setNewPlayPosition(newMusicType: MusicType) {
        var newPlayPosition = checkExitMusic(newMusicType)
        if(newPlayPosition < 0){
            newPlayPosition = playPosition + 1
            mediaEntity.getMediaModels().add(newPlayPosition, newMusicType)
            // Insertion changes the list's membership, so the shuffle is rebuilt.
            resetShuffledList()
        }else{
            mediaEntity.getMediaModels().set(newPlayPosition, newMusicType)
        }
        playPosition = newPlayPosition
        // The model records the index it now holds in the list.
        newMusicType.local_insert_sort = newPlayPosition
    }

    override fun removeMusic(from: Int, to: Int) {
        val currentMediaEntity = mediaEntity.getMediaModels()
        // Clears the range from, inclusive, to to, exclusive, taken as a subList view, in a main
        // thread coroutine; the call returns before the removal happens.
        CoroutineScope(Dispatchers.Main).launch {
            currentMediaEntity.subList(from, to).clear()
            resetShuffledList()
            val index = checkExitMusic(getCurrentItem())
            if (index > -1) {
                playPosition = index
            } else {
                checkPlayPosition()
            }
        }
    }

    override fun removeMusic(musicType: MusicType) {
        // Runs later on the main thread, not during this call.
        MainScope().launch {
            val indexForRemove = checkExitMusic(musicType)
            // The current item is captured before the removal so its new index can be found
            // afterwards: with A, B, C playing B, removing A moves playPosition from 1 to 0.
            val currentMusic = getCurrentItem()
            if (indexForRemove >= 0) {
                mediaEntity.getMediaModels().removeAt(indexForRemove)
                resetShuffledList()
                val index = checkExitMusic(currentMusic)
                if (index > -1) {
                    playPosition = index
                } else {
                    // The current item itself was removed, so the position is kept and is only
                    // clamped to the new last index.
                    if (playPosition >= mediaEntity.getMediaModels().size) {
                        playPosition = mediaEntity.getMediaModels().size - 1// 倒数第一，和列表长度到最后一个
                    }
                }
                val newMusic = getCurrentItem()
                // getCurrentItem reads the player and not the list, so when the removed song is
                // the one loaded in the player, all of the player's items are cleared.
                if (newMusic?.music_id == musicType.music_id) {
                    mediaPlayer?.clearAllMediaItem()
                }
            }
        }
    }

    override fun replaceMusicList(newList: List<MediaModel>) {
        // An empty list is ignored and the old playlist stays; playPosition is not changed in
        // either case.
        if(newList.isEmpty()){
            return
        }
        mediaEntity.getMediaModels().clear()
        shuffledList.clear()
        mediaEntity.getMediaModels().addAll(newList)
        resetShuffledList()
        Timber.d("加载音乐来自prepareMusicList")
    }

    override fun moveTo(from: Int, to: Int) {
        val size = mediaEntity.getMediaModels().size
        if(from < size && to < size){
            // Swaps the two entries rather than shifting those in between.
            Collections.swap(mediaEntity.getMediaModels(), from, to)
            mainThreadAction {
                // The current item may have been one of the swapped entries, so its index is found
                // again: if the current item is at 1 and 1 is swapped with 4, playPosition becomes
                // 4.
                playPosition = checkExitMusic(getCurrentItem())
            }
        }
    }

    override fun getCurrentIndex(): Int {
        return playPosition
    }

    override fun setRepeatPlayMode(mode: PlayMode) {
        // The mode is stored by the player; getRepeatPlayMode reads it back and uses
        // REPEAT_MODE_ALL when there is no player.
        mediaPlayer?.setRepeatPlayMode(mode)
    }

    /**
     * After release, every call that goes to the player returns its default until initVideoPlayer
     * runs again.
     */
    override fun release() {
        mContext = null
        mediaPlayer?.release()
        mediaPlayer = null
        mediaEntity.getMediaModels().clear()
    }

    fun setControlListener(controlListener: IMediaControlListener?) {
        this.controlListener = controlListener
    }

    fun setInitSuccessListener(initSuccessListener: IPlayerInitSuccessListener?) {
        this.initSuccessListener = initSuccessListener
    }

    fun setBindSurfaceChangedListener(bindSurfaceChangedListener: IMediaBindSurfaceChangedListener? = null) {
        this.bindSurfaceChangedListener = bindSurfaceChangedListener
    }

    fun setVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener? = null) {
        this.videoSizeChangedListener = videoSizeChangedListener
    }

    fun setMediaProgressListener(mediaProgressListener: IMediaProgressListener?) {
        this.mediaProgressListener = mediaProgressListener
    }

    fun setRepeatModeChangedListener(repeatModeChangedListener: IMediaRepeatModeChangedListener?) {
        this.repeatModeChangedListener = repeatModeChangedListener
    }

    override fun onPrepared() {
        controlListener?.onPrepared()
    }

    override fun onPause() {
        // Pausing stops the progress poll, and onPlaying starts it again.
        controlListener?.onPause()
        cancelProgressListener()
    }

    override fun onLoading(buffer: Int) {
        controlListener?.onLoading(buffer)
    }

    override fun onPlaying() {
        controlListener?.onPlaying()
        startProgressListener()
    }

    /**
     * Fires each time the player's item changes; the item that was current before gets
     * priorityType set back to PRIORITY_PLAY_MP3, so a later createMediaItem for it applies the
     * clip again when it is not bought.
     */
    override fun onChangedMedia() {
        controlListener?.onChangedMedia()
        val current = getCurrentItem()
        if (current != lastMusic) {
            lastMusic?.let {
                if (it.priorityType != PriorityPlayType.PRIORITY_PLAY_MP3.code) {
                    it.priorityType = PriorityPlayType.PRIORITY_PLAY_MP3.code
                }
            }
            lastMusic = current
        }
    }

    override fun onCompletion(item: MediaItem) {
        // A completion with an empty playlist is reported to the listener as a pause.
        if(mediaEntity.getMediaModels().isNullOrEmpty()){
            controlListener?.onPause()
        }else {
            controlListener?.onCompletion(item)
        }
    }

    override fun onError(mp: IMediaPlayer?, code: Int?, extra: String?) {
        // An error stops the progress poll, like a pause does.
        controlListener?.onError(mp, code, extra)
        cancelProgressListener()
    }

    override fun onPlayerInitSuccess(player: Player) {
        initSuccessListener?.onPlayerInitSuccess(player)
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int) {
        videoSizeChangedListener?.onVideoSizeChanged(mp, width, height)
    }

    override fun onProgress(currentProgressMs: Long, totalDurationMs: Long) {
        mediaProgressListener?.onProgress(currentProgressMs, totalDurationMs)
    }

    override fun onBindSurfaceChanged(surface: Surface?) {
        bindSurfaceChangedListener?.onBindSurfaceChanged(surface)
    }

    override fun onRepeatModeChanged(mode: PlayMode) {
        repeatModeChangedListener?.onRepeatModeChanged(mode)
    }

    /**
     * The single progress polling job; startProgressListener cancels the old one before it
     * replaces it.
     */
    private var progressJob: Job? = null
    /**
     * Linear search by getVideoId that returns the first match, so duplicate ids always resolve to
     * the earliest index; null or absent gives C.INDEX_UNSET.
     */
    override fun checkExitMusic(mediaModel: MediaModel?): Int {
        if(mediaModel == null){
            return C.INDEX_UNSET
        }
        mediaEntity.getMediaModels().forEachIndexed { index, entity ->
            if(entity.videoId == mediaModel.videoId){
                return index
            }
        }
        return C.INDEX_UNSET
    }

    private fun checkExitMusicForShuffled(mediaModel: MediaModel?): Int {
        if(mediaModel == null){
            return C.INDEX_UNSET
        }
        shuffledList.forEachIndexed { index, entity ->
            if(entity.videoId == mediaModel.videoId){
                return index
            }
        }
        return C.INDEX_UNSET
    }

    /**
     * The item that was current at the last onChangedMedia, compared with equals.
     */
    private var lastMusic: MusicType? = null

    private fun startProgressListener() {
        // Only one poll can run: any earlier job is cancelled first.
        progressJob?.cancel()
        progressJob = CoroutineScope(Dispatchers.Main).launch {
            // Reports progress once at once, then every 1000 ms; the wait runs on IO, but each
            // read of the player switches back to Main.
            setProgress(0)
            checkOriginalTime(getCurrentItem())
            withContext(Dispatchers.IO) {
                // 定时回传播放进度
                while (isActive) {
                    delay(1000L)
                    withContext(Dispatchers.Main) {
                        setProgress(0)
                    }
                }
            }
        }
    }

    /**
     * Only items that are not bought and have a duration of exactly 0 are probed; a null duration
     * is skipped. The probe runs in the background and is not awaited.
     */
    private fun checkOriginalTime(item: MusicType?) {
        item?.let {
            if (it.is_buy) {
                return
            }
            if (it.duration != null && it.duration == 0L) {
                defaultThreadAction {
                    getAudioDuration(it)
                }
            }
        }
    }

    internal fun setProgress(secProgress: Int) {
        val position: Long = getCurrentProgress()
        val duration: Long = getTotalDuration()
        // Reports only a duration of at least 1 ms and below Long.MAX_VALUE, so zero and negative
        // unset values send nothing.
        if (duration in 1..<Long.MAX_VALUE) {
            onProgress(position, duration)
        }
    }

    private fun cancelProgressListener() {
        progressJob?.cancel()
        progressJob = null
    }

    /**
     * Posts the action to the main dispatcher; it runs later, not inside the calling frame.
     */
    private fun mainThreadAction(action: () -> Unit){
        CoroutineScope(Dispatchers.Main).launch{
            action()
        }
    }

    override fun getMediaItemCount(): Int {
        return mediaPlayer?.getMediaItemCount() ?: 0
    }

    override suspend fun createMediaItem(musicType: MusicType): MediaItem {
        val uri = Uri.parse(musicType.url)
        Timber.d("播放的地址是：${musicType.url} musicType.priorityType=${musicType.priorityType} musicType.is_buy=${musicType.is_buy}  " +
                "name=${musicType.music_name}}")

        // Songs flagged PRIORITY_PLAY_MP3 and not bought are clipped from 0 to endPositionSeconds
        // times 1000, so a value of 30 ends the clip at 30000 ms.
        val mediaItem = MediaItem.Builder().apply {
            if (musicType.priorityType == PriorityPlayType.PRIORITY_PLAY_MP3.code && !musicType.is_buy) {
                setClippingConfiguration(
                    MediaItem.ClippingConfiguration.Builder()
                        .setStartPositionMs(0)
                        .setEndPositionMs(mediaEntity.endPositionSeconds * 1000L)
                        .build()
                )
                // The duration probe is started and not awaited, so the item is built with the
                // duration it has now.
                if (musicType.duration != null && musicType.duration == 0L) {
                    defaultThreadAction {
                        getAudioDuration(musicType)
                    }
                }
            }
        }.setUri(uri)
            .setMediaId(musicType.videoId)
            .setTag(musicType)
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .apply {
                        setArtist(musicType.author)
                        setTitle(musicType.music_name)
                        setArtworkUri(Uri.parse(musicType.cover))
                        // The keys "entity" and "mediaPlayState" must match the ones that
                        // getCurrentItem and getCurrentPlayStateItem read.
                        setExtras(Bundle().apply {
                            putParcelable("entity", musicType)
                            putParcelable(
                                "mediaPlayState",
                                MediaPlayState(musicType.music_id, musicType.priorityType, musicType.is_buy)
                            )
                        })
                    }.build()
            ).build()
        return mediaItem
    }

    /**
     * Each call launches on a new scope on Dispatchers.Default that is not tied to release, and
     * its result is not awaited.
     */
    private fun defaultThreadAction(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.Default).launch(block = block)
    }

    /**
     * Tries MediaMetadataRetriever first and falls back to preparing a MediaPlayer only when that
     * gives 0; the result in milliseconds is written into musicType.duration, and it stays 0 if
     * both fail.
     */
    internal suspend fun getAudioDuration(musicType: MusicType) {
        val start = System.currentTimeMillis()
        Timber.d("开始计算媒体时长 ")
        val url = musicType.url
        var time = getDurationForMetadataRetriever(url)
        if(time == 0L){
            Timber.d("开始计算媒体时长 使用另一种方式 ")
            time = getDurationForMedia(url)
        }
        Timber.d("计算媒体时长结束 总耗时=${System.currentTimeMillis() - start}  time=${time}")
        musicType.duration = time
    }

    private fun getDurationForMetadataRetriever(filePath: String): Long {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            // METADATA_KEY_DURATION is a millisecond string; a missing key or any exception gives
            // 0, and the retriever is released in every case.
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
            return time ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        } finally {
            retriever.release()
        }
    }

    private fun getDurationForMedia(filePath: String): Long {
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setDataSource(filePath)
            // prepare() is synchronous and blocks the calling coroutine's thread until the source
            // loads or fails; the player is released on both paths.
            mediaPlayer.prepare()
            val time = mediaPlayer.duration
            mediaPlayer.release()
            time.toLong()
        } catch (e: Exception) {
            mediaPlayer.release()
            0L
        }
    }

    private fun getDurationForExtractor(filePath: String): Long {
        val extractor = MediaExtractor()
        return try {
            mContext?.let {
                // 总时长
                var duration = 0L
                // 设置数据源（支持本地文件和网络URL）
                extractor.setDataSource(it, Uri.parse(filePath), null)

                // 遍历所有轨道获取时长
                val trackCount = extractor.trackCount
                for (i in 0 until trackCount) {
                    val format = extractor.getTrackFormat(i)
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        val d = format.getLong(MediaFormat.KEY_DURATION)
                        if (d > duration) {
                            duration = d
                        }
                    }
                }
                // 单位是微秒
                duration
            } ?: 0L
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        } finally {
            extractor.release()
        }
    }

    internal fun resetShuffledList() {
        // The fixed seed gives the same order each time the same list is shuffled; call this after
        // every change to the list's membership so shuffle navigation sees every item.
        shuffledList = mediaEntity.getMediaModels().shuffled(Random(123)).toMutableList()
    }

    override fun getCurrentItem(): MusicType? {
        // Reflects the player's current item, not playPosition; the two can differ until the
        // position is found again.
        return mediaPlayer?.getCurrentMediaItem()?.mediaMetadata?.extras?.getParcelable("entity")
    }

    override fun getRepeatPlayMode(): PlayMode {
        return mediaPlayer?.getRepeatPlayMode() ?: PlayMode.REPEAT_MODE_ALL
    }

    override fun getCurrentCopyMusicList(): MutableList<MusicType> {
        // A new list holding the same model objects; models that are not MusicType are left out.
        return mediaEntity.getMediaModels().mapNotNull { it as? MusicType }.toMutableList()
    }

    fun getTotalSize(): Int {
        // Counts every model, including those that are not MusicType.
        return mediaEntity.getMediaModels().size
    }

    companion object{
        const val IS_LOADING = 1
        const val IS_PLAYING = 2
        const val IS_STOP = 3
        const val IS_PAUSE = 4
        const val IS_CHANGED = 5
        const val IS_PREPARED = 6
        const val IS_MODE_CHANGED = 7
        const val IS_SURFACE_CHANGED = 8
        const val IS_VIDEO_SIZE_CHANGED = 10
        const val IS_ERROR = 11
    }
}
