package ads.identifier

/** Result of an advertising-id request. */
interface AdIdCallback {
    fun onSuccess(id: String?)

    fun onFailure(error: AdIdError)
}
