/*
 * Shows a task or reward dialog, waits, then asks the shared ad slot manager to load ad slot 1020
 * in the fragment's lifecycle scope. The task path loads only when the channel matches one of
 * three values and hands the result to a ReadyListener. The reward path, on success, calls showAd
 * for the slot and then draws the ad into the binding's root once the fragment is resumed. A
 * failed load does nothing. Both delayed methods suspend, so callers must run them in a coroutine.
 */
package app.ads

import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager as AppServices
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.task.mobile.ui.core.createRewardDialog
import com.task.mobile.ui.core.createTaskDialog
import com.task.mobile.ui.core.getChannel
import kotlinx.coroutines.delay
import app.strings.Strings

/**
 * 包含BindingFragment中的核心方法
 */
class BaseBindingFragment : Fragment() {
    /**
     * Must be set before any ad is drawn, and its root must be a ViewGroup, or the access or the
     * cast throws.
     */
    private lateinit var binding: ViewBinding

    /**
     * 先显示任务对话框，再根据渠道决定是否显示广告
     */
    private suspend fun showTaskDialogDelayed() {
        // 创建任务对话框
        createTaskDialog().also {
            // 设置监听器
            it.setDismissListener(DialogShowListener(it))
            // 显示对话框
            it.show(childFragmentManager, Strings.decrypt("", ""))
        }
        // 延迟200ms
        delay(200)
        // 仅在指定渠道下加载广告
        if (getChannel() == Strings.decrypt("", "")
            || getChannel() == Strings.decrypt("", "")
            || getChannel() == Strings.decrypt("", "")) {
            // Using lifecycleScope ties the load to this fragment's lifecycle.
            AppServices.getInstanceLazy().loadAd(
                1020,
                adFallOutCallback = ReadyListener(this),
                coroutineScope = lifecycleScope
            )
        }
    }
    /**
     * 先显示奖励对话框，再加载并显示广告
     */
    private suspend fun showRewardDialogDelayed() {
        // 创建奖励对话框
        val rewardDialog = createRewardDialog(Strings.decrypt("", ""))
        // 获取 FragmentManager 实例
        val supportFragmentManager = this.requireActivity().supportFragmentManager
        // 显示对话框
        FragmentDialogs.showDialog(
            "", "",
            supportFragmentManager,
            "", "", rewardDialog, supportFragmentManager
        )
        // 延迟2000ms
        delay(2000)
        // 加载广告，并在加载完成后回调
        AppServices.getInstanceLazy().loadAd(
            1020,
            adFallOutCallback = object : AdLoadListener {
                // 广告加载成功
                override fun onAdLoaded(adFlyweight: FlyweightAd) {
                    // The slot is marked shown before the ad is actually drawn.
                    AppServices.getInstanceLazy().showAd(1020)
                    // 界面恢复后显示广告
                    lifecycleScope.launchWhenResumed {
                        // Waits until the fragment is resumed, so a load that finishes while it is
                        // paused draws later. The block is cancelled if the lifecycle is destroyed
                        // first.
                        adFlyweight.show(
                            this@BaseBindingFragment.requireActivity(),
                            binding.root as ViewGroup,
                            null
                        )
                    }
                }
                // 广告加载失败
                override fun onAdFailed() {}
            },
            coroutineScope = lifecycleScope,
        )
    }
    /**
     * 显示广告
     */
    private fun showAdInsertFallback(adFlyweight: FlyweightAd) {
        // Same deferred drawing as the reward path: it runs only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            adFlyweight.show(requireActivity(), binding.root as ViewGroup, null)
        }
    }
}
