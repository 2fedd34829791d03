// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: test-mode device info callback.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
