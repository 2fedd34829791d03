package app.navigation

/** A place on the map: a name, its address and city, its coordinates and a place-type code. */
data class LocationInfo(
    val name: String,
    val address: String,
    val city: String,
    val latitude: Double,
    val longitude: Double,
    val type: Int
) {
    /** The coordinates as one "longitude,latitude" value, the form the POI search sends. */
    val location: String get() = "$longitude,$latitude"
}
