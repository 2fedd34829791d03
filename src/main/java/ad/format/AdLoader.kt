package ad.format

/** A loader of feed/native ads for list positions. */
interface AdLoader {
    fun loadAd()

    fun destroy()
}
