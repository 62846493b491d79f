/*
 * Asks for storage access where the system still needs it (before Android 10) and reports the
 * outcome; from Android 10 on the app writes its own and media files without it.
 */
package com.lanbetix.common.zennefen.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import com.permissionx.guolindev.PermissionX

object PermissionUtil {
    interface PermissionListener {
        fun callBack(result: Boolean)
    }

    fun checkAndRequestStoragePermission(fragment: Fragment, listener: PermissionListener) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listener.callBack(true)
            return
        }
        PermissionX.init(fragment)
            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { allGranted, _, _ -> listener.callBack(allGranted) }
    }
}
