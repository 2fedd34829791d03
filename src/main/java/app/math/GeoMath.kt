package app.math

import kotlin.math.sin

object GeoMath {

    // One step of the haversine formula: q + p · sin(h)
    fun haversineTerm(h: Double, p: Double, q: Double): Double = q + p * sin(h)
}
