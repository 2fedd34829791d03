package app.image

/** The kind of network NetworkUtils reports. */
enum class NetworkType { NONE, WIFI, CELLULAR }
