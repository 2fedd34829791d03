/*
 * Builds signed API requests from protobuf messages. A message is printed as JSON with
 * default-valued fields and proto field names. Its top-level entries, plus the entries of one
 * nested object, are collected as strings into a key-sorted map. That map is passed to
 * Entry.HeartBeat with the app context, and the first 15 characters of the result become the
 * signature. createRequest and createLegacyRequest add the package name with its version code and
 * a seconds timestamp followed by the signature, then set the same message as the body.
 */
package app.net.api

import app.annotations.Alias
import app.annotations.Unstable
import app.http.MessageRequest
import app.http.RequestBuilder
import app.options.RequestOptions
import app.strings.Strings
import app.time.TimeHelper
import app.util.AppContext
import app.util.CipherUtils
import com.google.okhtp3ex.Entry
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageOrBuilder
import com.google.protobuf.util.JsonFormat
import java.util.SortedMap
import kotlin.jvm.JvmStatic
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONException
import org.json.JSONObject

object ApiSigner {

    /**
     * Each constant is computed once, when the object is first initialized, and is not recomputed
     * afterwards.
     */
    @JvmField val stringConstant01 = Strings.decrypt("","")
    @Unstable
    @JvmField val stringConstant02 = Strings.decrypt("","")
    @Alias(name="TestBaseUrl")
    @JvmField val testBaseUrl = Strings.decrypt("","")
    @Alias(name="BaseFeeUrl")
    @JvmField val baseFeeUrl = Strings.decrypt("","")
    @JvmField val stringConstant08 = Strings.decrypt("","")
    @JvmField val stringConstant04 = Strings.decrypt("","")
    @JvmField val stringConstant05 = Strings.decrypt("","")
    @JvmField val stringConstant06 = Strings.decrypt("","")
    @JvmField val stringConstant07 = Strings.decrypt("","")
    @JvmField val stringConstant10 = Strings.decrypt("","")
    @JvmField val stringConstant09 = Strings.decrypt("","")
    @JvmField val stringConstant11 = Strings.decrypt("","")
    @JvmField val stringConstant18 = Strings.decrypt("","")
    @JvmField val stringConstant12 = Strings.decrypt("","")
    @JvmField val stringConstant13 = Strings.decrypt("","")
    @JvmField val stringConstant14 = Strings.decrypt("","")
    @JvmField val stringConstant15 = Strings.decrypt("","")
    @JvmField val stringConstant16 = Strings.decrypt("","")
    @JvmField val stringConstant17 = Strings.decrypt("","")
    @JvmField val stringConstant19 = Strings.decrypt("","")
    @JvmField val stringConstant20 = Strings.decrypt("","")
    @JvmField val stringConstant26 = Strings.decrypt("","")
    @JvmField val stringConstant21 = Strings.decrypt("","")
    @JvmField val stringConstant22 = Strings.decrypt("","")
    @JvmField val stringConstant23 = Strings.decrypt("","")
    @JvmField val stringConstant24 = Strings.decrypt("","")
    @JvmField val stringConstant25 = Strings.decrypt("","")

    @JvmField val stringConstant27 = Strings.decrypt("","")
    @JvmField val stringConstant28 = Strings.decrypt("","")
    @JvmField val stringConstant29 = Strings.decrypt("","")
    @JvmField val stringConstant31 = Strings.decrypt("","")
    @JvmField val stringConstant30 = Strings.decrypt("","")
    @JvmField val stringConstant33 = Strings.decrypt("","")
    @JvmField val stringConstant32 = Strings.decrypt("","")
    @JvmField val stringConstant34 = Strings.decrypt("","")
    @JvmField val stringConstant35 = Strings.decrypt("","")

    @JvmStatic
    fun decrypt(it: String): String {
        // A fresh value from Entry.decode() is obtained on every call and passed with the input to
        // CipherUtils.decryptWithIv.
        return CipherUtils.decryptWithIv(it , Entry.decode())
    }

