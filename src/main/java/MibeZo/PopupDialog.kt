package MibeZo

import ad.loader.AdLoadListener
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import databinding.PopupDialogBinding
import kotlinx.coroutines.launch
import loader.AdSlotManager

/**
 * The ad popup (opened by the promo icon as AdPopupDialog, and over a full-screen ad by the ad event sender):
 * the header, pull and bottom views open in sequence (animationSequenceCoroutine), the animation controller
 * starts 200 ms later (delayedStartCoroutine); with a slot in its arguments it loads that slot's ad into
 * its container (AdLoadCallback).
 */
class PopupDialog : BaseBindingDialogFragment<PopupDialogBinding>() {

    override val dimAmount: Float
        get() = 0.8f

    override val height: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getScreenName(): String = Strings.decrypt("", "")

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PopupDialogBinding =
        PopupDialogBinding.inflate(inflater, container, false)

    override fun setUpViews() {
        val openPullAnim = ObjectAnimator.ofFloat(binding.pullView, View.SCALE_Y, 0f, 1f).setDuration(300L)
        val openAlphaAnim = ObjectAnimator.ofFloat(binding.alphaView, View.ALPHA, 0f, 1f).setDuration(300L)
        val bottomAlphaAnim = ObjectAnimator.ofFloat(binding.bottomView, View.ALPHA, 0f, 1f).setDuration(300L)
        lifecycleScope.launch {
            animationSequenceCoroutine(this@PopupDialog, openPullAnim, openAlphaAnim, bottomAlphaAnim)
        }
        lifecycleScope.launch {
            delayedStartCoroutine(this@PopupDialog)
        }

        val slotId = arguments?.getInt(SLOT_ID_KEY, 0) ?: 0
        if (slotId != 0) {
            val callback: AdLoadListener = AdLoadCallback(this)
            AdSlotManager.instance.loadAd(slotId, 0, 0, callback, lifecycleScope)
        }
    }

    companion object {
        private const val SLOT_ID_KEY = "slotId"

        fun newInstance(slotId: Int): PopupDialog = PopupDialog().apply {
            arguments = Bundle().apply { putInt(SLOT_ID_KEY, slotId) }
        }
    }
}
