/*
 * Builds a two-column grid of function cards from the ordered cards list and runs a card's action
 * when it is tapped. initViews turns each card into a FuncItem whose alias is the card's position
 * in that list. onFuncClick parses the alias back into a position to find the action, so list
 * order is the only link between a grid cell and what it opens. Actions run with this fragment as
 * receiver. Most open their target through the host, start or show helpers, and a few call their
 * target directly.
 */
package app.fuel

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import ZenvoTro.TaskManager
import adscreen.AdActivity
import app.ads.BaseBindingFragment
import app.ads.FuncAdapter
import app.ads.FuncClickListener
import app.ads.FuncItem
import app.ads.MenuSheetFragment
import app.databinding.HomeFragmentBinding
import app.dialog.ProgressDialog
import app.main.MileageEntry
import app.main.SplashAdActivity
import app.notes.NotesFragment
import app.reward.dialog.WithdrawDialog
import app.search.BusLineFragment
import app.search.ConfirmActivity
import app.strings.HostActivity
import app.wallet.CashDialogFragment
import app.wallet.CashOutDialog
import app.wallet.WalletFragment
import app.wallet.WithdrawAdFragment
import app.wallet.WithdrawFragment
import app.wallet.WithdrawalActivity
import com.task.mobile.ui.core.FragmentHostActivity
import com.task.mobile.ui.core.createCoinTask
import com.task.mobile.ui.core.createDefaultDialog
import com.task.mobile.ui.core.createNoviceDialog
import com.task.mobile.ui.core.createTaskDialog
import com.task.mobile.ui.core.createTaskForPosition
import exit.ExitAdActivity
import neo.android.ctscroge.tjb.R
import neo.android.ctscroge.tjb.main.MainActivity
import progress.ProgressDialogFragment
import promo.PromoDialog
import search.SearchFragment

/**
 * The home tab on the home base (events, dialogs, ads): the function-card grid. Each card opens a screen that
 * nothing else in the running program opens, the way its own callers (or its newInstance) open it.
 */
class ItemFragment : BaseBindingFragment<HomeFragmentBinding>(), FuncClickListener {

    /** One home card: its title and what a tap opens. */
    class HomeCard(val titleRes: Int, val open: ItemFragment.() -> Unit)

