// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: a loaded native ad (never produced: loads report no fill).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void destroy();

    void resume();
}
