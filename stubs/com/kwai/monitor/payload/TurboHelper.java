// Stand-in for the Kwai attribution helper (com.kwai.monitor.payload.TurboHelper), not on Maven Central:
// no channel is written into this build, so there is none to read.
package com.kwai.monitor.payload;

import android.content.Context;

import androidx.annotation.Nullable;

public final class TurboHelper {

    private TurboHelper() {
    }

    @Nullable
    public static String getChannel(Context context) {
        return null;
    }
}
