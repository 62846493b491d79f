/*
 * Rows of the Me page: header (account and VIP state), common menus (liked, recent, local),
 * the user's own song menus, and a footer that keeps room for the mini-player bar.
 */
package com.zennefen.music.ui.main.me

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanbetix.common.zennefen.net.bean.SongMenuEntity

data class MeHeaderEntity(
    override val itemType: Int,
    var avatarUrl: String? = null,
    var name: String = "",
    var isLogin: Boolean = false,
    var isVip: Boolean = false,
    var vipNotice: String = ""
) : MultiItemEntity

data class CommonMenuEntity(
    override val itemType: Int,
    var entity: MutableList<SongMenuEntity> = mutableListOf()
) : MultiItemEntity

data class CustomMenuEntity(
    override val itemType: Int,
    var entity: MutableList<SongMenuEntity> = mutableListOf()
) : MultiItemEntity

data class MeFooterEntity(
    override val itemType: Int,
    var paddingBottom: Int = 0
) : MultiItemEntity
