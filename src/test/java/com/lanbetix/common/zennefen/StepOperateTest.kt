/*
 * Checks StepOperate's ordering: steps run by ascending sortIndex whatever the order they were
 * added in, and a step whose condition is false is skipped. The following step starts only on
 * nextStep, which first calls finish on the current one. Dispatchers.Unconfined runs the work on
 * the test thread, so the log is filled when each call returns.
 */
package com.lanbetix.common.zennefen

import com.lanbetix.common.zennefen.inf.StepOperate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test

class StepOperateTest {
    private val log = mutableListOf<String>()

    /**
     * Each step logs its own execute and finish, so the log shows the exact run order.
     */
    private fun step(index: Int, show: Boolean) = object : StepOperate.Step {
        override var sortIndex: Int = index
        override suspend fun condition(): Boolean = show
        override fun execute() {
            log.add("run $index")
        }
        override fun finish() {
            log.add("done $index")
        }
    }

    @Test
    fun runsStepsInOrderAndSkipsAFalseCondition() {
        val operate = StepOperate(CoroutineScope(Dispatchers.Unconfined))
        operate.addStep(step(3, true))
        operate.addStep(step(0, true))
        operate.addStep(step(1, false))
        operate.start()
        assertEquals(listOf("run 0"), log)

        // a step added while one runs waits for its turn; start() doesn't run it over the current one
        operate.addStep(step(2, true))
        operate.start()
        assertEquals(listOf("run 0"), log)

        operate.nextStep()
        operate.nextStep()
        operate.nextStep()
        // With step 1 skipped, the three nextStep calls close 0, run 2, close 2, run 3 and close
        // 3.
        assertEquals(listOf("run 0", "done 0", "run 2", "done 2", "run 3", "done 3"), log)
    }
}
