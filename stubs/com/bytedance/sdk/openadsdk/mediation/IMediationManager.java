// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: the mediation manager of TTAdSdk (segment info is accepted and not used).
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public interface IMediationManager {
    void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo);
}
