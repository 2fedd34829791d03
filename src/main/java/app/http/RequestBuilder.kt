/*
 * Every factory method returns a fresh MessageRequest for the given route. The class keeps no
 * state of its own, so shared and factory name the same single instance.
 */
package app.http

/** Starts a [MessageRequest] for a route; [store.StoreReader] sends it. */
class RequestBuilder {

    fun create(api: String): MessageRequest = MessageRequest(api)

    fun newRequest(url: String): MessageRequest = MessageRequest(url)

    fun endpoint(url: String): MessageRequest = MessageRequest(url)

    fun dataStore(url: String): MessageRequest = MessageRequest(url)

    fun forApi(api: String): MessageRequest = MessageRequest(api)

    companion object {
        @JvmField
        val shared = RequestBuilder()

        @JvmField
        val factory = shared
    }
}
