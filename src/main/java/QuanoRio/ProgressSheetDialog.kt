/*
 * Shows a sheet whose progress bar fills to the stored amount divided by 100, with a label giving
 * 10000 minus that amount. The amount is read from preferences when the dialog is constructed.
 * setUpViews then formats the label, wires the buttons and starts an 800 ms animation set that
 * fills the bar and slides the label together.
 */
package QuanoRio

import app.window.WindowUtils as ScreenUtils
import app.analytics.Analytics
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import databinding.DialogProgressSheetBinding
import app.prefs.AppPreferences
import app.strings.Strings
import streak.StreakManager as RewardTimer

class ProgressSheetDialog : BaseBindingDialogFragment<DialogProgressSheetBinding>() {

    override fun setUpViews() {
        context?.let {
            // Seventy percent of the screen width is how far the label travels at 100 percent;
            // without a context the default of 50 stays.
            barWidthFactor = ScreenUtils.getScreenWidth(it) * 0.7f
        }
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            Analytics.logEvent(Strings.decode("", ""))
            onConfirm()
            dismiss()
        }
        binding.percentText.text = String.format(
            Strings.decode("", ""),
            RewardTimer.formatMoney(remainMax)
        )
        startAnimations()
    }

    override fun getScreenName(): String = Strings.decode("", "")

    fun startAnimations() {
        val storedAmount = contextBinding
        if (storedAmount == 0L) return

        // Integer division, so 7990 gives 79 and any amount below 100 gives 0.
        val percent = (storedAmount / 100).toInt()
        val progressAnimator = ValueAnimator.ofInt(0, percent)
        progressAnimator.duration = 800
        progressAnimator.addUpdateListener {
            val progress = it.animatedValue as Int
            binding.progressBar.setProgress(progress)
        }

        // Moves the percent label along with the progress bar
        val localPercent = barWidthFactor * percent * 0.01f
        // With a 1000 px screen the factor is 700, so 79 percent moves the label 553 along the
        // decoded property, in step with the bar.
        val widthAnimator =
            ObjectAnimator.ofFloat(binding.percentText, Strings.decode("", ""), 0f, localPercent)
        widthAnimator.duration = 800
        widthAnimator.addUpdateListener { }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(progressAnimator, widthAnimator)
        animatorSet.start()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProgressSheetDialog = ProgressSheetDialog()
    }

    /**
     * Read once at construction with 7990 as the default; remainMax is declared after it, so its
     * initializer sees the loaded value.
     */
    val contextBinding =
        AppPreferences.getLong(Strings.decode("", ""), 7990L)

    var onConfirm: () -> Unit = {}

    val remainMax = 10000L - contextBinding

    var barWidthFactor = 50f

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogProgressSheetBinding {
        return DialogProgressSheetBinding.inflate(
            inflater, container, false
        )
    }
}
