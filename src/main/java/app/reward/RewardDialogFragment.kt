/*
 * Shows a reward dialog with a coin image and a size-styled reward text, spins the coin, then
 * after three seconds of resumed time closes itself and opens SignInDialog. The reward amount is
 * read from the arguments in onCreate and used by setUpViews to build the text. Setting up the
 * views also posts a CoinCount(0) event on the shared EventBus.
 */
package app.reward

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import app.reward.databinding.SignInCoinBinding as RewardDialogBinding
import app.strings.Strings
import app.util.formatPercent
import app.wallet.CoinCount
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import viewmodel.EventBus
import viewmodel.ServiceLocator

class RewardDialogFragment : BaseBindingDialogFragment<RewardDialogBinding>() {

    override fun getScreenName(): String
        = Strings.decrypt("", "")

    /**
     * Stays -1 when the fragment has no arguments, as with create().
     */
    private var reward = -1

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RewardDialogBinding.inflate(inflater, container, false)

    override fun setUpViews() {

        binding.rewardText.text =
            styleText("${formatPercent(reward)}${Strings.decrypt("", "")}")

        startRotationAnimation()

        // The coroutine only runs while the fragment is resumed and is cancelled with its
        // lifecycle, so the dialog will not be swapped while paused or after it is destroyed.
        lifecycleScope.launchWhenResumed {
            delay(3_000)
            // Allowing state loss avoids an exception if the host state was already saved when the
            // delay ends.
            dismissAllowingStateLoss()
            SignInDialog().show(parentFragmentManager, Strings.decrypt("", ""))
        }

        // Posted every time the views are set up, keyed by CoinCount's class name.
        ServiceLocator.instance.get<EventBus>()
            .post(CoinCount::class.java.name, CoinCount(0), 0L)
    }

    fun startRotationAnimation() {
        // 1080 degrees is three full turns per run; repeatCount 1 with RESTART plays it twice,
        // each time starting again from 0.
        ValueAnimator.ofFloat(0f, 1080f).apply {
            duration = 3_000
            repeatMode = ValueAnimator.RESTART
            repeatCount = 1

            addUpdateListener {
                binding.coinView.rotation = it.animatedValue as Float
            }

            start()
        }
    }

    // Enlarges every character except the last one.
    fun styleText(text: String): SpannableString {
        val spanString = SpannableString(text)
        // Size is 28 in density-independent units; for a 4-character text the span covers indices
        // 0 to 3. An empty text gives an end of -1, which setSpan rejects with an exception.
        spanString.setSpan(
            AbsoluteSizeSpan(28, true),
            0,
            text.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt yields 0 when the key is absent, so arguments without the key set the
            // reward to 0.
            reward = it.getInt(rewardKey)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.coinView.animate().cancel()
    }

    companion object {
        val rewardKey = Strings.decrypt("", "")

        @JvmStatic
        fun create() = RewardDialogFragment()

        @JvmStatic
        fun createWithReward(reward: Int) =
            RewardDialogFragment().apply {
                // onCreate reads this back through rewardKey, so both keys must match for the
                // reward to arrive.
                arguments = Bundle().apply { putInt(Strings.decrypt("", ""), reward) }
            }
    }
}
