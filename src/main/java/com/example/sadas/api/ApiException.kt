package com.example.sadas.api

/**
 * A server reply whose code is not 200 (or that carries no result); code is the server's code,
 * or -1 when there was none.
 */
class ApiException(val code: Int, message: String) : Exception(message)
