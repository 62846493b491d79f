/*
 * Why a play request was not carried out.
 */
package com.lanbetix.common.zennefen.net.bean

enum class ErrorType {
    /** 歌曲已下架 */
    ERROR_REMOVED
}
