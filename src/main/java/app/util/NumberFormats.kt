package app.util

import java.math.RoundingMode

// The rounding of NumberFormat.kt (Double.round / Float.round, FLOOR) in the names and call forms the callers use.

fun Float.roundFloat(precision: Int = 1): Float = round(precision)

@JvmName("roundFloatOf")
fun roundFloat(value: Float, precision: Int): Float = value.round(precision)

fun formatFloat(value: Float, precision: Int): Float = value.round(precision)

fun Float.roundCoinValue(precision: Int): Float = round(precision)

fun Number.roundDouble(decimalPlaces: Int): Double = toDouble().round(decimalPlaces)

@JvmName("roundDoubleOf")
fun roundDouble(value: Number, decimalPlaces: Int): Double = value.toDouble().round(decimalPlaces)

fun Number.roundDoubleDefault(precision: Int): Double = toDouble().round(precision)

fun roundToDefault(value: Number, precision: Int): Double = value.toDouble().round(precision)

fun Number.formatCash(precision: Int): Double = toDouble().round(precision)

fun formatAmount(value: Number, precision: Int = 1, roundingMode: RoundingMode? = null): Double =
    value.toDouble().round(precision, roundingMode ?: RoundingMode.FLOOR)

/** [value] in hundredths, as Int.toFormattedString(). */
fun formatPercent(value: Int): String = value.toFormattedString()

fun Number.formatCount(): String = toString()

/** The `spToPx(sp, context)` form of Float.spToPx(context). */
fun spToPx(sp: Float, context: android.content.Context): Float = sp.spToPx(context)

/** The reward home screen's label of the ad views a tier needs. */
fun Int.appendAt(): String = toString()
