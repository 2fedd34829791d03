/*
 * A full-height dialog that computes a cost from the task manager and the current cash amount,
 * then shows it as a value, a progress bar and a formatted description. newInstance builds it with
 * a task-position argument in its bundle. Only the confirm button runs onDismissed, while the
 * close button simply closes the dialog.
 */
package app.reward.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.annotations.NonNull
import app.annotations.Nullable
import app.base.BaseBindingDialogFragment
import app.reward.databinding.SliderDialogBinding
import app.strings.Strings
import ZenvoTro.TaskManager
import app.window.WindowUtils
import app.wallet.WalletManager

internal class SliderDialogFragment() :
    BaseBindingDialogFragment<SliderDialogBinding>() {

    @NonNull
    var onDismissed: () -> Unit = {}

    // The profile tab sets it by this call: dialog.setOnDismissed { .. } (the JVM name keeps clear of the property's setter)
    @JvmName("setOnDismissedAction")
    fun setOnDismissed(action: () -> Unit) {
        onDismissed = action
    }

    companion object {
        @JvmStatic
        @NonNull
        internal fun newInstance(@NonNull taskPosition: String = Strings.decode("", "")): SliderDialogFragment {
            return SliderDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(Strings.decode("", ""), taskPosition)
                }
            }
        }
    }

    /**
     * Overrides the base height so the dialog fills the screen vertically.
     */
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    @NonNull
    override fun inflateBinding(
        @NonNull inflater: LayoutInflater,
        @Nullable container: ViewGroup?
    ): SliderDialogBinding {
        return SliderDialogBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Immersive mode is set again on each resume, not only once at creation.
        WindowUtils.setImmersive(requireActivity(), true)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun setUpViews() {
        // Outside touches and back presses are both blocked, so the two buttons are the only way
        // out.
        setCancelOnTouchOutside(false)
        isCancelable = false

        val sliderCost = SliderValue.compute(
            TaskManager,
            WalletManager.cashAmount
        )

        binding.valueText.text = sliderCost.toString()
        // Progress is the cost divided by 5 and truncated, so a cost of 250 gives 50 and a cost of
        // 7 gives 1.
        binding.progressBar.progress = (sliderCost / 5).toInt()
        binding.descriptionText.text =
            String.format(Strings.decode("", ""), sliderCost)

        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
    }

    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // dismissAllowingStateLoss lets the dialog close even after the activity's state was
        // saved, where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        dismissAllowingStateLoss()
        onDismissed()
    }
}
