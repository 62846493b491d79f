/*
 * The envelope every music API reply comes in: {"code": "200", "message": "...", "data": ...}.
 * apiData() gives data when code is "200" and throws NetRequestException with the server's code
 * otherwise ("1001" = no data). apiData<R>() is the same, typed as a given subtype of the payload.
 */
package com.lanbetix.common.zennefen.net

class ApiResponse<T>(
    val code: String? = null,
    val message: String? = null,
    private val data: T? = null
) {
    @Suppress("UNCHECKED_CAST")
    fun apiData(): T {
        if (code != SUCCESS_CODE) throw NetRequestException(code ?: "", message)
        return data as T
    }

    @Suppress("UNCHECKED_CAST")
    @JvmName("apiDataAs")
    fun <R : T> apiData(): R = apiData() as R

    companion object {
        const val SUCCESS_CODE = "200"
    }
}
