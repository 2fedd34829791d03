// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not on Maven Central: SDK configuration (the builder keeps nothing).
package com.kwad.sdk.api;

public final class SdkConfig {

    private SdkConfig() {
    }

    public static final class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
