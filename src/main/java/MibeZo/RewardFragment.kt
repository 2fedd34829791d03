/*
 * Shows a full-screen reward dialog that plays a sound, displays the configured amount, animates a
 * glow and then the content into view, and offers a claim button and a watch-ad button. The claim
 * button goes through showResultDialog(false). The watch-ad button first runs showRewardAd, which
 * shows a loading dialog and loads an ad with id 1020. Once adCompleted is set, the next press
 * calls showResultDialog(true) instead. adCompleted ties together the ad callbacks, the
 * three-second timeout and the button's clickable state. Ad failures and ad responses both fall
 * back to loading a banner two seconds later.
 */
package MibeZo

import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker as Tracking
import app.analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.animation.AnimatorUtils
import app.base.ConfigRepository as AppConfig
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.DialogRewardBinding
import helper.EventHelper
import app.progress.LoadingDialog2
import viewmodel.EventBus
import viewmodel.ServiceLocator
import sound.SoundManager
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import revenue.RevenueTracker
import app.time.TimeHelper
import app.util.CountdownTimer
import app.util.ViewUtils
import app.wallet.WalletManager
import app.wallet.WalletPlaceholder
import java.text.DecimalFormat
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RewardFragment : BaseBindingDialogFragment<DialogRewardBinding>() {

    /**
     * A single instance is shown by both showRewardAd and showResultDialog and is dismissed from
     * several ad callbacks; lazy creates it on first access.
     */
    val loadingDialog: LoadingDialog2 by lazy { LoadingDialog2() }
    /**
     * Set by an ad click or by the three-second timeout. While false, the watch-ad button starts
     * an ad and a freshly loaded ad is shown. Once true, the button opens the result dialog with
     * isWallet true.
     */
    var adCompleted = false

    override fun getScreenName(): String = StringDecoder.decode("", "")

    /**
     * MATCH_PARENT for both width and height makes the dialog cover the whole screen.
     */
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRewardBinding {
        return DialogRewardBinding.inflate(inflater, container, false)
    }

    override fun setUpViews() {
        SoundManager.play(R.raw.reward_sound)

        // The amount is stored in hundredths; whole values are shown without decimals
        val num = AppConfig.config.amount
        // Integer division handles whole amounts: for example, 1200 shows as "12". For 1250, num /
        // 100f gives 12.5, which is then formatted with the decoded pattern.
        if (num % 100 == 0) {
            binding.amountText.text = (num / 100).toString()
        } else {
            binding.amountText.text = DecimalFormat(StringDecoder.decode("", "")).format(num / 100f)
        }

        // Entrance sequence: after 500 ms the glow appears and fades from 0.2 to 1 over 150 ms.
        // When that ends, a 180 ms pause follows, then the content scales from 0.7 to 1 over 250
        // ms.
        lifecycleScope.launch {
            delay(500)
            ViewUtils.setVisible(binding.glowView)

            val alphaAnim = ValueAnimator.ofFloat(0.2f, 1f)
            alphaAnim.setDuration(150)
            alphaAnim.addUpdateListener { animation -> updateAlphaFromAnimator(animation) }
            alphaAnim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Launched in the fragment's lifecycleScope, so the pause and the scale
                    // animation are cancelled with the fragment's lifecycle.
                    lifecycleScope.launch {
                        delay(180)
                        ViewUtils.setVisible(binding.contentLayer)
                        val scaleAnim = ValueAnimator.ofFloat(0.7f, 1f)
                        scaleAnim.setDuration(250)
                        scaleAnim.setInterpolator(LinearInterpolator())
                        scaleAnim.addUpdateListener {
                            // Both axes take the same animated value, so the content grows evenly
                            // from 70 percent to full size.
                            binding.contentLayer.scaleX = scaleAnim.animatedValue as Float
                            binding.contentLayer.scaleY = scaleAnim.animatedValue as Float
                        }
                        scaleAnim.start()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            alphaAnim.start()
        }

        binding.claimButton.setOnClickListener { view -> onRewardClick(view) }
        binding.watchAdButton.setOnClickListener { view -> onSecondaryClick(view) }

        // When the countdown ends, press the ad button automatically if it is still enabled
        CountdownTimer.start(2, lifecycleScope, {}) {
            // The button is unclickable while showRewardAd is pending, so the automatic press only
            // fires if no ad request is already under way.
            if (binding.watchAdButton.isClickable) {
                binding.watchAdButton.performClick()
            }
        }

        AnimatorUtils.pulseAnimator(arrayOf<View>(binding.watchAdButton)).start()
    }

    private fun updateAlphaFromAnimator(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        binding.glowView.alpha = alpha
    }

    /**
     * Claim path: closes without the wallet flag, then posts an AdPlaceholderTwo event keyed by
     * its class name.
     */
    private fun onRewardClick(view: View) {
        Analytics.trackClick(getScreenName() + StringDecoder.decode("", ""))
        showResultDialog(false)
        val placeholder = AdPlaceholderTwo()
        val eventBus = ServiceLocator.get(EventBus::class.java)
        eventBus.post(AdPlaceholderTwo::class.java.name, placeholder, 0)
    }

    private fun onSecondaryClick(view: View) {
        Analytics.trackClick(getScreenName() + StringDecoder.decode("", ""))
        // The first press starts an ad. After adCompleted is true, every press goes straight to
        // the result dialog with isWallet true.
        if (adCompleted) {
            showResultDialog(true)
        } else {
            // Blocking clicks stops repeated ad starts and the countdown's auto-press until
            // onAdClicked or the timeout makes the button clickable again.
            view.isClickable = false
            showRewardAd()
        }
    }

    /**
     * isWallet only decides whether AdPlaceholderOne is posted at the end; the bid report, wallet
     * sync and dismissal run in both paths.
     */
    fun showResultDialog(isWallet: Boolean) {
        ViewUtils.setInvisible(binding.rootLayout)
        val bid = RevenueTracker.currentBid
        // A missing bid counts as price 0 and picks the second title; only a price above 3000000
        // picks the first.
        val title = if ((bid?.price ?: 0) > 3000000) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        val reward = TaskManager.taskController
        reward.report(title, RevenueTracker.currentBid)

        lifecycleScope.launch {
            TaskManager.setActive(true)
            WalletManager.sync(TimeHelper.elapsedMillis())
        }

        val loading = loadingDialog
        // Runs in the loading dialog's scope, so it stops if that dialog goes away first
        loading.lifecycleScope.launch {
            // After 1500 ms, both dialogs are dismissed with state loss allowed, so dismissal does
            // not fail if state was already saved. Then the WalletPlaceholder event is reported.
            delay(1500)
            loadingDialog.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
            val wallet = WalletPlaceholder()
            val eventBus = ServiceLocator.get(EventBus::class.java)
            val name = WalletPlaceholder::class.java.name
            EventHelper.reportEvent("", "", name, eventBus, name, wallet, 0)
            if (isWallet) {
                val placeholder = AdPlaceholderOne()
                ServiceLocator.get(EventBus::class.java).post(
                    AdPlaceholderOne::class.java.name, placeholder, 0
                )
            }
        }
        loading.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
    }

    /**
     * Requests ad id 1040 at the banner dimension width. The banner is shown in bannerContainer
     * only while the fragment is attached to an activity; a failed load does nothing.
     */
    fun loadBannerAd() {
        Analytics.trackRequest(getScreenName() + StringDecoder.decode("", ""))
        AdLoader.instance.loadAd(1040, resources.getDimension(R.dimen.banner_width).toInt(), 0, object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                ViewUtils.setVisible(binding.bannerContainer)
                activity?.let {
                    adFlyweight.show(it, binding.bannerContainer, null)
                    AdLoader.instance.showAdSized(1040, resources.getDimension(R.dimen.banner_width).toInt(), 0)
                }
            }
            override fun onAdFailed() {}
        }, lifecycleScope)
    }

    /**
     * Two paths race here: a three-second timeout coroutine and the ad load. Whichever sets
     * adCompleted first decides whether the ad is shown.
     */
    fun showRewardAd() {
        lifecycleScope.launch {
            val dialog = loadingDialog
            dialog.show(requireActivity().supportFragmentManager, StringDecoder.decode("", ""))
            // For example, if no ad click arrives within 3000 ms, the timeout marks the ad
            // complete and re-enables the button, so the next press opens the result dialog with
            // isWallet true.
            delay(3000)
            // Unlock the button if the ad did not finish in time
            if (!adCompleted) {
                loadingDialog.dismissAllowingStateLoss()
                adCompleted = true
                binding.watchAdButton.isClickable = true
            }
        }

        AdLoader.instance.loadAd(1020, adFallOutCallback = object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: FlyweightAd) {
                Analytics.trackLoaded(getScreenName() + StringDecoder.decode("", ""))
                // After each successful load, the next ad for the same id is prefetched.
                AdLoader.instance.prefetchAd(1020)
                // If the timeout has already fired, the loaded ad is dropped instead of shown.
                if (!adCompleted) {
                    adFlyweight.show(requireActivity(), binding.rootLayout, object : AdEventListener {
                        override fun onAdShown() {
                            Analytics.trackAdEvent(getScreenName() + StringDecoder.decode("", ""))
                        }
                        // A click on the ad, not its display, is what marks it complete and
                        // unlocks the button.
                        override fun onAdClicked() {
                            Analytics.trackAdEvent(getScreenName() + StringDecoder.decode("", ""))
                            adCompleted = true
                            binding.watchAdButton.isClickable = true
                            loadingDialog.dismissAllowingStateLoss()
                        }
                        // A show failure only closes the loading dialog and schedules a banner
                        // after 2000 ms. adCompleted stays false until the timeout sets it.
                        override fun onAdFailed(adError: AdError2) {
                            loadingDialog.dismissAllowingStateLoss()
                            lifecycleScope.launch {
                                delay(2000)
                                loadBannerAd()
                            }
                        }
                        // The response passes its identifiers to the argument check and records
                        // revenue, then schedules the same delayed banner as the failure paths.
                        override fun onAdResponse(uuid: String, slotId: Int, platformId: Int, adId: String, price: Long, adActivityTime: Long, requestId: String) {
                            Tracking.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                            Analytics.trackRevenue(getScreenName() + StringDecoder.decode("", ""))
                            lifecycleScope.launch {
                                delay(2000)
                                loadBannerAd()
                            }
                        }
                    })
                }
            }
            // A load failure is handled like a show failure: the loading dialog closes and a
            // banner follows after 2000 ms.
            override fun onAdFailed() {
                loadingDialog.dismissAllowingStateLoss()
                lifecycleScope.launch {
                    delay(2000)
                    loadBannerAd()
                }
            }
        }, coroutineScope = lifecycleScope)
    }
}
