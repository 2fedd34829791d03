/*
 * Shows a full-screen, non-cancelable reward dialog. The dialog pops its frame in, spins the coin
 * icon and counts the awarded coins up. It also shows the user's balance and loads an ad into a
 * container. The coin amount goes from newInstance through the arguments Bundle into setUpViews,
 * and it is posted as a CoinCount event on the EventBus when the dialog is dismissed. Closing goes
 * through dismissAllowingStateLoss, which shrinks the frame first and calls the base dismissal
 * only afterwards, so onDismiss runs after the shrink animation ends.
 */
package app.reward.dialog

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker
import ad.cache.FlyweightAd
import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.base.BaseBindingDialogFragment
import app.strings.Strings
import app.util.gone
import app.util.roundDouble
import app.util.visible
import databinding.CoinRewardBinding
import app.wallet.CoinCount
import screen.setKeepScreenOn
import PrideLin.UserRepository
import viewmodel.EventBus
import viewmodel.ServiceLocator
import com.task.mobile.ui.core.R
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinRewardDialog3 : BaseBindingDialogFragment<CoinRewardBinding>() {

    companion object {

        /**
         * Puts coinNum in the arguments Bundle so the value survives fragment recreation;
         * setUpViews reads it back with the same key call.
         */
        fun newInstance(coinNum: Int): CoinRewardDialog3 {
            val args = Bundle()
            args.putInt(Strings.decode("", ""), coinNum)
            return CoinRewardDialog3().also { it.arguments = args }
        }
    }

    /**
     * Filled from arguments in setUpViews and stays 0 when there are no arguments; this is the
     * value that onDismiss posts.
     */
    private var coinNum: Int = 0

    override val width: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override val height: Int get() {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * A dim amount of zero leaves whatever is behind the full-screen dialog undimmed.
     */
    override val dimAmount: Float get() {
        return 0.0f
    }

    override fun getScreenName(): String {
        return Strings.decode("", "")
    }

    override fun setUpViews() {
        coinNum = (arguments?.getInt(Strings.decode("", "")) ?: 0)
        // Both cancel paths are turned off, so the close button is the only dismissal path in this
        // class.
        setCancelOnTouchOutside(false)
        setCancelable(false)

        // The frame overshoots to 1.1 and then settles at 1 over 500 ms, so it appears to pop in
        // rather than grow linearly.
        val initScaleAnimator = ValueAnimator.ofFloat(0.8f, 1.1f, 1f)
            .also {
                it.addUpdateListener { value ->
                    scaleInFrame(value)
                }
                it.duration = 500
            }
        initScaleAnimator.start()

        // The icon turns to 360 degrees in 3.5 s with linear timing and then restarts, which gives
        // a steady spin with no easing at the wrap.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.coinIcon,
            Strings.decode("", ""),
            360.0f
        ).apply {
            duration = 3500
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        animator.start()

        lifecycleScope.launch {
            // The close button appears 250 ms after setup, while the 500 ms pop-in is still
            // running.
            delay(250)
            binding.closeButton.visible()
            // counts the coin text up from 0 to coinNum
            val coinCountView: AppCompatTextView = binding.coinCount
            val endNumber: Number = coinNum
            // The count runs from 0 to coinNum over 700 ms, and the accelerating interpolator
            // makes it rise slowly at first. When coinNum is 0 the text stays at 0 for the whole
            // run.
            val countAnimator = ValueAnimator.ofFloat(0f, endNumber.toFloat()).setDuration(700L)
            val format = Strings.decode("", "") + Strings.decode(if (endNumber is Float) "" else "", "") + 'f'
            countAnimator.interpolator = AccelerateInterpolator()
            countAnimator.addUpdateListener { coinCountView.text = String.format(format, it.animatedValue) }
            countAnimator.start()
            val info = UserRepository.getUserInfo()
            // This is null when there is no user info. In that case toString gives "null" for the
            // first string argument, while the second argument falls back to 0.
            val totalGoldNum = info?.taskGold?.plus(info.cbGold)
            // The balance is divided by 10,000 before roundDouble(2); for example, 123456 becomes
            // 12.3456 before rounding.
            binding.infoText.text = getString(R.string.coin_balance, totalGoldNum.toString(), (totalGoldNum ?: 0).div(10_000.0).roundDouble(2).toString())
        }
        binding.closeButton.setOnClickListener {
            onCloseClick(it)
        }
        val adManager: AdManager = AdManager.instance
        val ss= 1040;
        val adWidth = resources.getDimension(R.dimen.reward_ad_size).toInt();
        // The ad width is a dimension resource truncated to whole pixels, and lifecycleScope is
        // handed to the loader together with the listener.
        adManager.loadAd(
            ss,
            adWidth,
            0,
            object : AdLoadListener {
                override fun onAdLoaded(flyweightAd: FlyweightAd) {
                    binding.adContainer.visible()
                    // The container is made visible before show3 renders into it. It is hidden
                    // again on onAdResponse or onAdFailed.
                    flyweightAd.show3(requireActivity(),binding.adContainer,
                        object : AdEventListener {
                        override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            ArgumentChecker.checkArguments(
                                "",
                                "",
                                uuid,
                                "",
                                "",
                                adId,
                                "",
                                "",
                                requestId
                            );

                            binding.adContainer.gone()
                        }

                        override fun onAdShown() {
                        }

                        override fun onAdClicked() {
                        }

                        override fun onAdFailed(adError: AdError2) {
                            binding.adContainer.gone()
                        }
                    })
                }

                // When loading fails, the container keeps the visibility it already had.
                override fun onAdFailed() {}
            },
            lifecycleScope
        )
    }

    private fun scaleInFrame(value: ValueAnimator) {
        (value.animatedValue as Float).let {
            binding.frame.scaleX = it
            binding.frame.scaleY = it
        }
    }

    /**
     * Sets the same scale on both axes as scaleInFrame, but it is driven by the closing animator
     * from 1 down to 0.
     */
    private fun scaleOutFrame(value: ValueAnimator) {
        (value.animatedValue as Float).let {
            binding.frame.scaleX = it
            binding.frame.scaleY = it
        }
    }

    /**
     * Hides the close button so a second tap can't start another shrink; the actual dismissal
     * happens only in onAnimationEnd.
     */
    override fun dismissAllowingStateLoss() {
        binding.closeButton.gone()
        val initScaleAnimator = ValueAnimator.ofFloat(1f, 0f)
            .also {
                it.addUpdateListener { value ->
                    scaleOutFrame(value)
                }
                it.duration = 300
            }

        initScaleAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Calls the base implementation directly, because calling this override again
                // would start a new shrink instead of dismissing.
                super@CoinRewardDialog3.dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        initScaleAnimator.start()
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posts coinNum on each dismissal, including when it is 0.
        ServiceLocator.get(EventBus::class.java).post(CoinCount::class.java.name, CoinCount(coinNum), 0)
    }

    override fun onResume() {
        super.onResume()
        // Keeps the activity's screen on while this dialog is resumed; this class never sets it
        // back to false.
        requireActivity().setKeepScreenOn(true)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): CoinRewardBinding {
        return CoinRewardBinding.inflate(inflater, container, false)
    }
}
