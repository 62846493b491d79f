/*
 * Broadcasts player status and playback progress in two ways: StateFlows that always hold the
 * latest value, and a map of weakly held listeners keyed by a class-name string. Each update sets
 * the flow on the caller's thread, then posts a pass over the listeners to the UI thread. That
 * pass drops entries whose listener has been garbage collected.
 */
package com.zennefen.media.helper

import com.blankj.utilcode.util.ThreadUtils
import com.lanbetix.common.zennefen.net.bean.MusicPlayState
import com.lanbetix.common.zennefen.net.bean.MusicProgressState
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * <pre>
 *     desc   : 音乐播放控制器状态监听
 * </pre>
 */
object MusicListenerHelper {
    private const val TAG = "MusicListenerHelper"

    /**
     * Keys are caller-chosen names, so registering the same name again replaces the old listener.
     * Weak references mean this map never keeps a listener alive; the caller must hold it
     * elsewhere.
     */
    private val musicListeners: MutableMap<String, WeakReference<MusicStatusListener>> =
        Collections.synchronizedMap(LinkedHashMap())

    /**
     * Starts with a fixed initial state, so collectors receive a value before any callback fires.
     */
    private val playMutableStateFlow: MutableStateFlow<MusicPlayState> = MutableStateFlow(MusicPlayState(4))
    // 当前播放器的状态流
    val playStateFlow: StateFlow<MusicPlayState> = playMutableStateFlow.asStateFlow()

    /**
     * Starts at zero progress and zero duration.
     */
    private val progressMutableStateFlow: MutableStateFlow<MusicProgressState> = MutableStateFlow(MusicProgressState(0,0))
    val progressStateFlow: StateFlow<MusicProgressState> = progressMutableStateFlow.asStateFlow()

    // 音乐播放进度改变的监听
    fun changeProgress(currentProgressMs: Long, totalDurationMs: Long){
        // Set before posting to the UI thread, so collectors see the update even when no listener
        // is registered.
        progressMutableStateFlow.value = MusicProgressState(currentProgressMs,totalDurationMs)
        ThreadUtils.runOnUiThread {
            val iterator: MutableIterator<MutableMap.MutableEntry<String, WeakReference<MusicStatusListener>>> =
                synchronized(musicListeners) { LinkedHashMap(musicListeners) }.iterator()
            while (iterator.hasNext()) {
                val next: MutableMap.MutableEntry<String, WeakReference<MusicStatusListener>> = iterator.next()
                // get() is called again below with ?. because the referent can be cleared between
                // the two calls.
                if (next.value.get() != null) {
                    next.value.get()?.onProgressChange(currentProgressMs,totalDurationMs)
                } else {
                    // Removing from the map, not from the copy being iterated, avoids a
                    // ConcurrentModificationException during the loop.
                    removeClearedListener(next.key, next.value)
                }
            }
        }
    }


    /**
     * 音乐播放器状态改变之后调用
     */
    fun startMusicListenerCallback(
        status: Int, extraParam: Any? = null
    ) {
        // extraParam is stored and passed to listeners unchanged; it defaults to null.
        playMutableStateFlow.value = MusicPlayState(status,extraParam)
        ThreadUtils.runOnUiThread {
            val iterator: MutableIterator<MutableMap.MutableEntry<String, WeakReference<MusicStatusListener>>> =
                synchronized(musicListeners) { LinkedHashMap(musicListeners) }.iterator()
            while (iterator.hasNext()) {
                val next: MutableMap.MutableEntry<String, WeakReference<MusicStatusListener>> = iterator.next()
                if (next.value.get() != null) {
                    Timber.tag(TAG)
                        .d("开始执行音乐播放状态回调，对象类为---> ${next.key}  状态为$status")
                    next.value.get()?.onMusicStatusChange(status, extraParam)
                } else {
                    Timber.tag(TAG).d("开始执行音乐播放状态回调，对象类为空---> %s",next.key)
                    removeClearedListener(next.key, next.value)
                }
            }
        }
    }

    private fun removeClearedListener(className: String, ref: WeakReference<MusicStatusListener>) {
        synchronized(musicListeners) {
            if (musicListeners[className] === ref) musicListeners.remove(className)
        }
    }

    interface MusicStatusListener {

        // 播放状态的变化
        fun onMusicStatusChange(status: Int, extraParam: Any? = null)

        // 播放进度的改变
        fun onProgressChange(currentProgressMs: Long, totalDurationMs: Long)
    }

    fun registerMusicListener(className: String, mMusicStatusListener: MusicStatusListener) {
        // Overwrites any listener already registered under className.
        musicListeners[className] = WeakReference(mMusicStatusListener)
        Timber.tag(TAG).d("添加音乐播放监听器，对象类为---> $className")
    }

    fun unRegisterMusicListener(className: String) {
        // Has no effect if the name was never registered.
        musicListeners.remove(className)
        Timber.tag(TAG).d("移除音乐播放监听器，对象类为---> $className")
    }

    fun clearRegisterMusicListeners(){
        // Only listeners are dropped; both StateFlows keep their last values.
        musicListeners.clear()
        Timber.tag(TAG).d("清空所有音乐播放监听器")
    }
}
