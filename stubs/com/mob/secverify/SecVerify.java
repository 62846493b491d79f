/*
 * Stand-in for SecVerify one-tap sign-in (com.mob.secverify), which the package registry doesn't
 * serve. Sign-in is not rebuilt: one-tap sign-in is unavailable, so preVerify and verify report
 * onFailure (on the main thread) and the app falls back to its phone + SMS code login. The page
 * settings are kept; no authorization page ever opens.
 */
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public final class SecVerify {
    private static int timeOut;
    private static boolean autoFinishOAuthPage;
    private static Object uiSettings;
    private static Object landUiSettings;
    private static Class<? extends LoginAdapter> adapterClass;

    private SecVerify() {
    }

    public static void finishOAuthPage() {
    }

    public static void setTimeOut(int millis) {
        timeOut = millis;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        autoFinishOAuthPage = autoFinish;
    }

    public static void setUiSettings(Object settings) {
        uiSettings = settings;
    }

    public static void setLandUiSettings(Object settings) {
        landUiSettings = settings;
    }

    public static void setAdapterClass(Class<? extends LoginAdapter> adapter) {
        adapterClass = adapter;
    }

    public static void preVerify(PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(unavailable()));
    }

    public static void verify(VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(unavailable()));
    }

    private static VerifyException unavailable() {
        return new VerifyException("one-tap sign-in is not available");
    }
}
