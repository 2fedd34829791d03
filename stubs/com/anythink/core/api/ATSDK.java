// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: init succeeds and does nothing; settings are accepted and not used.
package com.anythink.core.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class ATSDK {

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void integrationChecking(Context context) {
    }

    /** The stand-in has no test-mode device info, so the callback is not called. */
    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
    }

    public static void setATPrivacyConfig(ATPrivacyConfig config) {
    }

    public static void initCustomMap(Map<String, ?> customMap) {
    }

    public static void init(Context context, String appId, String appKey) {
    }

    public static void setFilterNetworkFirmIdList(String placementId, List<String> networkFirmIds) {
    }
}
