/*
 * Sets up a screen of three buttons from the inflated SettingsBinding: one opens FeedbackActivity,
 * one toasts the installed version name and one opens a share chooser. The fragment listens to all
 * three buttons itself and picks the action in onClick.
 */
package app.fuel

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingFragment
import app.feedback.FeedbackActivity
import app.settings.SettingsViewModel
import VelbeVex.ChooserHelper
import app.strings.Strings
import app.util.ToastUtil as Toaster
import app.ui.binding2.SettingsBinding

class AboutFragment : BaseBindingFragment<SettingsBinding>(), View.OnClickListener{

    val viewModel by viewModels<SettingsViewModel>()
    override val screenName: String
        get() = Strings.decode("", "")

    /**
     * All three buttons share this fragment as their listener, so onClick must tell them apart.
     */
    override fun initViews() {
        binding.feedbackButton.setOnClickListener(this)
        binding.versionButton.setOnClickListener(this)
        binding.shareButton.setOnClickListener(this)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsBinding = SettingsBinding.inflate(inflater,container, false)

    /**
     * Compares v with the bound buttons by equality, so a click from any other view, or a null v,
     * matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.feedbackButton) {
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            startActivity(intent)
        } else if (v == binding.versionButton) {
            // Reads versionName from this app's own PackageInfo with flags 0 and shows it after a
            // decoded prefix.
            Toaster.show(Strings.decode("", "") + requireContext().packageManager.getPackageInfo(requireContext().packageName,0).versionName)
        } else if (v == binding.shareButton) {
            ChooserHelper.launch(requireContext())
        }
    }

}