    /**
     * Built once per fragment instance, but each lambda runs only when its card is tapped, so
     * calls such as requireContext inside it see the fragment as attached at tap time. A card's
     * index is its click alias, so inserting an entry shifts the alias of every card after it.
     */
    val cards: List<HomeCard> = listOf(
        HomeCard(R.string.home_func_bus_line_title) { host(BusLineFragment::class.java) },
        HomeCard(R.string.home_func_settings_title) { start(HostActivity::class.java) },
        HomeCard(R.string.home_func_nearby_title) { host(SearchFragment::class.java) },
        HomeCard(R.string.home_func_fuel_title) { host(CostSummaryFragment::class.java) },
        HomeCard(R.string.home_func_notes_title) { host(NotesFragment::class.java) },
        HomeCard(R.string.home_func_wallet_title) { show(createNoviceDialog(false)) },
        HomeCard(R.string.home_func_wallet_page_title) { show(WalletFragment()) },
        HomeCard(R.string.home_func_withdraw_page_title) { show(WithdrawFragment()) },
        HomeCard(R.string.home_func_watch_ads_title) { show(WithdrawAdFragment(), childFragmentManager) },
        HomeCard(R.string.home_func_withdraw_all_title) { show(WithdrawDialog()) },
        HomeCard(R.string.home_func_records_title) { start(WithdrawalActivity::class.java) },
        HomeCard(R.string.home_func_cash_title) { show(CashDialogFragment()) },
        HomeCard(R.string.home_func_cash_out_title) { show(CashOutDialog.newInstance(null)) },
        HomeCard(R.string.home_func_widget_title) {
            // The wallet fragment is kept in a local so the pin request below goes to the same
            // instance after it is shown.
            val wallet = WalletFragment()
            show(wallet)
            // show only commits the transaction; executing pending transactions synchronously
            // attaches the wallet fragment before showWidgetPin is called on it.
            requireActivity().supportFragmentManager.executePendingTransactions()
            // The pin request runs only on Android O (API 26) and later; on older versions this
            // card just shows the wallet page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) wallet.showWidgetPin()
        },
        HomeCard(R.string.home_func_novice_award_title) { openNextScreen() },
        HomeCard(R.string.home_func_sign_in_title) { show(createDefaultDialog(), childFragmentManager) },
        HomeCard(R.string.home_func_coin_popup_title) { show(createCoinTask(0)) },
        HomeCard(R.string.home_func_coin_popup_ad_title) { show(app.reward.dialog.RewardAdDialog.newInstance(0)) },
        HomeCard(R.string.home_func_watch_task_title) {
            // The task dialog gets TaskManager's active flag as read at tap time. It is shown in
            // this fragment's child fragment manager, so it belongs to this fragment rather than
            // to the activity.
            show(createTaskForPosition("", TaskManager.isActive()), childFragmentManager)
        },
        HomeCard(R.string.home_func_task_reward_title) { show(rewarddialog.RewardDialog.newInstance("")) },
        HomeCard(R.string.home_func_reward_ad_title) { show(RewardDialog()) },
        HomeCard(R.string.home_func_overlay_title) { (requireActivity() as MainActivity).scheduleDialog() },
        HomeCard(R.string.home_func_hint_title) { show(SplashAdActivity.HintDialogFactory()) },
        HomeCard(R.string.home_func_loading_title) { show(createTaskDialog(), childFragmentManager) },
        HomeCard(R.string.home_func_gif_loading_title) { show(ProgressDialogFragment()) },
        HomeCard(R.string.home_func_steps_title) { show(ProgressDialog()) },
        HomeCard(R.string.home_func_top_tip_title) { DelayedDismissDialog(requireActivity()).show() },
        HomeCard(R.string.home_func_menu_sheet_title) { show(MenuSheetFragment()) },
        HomeCard(R.string.home_func_launch_entry_title) { start(MileageEntry::class.java) },
        HomeCard(R.string.home_func_confirm_title) {
            // The result comes back to this fragment with request code 1001.
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(requireContext(), ConfirmActivity::class.java), 1001)
        },
        HomeCard(R.string.home_func_countdown_ad_title) { show(MibeZo.RewardDialogFragment()) },
        HomeCard(R.string.home_func_exit_title) { start(ExitAdActivity::class.java) },
        HomeCard(R.string.home_func_promo_title) { show(PromoDialog()) },
        HomeCard(R.string.home_func_ad_screen_title) { start(AdActivity::class.java) },
        HomeCard(R.string.home_func_ad_loading_title) { show(MibeZo.AdLoadingDialog()) },
        HomeCard(R.string.home_func_ad_dialog_title) { show(MibeZo.AdDialogFragment()) },
        HomeCard(R.string.home_func_animated_reward_title) { show(MibeZo.RewardDialog()) },
        HomeCard(R.string.home_func_watch_claim_title) { show(MibeZo.RewardFragment()) },
        HomeCard(R.string.home_func_delayed_ad_title) { start(MibeZo.DelayedAdActivity::class.java) },
        HomeCard(R.string.home_func_wallet_screen_title) { start(app.wallet.WalletActivity::class.java) },
        HomeCard(R.string.home_func_reward_home_title) { start(app.wallet.RewardHomeActivity::class.java) },
        HomeCard(R.string.home_func_coin_reward_title) { start(app.wallet.CoinRewardActivity::class.java) },
        HomeCard(R.string.home_func_reward_coins_title) { start(app.wallet.RewardCoinActivity::class.java) },
        HomeCard(R.string.home_func_tier_withdraw_title) { start(app.wallet.WithdrawActivity::class.java) },
        HomeCard(R.string.home_func_tier_page_title) { show(app.wallet.WithdrawFragment2()) },
        HomeCard(R.string.home_func_check_in_title) { QuanoRio.CheckInActivity.launch(requireContext()) },
        HomeCard(R.string.home_func_coin_balance_title) { show(app.reward.dialog.CoinRewardDialog3.newInstance(0)) },
        HomeCard(R.string.home_func_cash_slider_title) { show(app.reward.dialog.SliderDialogFragment.newInstance()) },
        HomeCard(R.string.home_func_ad_coins_title) { show(reward.RewardCoinDialog.newInstance("")) },
        HomeCard(R.string.home_func_red_packet_title) { show(dialog.RewardDialogFragment()) },
        HomeCard(R.string.home_func_cash_reveal_title) { show(dialog.AdRewardDialog()) },
        HomeCard(R.string.home_func_confirm_dialog_title) { show(app.reward.dialog.ConfirmDialog.newInstance()) },
        HomeCard(R.string.home_func_confirm2_title) { show(app.reward.dialog.ConfirmDialog2.newInstance()) },
        HomeCard(R.string.home_func_message_title) { show(app.reward.dialog.MessageDialogFragment()) },
        HomeCard(R.string.home_func_coin_settings_title) { show(app.reward.dialog.CoinRewardDialog2()) },
        HomeCard(R.string.home_func_ad_host_title) { start(dialog.AdDialogActivity::class.java) },
        HomeCard(R.string.home_func_music_title) { host(com.b.w.mob.ui.solnerel.SolneRelFragment::class.java) },
        HomeCard(R.string.home_func_group_chat_title) { host(app.messages2.ChatListFragment::class.java) },
        HomeCard(R.string.home_func_quiz_title) { host(com.app.mobile.ui.qa.QuizFragment::class.java) },
        HomeCard(R.string.home_func_wheel_title) { host(com.app.mobile.ui.pwheel.WheelFragment::class.java) },
        HomeCard(R.string.home_func_profile_title) { host(app.profile.ProfileFragment::class.java) },
        HomeCard(R.string.home_func_about_title) { start(Ef2207ffffE.AboutActivity::class.java) },
        HomeCard(R.string.home_func_delete_account_title) { start(PrideLin.AccountDeleteActivity::class.java) },
        HomeCard(R.string.home_func_sign_in_screen_title) { start(wxlogin.WechatLoginActivity::class.java) },
        HomeCard(R.string.home_func_user_page_title) { host(VelbeVex.WebPageFragment::class.java) },
        HomeCard(R.string.home_func_heads_up_title) { MibeZo.NotificationHelper.showNotification(requireContext()) },
        HomeCard(R.string.home_func_flip_cards_title) { start(com.dravorio.mobile.ui.flop.FlopActivity::class.java) },
        HomeCard(R.string.home_func_crossword_title) { host(com.dorvara.mobile.ui.crossword.CrosswordFragment::class.java) },
        HomeCard(R.string.home_func_status_steps_title) { show(app.progress.StatusProgressDialog()) },
        HomeCard(R.string.home_func_service_title) {
            // Asks for the notification permission through the hosting activity with request code
            // 111, so the answer reaches the activity's permission callback.
            ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.POST_NOTIFICATIONS), 111)
        },
    )

    /**
     * Reports the unqualified class name, ItemFragment, as this screen's name.
     */
    override val screenName: String get() = ItemFragment::class.java.simpleName

    /**
     * Inflated with attachToParent false, so the container only supplies layout parameters and the
     * root is returned unattached.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragmentBinding =
        HomeFragmentBinding.inflate(inflater, container, false)

    override fun initViews() {
        super.initViews()
        val context = requireContext()
        // The adapter takes this fragment as its click listener, which routes taps to onFuncClick.
        val adapter = FuncAdapter(context, this)
        adapter.updateItems(
            cards.mapIndexed { index, card ->
                when (index) {
                    // Index 0 (bus line) and index 1 (settings) get their own drawable,
                    // description and background colour. Every other card shares the generic card
                    // drawable, an empty description and the common card colour. Each item's alias
                    // is index.toString(), for example "2" for the nearby-search card.
                    0 -> FuncItem(index.toString(), R.drawable.home_func_bus_line, 0, getString(card.titleRes),
                        getString(R.string.home_func_bus_line_desc), ContextCompat.getColor(context, R.color.home_func_bus_line_bg))
                    1 -> FuncItem(index.toString(), R.drawable.home_func_settings, 0, getString(card.titleRes),
                        getString(R.string.home_func_settings_desc), ContextCompat.getColor(context, R.color.home_func_settings_bg))
                    else -> FuncItem(index.toString(), R.drawable.home_func_card, 0, getString(card.titleRes), "",
                        ContextCompat.getColor(context, R.color.home_func_card_bg))
                }
            },
            true
        )
        // Two columns, so cards fill row by row and aliases 0 and 1 share the first row.
        binding.funcList.layoutManager = GridLayoutManager(context, 2)
        binding.funcList.adapter = adapter
    }

    override fun onFuncClick(funcAlias: String) {
        // The alias must be a decimal index into cards as initViews produced it. For example,
        // alias "3" parses to 3 and runs the fuel card, which hosts CostSummaryFragment. An alias
        // that does not parse, or that lies outside the list, throws.
        cards[funcAlias.toInt()].open(this)
    }

    /**
     * Passes the fragment class and its fully qualified name to FragmentHostActivity.launch.
     */
    private fun host(fragment: Class<*>) = FragmentHostActivity.launch(requireContext(), fragment, fragment.name)

    /**
     * Starts the activity with an explicit intent built from the fragment's context.
     */
    private fun start(activity: Class<*>) = startActivity(Intent(requireContext(), activity))

    /**
     * Defaults to the activity's fragment manager; cards that pass childFragmentManager tie their
     * dialog to this fragment instead. The dialog's simple class name serves as its tag.
     */
    private fun show(dialog: DialogFragment, manager: FragmentManager = requireActivity().supportFragmentManager) =
        dialog.show(manager, dialog.javaClass.simpleName)
}
