/*
 * Wraps a server reply and unwraps its payload. Each accessor returns result only when code is 200
 * and result is non-null. Otherwise it throws ApiException with the code, or -1, and the message,
 * or a fallback text. Two variants instead run a callback and return null for one specific code.
 */
package com.example.sadas.api

import com.example.sadas.ext.isNeedVip

data class ApiResult<T>(val code: Int?, val message: String?, private val result: T?) {

    fun apiData(): T {
        if (code == 200 && this.result != null) return this.result
        throw ApiException(code ?: -1, message ?: "接口未响应msg信息")
    }

    //用于小说播放fragment的耳机被其他领取会员的弹窗
    fun apiDataPlayViewModel(callBack:()->Unit):T?{
        if (code == 200 && this.result != null) return this.result
        if(isNeedVip(code)) {
            callBack.invoke()
            return null
        }
        throw ApiException(code ?: -1, message ?: "接口未响应msg信息")
    }

    //用于小说收藏的五个上限弹窗
    fun apiDataCollectNovel (callBack:()->Unit):T?{
        if (code == 200 && this.result != null) return this.result
        if(code == 40017) {
            callBack.invoke()
            return null
        }
        throw ApiException(code ?: -1, message ?: "接口未响应msg信息")
    }
}
