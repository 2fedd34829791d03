/*
 * Hosts the main tabbed screen: a ViewPager2 fed by ItemListViewModel, with a TabLayout whose
 * custom tab views are restyled by updateTabView whenever the selection changes. initView wires
 * things in order: runtime setup and ad gating with an optional preload, the tab bar background,
 * the pager adapter, the tab mediator, the items flow that refills the adapter, and an event bus
 * hook that jumps to a tab by name. From the second tab selection on, onTabSelected may load and
 * show an ad for slot 1020 behind the same gate checks. A nested Handler shows an overlay popup
 * five seconds after scheduleDialog, and a process lifecycle observer cancels that pending message
 * when the app goes to the background. Back presses return to the first page before leaving.
 */
package neo.android.ctscroge.tjb.main

import ad.error.AdError2
import ad.loader.AdLoadListener
import loader.AdSlotManager
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.cache.ArgumentChecker.checkArguments
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.Analytics
import app.base.ActivityTracker
import app.base.BaseDialogActivity
import app.base.NamedFunction
import app.calendar.reminder.CalendarReminder
import app.fuel.ItemListViewModel
import app.fuel.ItemType
import app.fuel.ItemPagerAdapter as TabPagerAdapter
import app.notify.ForegroundService
import app.search.AdConsentChecker
import app.search.RestrictionCheck
import app.strings.Strings
import app.util.ViewUtils
import app.wallet.AdRewardActivity
import app.wallet.OverlayPopup
import app.ui.binding2.MainBinding
import binding.TabItemBinding
import VelbeVex.ChooserHelper
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import BradaNia.lifecycleScopeOf
import logging.Logger as LogFactory
import neo.android.ctscroge.tjb.R
import envcheck.AdFeatures as AdPolicyGate
import runtime.AppRuntime
import ZenvoTro.TaskManager
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.window.WindowUtils

