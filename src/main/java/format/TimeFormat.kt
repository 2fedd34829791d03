package format

/** Countdown digits: AdRewardDialog pads a one-digit second count with a leading "0". */
object TimeFormat {
    fun pad(prefix: String, value: Int): String = prefix + value
}
