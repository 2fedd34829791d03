/*
 * Shows a dialog listing reward levels that are parsed from a JSON string in app preferences into
 * a lazily built adapter, and closes on its button.
 */
package app.reward.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BaseBindingDialogFragment
import com.task.mobile.ui.core.R
import databinding.AlertRewardLevelBinding
import app.prefs.AppPreferences as AppStorage
import app.strings.Strings as Encryptor
import app.wallet.RewardLevelAdapter
import app.wallet.parseList

/**
 * 奖励等级说明弹窗
 */
internal class RewardLevelDialogFragment : BaseBindingDialogFragment<AlertRewardLevelBinding>() {

    override fun getScreenName(): String = Encryptor.decrypt("", "")
    override val height: Int get() = resources.getDimension(R.dimen.reward_level_dialog_height).toInt()
    override val width: Int get() = resources.getDimension(R.dimen.dialog_width).toInt()

    override fun setUpViews() {
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        val json = AppStorage.getString(Encryptor.decrypt("", ""), "")
        // A missing preference gives the empty default. If parsing yields null, the adapter is
        // still attached but stays empty.
        val config = parseList(json)
        binding.recyclerView.adapter = adapter
        config?.list?.let {
            // The cache size matches the item count, so off-screen rows up to that many are kept
            // without rebinding.
            binding.recyclerView.setItemViewCacheSize(it.size)
        }
        if (config != null) {
            adapter.addItems(config.list)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AlertRewardLevelBinding =
        AlertRewardLevelBinding.inflate(inflater, container, false)

    /**
     * The adapter is built on first access in setUpViews. requireActivity throws
     * IllegalStateException if the fragment is not attached to an activity by then.
     */
    val adapter: RewardLevelAdapter by lazy { RewardLevelAdapter(requireActivity()) }
}
