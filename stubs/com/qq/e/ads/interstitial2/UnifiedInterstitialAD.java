// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: interstitial ads; a load reports no fill.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

/**
 * Unlike GDT, loads here post onNoAD on the main thread without a request; show, close and destroy
 * do nothing.
 */
public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener listener) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNoAD(new AdError(AdError.NO_FILL_CODE, AdError.NO_FILL_MSG)));
    }

    public void loadFullScreenAD() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNoAD(new AdError(AdError.NO_FILL_CODE, AdError.NO_FILL_MSG)));
    }

    public void show(Activity activity) {
    }

    public void showFullScreenAD(Activity activity) {
    }

    public void close() {
    }

    public void destroy() {
    }
}
