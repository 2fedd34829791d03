package music

import app.solnerel.Track
import app.solnerel.TrackList

/** The track JSON readers of app/solnerel/TrackJson.kt under the name their callers use. */
object TrackParser {
    fun parseTrack(json: String?): Track? = app.solnerel.parseTrack(json)

    fun parseTrackList(json: String?): TrackList? = app.solnerel.parseTrackList(json)
}
