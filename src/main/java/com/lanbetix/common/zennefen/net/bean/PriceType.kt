/*
 * How a song may be played: members only, bought one by one, or free (price_type on MusicType).
 */
package com.lanbetix.common.zennefen.net.bean

enum class PriceType(val code: Int) {
    FREE_TYPE(0),/**免费*/
    VIP_TYPE(1),/**会员*/
    PAY_TYPE(2),/**单曲付费*/
}
