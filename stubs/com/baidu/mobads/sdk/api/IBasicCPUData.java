// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), not on Maven Central: one content feed item (never produced: loads report no fill).
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {
}