class MainActivity : BaseDialogActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Message code that MessageHandler turns into the overlay popup; scheduleDialog and the
         * ON_STOP observer query and cancel the pending message by this code.
         */
        const val MSG_SHOW_DIALOG = 1
        /**
         * Weak handle to the live activity, set at the end of initView and cleared in onDestroy,
         * so holders can reach it without keeping a destroyed activity alive; readers must handle
         * null or a cleared reference.
         */
        var instance: WeakReference<MainActivity>? = null
    }

    /**
     * Used as the prefix of every analytics label recorded in onTabSelected and
     * onRequestPermissionsResult.
     */
    override val screenName: String get() = Strings.decode("", "")

    /**
     * Synchronized lazy, so the binding is inflated exactly once on first access even if it is
     * touched from another thread.
     */
    override val viewBinding: MainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MainBinding.inflate(layoutInflater)
    }

    override val viewModel: ItemListViewModel by viewModels()

    /**
     * Created on first use in initView; its items are replaced by the items collector, and its
     * currentItemList is what the event bus handler searches.
     */
    val pagerAdapter: TabPagerAdapter by lazy { TabPagerAdapter(this) }

    /**
     * Position of the tab drawn as selected; the mediator callback compares against it, so tabs
     * rebuilt after a data change keep the right styling.
     */
    private var selectedTab: Int = 0

    override fun initView() {
        // Runtime setup has to finish before AdPolicyGate is queried.
        AppRuntime.get().ensureInitialized()
        if (AdPolicyGate.isAdEnabled()) {
            if (!RestrictionCheck.isRestricted()) {
                if (!AdConsentChecker.hasConsent()) {
                    // The preload runs only when ads are enabled, isRestricted returns false and
                    // hasConsent returns false; the same three checks guard the ad path in
                    // onTabSelected.
                    TaskManager.refreshPreloadedAds()
                }
            }
        }

        WindowUtils.applyFlag(this, true)
        viewBinding.button.setOnClickListener(::onButtonClick)
        viewBinding.tabMain.addOnTabSelectedListener(this)
        AppRuntime.get().ensureInitialized()
        // The background choice uses only the first two checks and ignores consent.
        if (AdPolicyGate.isAdEnabled() && !RestrictionCheck.isRestricted()) {
            viewBinding.tabMain.background = AppCompatResources.getDrawable(this, R.drawable.AAx8x270xxx)
        } else {
            viewBinding.tabMain.background = AppCompatResources.getDrawable(this, R.drawable.Crr537rrC7r)
        }
        viewBinding.viewPager.adapter = pagerAdapter
        // 禁用滑动（只能通过点击tab切换）
        viewBinding.viewPager.isUserInputEnabled = false
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild pages for small tab counts.
        viewBinding.viewPager.offscreenPageLimit = 5
        // autoRefresh true rebuilds the tabs when the adapter reports data changes, and
        // smoothScroll false makes tab clicks jump; the callback inflates a custom view only when
        // the tab has none, then styles it against selectedTab.
        TabLayoutMediator(
            viewBinding.tabMain,
            viewBinding.viewPager,
            true,
            false
        ) { tab, position ->
            if (tab.customView == null) {
                tab.customView = TabItemBinding.inflate(layoutInflater, null, false).rootView
            }
            updateTabView(tab, position == selectedTab, position)
        }.attach()

        // Each emitted list replaces the adapter's items and triggers a full notifyDataSetChanged,
        // which with autoRefresh also rebuilds the tabs through the mediator callback.
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect { list ->
                pagerAdapter.setItems(list)
                pagerAdapter.notifyDataSetChanged()
            }
        }

        // Starts the load whose result arrives through the collector above.
        viewModel.loadItems()

        val eventBus = ServiceLocator.get(EventBus::class.java)
        val eventName = NamedFunction::class.java.name
        // Runs on the main thread while the activity is at least STARTED. The NamedFunction's name
        // is matched against each item's titleKey, and the first match selects its page without
        // animation; for example, a name equal to the third item's key moves to index 2. No match
        // leaves the page unchanged.
        eventBus.observe(this, eventName, Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) {
                namedFunction: NamedFunction ->
            val currentList  = pagerAdapter.currentItemList
            val result = currentList.firstOrNull { item -> item.titleKey == namedFunction.name }
            if (result != null){
                viewBinding.viewPager.setCurrentItem(pagerAdapter.currentItemList
                    .indexOf( result), false)
            }
        }
        instance = WeakReference(this)
        registerLifecycleObserver()
    }

    private fun onButtonClick(v: View) {
        ChooserHelper.launch(this)
    }

    /**
     * Records and restyles the newly selected tab, then runs the ad path only when tabSelectCount
     * is already above zero. The first call (count 0) skips it and just raises the count to 1, so
     * an ad can appear from the second selection on.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            selectedTab = it.position
            updateTabView(it, true, it.position)
        }
        if (tabSelectCount > 0) {
            AppRuntime.get().ensureInitialized()
            if (AdPolicyGate.isAdEnabled()) {
                if (!RestrictionCheck.isRestricted()) {
                    if (!AdConsentChecker.hasConsent()) {
                        // If slot 1020 is ready, the ad is loaded and shown; otherwise only a
                        // prefetch starts, so a later selection may find it ready.
                        if (AdSlotManager.instance.isAdReadySized(1020, 0, 0)) {
                            AdSlotManager.instance.loadAd(
                                1020,
                                adFallOutCallback = object : AdLoadListener {
                                    override fun onAdLoaded(ad: FlyweightAd) {
                                        Analytics.recordVisit(screenName + Strings.decode("", ""))
                                        // Prefetches the next ad for the slot before this one is
                                        // shown.
                                        AdSlotManager.instance.prefetchAd(1020)
                                        // Shown over rootView; the nested listener only records an
                                        // analytics event for each outcome.
                                        ad.show3(this@MainActivity,viewBinding.rootView,
                                            object : AdEventListener {
                                                override fun onAdShown() {
                                                    Analytics.recordShow(screenName + Strings.decode("", ""))
                                                }

                                                override fun onAdClicked() {
                                                    Analytics.recordClick(screenName + Strings.decode("", ""))
                                                }

                                                override fun onAdFailed(error: AdError2) {
                                                    Analytics.recordError(screenName + Strings.decode("", ""))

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
                                                    checkArguments("", "", uuid, "", "", adId, "", "", requestId)
                                                    Analytics.recordResponse(screenName + Strings.decode("", ""))
                                                }
                                            })
                                    }

                                    // A load failure is recorded through recordVisit, the same
                                    // call the success path makes first.
                                    override fun onAdFailed() {
                                        Analytics.recordVisit(screenName + Strings.decode("", ""))
                                    }
                                }, coroutineScope = lifecycleScope
                            )
                        } else {
                            AdSlotManager.instance.prefetchAd(1020)
                        }
                    }
                }
            }
        }

        tabSelectCount++
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let { updateTabView(it, false, it.position) }
    }

    /**
     * Reselection only restyles the tab as selected, without the ad path or a count change.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        tab?.let { updateTabView(it, true, it.position) }
    }

    /**
     * Restyles one tab's custom view: label text and colour, the normal or selected icon, and a
     * marker that is hidden for NORMAL items and shows a HOT or NEW image otherwise. position must
     * be a valid index into viewModel.items.value, and the custom view must contain all three
     * looked-up ids, since each !! throws otherwise.
     */
    fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean, position: Int) {
        LogFactory.log(Strings.decode("", "") + position + Strings.decode("", "") + isSelected)

        // Tabs without a custom view are left alone. Clipping is turned off on the tab view's
        // parent and grandparent, so content such as the marker can draw past the tab bounds.
        tab.customView?.let { customView ->
            (customView.parent as ViewGroup).clipChildren = false
            (customView.parent as ViewGroup).clipToPadding = false

            // 同时也要检查父容器
            ((customView.parent as ViewGroup).parent as ViewGroup?)?.apply {
                clipChildren = false
                clipToPadding = false
            }
            // Reads the flow's current value rather than the adapter's list; after the collector
            // has run, both hold the same list.
            val item = viewModel.items.value[position]

            customView.findViewById<TextView>(R.id.Bi7iiB833ii)!!.apply {
                setText(item.textResId)
                setTextColor(
                    customView.resources.getColor(
                        if (isSelected) R.color.A498yyyy8Ay else R.color.A2728jAjjjj
                    )
                )
            }

            customView.findViewById<ImageView>(R.id.Att8486ttAt)!!.apply {
                setImageResource(if (isSelected) item.selectedIconResId else item.normalIconResId)
            }

            // For types other than NORMAL, HOT and NEW, the marker is shown with whatever image it
            // already had.
            customView.findViewById<ImageView>(R.id.At512t8Attt)!!.let { marker ->
                if (item.type == ItemType.NORMAL) ViewUtils.setGone(marker)
                else {
                    ViewUtils.setVisible(marker)
                    when (item.type) {
                        ItemType.HOT -> marker.setImageResource(com.b.w.mob.ui.home.R.drawable.AoAooo8o297)
                        ItemType.NEW -> marker.setImageResource(com.b.w.mob.ui.home.R.drawable.Aoo8815oooA)
                        else -> {}
                    }
                }
            }
        }
    }

    override val shouldTrackEvents get() = false


    /**
     * Clears the shared weak reference so it no longer points at this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        instance?.clear()
        instance = null
    }

    override fun onStart() {
        super.onStart()
        LogFactory.forTag(Strings.decode("", "")).log(Strings.decode("", ""))
    }

    /**
     * Set when ON_STOP cancels a pending dialog message, and cleared when scheduleDialog queues a
     * new one.
     */
    var isStopPending = false
    /**
     * Set by the process ON_START observer once firstResume is false, that is, when the app
     * returns to the foreground after this activity has resumed; this class does not reset it.
     */
    var startedFresh = false

    override fun onResume() {
        super.onResume()
        // firstResume turns false on the first onResume and stays false; the ON_START observer
        // reads it.
        if (firstResume) {
            firstResume = false
        }
    }

    /**
     * Set when a dialog message is queued and not cleared in this class, so after the first
     * schedule, later calls return early even if the message was cancelled on stop.
     */
    var dialogScheduled = false

    /**
     * Queues one MSG_SHOW_DIALOG 5 * 1000 ms ahead, unless a message is already pending or a
     * dialog was already scheduled.
     */
    fun scheduleDialog() {
        if (handler.hasMessages(MSG_SHOW_DIALOG)) return
        if (dialogScheduled) return

        isStopPending = false
        dialogScheduled = true
        handler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 5 * 1000L)
    }

    /**
     * Observes the whole app's lifecycle rather than this activity's, so ON_STOP means every
     * activity has stopped. The observer is removed when this activity is destroyed, so the
     * process lifecycle stops referencing a finished activity.
     */
    fun registerLifecycleObserver() {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> {
                    // 当应用进入后台时，移除待处理的对话框消息
                    if (handler.hasMessages(MSG_SHOW_DIALOG)) {
                        isStopPending = true
                        handler.removeMessages(MSG_SHOW_DIALOG)
                    }
                }

                Lifecycle.Event.ON_START -> {
                    if (!firstResume) {
                        // 应用重新回到前台
                        startedFresh = true
                    }
                }

                else -> {}
            }
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver) })
    }


    /**
     * Nested, not inner, so it holds no reference to MainActivity; the popup click opens
     * AdRewardActivity from whatever activity ActivityTracker reports as current.
     */
    class MessageHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_SHOW_DIALOG -> {
                    OverlayPopup.showPopup(
                        appIconRes = 2131492866,
                        iconScaleType = 0,
                        titleRes = com.task.mobile.ui.core.R.string.C89uCuu7uu,
                        buttonRes = com.task.mobile.ui.core.R.string.C7vC472vvvv,
                        listener = { view -> showDialog(view) })
                }
            }
        }

        private fun showDialog(view: View) {
            AdRewardActivity.start(
                ActivityTracker.lazyInstance.currentActivity,
                false, 0,
                Strings.decode("", ""), true
            )
        }
    }

    /**
     * Bound to the main looper, so handleMessage and the popup run on the UI thread; it is created
     * with the instance fields, before initView runs.
     */
    val handler: Handler = MessageHandler(Looper.getMainLooper())

    override fun onStop() {
        super.onStop()
        LogFactory.forTag(Strings.decode("", "")).log(Strings.decode("", ""))
    }

    var firstResume = true
    /**
     * Counts onTabSelected calls; only values above zero enable the ad path.
     */
    private var tabSelectCount = 0

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back from any page but the first returns to page 0 without animation; only on page 0
        // does the default back handling run.
        if (viewBinding.viewPager.getCurrentItem() != 0) {
            viewBinding.viewPager.setCurrentItem(0, false)
        } else {
            super.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result to all attached fragments, whatever the request code.
        for (fragment in supportFragmentManager.fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Reschedules calendar reminders on an IO coroutine only if the permissions are now
            // held; the scope comes from the process lifecycle owner, not from this activity.
            CalendarReminder.REQUEST_CODE -> {
                if (CalendarReminder.hasCalendarPermissions(this)) {
                    Analytics.trackEvent(Strings.decode("", ""))
                    // 权限已授予，可以创建事件
                    val owner = ProcessLifecycleOwner.get()
                    lifecycleScopeOf("", "", owner, owner)
                        .launch(Dispatchers.IO) {
                            CalendarReminder.scheduleReminders(this@MainActivity, true)
                        }
                }
            }

            // An empty grantResults, as when the request is cancelled, records nothing. Only a
            // granted first permission starts ForegroundService, using startForegroundService on
            // API 26 and above, where starting services from the background is limited.
            111 -> {
                if (grantResults.isNotEmpty()) {
                    Analytics.record(Strings.decode("", "") + grantResults[0])
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        val intent = Intent(this, ForegroundService::class.java)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Analytics.record(screenName + Strings.decode("", ""))
                            this.startForegroundService(intent)
                        } else {
                            Analytics.record(screenName + Strings.decode("", ""))
                            this.startService(intent)
                        }
                    }
                }
            }
        }
    }

}
