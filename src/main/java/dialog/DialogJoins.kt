package dialog

import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** The dialogs of this package (RewardDialogFragment, AdRewardDialog) name the app's dialog base without an import. */
typealias BaseBindingDialogFragment<VB> = app.base.BaseBindingDialogFragment<VB>

/** AdRewardDialog sets the base's [app.base.BaseBindingDialogFragment.isCancelOnTouchOutside] as `cancelOnTouchOutside`. */
var <VB : ViewBinding> app.base.BaseBindingDialogFragment<VB>.cancelOnTouchOutside: Boolean
    get() = isCancelOnTouchOutside
    set(value) {
        isCancelOnTouchOutside = value
    }

/** AdRewardDialog starts its confetti with `play()`: Lottie's playAnimation. */
fun LottieAnimationView.play() = playAnimation()
