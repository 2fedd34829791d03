/*
 * Parses and writes a BiddingConfig, which holds an integer time and a list of AdData entries that
 * the package-level fromJson parses and AdData.toJson writes.
 */
package ad.config2

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object BiddingConfigJson {
    @JvmStatic
    fun fromJson(json: String?): BiddingConfig? {
        return try {
            val def = JSONObject(json ?: "")
            val biddingTime = def.optInt(Strings.decode("", ""))
            val waterfallArr: JSONArray? = def.optJSONArray(Strings.decode("", ""))
            // A missing array gives a null waterfall, while an empty array gives an empty list.
            val waterfall: MutableList<AdData?>? = if (waterfallArr != null) {
                val list = mutableListOf<AdData?>()
                for (i in 0 until waterfallArr.length()) {
                    list.add(ad.config2.fromJson(waterfallArr.optJSONObject(i).toString()))
                }
                list
            } else null
            BiddingConfig(
                biddingTime = biddingTime,
                waterfall = waterfall
            )
        } catch (e: JSONException) {
            // Unlike AdSlot2Json, the exception is dropped without logging.
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(config: BiddingConfig): JSONObject {
        val returnMap = JSONObject()
        returnMap.put(Strings.decode("", ""), config.biddingTime)
        val jsonArr = JSONArray()
        // A null waterfall still writes an empty array, so parsing that output gives an empty list
        // rather than null.
        config.waterfall?.forEach { jsonArr.put(it?.toJson()) }
        returnMap.put(Strings.decode("", ""), jsonArr)
        return returnMap
    }
}
