// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: reward video ads; a load reports no fill through onAdFailed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardVideoAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(BDAdConfig.NO_FILL_MSG));
    }

    public void show() {
    }

    /** No ad is ever loaded, so there is no price level. */
    public String getECPMLevel() {
        return null;
    }

    public interface RewardVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float progress);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onAdSkip(float progress);

        void onRewardVerify(boolean rewardVerify);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
