/*
 * Stand-in for StarrySky's toSdcardPath(path, context) (com.lzx.starrysky.utils), which the
 * package registry doesn't serve; in its own file because its JVM signature is that of the
 * String.toSdcardPath extension.
 */
package com.lzx.starrysky.utils

import android.content.Context
import java.io.File

/** [path] under the app's external files folder (its internal files folder when there is none). */
fun toSdcardPath(path: String, context: Context): String {
    val root = context.getExternalFilesDir(null) ?: context.filesDir
    return File(root, path).absolutePath + if (path.endsWith("/")) "/" else ""
}
