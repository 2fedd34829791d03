/*
 * Supplies the ad SDK's privacy config with the IMEI and OAID from AdConfig preferences and an
 * empty GAID.
 */
package ads.anythink.adapter

import com.anythink.core.api.ATPrivacyConfig
import config.AdConfig

class AdPrivacyConfig : ATPrivacyConfig {
    override fun getDevImei(): String = AdConfig.getInstance().preferences.imei
    override fun getDevGaid(): String = ""
    override fun getDevOaid(): String = AdConfig.getInstance().preferences.oaid
}
