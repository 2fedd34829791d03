package app.wallet

import org.json.JSONObject

/** The CoinState codec of ModelJson.kt ([entryFromJson]/[entryToJson]) under the object form some screens call. */
object RewardConfigParser {

    fun parseConfig(json: String?): CoinState? = entryFromJson(json)

    fun entryToJson(state: CoinState): JSONObject = state.entryToJson()
}

/** [entryFromJson] in the receiver form the empty-ad unlock dialog (RewardDialogFragment) calls. */
fun String?.suspendScope(): CoinState? = entryFromJson(this)
