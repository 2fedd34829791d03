package MibeZo

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import adslots.AdSlotManager
import analytics.Analytics
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.lifecycleScope
import app.base.ActivityTracker
import app.base.BaseBindingDialogFragment
import app.base.BaseDialogActivity
import base.ConfigHolder
import com.task.mobile.ui.core.R
import com.task.mobile.ui.core.showTaskDialog
import databinding.AdDialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.search.AnalyticsLogger
import app.progress.LoadingDialog2
import sound.SoundManager
import strings.Strings
import ZenvoTro.TaskManager
import util.LogTarget
import util.setInvisible
import util.setVisible
import util.strikeThroughAndSetRedColor

class AdLoadingDialog : BaseBindingActivity<AdDialogBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AdDialogBinding =
        AdDialogBinding.inflate(inflater, container, false)

    // ── State ───────────────────────────────────────────────────────────────

    private val loadingDialog: LoadingDialog2 by lazy {
        AdProgressDialog.newInstance()
    }

    private val adDialog: BaseBindingDialogFragment<*> by lazy {
        AdScreen.newInstance()
    }

    private var adLoaded = false
    private var dialogShown = false

    // ── Base class overrides ─────────────────────────────────────────────────

    override fun getWidth(): Int = MATCH_PARENT
    override fun getHeight(): Int = MATCH_PARENT
    override fun getDimAmount(): Float = 0f
    override fun getGravity(): Int = Gravity.TOP

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        setCancelable(false)

        val cfg = ConfigHolder.instance
        val valueToAppend = cfg.config.amount
        if (valueToAppend % 100 == 0) {
            binding.counter.setValue(
                (valueToAppend / cfg.config.divisor).toString(),
                false,
            )
        } else {
            binding.counter.setValue(
                (valueToAppend.toFloat() / cfg.config.divisor).toString(),
                false,
            )
        }
        if(valueToAppend==6660) {
            SoundManager.instance.play(R.raw.reward_sound)
        }
        lifecycleScope.launch {
            delay(500)
            binding.adView.setVisible()
            val animator = ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 150
                addUpdateListener { binding.adView.alpha = it.animatedValue as Float }
                addListener(SplashAnimations.LaunchOnEndListener(this@AdLoadingDialog))
            }
            animator.start()
        }
        binding.skipButton.setOnClickListener { btn ->
            onSkipClicked(btn)
        }

        setCancelOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initViews() {
        val revenueTracker=RevenueTracker.instance
        val test = if(revenueTracker.currentBid?.price ?: 0 > 3_000_000) Strings.decode("", "")
        else Strings.decode("", "")
        TaskManager.instance.runner.runTask(test, revenueTracker.bidTask)

        lifecycleScope.launch {
        }
        startActivityForResult(Intent(requireActivity(),AdDisplayActivity::class.java), 1012)
    }

    // ── Button click ─────────────────────────────────────────────────────────

    private fun onSkipClicked(btn: View) {
        btn.isClickable = false
        createPulseAnimator(binding.pulseIcon).cancel()
        binding.priceText.strikeThroughAndSetRedColor()
        lifecycleScope.launch {
            DialogDelayCoroutine(this@AdLoadingDialog)
        }
    }

    // ── Animation ────────────────────────────────────────────────────────────

    private fun createPulseAnimator(vararg views: View): Animator {
        return ValueAnimator.ofFloat(1f, 1.1f).apply {
            addUpdateListener { pulseViews(views, it) }
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            duration = 500L
        }
    }

    private fun pulseViews(views: Array<out View>, animation: ValueAnimator) {
        val scale = animation.animatedValue as Float
        for (view in views) {
            view.scaleX = scale
            view.scaleY = scale
        }
    }

    // ── Ad logic ─────────────────────────────────────────────────────────────

    private fun loadAd() {
        Analytics.trackView(getScreenName()+ Strings.decode("", ""))
        AdSlotManager.instance.loadAd(
            1023,
            listener = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    adLoaded = true
                    loadingDialog.dismissAllowingStateLoss()
                    Analytics.trackEvent(getScreenName()+ Strings.decode("", ""))
                    val currentActivity = ActivityTracker.instance.currentActivity
                    if (currentActivity != null) {
                        if (!dialogShown) {
                            adFlyweight.show3(currentActivity, binding.adContainer, AdEventListener(this@AdLoadingDialog))
                        }
                    }
                }

                override fun onAdFailed() {
                    adLoaded = true
                    loadingDialog.dismissAllowingStateLoss()
                    binding.skipButton.isClickable = true
                    if (!dialogShown) {
                        showAdDialog()
                    }
                }
            },
            scope = lifecycleScope
        )
    }

    private fun showAdDialog() {
        finishActivityIfNeeded()
        dialogShown = true
        adDialog.show(requireActivity().supportFragmentManager, Strings.decode("", ""))

        lifecycleScope.launch {
            delay(300L)
            binding.adContainer.setInvisible()
        }

        Analytics.trackView(getScreenName()+Strings.decode("", ""))
        AdSlotManager.instance.loadAd(
            2002,
            listener = object : AdLoadListener {

                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    Analytics.trackEvent(getScreenName()+Strings.decode("", ""))
                    AdSlotManager.instance.showAdSized(1024)
                    AdSlotManager.instance.showAdSized(1012)
                    lifecycleScope.launch {
                        ShowAdCoroutine(adFlyweight, this@AdLoadingDialog)
                    }
                }

                override fun onAdFailed() {
                    adDialog.dismissAllowingStateLoss()
                    AnalyticsLogger.log("", "", LogTarget.DEFAULT)
                    binding.skipButton.isClickable = true
                    AdSlotManager.instance.showAdSized(1020)
                    startActivityForResult(Intent(requireActivity(),AdDisplayActivity::class.java), 1012)
                }
            },
            scope = lifecycleScope
        )
    }

    fun finishActivityIfNeeded() {
        val activity = ActivityTracker.instance.currentActivity
        if (activity !is BaseDialogActivity) {
            activity?.finish()
        }
    }

    override fun getScreenName(): String = Strings.decode("", "")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if(requestCode== 1012 && resultCode== 1012) {
                val activity = requireActivity()
                activity.showTaskDialog()
                lifecycleScope.launch {
                    delay(300L)
                    dismissAllowingStateLoss()
                }
            }
    }
}
