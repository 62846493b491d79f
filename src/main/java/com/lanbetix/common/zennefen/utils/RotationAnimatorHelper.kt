/*
 * Spins a view around continuously at one revolution per duration, and supports pausing, resuming
 * and stopping the spin. pause records the view's angle so that a fresh start continues from that
 * angle, while stop resets both the angle and the view to 0.
 */
package com.lanbetix.common.zennefen.utils

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class RotationAnimatorHelper(private val target: View) {

    /**
     * This is null before the first start and after stop.
     */
    private var animator: ObjectAnimator? = null
    private var currentRotation = 0f

    fun start(duration: Long = 7000L) {
        // 如果正在运行，什么也不做
        if (animator?.isRunning == true) return

        // 从当前角度继续
        animator = ObjectAnimator.ofFloat(
            target,
            "rotation",
            currentRotation,
            currentRotation + 360f
        ).apply {
            this.duration = duration
            // The rotation repeats forever from currentRotation to currentRotation + 360, at a
            // constant speed because of the linear interpolator.
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            start()
        }
    }

    fun pause() {
        animator?.pause()
        currentRotation = target.rotation
    }

    fun resume() {
        val current = animator
        // A paused animator is resumed in place. When none exists, a new spin starts from
        // currentRotation with the default duration.
        if (current != null && current.isPaused) {
            current.resume()
            return
        }
        start()
    }

    fun stop() {
        animator?.cancel()
        animator = null
        currentRotation = 0f
        target.rotation = 0f
    }
}
