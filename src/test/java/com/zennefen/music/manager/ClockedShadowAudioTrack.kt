package com.zennefen.music.manager

import android.media.AudioTimestamp
import android.media.AudioTrack
import android.os.SystemClock
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAudioTrack

/**
 * An audio output that plays in time: Robolectric's AudioTrack takes every byte at once and reports
 * it played at once, so a song would end as soon as it is read. Here the play head moves with the
 * (Robolectric) clock while the track plays, as a device's does.
 */
@Implements(AudioTrack::class)
class ClockedShadowAudioTrack : ShadowAudioTrack() {
    @RealObject
    private lateinit var track: AudioTrack
    private var playedFrames = 0L
    private var lastPoll = 0L

    // Frames played so far: the clock's time while playing (and while a stopped track drains),
    // never past what was written.
    @Implementation
    override fun getPlaybackHeadPosition(): Int {
        val now = SystemClock.uptimeMillis()
        if (track.playState != AudioTrack.PLAYSTATE_PAUSED) playedFrames += (now - lastPoll) * track.sampleRate / 1000
        lastPoll = now
        playedFrames = minOf(playedFrames, super.getPlaybackHeadPosition().toLong())
        return playedFrames.toInt()
    }

    // No timestamps: the player reads the play head.
    @Implementation
    protected fun getTimestamp(timestamp: AudioTimestamp): Boolean = false

    @Implementation
    override fun play() {
        super.play()
        lastPoll = SystemClock.uptimeMillis()
    }

    @Implementation
    override fun flush() {
        super.flush()
        playedFrames = 0
    }
}
