package app.strings

/**
 * The one entry to the app's hidden strings, under every spelling the callers use; all of them
 * go through [StringDecoder].
 */
object Strings {

    @JvmStatic
    fun decrypt(str: String?, key: String?): String = StringDecoder.decrypt(str ?: "", key ?: "")

    @JvmStatic
    fun decode(str: String?, key: String?): String = decrypt(str, key)

    @JvmStatic
    fun fetchFromDevice(str: String?, key: String?): String = decrypt(str, key)

    @JvmStatic
    fun getString(str: String?, key: String?): String = decrypt(str, key)

    @JvmStatic
    operator fun get(str: String?, key: String?): String = decrypt(str, key)

    @JvmStatic
    fun decryptIn(str: String?, key: String?): String = decrypt(str, key)

    @JvmStatic
    fun f(str: String?, key: String?): String = decrypt(str, key)


    // JSON keys and category names read by app.navigation: named by their own identifiers.
    const val av = "av"
    const val ev = "ev"
    const val fg = "fg"
    const val gv = "gv"
    const val iv = "iv"
    const val jg = "jg"
    const val kv = "kv"
    const val lg = "lg"
    const val mg = "mg"
    const val mv = "mv"
    const val ng = "ng"
    const val nv = "nv"
    const val og = "og"
    const val ov = "ov"
    const val pv = "pv"
    const val tg = "tg"
    const val tv = "tv"
    const val uv = "uv"
    const val wv = "wv"
    const val yv = "yv"
    const val category_first = "category_first"
    const val category_second = "category_second"
    const val category_third = "category_third"

    @JvmField
    val decoder = Decoder

    object Decoder {
        @JvmStatic
        fun decrypt(str: String?, key: String?): String = Strings.decrypt(str, key)

        @JvmStatic
        fun decode(str: String?, key: String?): String = Strings.decrypt(str, key)
    }

    object Decryptor {
        @JvmStatic
        fun decrypt(str: String?, key: String?): String = Strings.decrypt(str, key)
    }

    /** Spelled `Mff8ff640Mf.A950ppApp8p_2.A239oAo8ooo` by callers that import this object as `Mff8ff640Mf`. */
    object A950ppApp8p_2 {
        @JvmStatic
        fun A239oAo8ooo(str: String?, key: String?): String = Strings.decrypt(str, key)
    }
}
