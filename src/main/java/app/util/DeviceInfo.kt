/*
 * Reads the device brand and model from Build, and the Wi-Fi IP and MAC address from the
 * WifiManager system service on the application context.
 */
package app.util

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import app.strings.Strings

class DeviceInfo {
    // 获取设备品牌
    val brand: String
        get() = Build.BRAND

    // 获取设备型号
    val model: String
        get() = Build.MODEL

    // 获取 IP 地址
    fun getIpAddress2(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Strings.decode("", "")) as WifiManager
        // The int holds the IPv4 address lowest byte first, so shifts of 0, 8, 16 and 24 pass its
        // bytes in order; e.g. 0x0100A8C0 gives 192, 168, 0, 1.
        val ipAddress = wifiManager.connectionInfo.ipAddress

        // 将 IP 地址转换为字符串
        return String.format(
            Strings.decode("", ""),
            ipAddress and 0xff,
            ipAddress shr 8 and 0xff,
            ipAddress shr 16 and 0xff,
            ipAddress shr 24 and 0xff
        )
    }

    // 获取Mac地址
    fun getMacAddress2(context: Context): String {
        val wifiManager =
            context.applicationContext.getSystemService(Strings.decode("", "")) as WifiManager
        return wifiManager.connectionInfo.macAddress
    }

}
