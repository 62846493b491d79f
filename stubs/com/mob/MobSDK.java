/*
 * Stand-in for MobSDK (com.mob), which the package registry doesn't serve. Sign-in services are
 * not rebuilt: the privacy grant is only kept.
 */
package com.mob;

public final class MobSDK {
    private static boolean policyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
