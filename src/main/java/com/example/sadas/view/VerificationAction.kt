/*
 * Contract for a code entry view: set the box count and selected color, and register a listener
 * for every text change and the completed code.
 */
package com.example.sadas.view

interface VerificationAction {

    fun setFigures(figures:Int)

    fun setSelectedBackgroundColor(selectedBackground:Int)

    fun setOnVerificationCodeChangedListener(listener: OnVerificationCodeChangedListener?)

    interface OnVerificationCodeChangedListener{

        fun onVerCodeChanged(s: CharSequence, start: Int, before: Int, count: Int)

        fun onInputCompleted(s: CharSequence)
    }
}
