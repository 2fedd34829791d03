/*
 * Reads a track list from an encoded app asset and publishes its items for observers to collect.
 * awards stays null until loadAwards runs, and also when parsing returns null.
 */
package app.solnerel

import android.app.Application
import app.assets.decodeAssetBytes
import app.base.BaseViewModel
import app.strings.Strings
import kotlinx.coroutines.flow.MutableStateFlow
import music.TrackParser

class NoviceAwardViewModel(application: Application) : BaseViewModel(application) {

    val awards = MutableStateFlow<List<Track?>?>(null)

    fun loadAwards() {
        awards.value = TrackParser.parseTrackList(
            decodeAssetBytes(getApplication(), Strings.Decoder.decrypt("", "")).decodeToString()
        )?.items
    }
}
