// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), not on Maven Central: an ad request scene (the builder keeps nothing).
package com.kwad.sdk.api;

public final class KsScene {

    private KsScene() {
    }

    public static final class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
