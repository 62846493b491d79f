/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which the package registry
 * doesn't serve: the settings the SDK is started with.
 */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private String appId;

    private TTAdConfig() {
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
