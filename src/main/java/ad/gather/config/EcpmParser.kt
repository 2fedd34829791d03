package ad.gather.config

/** Reads an eCPM the SDKs give as text; text that is no number counts as 0. */
object EcpmParser {

    @JvmStatic
    fun parse(ecpm: String?): Double = ecpm?.toDoubleOrNull() ?: 0.0
}
