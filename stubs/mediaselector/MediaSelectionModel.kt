package mediaselector

import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import mediacallback.MediaResultListener

/**
 * Stand-in for PictureSelector's selection model. The picker library is not part of this build: there is no
 * gallery to choose from, so a request ends as the picker closed with nothing chosen (onCancel).
 */
class MediaSelectionModel(val selector: MediaSelector, val chooseMode: Int) {

    val selectionConfig = PictureSelectionConfig()

    fun setMaxSelectNum(maxSelectNum: Int): MediaSelectionModel = apply { selectionConfig.maxSelectNum = maxSelectNum }

    fun forResult(listener: MediaResultListener<LocalMedia>) {
        listener.onCancel()
    }
}
