// Stand-in for the closed ad-data gatherer com.b.w.core.detail.GatherEntry (an outside library, not on Maven Central):
// it gathers nothing: init and the switch are accepted, and every gather/request-id look-up has no data (null).
package com.b.w.core.detail;

import android.content.Context;

import androidx.annotation.Nullable;

import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch;

import java.util.Map;

public final class GatherEntry {

    private GatherEntry() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static void setCheckPanglePluginVersionExistingSwitch(ICheckPanglePluginVersionExistingSwitch pluginSwitch) {
    }

    @Nullable
    public static Map<String, Object> gather(Object ad) {
        return null;
    }

    @Nullable
    public static Map<String, Object> gatherTTValue(Object ad) {
        return null;
    }

    @Nullable
    public static String getRequestId(Object ad) {
        return null;
    }
}
