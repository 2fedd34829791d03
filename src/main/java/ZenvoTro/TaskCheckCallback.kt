package ZenvoTro

/** Result of a server reward report: the amount granted, or the server's / the request's error. */
interface TaskCheckCallback {
    fun onReward(amount: Long)

    fun onError(code: Int, message: String)
}
