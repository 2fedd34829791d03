// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: reward video ads; a load reports no fill.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(new AdError(AdError.NO_FILL_CODE, AdError.NO_FILL_MSG)));
    }

    public void showAD(Activity activity) {
    }
}
