/*
 * Shows a dialog-style screen that loads an ad into a container when it opens, and closes itself
 * when any of its four buttons is tapped. initView styles the status bar, sets this activity as
 * the click listener for all four buttons, records a view event, then requests slot 1020 within
 * lifecycleScope. A loaded ad is shown with a listener that reports its shown, clicked, failed and
 * response events. Each event name is screenName plus a suffix. onClick compares the tapped view
 * against the binding's buttons.
 */
package exit

import ad.cache.AdEventListener
import ad.cache.ArgumentChecker as AdReporter
import ad.cache.FlyweightAd
import ad.error.AdError2 as AdError
import ad.loader.AdLoadListener
import loader.AdSlotManager as AdLoader
import app.analytics.EventTracker
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base.BaseDialogActivity
import app.base.BaseViewModel
import VelbeVex.ChooserHelper
import databinding.EntryCodec
import app.window.WindowUtils
import app.strings.Strings
import app.util.AppContextHolder

class ExitAdActivity : BaseDialogActivity(), View.OnClickListener {

    override val screenName: String
        get() = Strings.decode("", "")

    override val viewModel by viewModels<BaseViewModel>()

    /**
     * The binding is inflated on first access, which initView triggers. SYNCHRONIZED ensures that
     * concurrent first reads inflate it only once.
     */
    override val viewBinding: EntryCodec by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
        EntryCodec.inflate(layoutInflater)
    }

    override fun initView() {
        // After the color is set, the statusBar view gets a top margin equal to the system status
        // bar height, so it sits just below the system bar.
        WindowUtils.setStatusBarColor(
            this,
            Color.parseColor(Strings.decode("", "")),
            true
        )
        (viewBinding.statusBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            0,
            WindowUtils.getStatusBarHeight(this), 0, 0
        )
        viewBinding.statusBar.adjustHeight()

        // All four buttons share this listener, so onClick must recognise each one; a view that
        // matches none of them is ignored.
        viewBinding.closeButton.setOnClickListener(this)
        viewBinding.shareButton.setOnClickListener(this)
        viewBinding.continueButton.setOnClickListener(this)
        viewBinding.settingsButton.setOnClickListener(this)

        EventTracker.trackView(screenName+Strings.decode("", ""))

        // Slot 1020; the two following arguments keep their defaults
        AdLoader.instance.loadAd(1020, adFallOutCallback = object :
            AdLoadListener {
            // A successful load here and the failure path below both report through
            // trackAdRequest, differing only in the suffix appended to screenName.
            override fun onAdLoaded(flyweightAd: FlyweightAd) {
                EventTracker.trackAdRequest(screenName+Strings.decode("", ""))
                flyweightAd.show3(
                    this@ExitAdActivity,
                    viewBinding.adContainer,
                    object : AdEventListener {
                        override fun onAdShown() {
                            EventTracker.trackAdShow(screenName+Strings.decode("", ""))
                        }
                        override fun onAdClicked() {
                            EventTracker.trackAdEvent(screenName+Strings.decode("", ""))
                        }
                        override fun onAdFailed(adError: AdError) {
                            EventTracker.trackAdEvent(screenName+Strings.decode("", ""))
                        }
                        override fun onAdResponse(
                            uuid: String,
                            slotId: Int,
                            platformId: Int,
                            adId: String,
                            price: Long,
                            adActivityTime: Long,
                            requestId: String
                        ) {
                            // uuid, adId and requestId from the response are passed along with
                            // fixed arguments before the response event is tracked.
                            AdReporter.checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                            EventTracker.trackAdResponse(screenName+Strings.decode("", ""))
                        }
                    })

            }
            // On load failure nothing is shown in adContainer, and the buttons keep working.
            override fun onAdFailed() {
                EventTracker.trackAdRequest(screenName+Strings.decode("", ""))
            } }, coroutineScope = lifecycleScope)


    }



    override fun onClick(v: View?) {
       // Every branch records trackClose and finishes. Share launches the chooser before
       // finishing, and settings opens the app settings after logging, so the dialog does not
       // remain behind either screen.
       if(v == viewBinding.closeButton){
            EventTracker.trackClose(screenName+Strings.decode("", ""))
            finish()
        }else if(v == viewBinding.shareButton){
           ChooserHelper.launch(this)
           EventTracker.trackClose(screenName+Strings.decode("", ""))
            finish()
        }else if(v == viewBinding.continueButton){
            EventTracker.trackClose(screenName+Strings.decode("", ""))
            finish()
        }else if(v == viewBinding.settingsButton){
            EventTracker.trackClose(screenName+Strings.decode("", ""))
           AppContextHolder.openAppSettings(this)
           finish()
        }
    }

}
