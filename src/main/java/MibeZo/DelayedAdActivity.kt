/*
 * Shows a full-screen screen with a price ratio, a running progress view and a loading dialog,
 * then loads a banner ad at once and an interstitial ad one second later through
 * AdManager.instance.loadAd, with both loads tied to lifecycleScope. The interstitial callbacks
 * dismiss the shared loading dialog whether the ad loads or fails. When the activity is destroyed,
 * it posts an AdClosedEvent and then a WalletEvent on the EventBus from ServiceLocator.
 */
package MibeZo

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdManager
import app.analytics.Analytics
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.ConfigRepository as AppConfig
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import com.task.mobile.ui.core.R
import databinding.AdActivityBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.progress.LoadingDialog
import app.strings.Strings
import app.util.ViewUtils
import viewmodel.EventBus
import viewmodel.ServiceLocator
import wallet.WalletEvent
import app.window.WindowUtils

/** Shows a loading dialog and a banner ad, then an interstitial ad after one second. */
class DelayedAdActivity : BaseDialogActivity() {
  override val screenName: String get() = Strings.decrypt("", "")

  fun resolveViewModel(): BaseViewModel {
    return viewModel
  }

  private val binding by lazy { AdActivityBinding.inflate(layoutInflater) }

  override val viewModel by viewModels<BaseViewModel>()

  /**
   * Created once and shared: setupViews shows it and the interstitial callbacks dismiss it. The
   * JvmName keeps the property getter from clashing with getLoadingDialog().
   */
  @get:JvmName("loadingDialogValue")
  private val loadingDialog by lazy { LoadingDialog() }

  override val viewBinding: AdActivityBinding get() {
    return binding
  }

  override fun setupViews() {
    WindowUtils.setFullScreen(this, true)
    // Converting current to Float first keeps the fraction, so current 3 and max 4 give "0.75".
    viewBinding.priceText.text =
      (AppConfig.config.current.toFloat() / AppConfig.config.max).toString()
    viewBinding.backButton.setOnClickListener { onBackClick(it) }
    viewBinding.closeButton.setOnClickListener { onCloseClick(it) }
    viewBinding.progressView.start()
    getLoadingDialog().show(supportFragmentManager, Strings.decrypt("", ""))

    // Because this runs in lifecycleScope, the coroutine is cancelled if the activity is destroyed
    // within the second, so no interstitial is requested.
    lifecycleScope.launch {
      delay(1000)
      showInterstitialAd()
    }

    // launch does not block, so the banner is requested right away, before the interstitial delay
    // ends.
    showBannerAd()
  }

  private fun onBackClick(view: android.view.View) {
    finish()
  }

  private fun onCloseClick(view: android.view.View) {
    finish()
  }

  fun showBannerAd() {
    Analytics.trackScreen(screenName + Strings.decrypt("", ""))

    AdManager.instance.loadAd(
      1040,
      resources.getDimension(R.dimen.JJo4395oooo).toInt(),
      0,
      object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
          // The container is revealed only on a successful load, and a failed load leaves it
          // untouched.
          ViewUtils.setVisible(viewBinding.bannerContainer)
          adFlyweight.show(this@DelayedAdActivity, viewBinding.bannerContainer, null)
        }

        override fun onAdFailed() {
        }
      },
      lifecycleScope
    )
  }

  fun showInterstitialAd() {
    AdManager.instance.loadAd(
      1020,
      adFallOutCallback = object : AdLoadListener {
        override fun onAdLoaded(adFlyweight: FlyweightAd) {
          adFlyweight.show(
            this@DelayedAdActivity,
            viewBinding.interstitialLayout,
            null
          )
          // dismissAllowingStateLoss avoids an IllegalStateException if the activity state has
          // already been saved.
          getLoadingDialog().dismissAllowingStateLoss()
        }

        override fun onAdFailed() {
          // The dialog is dismissed on failure too, so it never stays up after an interstitial
          // attempt.
          getLoadingDialog().dismissAllowingStateLoss()
        }
      },
      coroutineScope = lifecycleScope
    )
  }

  fun getLoadingDialog(): LoadingDialog {
    return loadingDialog
  }

  override fun onDestroy() {
    super.onDestroy()
    val closedEvent = AdClosedEvent()
    val eventBus = ServiceLocator.get(EventBus::class.java)
    // Each event is posted under its class name as the key.
    eventBus.post(AdClosedEvent::class.java.name, closedEvent, 0L)
    val walletEvent = WalletEvent()
    ServiceLocator.get(EventBus::class.java).post(WalletEvent::class.java.name, walletEvent, 0L)
  }
}
