package app.widget

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

/**
 * A Lottie view under the setter names the check-in dialogs call (RewardInfoDialog, AutoDismissDialog,
 * VideoCountDialog): an animation file and an image folder from the assets.
 */
class AssetLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LottieAnimationView(context, attrs) {

    fun setAnimationFile(assetName: String) = setAnimation(assetName)

    fun setImagesFolder(folder: String) = setImageAssetsFolder(folder)

    fun setImageFolder(folder: String) = setImageAssetsFolder(folder)
}
