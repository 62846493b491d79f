/*
 * Treats a novel as fully downloaded only when novelStatus equals 1.
 */
@file:JvmName("NovelKt")

package com.example.sadas.a_novel.dao

fun Novel.isDownloadFinish(): Boolean = this.novelStatus == 1
