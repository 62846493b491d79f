/*
 * The player that PlayerFactory names: BaseMediaPlayer on a media3 ExoPlayer. BasePlayerManager
 * keeps the queue and sets one item at a time here, so ExoPlayer's own repeat mode stays off: the
 * repeat mode is kept here for the manager to pick the next song by, and a finished item is
 * reported as a completion. Player events go to globListener. ExoPlayer lives on the main thread;
 * calls from other threads are posted there.
 */
package com.zennefen.media.core.player.impl

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.video.PlaceholderSurface
import com.lanbetix.common.zennefen.manager.EXO_CACHE_DIR_NAME
import com.zennefen.media.model.MediaEntity
import com.zennefen.media.model.PlayMode
import java.io.File

internal class ExoMediaPlayer(private val context: Context) : BaseMediaPlayer(), Player.Listener {
    /**
     * Used to post work to the main thread when a call comes from another thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    /**
     * Holds the surface last given to setSurface, kept for getSurface.
     */
    private var surface: Surface? = null
    /**
     * Made on the first request in getPlaceholderSurface and reused until release.
     */
    private var placeholderSurface: Surface? = null
    // What the player streams is kept in the app cache's exo folder, which CacheManager measures,
    // trims and clears; one SimpleCache may use the folder at a time, so release frees it.
    private var cache: SimpleCache? = null
    /**
     * Never passed to ExoPlayer; prepareAsync replaces this default with the entity's stored mode.
     */
    private var repeatPlayMode = PlayMode.REPEAT_MODE_ALL
    private var needMute = false

    // Set again for each item, so onPrepared is reported once per item.
    private var prepared = false

    /**
     * On the main thread the action runs at once, so its effect is immediate; from another thread
     * it runs later, after this call has returned.
     */
    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    /**
     * The player is read when the action runs, so an action that finds no player (before
     * prepareAsync or after release) does nothing.
     */
    private fun onPlayer(action: ExoPlayer.() -> Unit) = onMain { player?.action() }

