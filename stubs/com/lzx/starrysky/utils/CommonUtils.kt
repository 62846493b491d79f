/*
 * Stand-in for StarrySky's utilities (com.lzx.starrysky.utils), which the package registry
 * doesn't serve: md5 (lower-case hex digest of the UTF-8 bytes), orDef (null counts as false)
 * and the String.toSdcardPath form (toSdcardPath(path, context) is in SdcardPath.kt).
 */
package com.lzx.starrysky.utils

import android.content.Context
import java.security.MessageDigest

fun md5(value: String): String =
    MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

fun Boolean?.orDef(): Boolean = this ?: false

/** This path under the app's external files folder (its internal files folder when there is none). */
fun String.toSdcardPath(context: Context): String = toSdcardPath(this, context)
