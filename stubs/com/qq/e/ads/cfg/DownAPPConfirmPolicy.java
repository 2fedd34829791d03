// Stand-in for the GDT ad SDK (com.qq.e), not on Maven Central: download confirm policy.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
