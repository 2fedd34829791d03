package ad.format

/** Result of a list-ad request. */
interface LoadCallback<T> {
    fun onSuccess(list: List<T>)

    fun onError(code: Int, message: String?)
}
