package api

import app.net.api.Address

/**
 * The location-to-city service. It stands on a device location / map SDK, and no such SDK is part of this build
 * (nothing in the code imports one): the stand-in has no fix to give, so each call reports no place (null), which the
 * callers handle by leaving the city as it is.
 */
object ApiClientHolder {

    @JvmStatic
    fun getCityByLocationPrecise(callback: (Address?) -> Unit) {
        callback(null)
    }
}
