package app.solnerel

/** The track list's array under the name the music list reads it by. */
val TrackList.items: List<Track?>? get() = ylist

/** The track's first image under the name the player reads it by. */
val Track.image1: String? get() = img1
