// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: request parameters (the builder keeps nothing).
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    private RequestParameters() {
    }

    public static final class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