    override fun prepareAsync(mediaEntity: MediaEntity, successListener: () -> Unit) = onMain {
        // Maps the stored code to a mode: for example, 1 gives REPEAT_MODE_ONE, and an unknown
        // code falls back to REPEAT_MODE_ALL.
        repeatPlayMode = PlayMode.entries.firstOrNull { it.code == mediaEntity.repeatMode } ?: PlayMode.REPEAT_MODE_ALL
        // NoOpCacheEvictor removes nothing by itself, so the folder only shrinks when it is
        // cleared from outside the player.
        val cache = SimpleCache(File(context.cacheDir, EXO_CACHE_DIR_NAME), NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        this.cache = cache
        // Only what comes over the network goes through the cache, not local files
        val streamed = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        // DefaultDataSource picks a source by URI scheme: http(s) reads go through streamed, while
        // local files and content URIs are read directly.
        val dataSourceFactory = DefaultDataSource.Factory(context, streamed)
        val exoPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
        exoPlayer.addListener(this)
        player = exoPlayer
        // The listener gets the built player before successListener runs.
        globListener?.onPlayerInitSuccess(exoPlayer)
        successListener()
    }

    override fun setMusic(musicType: MediaItem, isNeedPlay: Boolean?) = onPlayer {
        // Cleared so that the new item's first ready state reports onPrepared; a null isNeedPlay
        // leaves playWhenReady as it was.
        prepared = false
        isNeedPlay?.let { playWhenReady = it }
        // Replaces ExoPlayer's whole list with this one item.
        setMediaItem(musicType)
        prepare()
    }

    override fun tryAgainPlayer() = onPlayer {
        // After an error ExoPlayer stays idle until it is prepared again; this retries the current
        // item and plays it.
        prepare()
        play()
    }

    override fun addMusic(musicType: MediaItem, position: Int, isNeedPlay: Boolean?) = onPlayer {
        addMediaItem(position, musicType)
        // Only true jumps to the new item and plays it; false or null just inserts it.
        if (isNeedPlay == true) {
            seekToDefaultPosition(position)
            play()
        }
    }

    override fun replaceMusic(musicType: MediaItem, position: Int, isNeedPlay: Boolean?) = onPlayer {
        replaceMediaItem(position, musicType)
        if (isNeedPlay == true) play()
    }

    /**
     * Any index outside the list gives null, including the unset index ExoPlayer returns when
     * there is no previous or next item.
     */
    override fun getMediaItemAt(index: Int): MediaItem? =
        player?.takeIf { index in 0 until it.mediaItemCount }?.getMediaItemAt(index)

    override fun clearAllMediaItem() = onPlayer { clearMediaItems() }

    override fun getCurrentMediaItem(): MediaItem? = player?.currentMediaItem

    override fun getPreviousMediaItem(): MediaItem? = player?.let { getMediaItemAt(it.previousMediaItemIndex) }

    override fun getNextMediaItem(): MediaItem? = player?.let { getMediaItemAt(it.nextMediaItemIndex) }

    override fun getPlaceholderSurface(): Surface? {
        if (placeholderSurface == null) {
            placeholderSurface = PlaceholderSurface.newInstance(context, false)
        }
        return placeholderSurface
    }

    override fun play() = onPlayer { play() }

    override fun pause() = onPlayer { pause() }

    override fun stop() = onPlayer { stop() }

    /**
     * Stops and empties ExoPlayer's list; unlike release, the player and cache stay usable.
     */
    override fun reset() = onPlayer {
        stop()
        clearMediaItems()
    }

    override fun release() = onMain {
        // The listener is removed first, so tearing down the player sends no events to
        // globListener; releasing the cache frees its folder for the next SimpleCache.
        player?.removeListener(this)
        player?.release()
        player = null
        cache?.release()
        cache = null
        placeholderSurface?.release()
        placeholderSurface = null
    }

    /**
     * Duration is unset (negative) until it is known, and until then it reads as 0.
     */
    override fun getTotalDuration(): Long = player?.duration?.takeIf { it > 0 } ?: 0

    override fun getCurrentProgress(): Long = player?.currentPosition ?: 0

    override fun isPlaying(): Boolean = player?.isPlaying ?: false

    /**
     * True only while buffering, not while idle, ready or ended.
     */
    override fun isLoading(): Boolean = player?.playbackState == Player.STATE_BUFFERING

    // Whether the player means to play (it may be loading or waiting for the next song).
    override fun playingState(): Boolean = player?.playWhenReady ?: false

    override fun getVideoWidth(): Int = player?.videoSize?.width ?: 0

    override fun getVideoHeight(): Int = player?.videoSize?.height ?: 0

    /**
     * Moves within ExoPlayer's own list (the items from setMusic and addMusic), not the manager's
     * queue; with no item there, it does nothing.
     */
    override fun previous() = onPlayer { seekToPreviousMediaItem() }

    override fun next() = onPlayer { seekToNextMediaItem() }

    override fun switchIndex(index: Int) = onPlayer { seekToDefaultPosition(index) }

    override fun seekTo(positionMs: Long) = onPlayer { seekTo(positionMs) }

    // ExoPlayer has one volume for both channels.
    override fun setVolume(leftVolume: Float, rightVolume: Float) = onPlayer { volume = (leftVolume + rightVolume) / 2 }

    override fun removeMusic(position: Int) = onPlayer { removeMediaItem(position) }

    /**
     * Null detaches video output; the listener hears of the change even with no player, and the
     * surface is kept for getSurface.
     */
    override fun setSurface(surface: Surface?) {
        this.surface = surface
        onPlayer { setVideoSurface(surface) }
        globListener?.onBindSurfaceChanged(surface)
    }

    override fun setRepeatPlayMode(mode: PlayMode) {
        // Reported to globListener on every call, even when the mode is unchanged.
        repeatPlayMode = mode
        globListener?.onRepeatModeChanged(mode)
    }

    override fun getRepeatPlayMode(): PlayMode = repeatPlayMode

    override fun getPlaybackState(): Int? = player?.playbackState

    override fun setNeedMute(needMute: Boolean) {
        this.needMute = needMute
        // Unmuting sets full volume, not any level set earlier by setVolume.
        onPlayer { volume = if (needMute) 0f else 1f }
    }

    override fun getNeedMute(): Boolean = needMute

    override fun getSurface(): Surface? = surface

    /**
     * Shuffle is read from the repeat mode; ExoPlayer's own shuffle mode is never turned on here.
     */
    override fun getShuffleModeEnabled(): Boolean = repeatPlayMode == PlayMode.REPEAT_MODE_SHUFFLE

    override fun getMediaItemCount(): Int = player?.mediaItemCount ?: 0

    // MARK: ExoPlayer events

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // Reported for every item change, whatever the reason (a new item set, a seek, or the next
        // item starting).
        globListener?.onChangedMedia()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Ignores state changes that arrive when there is no player.
        val exoPlayer = player ?: return
        when (playbackState) {
            // bufferedPercentage runs from 0 to 100.
            Player.STATE_BUFFERING -> globListener?.onLoading(exoPlayer.bufferedPercentage)
            // READY comes again after each seek or rebuffer; the flag lets only the first one per
            // item through.
            Player.STATE_READY -> if (!prepared) {
                prepared = true
                globListener?.onPrepared()
            }
            // With one item in the list, ENDED follows the end of the song, and the item that
            // ended is what gets reported.
            Player.STATE_ENDED -> exoPlayer.currentMediaItem?.let { globListener?.onCompletion(it) }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the start of playing is reported; a stop comes through onPlayWhenReadyChanged.
        if (isPlaying) globListener?.onPlaying()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Reported whenever playWhenReady turns false, whether by pause() or by ExoPlayer itself.
        if (!playWhenReady) globListener?.onPause()
    }

    override fun onPlayerError(error: PlaybackException) {
        // code is the PlaybackException error code; extra is its message, which may be null.
        globListener?.onError(this, error.errorCode, error.message)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Passes the video's size in pixels, with this player as the source.
        globListener?.onVideoSizeChanged(this, videoSize.width, videoSize.height)
    }
}
