/*
 * Reports connectivity state, local addresses and hardware identifiers by querying
 * ConnectivityManager, WifiManager, TelephonyManager and java.net.NetworkInterface, and also holds
 * small byte, charset and file-reading helpers. The object keeps no state: each call fetches its
 * system service again, using a service name returned by Strings.decrypt. On API 23 and above the
 * connection checks read NetworkCapabilities of the active network; on older versions they read
 * the legacy NetworkInfo. Some checks reuse others: getActiveNetworkType falls back to
 * getNetworkType, isNetworkDisconnected is built on getActiveNetworkType, and isAvailable is built
 * on isNetworkConnected. The address lookups return an empty string when nothing matches.
 */
package app.image

import app.strings.Strings
import app.util.AppContextHolder
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.IOException
import java.net.NetworkInterface
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import kotlin.text.Charsets

/**
 * Network and connectivity helpers: connection type checks, IP, MAC and BSSID lookups.
 */
object NetworkUtils {

    /**
     * Converts byte array to uppercase hex string.
     */
    fun bytesToHex(data: ByteArray): String? {
        val hex = StringBuilder()
        for (byte in data) {
            // Masking with 0xff turns a signed byte into 0..255, so byte -1 becomes 255 and prints
            // as "FF" instead of a negative value.
            val intValue = byte.toInt() and 0xff
            // Integer.toHexString gives only one digit below 0x10 (10 gives "a"), so a prefix from
            // Strings.decrypt is appended first to keep a fixed width per byte.
            if (intValue < 0x10) hex.append(Strings.decrypt("", ""))
            val hexStr = Integer.toHexString(intValue).uppercase(Locale.getDefault())
            hex.append(hexStr)
        }
        return hex.toString()
    }

