// Stand-in for the ad-data gatherer's switch type (com.b.w.ad.pangle.gather), an outside library not on Maven Central:
// the code only passes it through to GatherEntry, so it declares nothing.
package com.b.w.ad.pangle.gather;

public interface ICheckPanglePluginVersionExistingSwitch {
}
