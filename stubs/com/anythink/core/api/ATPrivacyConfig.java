// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: device ids the host hands the SDK.
package com.anythink.core.api;

public interface ATPrivacyConfig {
    String getDevImei();

    String getDevGaid();

    String getDevOaid();
}
