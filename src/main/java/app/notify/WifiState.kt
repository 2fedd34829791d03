/*
 * Immutable holder of one Wi-Fi flag, set at construction.
 */
package app.notify

class WifiState(val hasWifi: Boolean)
