// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: splash ads; a load reports no fill.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final ATSplashAdListener listener;

    /**
     * fetchAdTimeout is ignored here, so onAdLoadTimeout is never called; in the SDK a load that
     * outruns that timeout reports onAdLoadTimeout.
     */
    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout,
                      String defaultAdSourceConfig) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNoAdError(new AdError(AdError.NO_FILL_CODE, AdError.NO_FILL_DESC)));
    }

    public void show(Activity activity, ViewGroup container) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo();
    }
}
