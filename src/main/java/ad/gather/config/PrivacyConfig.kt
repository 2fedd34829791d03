package ad.gather.config

import org.json.JSONObject

/**
 * What the host app tells the ad layer: the built-in strategy JSON, whether the user agreed to the
 * privacy policy (the platform SDKs start and slots load only then), and the device and user data the
 * SDKs may read. The defaults give nothing and agree to nothing; the app supplies its own.
 */
open class PrivacyConfig {

    /** The built-in strategy JSON, used when no strategy was received or stored. */
    open fun getConfigJson(): String? = null

    /** The user agreed to the privacy policy. */
    open fun isEnabled(): Boolean = false

    open fun isAdEnabled(): Boolean = isEnabled()

    /** The SDKs may read the phone state, location, storage and wifi state. */
    open fun isAllowed(): Boolean = isEnabled()

    open fun publisherDid(): String? = null

    open fun userTag(): String? = null

    open fun imei(): String? = null

    open fun oaid(): String? = null

    open fun androidId(): String? = null

    open fun macAddress(): String? = null

    open fun userId(): String? = null

    /** The app's settings passed to mediation as extra data. */
    open fun toJson(): JSONObject = JSONObject()

    /** TopOn error pairs ("code,sub") after which the filtered networks are left out of the 1002 placements. */
    open fun getFilterPairs(): List<String>? = null
}
