/*
 * Groups location helpers in one object: a great-circle distance in kilometres between two
 * coordinates, a mileage fee table keyed by type, and reading and writing the current city id in
 * AppPreferences. The distance and fee functions only compute from their arguments, while the two
 * city id functions share one preference key.
 */
package app.search

import app.math.GeoMath
import app.prefs.AppPreferences
import app.strings.Strings
import java.math.BigDecimal
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoUtils {
/**
 * Preference key used by both getCityId and setCityId, so the value one writes is the value the
 * other reads.
 */
@JvmField
val CITY_ID_KEY = Strings.Decoder.decrypt("", "")

@JvmField
val CITY_ID_NAME = Strings.Decoder.decrypt("", "")

/**
 * 地球半径
 */
const val EARTH_RADIUS_KM = 6371

@JvmField
val STRING_CONST_1 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_2 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_3 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_4 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_5 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_6 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_7 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_8 = Strings.Decoder.decrypt("", "")

@JvmField
val STRING_CONST_9 = Strings.Decoder.decrypt("", "")

/**
 * 获取两个经纬度之间的距离，单位km
 */
fun haversineKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    // Coordinate differences are converted from degrees to radians because the kotlin.math trig
    // functions expect radians.
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lon2 - lon1)
    // 半正矢公式中的 a 项
    val a = GeoMath.haversineTerm(dLng / 2, sin(dLng / 2) * (cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))), sin(dLat / 2) * sin(dLat / 2))
    // c is the central angle in radians; for example a = 0.5 gives c = 2·atan2(0.707, 0.707) =
    // π/2, which the return turns into 6371 × π/2 ≈ 10007.5 km.
    val c = 2 * atan2(sqrt(a), sqrt(1 - a))
    return EARTH_RADIUS_KM * c
}

/**
 * 按类型计算里程对应的费用
 */
fun getFeeForMileage(type: Int, mileage: Int): BigDecimal {
    // The rate per unit of mileage falls as type rises from 0 to 5, and the product is formed as a
    // Double before wrapping; for example type 2 with mileage 50 gives about 6.85, and any other
    // type gives zero.
    return when (type) {
        0 -> BigDecimal(mileage * 0.18)
        1 -> BigDecimal(mileage * 0.1765)
        2 -> BigDecimal(mileage * 0.137)
        3 -> BigDecimal(mileage * 0.122)
        4 -> BigDecimal(mileage * 0.093)
        5 -> BigDecimal(mileage * 0.09)
        else -> BigDecimal(0.0)
    }
}

/**
 * 获取城市 id
 */
fun getCityId(): String {
    // Returns a decoded default when nothing has been stored under CITY_ID_KEY.
    return AppPreferences.getString(CITY_ID_KEY, Strings.Decoder.decrypt("", ""))
}

/**
 * 设置城市 id
 */
fun setCityId(cityId: String) {
    AppPreferences.putString(CITY_ID_KEY, cityId)
}
}
