// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: express interstitial ads; a load reports no fill through onNoAd.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd(BDAdConfig.NO_FILL_CODE, BDAdConfig.NO_FILL_MSG));
        }
    }

    public void show(Activity activity) {
    }

    /** No ad is ever loaded, so there is no price level. */
    public String getECPMLevel() {
        return null;
    }
}
