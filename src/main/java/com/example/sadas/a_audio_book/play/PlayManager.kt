package com.example.sadas.a_audio_book.play

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.blankj.utilcode.util.Utils

/**
 * The app's audio-book player: one media3 ExoPlayer for the whole app, the notification that
 * shows what it plays (while opened), and the timed stop that pauses it after a number of minutes.
 */
object PlayManager {
    /** timedOffMinute when no timed stop runs. */
    const val NOT_TIMED_OFF = -2

    private const val CHANNEL_ID = "audio_book_play"
    private const val NOTIFICATION_ID = 2001

    private val handler = Handler(Looper.getMainLooper())
    private val timedOffTask = Runnable {
        timedOffMinute = NOT_TIMED_OFF
        isCustomTimedOff = false
        pause()
    }
    private var player: ExoPlayer? = null
    private var notificationOpen = false

    /** Minutes of the timed stop that runs, or NOT_TIMED_OFF. */
    var timedOffMinute = NOT_TIMED_OFF
        private set

    /** Whether the running timed stop's minutes were typed in by the user. */
    var isCustomTimedOff = false
        private set

    /** The player that audio books play through, made on first use. */
    fun player(context: Context): ExoPlayer = player ?: ExoPlayer.Builder(context.applicationContext).build().also {
        player = it
        it.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) = updateNotification()
        })
    }

    fun pause() {
        player?.pause()
    }

    /** Stops playback, drops what was queued, the timed stop and the notification. */
    fun reset() {
        stopByTimedOff(NOT_TIMED_OFF, false)
        player?.stop()
        player?.clearMediaItems()
        closeNotification()
    }

    fun openNotification() {
        notificationOpen = true
        updateNotification()
    }

    fun closeNotification() {
        notificationOpen = false
        NotificationManagerCompat.from(Utils.getApp()).cancel(NOTIFICATION_ID)
    }

    /**
     * Pauses playback minute minutes from now (custom: the minutes were typed in); a minute of 0
     * or less cancels the timed stop.
     */
    fun stopByTimedOff(minute: Int, custom: Boolean) {
        handler.removeCallbacks(timedOffTask)
        timedOffMinute = if (minute > 0) minute else NOT_TIMED_OFF
        isCustomTimedOff = minute > 0 && custom
        if (minute > 0) handler.postDelayed(timedOffTask, minute * 60_000L)
    }

    /** Shows the title of what plays while the notification is open and something plays. */
    @SuppressLint("MissingPermission")
    private fun updateNotification() {
        val context = Utils.getApp()
        val manager = NotificationManagerCompat.from(context)
        val current = player
        if (!notificationOpen || current == null || !current.isPlaying || !manager.areNotificationsEnabled()) {
            manager.cancel(NOTIFICATION_ID)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Audio book", NotificationManager.IMPORTANCE_LOW)
            )
        }
        manager.notify(
            NOTIFICATION_ID,
            NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(current.mediaMetadata.title ?: context.applicationInfo.loadLabel(context.packageManager))
                .setOngoing(true)
                .build()
        )
    }
}
