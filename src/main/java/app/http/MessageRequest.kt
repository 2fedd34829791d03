package app.http

import app.options.RequestOptions
import com.google.protobuf.MessageOrBuilder

/**
 * One request to the app's server, as the code builds it: a route (resolved by [store.StoreReader] against the
 * base URL setting), the fields added in order (sent as query parameters), and either a protobuf body
 * ([setBody]) or a JSON body ([toRequest]); with neither it is a GET.
 */
class MessageRequest(val route: String) {

    val fields = ArrayList<Pair<String, Any?>>()
    var message: MessageOrBuilder? = null
        private set
    var jsonBody: Map<String, Any?>? = null
        private set
    var options: RequestOptions? = null
        private set
    /** The body goes as protobuf JSON instead of protobuf bytes. */
    var isLegacy = false
        private set

    fun add(key: String, value: Any?): MessageRequest {
        fields.add(key to value)
        return this
    }

    fun addParam(key: String, value: Any?): MessageRequest = add(key, value)

    fun param(key: String, value: Any?): MessageRequest = add(key, value)

    fun setType(key: String, value: Any?): MessageRequest = add(key, value)

    fun setOptions(options: RequestOptions): MessageRequest {
        this.options = options
        return this
    }

    fun setBody(message: MessageOrBuilder): MessageRequest {
        this.message = message
        return this
    }

    fun legacy(): MessageRequest {
        isLegacy = true
        return this
    }

    fun prepare(): MessageRequest = this

    fun toRequest(params: Map<String, Any?>): MessageRequest {
        jsonBody = params
        return this
    }

    companion object {
        @JvmStatic
        fun get(url: String): MessageRequest = MessageRequest(url)
    }
}
