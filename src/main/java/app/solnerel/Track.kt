/*
 * Holds one track's fields as nullable strings, read and written by parseTrack and toJson.
 */
package app.solnerel

data class Track(
    val title: String?,
    val time: String?,
    val img1: String?,
    val img2: String?,
    val mp3Url: String?,
    val level: String?
)
