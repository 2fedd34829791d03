// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: info on a filled ad source (never produced: loads report no fill).
package com.anythink.core.api;

import java.util.Map;

public interface ATAdInfo {
    int getNetworkFirmId();

    String getNetworkPlacementId();

    double getEcpm();

    Map<String, Object> getExtInfoMap();
}
