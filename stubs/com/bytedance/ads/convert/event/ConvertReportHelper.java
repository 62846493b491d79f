/*
 * Stand-in for the BDConvert attribution SDK (com.bytedance.ads.convert), which the package
 * registry doesn't serve: reports nothing.
 */
package com.bytedance.ads.convert.event;

public final class ConvertReportHelper {
    private ConvertReportHelper() {
    }

    public static void onEventRegister(String method, boolean success) {
    }
}
