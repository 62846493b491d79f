/*
 * Pairs a MusicType with a Bitmap; both fields are reassignable.
 */
package com.lanbetix.common.zennefen.net.bean

import android.graphics.Bitmap

data class MvData(var musicType: MusicType, var bitmap: Bitmap)
