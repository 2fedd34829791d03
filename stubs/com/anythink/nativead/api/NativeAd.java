// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: a loaded native ad (never produced: loads report no fill).
package com.anythink.nativead.api;

import android.view.View;

public interface NativeAd {
    /** prepareInfo: the SDK's ATNativePrepareInfo; the code passes null only. */
    void prepare(ATNativeAdView view, Object prepareInfo);

    void renderAdContainer(ATNativeAdView view, View selfRenderView);

    void setNativeEventListener(ATNativeEventListener listener);

    void setDislikeCallbackListener(ATNativeDislikeListener listener);

    void destory();
}
