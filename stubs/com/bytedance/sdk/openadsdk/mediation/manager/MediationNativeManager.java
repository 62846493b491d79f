/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve: the mediation side of a feed ad and the eCPM details of the ad shown.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationNativeManager {
    boolean isExpress();

    EcpmInfo getShowEcpm();

    interface EcpmInfo {
        String getSlotId();

        String getRitType();

        String getCustomSdkName();

        String getScenarioId();

        String getEcpm();

        String getSdkName();
    }
}
