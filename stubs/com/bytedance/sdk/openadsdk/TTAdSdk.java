// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), not on Maven Central: init and start succeed,
// the SDK is always ready, and every load reports no fill through the listener passed (posted to the main thread).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.IMediationManager;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;

public final class TTAdSdk {

    /** Error code the stand-in reports for a load: no ad. */
    public static final int NO_FILL_CODE = 20001;
    public static final String NO_FILL_MSG = "no ad fill (stand-in SDK)";

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = context -> new NoFillAdNative();

    private static final IMediationManager MEDIATION_MANAGER = new IMediationManager() {
        @Override
        public void setUserInfoForSegment(MediationConfigUserInfoForSegment userInfo) {
        }
    };

    private TTAdSdk() {
    }

    /**
     * Returns true without reading the context or config, whereas the real SDK initialises from
     * them and can fail.
     */
    public static boolean init(Context context, TTAdConfig config) {
        return true;
    }

    /**
     * Calls success at once on the caller's thread and never fail, and a null callback is ignored.
     */
    public static void start(Callback callback) {
        if (callback != null) {
            callback.success();
        }
    }

    /**
     * Reports ready from the start, even before init or start has been called.
     */
    public static boolean isSdkReady() {
        return true;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public static IMediationManager getMediationManager() {
        return MEDIATION_MANAGER;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static final class NoFillAdNative implements TTAdNative {
        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }

        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            post(() -> listener.onSplashLoadFail(new CSJAdError(NO_FILL_CODE, NO_FILL_MSG)));
        }

        @Override
        public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MSG));
        }
    }
}
