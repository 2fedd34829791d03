// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not on Maven Central: video play options.
package com.kwad.sdk.api;

public final class KsVideoPlayConfig {

    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
