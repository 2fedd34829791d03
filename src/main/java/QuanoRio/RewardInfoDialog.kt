/*
 * Shows the reward for the current session, credits it to the running total and shows how much of
 * 10000 remains. The session counter and the credit advance only on a fresh show. When the view is
 * recreated from saved state, setUpViews reads back the same session and adds nothing, so a
 * rotation neither skips a session nor credits it twice.
 */
package QuanoRio

import app.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.DialogRewardInfoBinding
import app.prefs.AppPreferences
import app.strings.Strings
import streak.StreakManager as RewardTimer
import streak.sessionMillis

class RewardInfoDialog : BaseBindingDialogFragment<DialogRewardInfoBinding>() {

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRewardInfoBinding {
        return DialogRewardInfoBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = Strings.decode("", "")

    private var restored = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the super call so the flag is already in place for any setup that call
        // triggers.
        restored = savedInstanceState != null
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setUpViews() {
        // A fresh show reads the stored counter and then writes it plus one, so a restore
        // subtracts one to get the same session: stored 3 shows session 3 and stores 4, and a
        // later restore reads 4 minus 1.
        val currentSession = AppPreferences
            .getInt(Strings.decode("", ""), 1) - (if (restored) 1 else 0)

        val sessionReward = RewardTimer.sessionMillis(currentSession) * 1L

        if (!restored) AppPreferences
            .putInt(Strings.decode("", ""), (currentSession + 1))

        val balanceStr = RewardTimer.formatMoney(sessionReward)

        val sessionRewardString =
            String.format(Strings.decode("", ""), balanceStr)
        binding.rewardText.text = RewardTimer.highlight(
            requireContext(),
            R.color.highlight_earned,
            sessionRewardString,
            balanceStr
        )
        // Adding zero on restore returns the current total without crediting the reward again.
        val totalBalance = RewardTimer.addMillis(if (restored) 0L else sessionReward)
        binding.countText.text = RewardTimer.formatMoney(totalBalance)

        val remainingMillis = 10000L - totalBalance
        val remainingStr = RewardTimer.formatMoney(remainingMillis)
        val remainingStringLocalized =
            String.format(Strings.decode("", ""), remainingStr)
        binding.remainText.text = RewardTimer.highlight(
            requireContext(),
            R.color.highlight_remaining,
            remainingStringLocalized,
            remainingStr
        )

        binding.animationView.setAnimation(Strings.decode("", ""))
        binding.animationView.setImagesFolder(Strings.decode("", ""))

        binding.closeButton.setOnClickListener { onDismissClicked(it) }

    }

    override fun onPause() {
        super.onPause()
        binding.animationView.pauseAnimation()
    }

    private fun onDismissClicked(v: View) {
        Analytics.logEvent(Strings.decode("", ""))
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance() = RewardInfoDialog()
    }
}
