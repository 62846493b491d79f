/*
 * Enumerates the home page's configuration section kinds, each carrying a string code from "1" to
 * "9", so "7" is BANNER.
 */
package com.lanbetix.common.zennefen.conl

/**
 * 配置
 */
enum class HomeConfigEnumI(val value: String) {
    DANQUTUIJIAN("1"),/**单曲*/
    GEQUFENLEI("2"),/**歌曲分类*/
    ZHUTIYINYUE("3"),/**主题音乐*/
    JINGXUANTUIJIAN("4"),/**精选推荐*/
    REGETOPBANGDAN("5"),/**热歌排行榜*/
    JINGXUANMV("6"),/**精选MV*/
    BANNER("7"),/**轮播图*/
    GEDANTUIJIAN("8"),/**歌单推荐*/
    ZHUANSHUTUIJIAN("9"),/**专属推荐*/
}