    /**
     * Gets current network type (WiFi, Cellular, None).
     */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(Strings.decrypt("", "")) as ConnectivityManager
        // Uses the legacy activeNetworkInfo, which is null when nothing is active and then gives
        // NONE.
        val networkInfo = connectivityManager.activeNetworkInfo ?: return NetworkType.NONE
        // Any legacy type other than WiFi or mobile, such as ethernet, is also reported as NONE.
        return when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
            ConnectivityManager.TYPE_MOBILE -> NetworkType.CELLULAR
            else -> NetworkType.NONE
        }
    }

    /**
     * Gets current WiFi BSSID (MAC-like address).
     */
    fun getWifiBssid(): String? {
        // Throws a NullPointerException if AppContextHolder.context has not been set before this
        // call.
        val context = AppContextHolder.context!!
        // The application context is used to get WifiManager, not whatever context is stored in
        // the holder.
        val wifiManager = context.applicationContext.getSystemService(Strings.decrypt("", "")) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // May be null when there is no WiFi connection info.
        return wifiInfo?.bssid
    }

    /**
     * Retrieves the first non-loopback IP address of the network interfaces.
     *
     * @param useIPv4 If true, returns the first IPv4 address; otherwise the first IPv6 address.
     * @return IPv4 address as is, or IPv6 address uppercased with its zone suffix removed; empty if none found.
     */
    fun getIpAddress(useIPv4: Boolean): String? {
        try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs = Collections.list(intf.inetAddresses)
                for (addr in addrs) {
                    // Loopback addresses are skipped, so on a device with only loopback nothing
                    // matches and the method ends with "".
                    if (!addr.isLoopbackAddress) {
                        val sAddr = addr.hostAddress
                        val isIPv4 = sAddr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return sAddr // return first IPv4 found
                        } else {
                            if (!isIPv4) {
                                val delim = sAddr.indexOf('%') // drop ip6 zone suffix
                                // For example "fe80::1%wlan0" gives delim 7 and returns "FE80::1";
                                // without a '%' the whole address is uppercased.
                                return if (delim < 0) sAddr.uppercase(Locale.getDefault()) else sAddr.substring(0, delim).uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // ignore
        }
        // Also reached after any exception during enumeration, which is swallowed above.
        return ""
    }

    /**
     * Retrieves an IP address from the interfaces that are up and not loopback.
     * Addresses are checked in reverse order of enumeration.
     */
    fun getIpAddressViaInterfaces(useIPv4: Boolean = true): String {
        // Unlike getIpAddress, only SocketException is caught here, so other exceptions reach the
        // caller.
        try {
            val en = java.net.NetworkInterface.getNetworkInterfaces()
            val addresses = LinkedList<java.net.InetAddress>()
            while (en.hasMoreElements()) {
                val networkInterface = en.nextElement()
                // Interfaces that are down or loopback are skipped before any address is
                // collected.
                if (networkInterface.isUp && !networkInterface.isLoopback) {
                    val enumIpAddr = networkInterface.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        // addFirst reverses enumeration order: interfaces A then B with addresses
                        // a1, a2, b1 give the list b1, a2, a1, so the last enumerated address is
                        // checked first.
                        addresses.addFirst(enumIpAddr.nextElement())
                    }
                }
            }
            for (address in addresses) {
                if (!address.isLoopbackAddress) {
                    val addrStr = address.hostAddress
                    if (addrStr != null) {
                        val isIPv4 = addrStr.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return addrStr
                        } else {
                            if (!isIPv4) {
                                val delim = addrStr.indexOf('%')
                                // Same zone-suffix removal as getIpAddress, but uppercased with
                                // Locale.ROOT.
                                return if (delim < 0) addrStr.uppercase(Locale.ROOT) else addrStr.substring(0, delim).uppercase(Locale.ROOT)
                            }
                        }
                    }
                }
            }
        } catch (e: java.net.SocketException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Gets MAC address of a network interface.
     */
    fun getMacAddress(interfaceName: String?): String? {
        try {
            // With a null interfaceName the first enumerated interface is used; otherwise names
            // are compared ignoring case.
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                if (interfaceName != null) {
                    if (!nif.name.equals(interfaceName, ignoreCase = true)) continue
                }
                // If the chosen interface has no hardware address the method returns "" at once,
                // without trying later interfaces.
                val macBytes = nif.hardwareAddress ?: return ""
                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Each byte is formatted with a pattern returned by Strings.decrypt and
                    // appended in order.
                    res1.append(String.format(Strings.decrypt("", ""), b))
                }
                if (res1.isNotEmpty()) {
                    // Drops the final character of the built text, the last one the per-byte
                    // pattern produced after the final byte.
                    res1.deleteCharAt(res1.length - 1)
                }
                return res1.toString()
            }
        } catch (ex: Exception) {
            // ignore
        }
        return ""
    }

    /**
     * Gets the mobile network class from the subtype: 4 for LTE when not roaming,
     * 3 for UMTS, HSDPA or EVDO_0 when not roaming, otherwise 2.
     */
    fun getMobileNetworkType(context: Context, info: NetworkInfo): Int {
        val networkType = info.subtype
        val telephonyManager = context.getSystemService(Strings.decrypt("", "")) as TelephonyManager
        // Starts at 4 and only keeps it for LTE when the device is not roaming.
        var networkClass = 4
        // Traced cases: LTE roaming gives 2, UMTS or HSDPA give 3 whether roaming or not, EVDO_0
        // gives 3 only when not roaming, and any other subtype gives 2.
        if (networkType != TelephonyManager.NETWORK_TYPE_LTE || telephonyManager.isNetworkRoaming) {
            if (networkType != TelephonyManager.NETWORK_TYPE_UMTS && networkType != TelephonyManager.NETWORK_TYPE_HSDPA &&
                (networkType != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming)) {
                if (networkType != TelephonyManager.NETWORK_TYPE_GPRS && networkType != TelephonyManager.NETWORK_TYPE_EDGE &&
                    networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                    telephonyManager.isNetworkRoaming
                }
                networkClass = 2
            } else {
                networkClass = 3
            }
        }
        return networkClass
    }

    /**
     * Gets current active network type (handles Android M+ and older versions).
     */
    fun getActiveNetworkType(context: Context): NetworkType {
        val connMgr = context.getSystemService(Strings.decrypt("", "")) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // No active network means NONE without reading capabilities.
                if (connMgr.activeNetwork == null) return NetworkType.NONE
                val nc = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
                if (nc != null) {
                    // Cellular is checked before WiFi, so a network reporting both transports is
                    // returned as CELLULAR.
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return NetworkType.CELLULAR
                    else if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return NetworkType.WIFI
                }
            } catch (e: NoSuchMethodError) {
                e.printStackTrace()
                // If the newer API is missing at runtime, the legacy getNetworkType result is used
                // instead.
                return getNetworkType(context)
            }
        } else {
            return getNetworkType(context)
        }
        // Reached on API 23+ when capabilities are null or have neither cellular nor WiFi
        // transport.
        return NetworkType.NONE
    }

    /**
     * Encodes the string with a fixed charset; returns null on failure.
     */
    fun encodeString(str: String): ByteArray? {
        return try {
            // Charset.forName throws for an unknown or unsupported name; that is caught below and
            // turns into null.
            val charset = Charset.forName(Strings.decrypt("", ""))
            str.toByteArray(charset)
        } catch (ignore: Exception) {
            null
        }
    }

    /**
     * Gets current WiFi connection info.
     */
    fun getWifiInfo(context: Context): WifiInfo? {
        val wifiManager = context.applicationContext.getSystemService(Strings.decrypt("", "")) as WifiManager
        // May be null; it is returned as is.
        return wifiManager.connectionInfo
    }

    // The image engine (app.image.GlideImageEngine, as app.util.ConnectionCheck) loads only with a network.
    fun isAvailable(context: Context?): Boolean = context != null && isNetworkConnected(context)

    /**
     * Checks if any network (WiFi, Mobile, VPN) is connected.
     */
    fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Strings.decrypt("", "")) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // Null capabilities, for example when there is no active network, give false;
            // otherwise WiFi, cellular or VPN transport counts as connected.
            return capabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            // On older versions any connected active network counts, whatever its type.
            return networkInfo != null && networkInfo.isConnected
        }
    }

    /**
     * Checks if mobile (cellular) network is connected.
     */
    fun isMobileNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Strings.decrypt("", "")) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // True only when the active network has cellular transport.
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }

    /**
     * Checks if network is disconnected.
     */
    fun isNetworkDisconnected(context: Context): Boolean {
        // Relies on getActiveNetworkType, so only cellular or WiFi transports count as connected
        // here, unlike isNetworkConnected which also accepts VPN.
        return getActiveNetworkType(context) == NetworkType.NONE
    }

    /**
     * Checks if WiFi is connected.
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Strings.decrypt("", "")) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // True only when the active network has WiFi transport.
            return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }
    }

    /**
     * Reads a text file and returns its content as a string.
     * Handles files with UTF-8 BOM.
     *
     * @param filename Path to the file.
     * @return File content as a string.
     */
    @Throws(IOException::class)
    fun readTextFile(filename: String?): String? {
        // FileInputStream is opened outside the try, so a missing or unreadable file throws
        // IOException straight to the caller, with nothing to close.
        val inStream = BufferedInputStream(FileInputStream(filename), 1024)
        try {
            val outStream = ByteArrayOutputStream(1024)
            val buf = ByteArray(1024)
            var len: Int
            var writingWithoutBOM = false
            var readTotally = 0
            while ((inStream.read(buf).also { len = it }) != -1) {
                // The UTF-8 byte order mark EF BB BF is only looked for at the start of the first
                // chunk read, and skipped there by writing from offset 3.
                if (readTotally == 0 && buf[0] == 0xef.toByte() && buf[1] == 0xbb.toByte() && buf[2] == 0xbf.toByte()) {
                    writingWithoutBOM = true
                    outStream.write(buf, 3, len - 3)
                } else {
                    outStream.write(buf, 0, len)
                }
                // readTotally only serves to tell the first chunk from later ones.
                readTotally += len
            }
            if (writingWithoutBOM) {
                // Both branches decode the collected bytes as UTF-8.
                return String(outStream.toByteArray(), Charsets.UTF_8)
            } else {
                return String(outStream.toByteArray(), Charsets.UTF_8)
            }
        } finally {
            try {
                // Errors while closing are ignored so they do not replace the returned text or an
                // exception already thrown.
                inStream.close()
            } catch (ignore: Exception) {}
        }
    }
}
