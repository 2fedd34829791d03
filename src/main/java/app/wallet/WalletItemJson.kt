/*
 * Converts WithdrawItem values to and from JSON and builds them from a CoinState record. toJson
 * writes ten properties under decoded keys, and fromJson reads ten values back through the opt
 * getters. fromWalletRecord derives an item from coin amounts and optional extra data and fills
 * the remaining fields with fixed defaults.
 */
package app.wallet

import org.json.JSONException
import org.json.JSONObject
import app.strings.Strings as Decoder

fun WithdrawItem.toJson(): JSONObject {
    // CALLS: JSONObject constructor
    // CALLS: JSONObject.put (many)
    val json = JSONObject()

    json.put(Decoder.decrypt("", ""), this.id)

    json.put(Decoder.decrypt("", ""), this.cash)

    json.put(Decoder.decrypt("", ""), this.cashVisible)

    json.put(Decoder.decrypt("", ""), this.flag)

    json.put(Decoder.decrypt("", ""), this.weight)

    json.put(Decoder.decrypt("", ""), this.needViewCount)

    json.put(Decoder.decrypt("", ""), this.isNovice)

    json.put(Decoder.decrypt("", ""), this.isHuge)

    json.put(Decoder.decrypt("", ""), this.isMirage)

    json.put(Decoder.decrypt("", ""), this.isFakeNovice)

    return json
}

fun fromJson(json: String?): WithdrawItem? {
    // CALLS: JSONObject constructor
    val jsonObject = try {
        JSONObject(json ?: "")
    } catch (e: JSONException) {
        // Any parse failure, including a null argument turned into an empty string, ends in null
        // rather than a thrown exception.
        return null
    }

    // CALLS: JSONObject.optInt
    val itemId = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optInt
    val cash = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optInt
    val cashVisible = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optString
    val label = jsonObject.optString(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optInt
    val weight = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optInt
    val count = jsonObject.optInt(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optBoolean
    val novice = jsonObject.optBoolean(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optBoolean
    val huge = jsonObject.optBoolean(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optBoolean
    val mirage = jsonObject.optBoolean(Decoder.decrypt("", ""))

    // CALLS: JSONObject.optBoolean
    val fakeNovice = jsonObject.optBoolean(Decoder.decrypt("", ""))

    // Missing keys arrive here as 0, an empty string or false, which are the opt getters'
    // defaults.
    return WithdrawItem(
        itemId,
        cash,
        cashVisible,
        label,
        weight,
        count,
        novice,
        huge,
        mirage,
        fakeNovice
    )
}

/**
 * Id 0, weight 1 and all four flags false are fixed for every record.
 */
fun fromWalletRecord(walletItemData: CoinState): WithdrawItem {

    // Integer division drops the remainder, so coin 1250 gives cash 12; cashVisible repeats the
    // same quotient.
    val cash = walletItemData.coin / 100
    val cashVisible = walletItemData.coin / 100
    // Null whenever additional is null.
    val dotIndex = walletItemData.additional?.flag
    // Defaults to 5 when the additional chain yields null.
    val count = (walletItemData.additional?.needViewCount ?: 5)

    return WithdrawItem(
        0,
        cash,
        cashVisible,
        dotIndex,
        1,
        count,
        false,
        false,
        false,
        false
    )
}
