/*
 * Converts a ParallelConfig (imported as ParallelWaterfall) to and from org.json objects:
 * parseModel reads two integers and an array of ad entries, passing each entry through fromJson,
 * and toJson writes the same three keys back.
 */
package ad.config2

import app.strings.Strings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ad.config2.ParallelConfig as ParallelWaterfall

object AppJsonCodec {

// 解析辅助：ParallelWaterfall 与 JSON 互转
fun parseModel(json: String?): ParallelWaterfall? {
    try {
        // Malformed input throws JSONException, which is caught below so the caller gets null
        // instead.
        val root = JSONObject(json ?: "")
        // optInt gives 0 when a key is absent.
        val size = root.optInt(Strings.decrypt("", ""))
        val time = root.optInt(Strings.decrypt("", ""))
        val arr = root.optJSONArray(Strings.decrypt("", ""))
        val list: MutableList<AdData?>? = arr?.let {
            val out = ArrayList<AdData?>()
            for (i in 0 until it.length()) out.add(fromJson(it.optJSONObject(i).toString()))
            out
        }
        return ParallelWaterfall(size, time, list)
    } catch (e: JSONException) {
        return null
    }
}

fun ParallelWaterfall.toJson(): JSONObject {
    val json = JSONObject()
    json.put(Strings.decrypt("", ""), parallelSize)
    json.put(Strings.decrypt("", ""), parallelTime)
    val array = JSONArray()
    waterfall?.forEach { array.put(it?.toJson()) }
    json.put(Strings.decrypt("", ""), array)
    return json
}

@JvmName("toJsonOf")
fun toJson(config: ParallelWaterfall): JSONObject = config.toJson()
}
