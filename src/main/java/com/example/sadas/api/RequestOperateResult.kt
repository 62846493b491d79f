/*
 * Holds whether an operation succeeded, plus a mutable parameter string that defaults to empty.
 */
package com.example.sadas.api

data class RequestOperateResult(val operateSuccess: Boolean, var operateParams: String = "")
