/*
 * Converts configuration JSON into the ConfigHolder tree and back, taking every key name from
 * Strings.fetchFromDevice instead of literals. parseEnvelope builds the holder and re-serializes
 * each nested object with toString before handing it to parseMetrics, parseSection or parseGroup,
 * which call parseItem or parseEntry for each array element. A parse failure becomes null at the
 * level where it happens, so one bad nested object leaves its parent intact. parseGroup also
 * writes the parsed entries to the key-value store. The toJson extensions walk the same tree in
 * reverse.
 */
package app.base

import app.prefs.AppPreferences as KeyValueStore
import app.strings.Strings
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

 /**
  * Missing scalar fields fall back to the opt defaults (0, false or an empty string), so the
  * nullable scalars of ConfigHolder are never null here. Any exception, including one from null or
  * malformed input, makes the whole result null.
  */
 fun parseEnvelope(json: String?): ConfigHolder? {
    return try {
        JSONObject(json).run {
           ConfigHolder(
                version = optLong(Strings.fetchFromDevice("", "")),
                enabled = optBoolean(Strings.fetchFromDevice("", "")),
                debug = optBoolean(Strings.fetchFromDevice("", "")),
                name = optString(Strings.fetchFromDevice("", "")),
                token = optString(Strings.fetchFromDevice("", "")),
                count = optInt(Strings.fetchFromDevice("", "")),
                metrics = optJSONObject(Strings.fetchFromDevice("", ""))?.toString()?.let { parseMetrics(it) },
                section = optJSONObject(Strings.fetchFromDevice("", ""))?.toString()?.let { parseSection(it) },
                group = optJSONObject(Strings.fetchFromDevice("", ""))?.toString()?.let { parseGroup(it) }
            )
        }
    }catch (_:Exception){null}

}
 /**
  * Returns null for unparseable input and also when the five counters checked below all read 0.
  * optInt yields 0 for a missing key, so an empty object {} returns null as well.
  */
 fun parseMetrics(json: String): Metrics? {
    val jsonObject = try {
        JSONObject(json)
    } catch (e: Exception) {
        return null
    }
    with(jsonObject) {
        // All counters unset means there is nothing to report
        if (optInt(Strings.fetchFromDevice("", "")) == 0 &&
            optInt(Strings.fetchFromDevice("", "")) == 0 &&
            optInt(Strings.fetchFromDevice("", "")) == 0 &&
            optInt(Strings.fetchFromDevice("", "")) == 0 &&
            optInt(Strings.fetchFromDevice("", "")) == 0
        ) {
            return null
        }
        return Metrics(
            optInt(Strings.fetchFromDevice("", "")),
            optInt(Strings.fetchFromDevice("", "")),
            optInt(Strings.fetchFromDevice("", "")),
            optInt(Strings.fetchFromDevice("", "")),
            optInt(Strings.fetchFromDevice("", "")),
            optJSONArray(Strings.fetchFromDevice("", ""))?.let {
                // optInt turns an element that cannot be read as a number into 0, so an array like
                // [5, "x"] parses as [5, 0].
                List(it.length()) { i -> it.optInt(i) }
            },
            optInt(Strings.fetchFromDevice("", ""))
        )
    }
}
 /**
  * Only JSONException is caught, and null input is parsed as an empty string, which fails and
  * returns null. An array element that is not an object becomes the string "null" through
  * toString, parseItem rejects it, and that slot of the styles list is null.
  */
 fun parseSection(json: String?): Section? {
    try {
        JSONObject(json ?: "").run {
            return Section(
                optInt(Strings.fetchFromDevice("", "")),
                optJSONArray(Strings.fetchFromDevice("", ""))?.let { array ->
                        List(array.length()) { i -> parseItem(array.optJSONObject(i).toString()) }
                    }
            )
        }
    } catch (e: JSONException) {
        return null
    }
}
 /**
  * Missing strings become empty strings and missing numbers become 0. The three string arrays stay
  * null when absent, and optString converts non-string elements to text.
  */
 fun parseItem(json: String?): Item? {
    try {
        JSONObject(json ?: "").run {
            return Item(
                optString(Strings.fetchFromDevice("", "")),
                optString(Strings.fetchFromDevice("", ""))
                ,
                optInt(Strings.fetchFromDevice("", ""))
                ,
                optInt(Strings.fetchFromDevice("", ""))
                ,
                optString(Strings.fetchFromDevice("", "")),
                optJSONArray(Strings.fetchFromDevice("", ""))?.let { array ->
                    List(array.length()) { i -> array.optString(i) }
                },
                optJSONArray(Strings.fetchFromDevice("", ""))?.let { array ->
                    List(array.length()) { i -> array.optString(i)
                    }
                },
                optJSONArray(Strings.fetchFromDevice("", ""))?.let { array ->
                    List(array.length()) { i -> array.optString(i)
                    }
                }
            )
        }
    } catch (e: JSONException) {
        return null

    }
}

 fun parseGroup(json: String?): Group? {
    try {
        JSONObject(json?:"").run {
            val entryArray = optJSONArray(Strings.fetchFromDevice("", ""))
            // Elements are handled as in parseSection, so a non-object entry leaves a null slot
            // instead of failing the whole group.
            val entries = entryArray?.let { array ->
                List(array.length()) { i -> parseEntry(array.optJSONObject(i).toString()) }
            }
            // Keep a serialized copy of the parsed entries
            KeyValueStore.entry(Strings.fetchFromDevice("", "")).save(Gson().toJson(entries))
            // The store is written before the Group is built and again on every successful parse,
            // replacing the previous copy. When the entry array is absent, Gson serializes the
            // null list as the JSON literal null.
            return Group(
                optInt(Strings.fetchFromDevice("", "")),
                entries
            )
        }
    } catch (e: JSONException) {
        return null

    }
}
 /**
  * Returns null for unparseable input. When the nested extras object is present, it is flattened
  * into a string-to-string map.
  */
 fun parseEntry(json: String?): Entry? {
    try {
        JSONObject(json?:"").run {
            return Entry(
                optString(Strings.fetchFromDevice("", "")),
                optString(Strings.fetchFromDevice("", "")),
                optInt(Strings.fetchFromDevice("", "")),
                optString(Strings.fetchFromDevice("", "")),
                optString(Strings.fetchFromDevice("", "")),
                optJSONObject(Strings.fetchFromDevice("", ""))?.let {
                    // A LinkedHashMap keeps the entries in the order that keys() returns them.
                    val map = LinkedHashMap<String, String>()
                    val keys = it.keys()
                    while(keys.hasNext()){
                        val key = keys.next()
                        // optString stores a non-string value in its string form, so {"n": 3} is
                        // kept as "3".
                        val value = it.optString(key,"")
                        map[key] = value
                    }
                    map
                }
            )
        }
    } catch (e: JSONException) {
        return null

    }
}
 /**
  * Reverses parseEnvelope. putOpt skips null values, so unset optional fields and absent nested
  * objects leave their keys out of the result.
  */
 fun ConfigHolder.envelopeToJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.fetchFromDevice("", ""), version)
        putOpt(Strings.fetchFromDevice("", ""), enabled)
        putOpt(Strings.fetchFromDevice("", ""), debug)
        putOpt(Strings.fetchFromDevice("", ""), name)
        putOpt(Strings.fetchFromDevice("", ""), token)
        putOpt(Strings.fetchFromDevice("", ""), count)
        putOpt(Strings.fetchFromDevice("", ""), metrics?.metricsToJson())
        putOpt(Strings.fetchFromDevice("", ""), section?.sectionToJson())
        putOpt(Strings.fetchFromDevice("", ""), group?.groupToJson())
    }
}
 fun Metrics.metricsToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(Strings.fetchFromDevice("", ""), noviceRewardShow)
        putOpt(Strings.fetchFromDevice("", ""), noviceRewardGet)
        putOpt(Strings.fetchFromDevice("", ""), noviceDoubleRewardShow)
        putOpt(Strings.fetchFromDevice("", ""), noviceDoubleRewardShowAlt)
        putOpt(Strings.fetchFromDevice("", ""), rewardCeilingValue)
        // The cash list key is always written, and a null cashItemList becomes an empty array.
        // After a round trip through parseMetrics it therefore reads back as an empty list, not
        // null.
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            cashItemList?.forEach { put(it) }
        })
        putOpt(Strings.fetchFromDevice("", ""), tokenRate)
    }
}
 fun Section.sectionToJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.fetchFromDevice("", ""), interval)
        // The styles key is always written, and a null styles list becomes an empty array.
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            styles?.forEach {
                put(it?.itemToJson())
            }
        })
    }
}
 fun Item.itemToJson(): JSONObject {
    return JSONObject().apply {
        putOpt(Strings.fetchFromDevice("", ""), id)
        putOpt(Strings.fetchFromDevice("", ""), title)
        putOpt(Strings.fetchFromDevice("", ""), kind)
        putOpt(Strings.fetchFromDevice("", ""), rank)
        putOpt(Strings.fetchFromDevice("", ""), note)
        // Each of the three lists is always written, as an empty array when the field is null.
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            tags?.forEach {
                put(it)
            }
        })
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            images?.forEach {
                put(it)
            }
        })
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            links?.forEach {
                put(it)
            }
        })
    }
}
 /**
  * Mirrors parseGroup's output shape but does not write to the key-value store.
  */
 fun Group.groupToJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.fetchFromDevice("", ""), maxCount)
        put(Strings.fetchFromDevice("", ""), JSONArray().apply {
            shortcutList?.forEach {
                put(it?.entryToJson())
            }
        })
    }
}
 /**
  * The five scalar fields go in with put, so they are always present. The extras object is added
  * only when extras is non-null.
  */
 fun Entry.entryToJson(): JSONObject {
    return JSONObject().apply {
        put(Strings.fetchFromDevice("", ""), id)
        put(Strings.fetchFromDevice("", ""), title)
        put(Strings.fetchFromDevice("", ""), level)
        put(Strings.fetchFromDevice("", ""), code)
        put(Strings.fetchFromDevice("", ""), detail)
        extras?.let {
            put(
                Strings.fetchFromDevice("", ""),
                JSONObject().apply {
                    it.forEach { (key, value) ->
                        put(key, value)
                    }
                })
        }
    }
}
