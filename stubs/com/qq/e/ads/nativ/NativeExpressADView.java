// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: an express ad view: an empty FrameLayout (never produced: loads report no fill).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }
}
