package com.example.sadas.display_order

/**
 * Runs a chain of IDisplayOrder steps; next() moves on to the following step.
 */
interface IDisplayOrderOperator {
    fun next()
}
