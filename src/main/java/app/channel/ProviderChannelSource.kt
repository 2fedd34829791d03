/*
 * Finds the channel in three stages: the cachedChannel field, then a private SharedPreferences
 * value, then a ContentProvider call that replies with JSON in a Bundle. A reply whose numeric
 * code is 0 is saved to both the field and the preferences, so later calls and later app runs skip
 * the provider. On failure nothing is cached, so the next call asks the provider again.
 */
package app.channel

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.strings.Strings
import org.json.JSONObject

/**
 * ProviderPlatform 渠道来源实现
 */
class ProviderChannelSource : ChannelSource {
    private var cachedChannel: String? = null
    /**
     * lazy runs once, so if appContext is still null at that moment, this instance keeps a null
     * prefs and never reads or writes the stored value.
     */
    private val prefs: SharedPreferences? by lazy {
        ChannelManager.appContext?.getSharedPreferences(Strings.decrypt("", ""), Context.MODE_PRIVATE)
    }

    override val platform: ChannelPlatform
        get() = ChannelPlatform.ProviderPlatform

    override fun get(): String? {
        cachedChannel ?: run {
            cachedChannel = prefs?.getString(Strings.decrypt("", ""), null)
        }
        if (cachedChannel == null) {
            try {
                val bundle = Bundle()
                bundle.putString(Strings.decrypt("", ""), ChannelManager.appContext?.packageName)
                val contentUri = Uri.parse(Strings.decrypt("", ""))
                val result = ChannelManager.appContext?.contentResolver?.call(contentUri, Strings.decrypt("", ""), null, bundle)
                if (result != null) {
                    val responseText = result.getString(Strings.decrypt("", ""))
                    Log.i(Strings.decrypt("", ""), Strings.decrypt("", "") + responseText)
                    if (responseText != null) {
                        val jsonResult = JSONObject(responseText)
                        // 成功时缓存渠道并写入偏好
                        if (jsonResult.optInt(Strings.decrypt("", "")) == 0) {
                            // optString yields an empty string when the key is absent, and that
                            // empty value is still cached and stored, which stops further provider
                            // calls.
                            cachedChannel = jsonResult.optString(Strings.decrypt("", ""))
                            prefs?.edit()?.putString(Strings.decrypt("", ""), cachedChannel)?.apply()
                        } else {
                            jsonResult.optString(Strings.decrypt("", ""))
                        }
                    }
                }
            } catch (e: Exception) {
                // This catch covers malformed JSON and failures of the provider call, and
                // cachedChannel stays null.
                Log.e(Strings.decrypt("", ""), Strings.decrypt("", "") + e)
            }
        }
        return cachedChannel
    }
}
