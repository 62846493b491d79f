/*
 * Told by a step's screen (a dialog) that it is done, so the next step may run.
 */
package com.lanbetix.common.zennefen.inf

interface StepListener {
    fun onNextStep()
}
