// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: reward video ads; a load reports no fill.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private ATRewardVideoListener listener;

    public ATRewardVideoAd(Context context, String placementId) {
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void load() {
        ATRewardVideoListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> l.onRewardedVideoAdFailed(new AdError(AdError.NO_FILL_CODE, AdError.NO_FILL_DESC)));
        }
    }

    /**
     * Nothing is shown and onReward is never called here, whereas the SDK plays a loaded video and
     * grants the reward through onReward.
     */
    public void show(Activity activity) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo();
    }
}
