/*
 * Runs queued steps one at a time in sortIndex order: a step whose condition is false is skipped,
 * a step whose condition holds is executed and stays current until nextStep() finishes it. Steps
 * added while one is current wait their turn; start() after adding resumes an idle queue.
 */
package com.lanbetix.common.zennefen.inf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StepOperate(private val scope: CoroutineScope) {
    interface Step {
        var sortIndex: Int
        suspend fun condition(): Boolean
        fun execute()
        fun finish()
    }

    private val pending = mutableListOf<Step>()
    private var current: Step? = null
    private var job: Job? = null

    fun addStep(step: Step) {
        pending.add(step)
    }

    fun start() {
        if (current != null || job?.isActive == true) return
        job = scope.launch {
            while (pending.isNotEmpty()) {
                val step = pending.minBy { it.sortIndex }
                pending.remove(step)
                if (step.condition()) {
                    current = step
                    step.execute()
                    return@launch
                }
            }
        }
    }

    fun nextStep() {
        val step = current ?: return
        current = null
        step.finish()
        start()
    }
}
