package app.net.api

/** The user's place as the location-to-city service reports it. */
data class Address(
    val cityName: String?,
    val cityId: String?,
    val latitude: Double?,
    val longitude: Double?
)
