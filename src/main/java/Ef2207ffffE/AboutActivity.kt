package Ef2207ffffE

import app.window.WindowUtils

import databinding.AboutBinding

import app.analytics.EventTracker

import app.base.BaseDialogActivity

import app.channel.ChannelManager

import app.search.AnalyticsLogger

import app.strings.Strings as Decoder

import app.util.AppContextHolder

import app.webview.WebPageActivity

import ad.report.AdReporter

import app.prefs.AppPreferences

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.task.mobile.ui.core.R

import envcheck.AdFeatures
import envcheck.BuildInfo

class AboutActivity : BaseDialogActivity(), View.OnClickListener {

    /**
     * Counts icon taps since the debug dialog was last shown, and lives only as long as this
     * activity instance.
     */
    var clickCount = 0
    override val viewModel by viewModels<AppInfoViewModel>()
    /**
     * Inflated on first access, so setupViews and viewBinding share one binding.
     */
    private val binding by lazy { AboutBinding.inflate(layoutInflater) }

    override val screenName: String get() = Decoder.decode("", "")

    override fun setupViews() {
        // After styling the status bar, the header's top margin is set to the status bar height so
        // the header is not drawn under the bar.
        WindowUtils.setStatusBarStyle(this, -1, true)
        (binding.header.layoutParams as ConstraintLayout.LayoutParams)
            .setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        binding.header.setup()

        // Each flow's current value is read once, so later changes to the flows are not shown.
        binding.icon.setImageDrawable(viewModel.icon.value)
        binding.version.text = viewModel.label.value

        // The title gets the formatted version name, while the view named version gets the app
        // label.
        binding.title.text = getString(R.string.version_format, viewModel.version.value)
        binding.copyright.text = Decoder.decode("", "") + getString(R.string.copyright)

        binding.privacyLink.setOnClickListener(this)
        binding.termsLink.setOnClickListener(this)
        binding.copyright.setOnClickListener { WebPageActivity.launch(this, Decoder.decode("", "")) }

        // More than eight taps on the icon show the debug info, which can be copied to the clipboard
        binding.icon.setOnClickListener {
            // Taps one to eight raise clickCount from 0 to 8, so the ninth tap passes this check.
            // The reset to 0 means nine more taps are needed.
            if (clickCount > 7) {
                clickCount = 0
                val key = Decoder.decode("", "")
                val channel = ChannelManager.getChannel()
                val device = Decoder.decode("", "")
                // The reporter is started before and stopped after reading
                // AdFeatures.currentTime(), in the same order logDebugInfo uses.
                AdReporter.getReporter().start()
                val buildInfo = AdFeatures.currentTime()
                val abi = Decoder.decode("", "")
                AdReporter.getReporter().stop()
                val environment = BuildInfo.getBuildId()
                val debugInfo = key + channel + device + buildInfo + abi + environment

                AlertDialog.Builder(this)
                    .setMessage(debugInfo)
                    .setNegativeButton(Decoder.decode("", "")) { _, _ ->
                        val clipboard = getSystemService(Decoder.decode("", "")) as ClipboardManager
                        val clip = ClipData.newPlainText(null, debugInfo)
                        clipboard.setPrimaryClip(clip)
                        AnalyticsLogger.log("", "", AppContextHolder)
                    }
                    .create()
                    .show()
                // Runs as soon as the dialog is shown, not when its button is pressed.
                AppPreferences.putBoolean(Decoder.decode("", ""), false)
            } else {
                clickCount++
            }
        }
    }

    /**
     * Builds the same string as the icon handler but only logs it, leaving clickCount and
     * preferences unchanged.
     */
    fun logDebugInfo() {
        val key = Decoder.decode("", "")
        val channel = ChannelManager.getChannel()
        val device = Decoder.decode("", "")
        AdReporter.getReporter().start()
        val buildInfo = AdFeatures.currentTime()
        val abi = Decoder.decode("", "")
        AdReporter.getReporter().stop()
        val environment = BuildInfo.getBuildId()
        val debugInfo = key + channel + device + buildInfo + abi + environment
        Log.d(Decoder.decode("", ""), Decoder.decode("", "") + debugInfo)
    }

    override fun onClick(v: View?) {
        // Views are matched by equality against the two links, so a null or any other view does
        // nothing.
        when (v) {
            binding.privacyLink -> {
                EventTracker.trackClick(screenName + Decoder.decode("", ""))
                WebPageActivity.launch(this, getString(R.string.privacy_policy_url))
            }
            binding.termsLink -> {
                EventTracker.trackClick(screenName + Decoder.decode("", ""))
                WebPageActivity.launch(this, getString(R.string.terms_url))
            }
        }
    }

    override val viewBinding: AboutBinding get() = binding

}
