/*
 * Stand-in for Android_CN_OAID (com.github.gzuliyujiang.oaid), which the package registry doesn't
 * serve. Device ids are not rebuilt: getOAID always reports through the getter's error callback
 * that no OAID is available.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceID {
    private DeviceID() {
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new OAIDException("OAID is not available"));
    }
}
