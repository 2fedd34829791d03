// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: a loaded feed ad (never produced: loads report no fill).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFeedAd {

    View getAdView();

    void destroy();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    MediationBaseManager getMediationManager();
}
