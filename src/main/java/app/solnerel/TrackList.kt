/*
 * Wraps the nullable list of nullable tracks that TrackJson reads and writes under one array key.
 */
package app.solnerel

data class TrackList(
    val ylist: List<Track?>?
)
