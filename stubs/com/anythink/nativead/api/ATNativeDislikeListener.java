// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: native ad close-button listener the host extends.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

public abstract class ATNativeDislikeListener {
    public abstract void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo adInfo);
}
