package com.example.sadas.display_order

/**
 * One step of a chain of start-up dialogs: it shows itself when its condition holds and hands on
 * to the operator's next() otherwise, or once it is dismissed.
 */
interface IDisplayOrder {
    fun checkDisplay()

    fun setDisplayOrderOperator(operator: IDisplayOrderOperator)
}