    @JvmStatic
    fun md5Hex(src: String): String? {
        // Hashes the UTF-8 bytes of the string, and hex() gives 32 lowercase hex characters.
        val md5Bytes = src.encodeUtf8().md5()
        return md5Bytes.hex()
    }

    @kotlin.Throws(
        InvalidProtocolBufferException::class,
        JSONException::class
    )
    fun buildSignature(message: MessageOrBuilder?): String {
        // Default-valued fields are included, so unset fields still appear as keys and change the
        // signature input.
        val msgStr = JsonFormat.printer().includingDefaultValueFields().preservingProtoFieldNames()
            .print(message)
        // Because the map is sorted by key, the signature does not depend on the order in which
        // JSONObject returns its keys.
        val sortedParams = sortedMapOf<String, Any?>()
        val messageJson = JSONObject(msgStr)
        val iterator = messageJson.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // The nested object under this key is flattened into the same sorted map
            if (key == Strings.decrypt("","")) {
                // getJSONObject throws JSONException if the value under this key is not an object.
                // A nested key equal to a top-level key overwrites it, or is overwritten,
                // depending on which is visited later.
                val nestedObject = messageJson.getJSONObject(key)
                val nestedIterator = nestedObject.keys()
                while (nestedIterator.hasNext()) {
                    val nestedKey = nestedIterator.next()
                    val nestedValue = nestedObject.get(nestedKey)
                    // Values are stored as toString() text, so the number 5 becomes "5" and an
                    // array becomes its JSON text.
                    sortedParams[nestedKey] = nestedValue.toString()
                }
            } else {
                val strValue = messageJson.get(key)
                sortedParams[key] = strValue.toString()
            }
        }
        // For example, {"b":1, nested:{"c":"x"}} becomes the map {b=1, c=x}. substring throws
        // StringIndexOutOfBoundsException if the result is shorter than 15 characters.
        return signParams(sortedParams).substring(0, 15)
    }

    fun signParams(paramsMap: SortedMap<String, Any?>?): String {
        val context = AppContext.context
        // Throws NullPointerException if AppContext.context has not been set.
        return Entry.HeartBeat(context!!, paramsMap)
    }

    fun createRequest(api: String, message: MessageOrBuilder): MessageRequest {
        // The signature is computed from the same message that is later set as the body, so both
        // reflect one state of it.
        val signature = buildSignature(message)
        val requestBuilder = RequestBuilder.shared.create(api).setOptions(RequestOptions(null))
        return requestBuilder
            .add(
                Strings.decrypt("",""),
                AppContext.context!!.packageName + ":" + AppContext.context!!.packageManager.getPackageInfo(
                    AppContext.context!!.packageName, 0
                ).versionCode
            )
            // Timestamp in seconds followed by the signature
            .add(
                Strings.decrypt("",""),
                (TimeHelper.instance.elapsedMillis() / 1000).toString() + signature
            )
            .setBody(message)
    }

    fun createLegacyRequest(api: String, message: MessageOrBuilder): MessageRequest {
        val signature = buildSignature(message)
        // The only difference from createRequest is the legacy() call made before the options are
        // set.
        val requestBuilder =
            RequestBuilder.shared.create(api).legacy().setOptions(RequestOptions(null))
        return requestBuilder
            .add(
                Strings.decrypt("",""),
                AppContext.context!!.packageName + ":" + AppContext.context!!.packageManager.getPackageInfo(
                    AppContext.context!!.packageName, 0
                ).versionCode
            )
            // Timestamp in seconds followed by the signature
            .add(
                Strings.decrypt("",""),
                (TimeHelper.instance.elapsedMillis() / 1000).toString() + signature
            )
            .setBody(message)
    }

    val instance: ApiSigner
        get() = this

    /**
     * Always delegates to the non-legacy createRequest.
     */
    fun signedRequest(api: String, message: MessageOrBuilder): MessageRequest = createRequest(api, message)
}
