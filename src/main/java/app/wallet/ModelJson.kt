/*
 * Converts RewardProgress, WalletBalance and CoinState to and from org.json objects. The writers
 * nest: a WalletBalance holds a list of CoinState entries, each of which may hold a
 * RewardProgress, and each writer calls the next one down. The readers mirror this by handing each
 * nested object's string to the inner parser. Readers return null on malformed JSON instead of
 * throwing, and missing keys fall back to the opt* defaults.
 */
package app.wallet

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun RewardProgress.itemToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.decrypt("", ""), this.flag)
    obj.put(Strings.decrypt("", ""), this.viewCount)
    obj.put(Strings.decrypt("", ""), this.needViewCount)
    obj.put(Strings.decrypt("", ""), this.extraCount)
    obj.put(Strings.decrypt("", ""), this.needLoginDays)
    obj.put(Strings.decrypt("", ""), this.claimed)
    return obj
}

@Throws(JSONException::class)
fun WalletBalance.pageToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.decrypt("", ""), this.coin)
    val arr = JSONArray()
    // A null records list still writes the key, as an empty array.
    this.records?.forEach { arr.put(it?.let { w -> w.entryToJson() }) }
    obj.put(Strings.decrypt("", ""), arr)
    obj.put(Strings.decrypt("", ""), this.updateTime)
    return obj
}

fun CoinState.entryToJson(): JSONObject {
    val obj = JSONObject()
    obj.put(Strings.decrypt("", ""), this.coin)
    obj.put(Strings.decrypt("", ""), this.remain)
    // A null additional value goes to put as null, which removes the key in org.json, so the
    // reader later finds no nested object.
    obj.put(Strings.decrypt("", ""), this.additional?.let { it.itemToJson() })
    return obj
}

fun itemFromJson(json: String?): RewardProgress? {
    return try {
        // A null input becomes an empty string, which JSONObject rejects with JSONException, so
        // null in gives null out.
        val o = JSONObject(json ?: "")
        RewardProgress(
            o.optString(Strings.decrypt("", "")),
            o.optInt(Strings.decrypt("", "")),
            o.optInt(Strings.decrypt("", "")),
            o.optInt(Strings.decrypt("", "")),
            o.optInt(Strings.decrypt("", "")),
            o.optBoolean(Strings.decrypt("", ""))
        )
    } catch (_: JSONException) {
        null
    }
}

fun pageFromJson(json: String?): WalletBalance? {
    return try {
        val o = JSONObject(json ?: "")
        val coin = o.optInt(Strings.decrypt("", ""))
        val records = o.optJSONArray(Strings.decrypt("", ""))?.let { arr ->
            List(arr.length()) { i ->
                // Null entries in the array become null records
                entryFromJson(arr.optJSONObject(i)?.toString())
            }
        }
        WalletBalance(coin, records, o.optString(Strings.decrypt("", "")))
    } catch (_: JSONException) {
        null
    }
}

fun entryFromJson(json: String?): CoinState? {
    return try {
        val o = JSONObject(json ?: "")
        CoinState(
            o.optInt(Strings.decrypt("", "")),
            o.optInt(Strings.decrypt("", "")),
            itemFromJson(o.optJSONObject(Strings.decrypt("", ""))?.toString())
        )
    } catch (_: JSONException) {
        null
    }
}

/** [pageFromJson] in the receiver form the tier withdraw screen calls (WithdrawActivity: the intent's WalletBalance extra). */
@JvmName("pageFromJsonReceiver")
fun String?.pageFromJson(): WalletBalance? = pageFromJson(this)
