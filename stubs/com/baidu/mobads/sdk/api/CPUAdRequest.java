// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: content feed request (the builder keeps nothing).
package com.baidu.mobads.sdk.api;

public final class CPUAdRequest {

    private CPUAdRequest() {
    }

    public static final class Builder {
        public Builder setDownloadAppConfirmPolicy(int policy) {
            return this;
        }

        public Builder setCustomUserId(String userId) {
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            return this;
        }

        public CPUAdRequest build() {
            return new CPUAdRequest();
        }
    }
}
