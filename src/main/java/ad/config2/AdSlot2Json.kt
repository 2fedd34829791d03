/*
 * Converts between AdSlot2 and org.json objects, handing the nested bidding, parallel and
 * waterfall sections to BiddingConfigJson, AppJsonCodec and WaterfallConfigJson. Parsing catches
 * JSONException, logs it and returns null, while toJson lets the exception reach the caller.
 */
package ad.config2

import app.strings.Strings
import org.json.JSONException
import org.json.JSONObject

object AdSlot2Json {
    @JvmStatic
    fun fromJson(json: String?): AdSlot2? {
        return try {
            // optInt returns 0 for an absent key, so a missing field still yields an AdSlot2 and
            // only malformed JSON reaches the catch.
            val def = JSONObject(json ?: "")
            AdSlot2(
                slotId = def.optInt(Strings.decode("", "")),
                slotName = def.optString(Strings.decode("", "")),
                enable = def.optInt(Strings.decode("", "")),
                globalTime = def.optInt(Strings.decode("", "")),
                biddingAD = BiddingConfigJson.fromJson(def.optJSONObject(Strings.decode("", ""))?.toString()),
                priceAD = AppJsonCodec.parseModel(def.optJSONObject(Strings.decode("", ""))?.toString()),
                bottomAD = WaterfallConfigJson.fromJson(def.optJSONObject(Strings.decode("", ""))?.toString())
            )
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun toJson(config: AdSlot2): JSONObject {
        val returnMap = JSONObject()
        returnMap.put(Strings.decode("", ""), config.slotId)
        returnMap.put(Strings.decode("", ""), config.slotName)
        returnMap.put(Strings.decode("", ""), config.enable)
        returnMap.put(Strings.decode("", ""), config.slotType)
        // A null section is put as null, which JSONObject.put treats as removing the key, so the
        // key is left out of the output.
        returnMap.put(Strings.decode("", ""), config.biddingAd?.let { BiddingConfigJson.toJson(it) })
        returnMap.put(Strings.decode("", ""), config.parallelConfig?.let { AppJsonCodec.toJson(it) })
        returnMap.put(Strings.decode("", ""), config.bottomAd?.let { WaterfallConfigJson.toJson(it) })
        return returnMap
    }
}
