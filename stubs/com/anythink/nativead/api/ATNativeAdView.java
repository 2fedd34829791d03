// Stand-in for the TopOn ad SDK (com.anythink), not on Maven Central: the native ad container: an empty FrameLayout.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
