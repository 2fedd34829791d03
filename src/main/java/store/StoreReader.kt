/*
 * Builds an OkHttp request from a MessageRequest and runs it as a cold flow. httpRequest resolves
 * the route, adds the query fields, copies the headers and picks a body. read then executes that
 * request once for each collection and parses the bytes with the given ProtoTypes. The extension
 * functions at the end are other entry points to read.
 */
package store

import app.http.MessageRequest
import app.util.AppContext
import com.google.protobuf.Message
import com.google.protobuf.MessageLite
import com.google.protobuf.util.JsonFormat
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import neo.android.ctscroge.tjb.R
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import types.ProtoTypes

/**
 * Sends a [MessageRequest] with OkHttp and reads the reply as a [ProtoTypes]. The route is resolved against the
 * `base_url` string resource. The call runs on Dispatchers.IO; a failure (no connection, an HTTP error status,
 * an unreadable reply) ends the flow with that error, for the caller's catch.
 */
object StoreReader {

    /**
     * Built on first use and then shared by every call, so connections are pooled.
     */
    private val client by lazy { OkHttpClient() }
    private val protobufType = "application/x-protobuf".toMediaType()
    private val jsonType = "application/json; charset=utf-8".toMediaType()

    /**
     * Throws NullPointerException if the app context has not been set yet.
     */
    fun baseUrl(): HttpUrl = AppContext.context!!.getString(R.string.base_url).toHttpUrl()

    fun httpRequest(request: MessageRequest): Request {
        // Resolution follows URL rules: a relative route is added after the base path's last
        // slash, while a route that starts with "/" replaces the whole base path. A route that
        // can't be resolved throws an error that carries the route.
        val url = (baseUrl().resolve(request.route) ?: throw IllegalArgumentException(request.route)).newBuilder()
        for ((key, value) in request.fields) {
            url.addQueryParameter(key, value?.toString())
        }
        val builder = Request.Builder().url(url.build())
        // header replaces any earlier value with the same name, so when a name is repeated the
        // last value wins.
        request.options?.headers?.forEach { (name, value) -> builder.header(name, value) }
        val message = request.message
        val json = request.jsonBody
        // A message takes priority over jsonBody; with neither, the request stays a GET.
        if (message != null) {
            if (request.isLegacy) {
                builder.post(JsonFormat.printer().print(message).toRequestBody(jsonType))
            } else {
                // Accepts a built message or a Message.Builder; any other type throws
                // ClassCastException.
                val bytes = (message as? MessageLite)?.toByteArray() ?: (message as Message.Builder).build().toByteArray()
                builder.post(bytes.toRequestBody(protobufType))
            }
        } else if (json != null) {
            // Parsing the text first means malformed JSON throws a JSONException before anything
            // is sent.
            builder.post(JSONObject(json).toString().toRequestBody(jsonType))
        }
        return builder.build()
    }

    fun <T> read(request: MessageRequest, type: ProtoTypes<T>): Flow<T> = flow {
        // execute blocks the thread, which is why the flow runs on IO. use closes the response
        // even when the status check throws.
        val body = client.newCall(httpRequest(request)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            response.body!!.bytes()
        }
        // Parsing happens after the response is closed, since the body was already read into
        // memory.
        emit(type.parse(body))
    }.flowOn(Dispatchers.IO)

    fun <T> toFlow(request: MessageRequest, type: ProtoTypes<T>): Flow<T> = read(request, type)
}

fun <T> MessageRequest.read(type: ProtoTypes<T>): Flow<T> = StoreReader.read(this, type)

fun <T> MessageRequest.toFlow(type: ProtoTypes<T>): Flow<T> = StoreReader.read(this, type)

/**
 * The reified T supplies the class that ProtoTypes is built from.
 */
inline fun <reified T> MessageRequest.buildRequestFlow(): Flow<T> = StoreReader.read(this, ProtoTypes(T::class.java))
