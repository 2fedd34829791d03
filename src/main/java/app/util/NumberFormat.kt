/*
 * Formats numbers to strings: Double and Float directly, Int and Long after scaling by 0.01, and
 * byte counts with a 1024-based unit. It also tests a Float for a fractional part, matches a
 * string against a pattern, and rounds Double and Float through DecimalFormat in the root locale.
 */
package app.util

import app.strings.Strings
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24L

fun Double.toFormattedString(): String {
    return java.util.Formatter().format(Strings.decode("", ""), this).toString()
}

fun Float.toFormattedString(): String {
    return String.format(Strings.decode("", ""), this)
}

fun Int.toFormattedString(): String {
    // Scales by 0.01 as a Float, so 12345 becomes 123.45f before formatting and large values lose
    // precision.
    return java.util.Formatter().format(Strings.decode("", ""), this.times(0.01f)).toString()
}

fun Long.toFormattedString(): String {
    return java.util.Formatter().format(Strings.decode("", ""), this.times(0.01f)).toString()
}

/**
 * 判断是否为浮点数 9.003 true 9.000 false
 */
fun Float.isFractional(): Boolean {
    return this % 1 != 0.0f
}

fun String.matchesPattern(): Boolean {
    return this.matches(Strings.decode("", "").toRegex())
}

/**
 * 按照 [roundingMode] 舍入，精度为 [precision] 位
 */
fun Double.round(
    precision: Int,
    roundingMode: RoundingMode = RoundingMode.FLOOR
): Double {
    val decimal = StringBuilder(Strings.decode("", ""))
    // One # per decimal place; a precision of 0 or less adds none.
    for (i in 1..precision) {
        decimal.append("#")
    }
    val decimalFormat = DecimalFormat(decimal.toString(), DecimalFormatSymbols(Locale.ROOT))
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toDouble()
}

/**
 * 按照 [roundingMode] 舍入，精度为 [precision] 位
 */
fun Float.round(
    precision: Int,
    roundingMode: RoundingMode = RoundingMode.FLOOR
): Float {
    val decimal = StringBuilder(Strings.decode("", ""))
    for (i in 1..precision) {
        decimal.append("#")
    }
    val decimalFormat = DecimalFormat(decimal.toString(), DecimalFormatSymbols(Locale.ROOT))
    decimalFormat.roundingMode = roundingMode
    return decimalFormat.format(this).toFloat()
}

/**
 * 将文件大小格式化为带单位的字符串
 */
fun Long.formatBytes(): String {
    if (this <= 0) return Strings.decode("", "")
    val units = arrayOf(
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", ""),
        Strings.decode("", "")
    )
    // Counts whole 1024 steps, e.g. 1536 gives log10(1536)/log10(1024) ≈ 1.06, so index 1 and
    // 1536/1024 = 1.5 are formatted.
    val digitGroups = (log10(this.toDouble()) / log10(1024.0)).toInt()

    return String.format(
        Strings.decode("", ""),
        this / 1024.0.pow(digitGroups.toDouble()), units[digitGroups]
    )
}
