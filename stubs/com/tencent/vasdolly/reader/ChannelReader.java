// Stand-in for the VasDolly channel reader (com.tencent.vasdolly.reader), not on Maven Central:
// no VasDolly channel is written into this build (there is no signed APK), so there is none to read.
package com.tencent.vasdolly.reader;

import androidx.annotation.Nullable;

import java.io.File;

public final class ChannelReader {

    private ChannelReader() {
    }

    @Nullable
    public static String getChannelByV2(File apkFile) {
        return null;
    }

    @Nullable
    public static String getChannelByV1(File apkFile) {
        return null;
    }
}
