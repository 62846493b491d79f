/*
 * A music API reply whose code is not "200"; code is the server's code, e.g. "1001" for no data.
 */
package com.lanbetix.common.zennefen.net

class NetRequestException(val code: String, message: String? = null) :
    Exception("request failed, code=$code${message?.let { ": $it" } ?: ""}")
