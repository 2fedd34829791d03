// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: express native ads; a load reports no fill through onNoAd.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {

    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onNoAd(BDAdConfig.NO_FILL_CODE, BDAdConfig.NO_FILL_MSG, null));
    }

    public interface ExpressAdListener {
        void onNativeLoad(List<ExpressResponse> ads);

        void onNativeFail(int code, String msg, ExpressResponse response);

        void onNoAd(int code, String msg, ExpressResponse response);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }
}
