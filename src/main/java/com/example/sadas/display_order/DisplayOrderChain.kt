package com.example.sadas.display_order

/**
 * Runs the steps one after another: start() asks the first whether to show, and each step's
 * next() asks the following one.
 */
class DisplayOrderChain(private val steps: List<IDisplayOrder>) : IDisplayOrderOperator {
    private var current = -1

    init {
        steps.forEach { it.setDisplayOrderOperator(this) }
    }

    fun start() = next()

    override fun next() {
        current++
        steps.getOrNull(current)?.checkDisplay()
    }
}
