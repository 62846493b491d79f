/*
 * Callback that advances the activity's step sequence; it does nothing when stepOperate is null.
 */
package com.zennefen.music.ui.main

internal class ExecuteNextStep(private val activity: MainMusicActivity) : () -> Unit {
    override fun invoke() {
        activity.stepOperate?.nextStep()
    }
}
