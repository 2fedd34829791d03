// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: splash ads; a load reports no fill through onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(BDAdConfig.NO_FILL_MSG));
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }

    /** No ad is ever loaded, so there is no price level. */
    public String getECPMLevel() {
        return null;
    }
}
