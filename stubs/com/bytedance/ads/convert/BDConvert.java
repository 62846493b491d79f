/*
 * Stand-in for the BDConvert attribution SDK (com.bytedance.ads.convert), which the package
 * registry doesn't serve. Attribution is not rebuilt: the settings are kept and no event is
 * sent anywhere.
 */
package com.bytedance.ads.convert;

import android.content.Context;
import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {
    private static BDConvertConfig config = new BDConvertConfig();

    private BDConvert() {
    }

    public static void init(Context context, BDConvertConfig convertConfig) {
        config = convertConfig;
    }

    public static BDConvertConfig getConfig() {
        return config;
    }

    public static void sendLaunchEvent(Context context) {
    }
}
