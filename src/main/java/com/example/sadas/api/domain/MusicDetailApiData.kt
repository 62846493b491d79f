package com.example.sadas.api.domain

/**
 * 音频详细数据（留空）
 * @Description : MusicDetailApiData
 */
class MusicDetailApiData
