/*
 * Holds the app-wide wallet state, which is a persisted cash balance, a local withdraw counter and
 * ad counts, all kept as StateFlows and preference entries. It sends the signed server requests
 * for wallet tiers, single-tier withdrawals and whole-balance withdrawals. startObservers must run
 * once to attach process-lifetime collectors and event-bus handlers. Those collectors link state
 * to the network: each change of localCashState triggers a report to the server. Feature switches
 * are plain preference booleans read with fixed defaults, and two of them are consumed on first
 * true read.
 */
package app.wallet

import envcheck.AdFeatures
import app.analytics.EventTracker
import app.net.api.ApiSigner
import app.net.api.DeviceParamsFactory
import viewmodel.ServiceLocator as AppScopedViewModels
import viewmodel.EventBus as EventBusCore
import app.messages.CompletedReward
import app.messages.TaskRewardEvent
import app.exchange.toCash
import app.http.RequestBuilder
import store.toFlow
import BradaNia.ClassRefFactory as ResponseParsers
import app.proto.BasicRequest
import app.rates.ExchangeRates
import task.TaskRecord
import app.prefs.AppPreferences
import app.strings.StringDecoder
import PrideLin.UserRepository
import app.util.AppContextHolder

import androidx.core.app.proto.GetPaymentPolicy
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.PrePayAll
import androidx.core.app.proto.Response
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

import org.json.JSONObject

import BradaNia.buildRequestFlow
import logging.Logger

object WalletManager {

    /**
     * Seeded once from preferences when the object is first touched, defaulting to 0 when nothing
     * is stored.
     */
    val adCountState = MutableStateFlow(AppPreferences.getInt(StringDecoder.decrypt("", ""), 0))
    val appPackageKey = StringDecoder.decrypt("", "")

    /**
     * Plain in-memory flag, set only by markWithdrawing and cleared by clearWithdrawing, including
     * after every requestWithdrawAll run; it is lost on process death.
     */
    private var withdrawing: Boolean = false

    val lastWithdrawTimeKey = StringDecoder.decrypt("", "")
    val taskEnabledKey = StringDecoder.decrypt("", "")
    val withdrawEnabledKey = StringDecoder.decrypt("", "")
    val coinEnabledKey = StringDecoder.decrypt("", "")
    val videoEnabledKey = StringDecoder.decrypt("", "")
    val bannerEnabledKey = StringDecoder.decrypt("", "")
    val rewardKey = StringDecoder.decrypt("", "")
    val taskCountKey = StringDecoder.decrypt("", "")
    val adCountKey = StringDecoder.decrypt("", "")
    val adKey = StringDecoder.decrypt("", "")
    val cashEnabledKey = StringDecoder.decrypt("", "")
    /**
     * The balance starts from its stored preference value or 0; prePayAll zeroes it in memory
     * after a successful withdraw-all.
     */
    val cashAmountState = MutableStateFlow(AppPreferences.getInt(StringDecoder.decrypt("", ""), 0))
    /**
     * Counts successful withdraw-all results; prePayAll bumps and persists it, and the collector
     * in startObservers reports each new value.
     */
    val localCashState = MutableStateFlow(AppPreferences.getInt(StringDecoder.decrypt("", ""), 0))

    // The balance under the name the server-reward path uses (ZenvoTro.TaskReporter)
    val cashFlow: MutableStateFlow<Int>
        get() = cashAmountState

    // The balance under the name the tier withdraw screens' view model uses (WalletViewModel2)
    val coinBalance: MutableStateFlow<Int>
        get() = cashAmountState

    /**
     * Only setWalletConfigs assigns this, so it stays null until a caller stores a list.
     */
    private var walletConfigs: List<CoinState>? = null

    /**
     * Used as the ads-needed value of a tier when no config or no needViewCount is present, and
     * exposed as ALL_COUNT.
     */
    private const val DEFAULT_TIER_COUNT = 5

    /**
     * A var so setObserversStarted can swap the guard; swapping in an AtomicBoolean(false) lets
     * startObservers run again and attach a second set of collectors.
     */
    private var observersStarted = AtomicBoolean(false)

    fun startObservers() {
        // compareAndSet lets exactly one caller through even under concurrent calls; every later
        // call returns here.
        if (!observersStarted.compareAndSet(false, true)) {
            return
        }
        // All these coroutines live in the process lifecycle scope, so they run until the process
        // ends and are never cancelled by a screen closing.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            UserRepository.userInfo.collect { state ->
            }
        }
        // Tracked only on the first, guarded call.
        EventTracker.track(StringDecoder.decrypt("", ""))
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            reportAppInfo()
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // StateFlow collectors get the current value at once and then each distinct later
            // value; equal consecutive values are not re-delivered.
            adCountState.collect { count ->
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            cashAmountState.collect { amount ->
            }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // Because of the StateFlow's immediate first emission, the stored counter is reported
            // once at startup, then again after each successful withdraw-all raises it.
            localCashState.collect { local ->
                sendLocalCash(local)
            }
        }
        // Each observe call takes the event type's class name as its key, so the handler
        // registered here receives TaskRewardEvent, CompletedReward or TaskRecord events
        // respectively, starting once the process reaches STARTED, on the main dispatcher.
        AppScopedViewModels.get(EventBusCore::class.java).observe<TaskRewardEvent>(
            ProcessLifecycleOwner.get(),
            TaskRewardEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            BadgeIncrementAction
        )
        AppScopedViewModels.get(EventBusCore::class.java).observe<CompletedReward>(
            ProcessLifecycleOwner.get(),
            CompletedReward::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            BadgeAddTwoAction
        )
        AppScopedViewModels.get(EventBusCore::class.java).observe<TaskRecord>(
            ProcessLifecycleOwner.get(),
            TaskRecord::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false,
            TaskEventHandler
        )
    } // end startObservers

    /**
     * Sends the package name, the user's openid and the device install time; with no signed-in
     * user the openid goes out as an empty string.
     */
    private suspend fun reportAppInfo() {
        val additionalInfo = JSONObject()
        // The !! throws if AppContextHolder has no context yet, so the observers must start after
        // the context is set.
        additionalInfo.put(StringDecoder.decrypt("", ""), AppContextHolder.context!!.packageName)
        additionalInfo.put(StringDecoder.decrypt("", ""), UserRepository.userInfo.value?.openid ?: "")
        additionalInfo.put(StringDecoder.decrypt("", ""), AdFeatures.getInstance().deviceIdentity().getInstallTime())

        // The request carries the same three values as setType parameters, and collecting the flow
        // is what actually performs it.
        RequestBuilder.factory.create(StringDecoder.decrypt("", ""))
            .setType(StringDecoder.decrypt("", ""), AppContextHolder.context!!.packageName)
            .setType(StringDecoder.decrypt("", ""), UserRepository.userInfo.value?.openid ?: "")
            .setType(StringDecoder.decrypt("", ""), AdFeatures.getInstance().deviceIdentity().getInstallTime())
            .toFlow(ResponseParsers.forType(String::class.java))
            .collect { response ->
            }
    }

    /**
     * Same three fields as reportAppInfo plus a fourth: the counter wrapped in a one-field JSON
     * object serialized to a string, for example a value of 2 becomes a string with a single key
     * mapped to 2.
     */
    private suspend fun sendLocalCash(localCash: Int) {
        val additionalInfo = JSONObject()
        additionalInfo.put(StringDecoder.decrypt("", ""), AppContextHolder.context!!.packageName)
        additionalInfo.put(StringDecoder.decrypt("", ""), UserRepository.userInfo.value?.openid ?: "")
        additionalInfo.put(StringDecoder.decrypt("", ""), AdFeatures.getInstance().deviceIdentity().getInstallTime())
        additionalInfo.put(StringDecoder.decrypt("", ""), JSONObject().put(StringDecoder.decrypt("", ""), localCash).toString())

        RequestBuilder.factory.create(StringDecoder.decrypt("", ""))
            .setType(StringDecoder.decrypt("", ""), AppContextHolder.context!!.packageName)
            .setType(StringDecoder.decrypt("", ""), UserRepository.userInfo.value?.openid ?: "")
            .setType(StringDecoder.decrypt("", ""), AdFeatures.getInstance().deviceIdentity().getInstallTime())
            .setType(StringDecoder.decrypt("", ""), JSONObject().put(StringDecoder.decrypt("", ""), localCash).toString())
            .toFlow(ResponseParsers.forType(String::class.java))
            .collect { response ->
            }
    }

    /**
     * Builds three fixed tiers of 100, 500 and 1000, with the same amount in cash and gold; all
     * three carry id 0 and the first config's flag. Their ads-needed count comes from the first
     * config's needViewCount, else 5.
     */
    fun buildWalletItems(): MutableList<WithdrawItem> {
        val flag = getFirstWalletConfig()?.additional?.flag
        return mutableListOf(
            WithdrawItem(
                id = 0,
                cash = 100,
                gold = 100,
                flag = flag,
                parts = 1,
                tasks = getFirstWalletConfig()?.additional?.needViewCount ?: DEFAULT_TIER_COUNT,
                chosen = true,
                lock = false,
                hasReceived = false,
                isNextOne = false
            ),
            WithdrawItem(
                id = 0,
                cash = 500,
                gold = 500,
                flag = flag,
                parts = 1,
                tasks = getFirstWalletConfig()?.additional?.needViewCount ?: DEFAULT_TIER_COUNT,
                chosen = true,
                lock = false,
                hasReceived = false,
                isNextOne = false
            ),
            WithdrawItem(
                id = 0,
                cash = 1000,
                gold = 1000,
                flag = flag,
                parts = 1,
                tasks = getFirstWalletConfig()?.additional?.needViewCount ?: DEFAULT_TIER_COUNT,
                chosen = true,
                lock = false,
                hasReceived = false,
                isNextOne = false
            )
        )
    } // end buildWalletItems

    // The form buildWalletItems builds a tier in: gold is the shown amount, parts the weight, tasks the ads needed;
    // chosen/lock/hasReceived/isNextOne have no column and mark no novice/huge/mirage item.
    private fun WithdrawItem(
        id: Int, cash: Int, gold: Int, flag: String?, parts: Int, tasks: Int,
        chosen: Boolean, lock: Boolean, hasReceived: Boolean, isNextOne: Boolean
    ) = app.wallet.WithdrawItem(id, cash, gold, flag, parts, tasks, false, false, false, false)

    /**
     * Returns whatever list was last stored, which may be null.
     */
    fun getWalletConfigs(): List<CoinState>? = walletConfigs

    fun setWalletConfigs(list: List<CoinState>?) {
        walletConfigs = list
    }

    /**
     * first() throws NoSuchElementException when a non-null but empty list is stored; a null list
     * gives null.
     */
    fun getFirstWalletConfig(): CoinState? = walletConfigs?.first()

    // The reward screens (MibeZo RewardDialog/RewardFragment) bring the wallet up to date after a reward,
    // passing the time of the reward: the server's wallet tiers are fetched again
    suspend fun refresh(time: Long) = fetchWalletConfigs()

    /**
     * The time argument is passed through to refresh, which fetches the tiers without using it.
     */
    suspend fun sync(time: Long) = refresh(time)

    // fetchWalletConfigs under the names the novice-item tasks (SendItemsJob, TaskEventHandler) call it by
    suspend fun loadWalletConfig(walletConfigCallback: WalletRequestCallback?) = fetchWalletConfigs(walletConfigCallback)

    /**
     * Identical to loadWalletConfig: both forward the callback to fetchWalletConfigs.
     */
    suspend fun runTask(walletConfigCallback: WalletRequestCallback?) = fetchWalletConfigs(walletConfigCallback)

    /**
     * Sends only the common device parameters; failures are absorbed by catch, so callers see
     * neither an exception nor a result.
     */
    suspend fun sendBasicRequest() {
        val request = BasicRequest.BasicReq.newBuilder()
            .setCommon(DeviceParamsFactory.buildCommonParams())
            .build()
        ApiSigner.createRequest(StringDecoder.decrypt("", ""), request)
            .toFlow(ResponseParsers.forType(Response.CommonResponse::class.java))
            .catch { error ->
            }
            .collect { response ->
            }
    }

    /**
     * Requests the payment policy for the current openid with type 3; errors are swallowed by
     * catch, so the callback fires only on a response whose data is non-null and is never told
     * about failure.
     */
    suspend fun fetchWalletConfigs(walletConfigCallback: WalletRequestCallback? = null) {
        GetPaymentPolicy.GetPaymentPolicyReq.newBuilder()
            .setCommon(DeviceParamsFactory.buildCommonParams())
            .setOpenid(UserRepository.userInfo.value?.openid ?: "")
            .setTaskId(StringDecoder.decrypt("", ""))
            .setType(3)
            .build()
            .let { request ->
                ApiSigner.createRequest(StringDecoder.decrypt("", ""), request)
                    .toFlow(ResponseParsers.forType(Response.CommonResponse::class.java))
                    .catch { error ->
                    }
                    .collect { response ->
                        if (response.data != null) {
                            // onSucceeded is the callback's only signal; it says nothing of what
                            // data held.
                            walletConfigCallback?.onSucceeded()
                        }
                    }
            }
    } // end fetchWalletConfigs

    /**
     * Builds the request synchronously on the caller's thread, then sends it in the process scope
     * and returns at once; the outcome reaches withdrawCallback through WithdrawErrorHandler on
     * error or WithdrawResponseCollector on response.
     */
    fun requestWithdraw(walletItemData: WithdrawItem, withdrawCallback: WithdrawItemCallback2?) {
        // Looks up this app's own package so its label can head the description; the
        // applicationInfo!! below throws if it is absent.
        val packageInfo = AppContextHolder.context!!.packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)
        // Amount is rate times the tier's cash, truncated to a Long, and gold amount is that
        // product divided by 10000. For example, with rate 100 and cash 500 the amount is 50000
        // and the gold amount is 5; with cash 50, 5000 / 10000 = 0.5 truncates to 0.
        val request = PrePay.PrePayReq.newBuilder().setCommon(DeviceParamsFactory.buildCommonParams())
            .setOpenid(UserRepository.userInfo.value?.openid ?: "")
            .setWithdrawalType(1)
            .setFlag(walletItemData.itemId)
            .setAmount((ExchangeRates.cashConfig().rate() * walletItemData.cash).toLong())
            .setGoldAmount((ExchangeRates.cashConfig().rate() * walletItemData.cash / 10000.0f).toLong())
            .setTaskId(StringDecoder.decrypt("", ""))
            .setDesc(AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes) + StringDecoder.decrypt("", ""))
            .setPayMode(1)
            .build()

        // The launched coroutine outlives the calling screen, so the callback may be invoked after
        // that screen is gone.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            ApiSigner.createRequest(StringDecoder.decrypt("", ""), request)
                .toFlow(ResponseParsers.forType(Response.CommonResponse::class.java))
                .catch { error -> WithdrawErrorHandler(withdrawCallback, walletItemData)(this, error) }
                .collect(WithdrawResponseCollector(withdrawCallback, walletItemData))
        }
    } // end requestWithdraw

    fun getAdCountFlow() = adCountState

    /** Request withdrawal of the whole balance (pre-pay all).
     */
    fun requestWithdrawAll(withdrawCallback: ErrorCallback?) {
        // Same label lookup as requestWithdraw, with the same !! preconditions on context and
        // applicationInfo.
        val packageInfo = AppContextHolder.context!!.packageManager.getPackageInfo(AppContextHolder.context!!.packageName, 0)

        // Converts the whole in-memory balance through ExchangeRates; the request then carries it
        // scaled by 10000, so a converted 0.35 is sent as 3500.
        var amount = ExchangeRates.toCash(cashAmountState.value.toFloat())

        // The ad count is read from preferences at build time, so ads counted after this call are
        // not included.
        val request = PrePayAll.PrePayAllReq.newBuilder().setCommon(DeviceParamsFactory.buildCommonParams())
            .setOpenid(UserRepository.userInfo.value?.openid ?: "")
            .setWithdrawalType(1)
            .setAmount((amount * 10000.0f).toInt())
            .setDesc(AppContextHolder.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes) + StringDecoder.decrypt("", ""))
            .setPayMode(1)
            .setAdCnt(getAdCount())
            .build()

        // clearWithdrawing runs only after prePayAll's flow has completed, which covers both
        // success and a caught failure.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            prePayAll(request, withdrawCallback)
            clearWithdrawing()
        } // end requestWithdrawAll
    }

    /**
     * Sends a signed withdraw-all request and reports every outcome through the callback's
     * onError, passing a FAILED or SUCCESS code.
     */
    private suspend fun prePayAll(req: PrePayAll.PrePayAllReq, withdrawCallback: ErrorCallback?) {
        val request = with(ApiSigner) {
            val requestKey = StringDecoder.decrypt("", "")
            createRequest(requestKey, req)
        }
        val reqFlow = with(ResponseParsers.of(Response.CommonResponse::class.java)) {
            // The response parser is passed both as the parser and as the final argument of
            // buildRequestFlow, and the two strings are empty.
            buildRequestFlow("", "", this, request, this)
        }
        // A transport or parse failure reports FAILED with a fixed decoded message, without
        // touching any balance.
        reqFlow.catch {
            withdrawCallback?.onError(WithdrawErrorCode.FAILED, StringDecoder.decrypt(
                "", ""))
        }.collect {
            // Codes 200 and 600076 both count as success; any other code reports FAILED with the
            // server's message. For example, code 500 gives FAILED and it.msg.
            if (it.code != 200 && it.code != 600076) {
                withdrawCallback?.onError(WithdrawErrorCode.FAILED, it.msg)
            } else {
                // The order matters: bumping localCashState wakes the startObservers collector,
                // which sends the new value, then the value is persisted, and the balance is
                // logged before it is zeroed.
                localCashState.value += 1
                AppPreferences.putInt(StringDecoder.decrypt("", ""), localCashState.value)
                UserRepository.clearShowCount()
                Logger.log(StringDecoder.decrypt("", "") + cashAmountState.value)
                cashAmountState.value = 0
                withdrawCallback?.onError(WithdrawErrorCode.SUCCESS, StringDecoder.decrypt(
                    "", ""))
            }
        }
    }

    /**
     * Returns the guard object itself, so a caller holding it can set or reset the once-only flag
     * directly.
     */
    fun getObserversStarted() = observersStarted

    fun setObserversStarted(ab: AtomicBoolean) {
        observersStarted = ab
    }

    fun isWithdrawing(): Boolean = withdrawing

    fun markWithdrawing() { withdrawing = true }

    fun clearWithdrawing() { withdrawing = false }

    /**
     * Returns 0 when no withdraw time has ever been stored.
     */
    fun getLastWithdrawTime(): Long {
        return AppPreferences.getLong(lastWithdrawTimeKey, 0L)
    }

    fun setLastWithdrawTime(time: Long) {
        AppPreferences.putLong(lastWithdrawTimeKey, time)
    }

    /**
     * Reads preferences on every call, so this does not go through adCountState.
     */
    fun getAdCount(): Int {
        return AppPreferences.getInt(adCountKey, 0)
    }

    /** Subtracts 5 from the stored ad count, never going below zero.
     */
    fun consumeAdCount() {
        // For example, 8 becomes 3 and 3 becomes 0; the clamp keeps the stored count non-negative.
        AppPreferences.putInt(adCountKey, (getAdCount() - 5).coerceAtLeast(0))
    }

    /** Enable cash feature.
     */
    fun enableCash() {
        AppPreferences.putBoolean(cashEnabledKey, true)
    }

    /** Enable withdraw feature.
     */
    fun enableWithdraw() {
        AppPreferences.putBoolean(withdrawEnabledKey, true)
    }

    /** Disable task feature.
     */
    fun disableTask() {
        AppPreferences.putBoolean(taskEnabledKey, false)
    }

    /** Disable coin feature.
     */
    fun disableCoin() {
        AppPreferences.putBoolean(coinEnabledKey, false)
    }

    /** Disable banner feature.
     */
    fun disableBanner() {
        AppPreferences.putBoolean(bannerEnabledKey, false)
    }

    /** Disable video feature.
     */
    fun disableVideo() {
        AppPreferences.putBoolean(videoEnabledKey, false)
    }

    /** Whether task feature is enabled.
     */
    fun isTaskEnabled(): Boolean {
        // Task, coin, video and banner default to enabled until explicitly disabled; withdraw and
        // cash default to disabled until enabled.
        return AppPreferences.getBoolean(taskEnabledKey, true)
    }

    /** Whether coin feature is enabled.
     */
    fun isCoinEnabled(): Boolean {
        return AppPreferences.getBoolean(coinEnabledKey, true)
    }

    /** Whether video feature is enabled.
     */
    fun isVideoEnabled(): Boolean {
        return AppPreferences.getBoolean(videoEnabledKey, true)
    }

    /** Whether banner feature is enabled.
     */
    fun isBannerEnabled(): Boolean {
        return AppPreferences.getBoolean(bannerEnabledKey, true)
    }

    /** Whether withdraw feature is enabled.
     */
    fun isWithdrawEnabled(): Boolean {
        // Off until enableWithdraw has stored true.
        return AppPreferences.getBoolean(withdrawEnabledKey, false)
    }

    /** Whether cash feature is enabled.
     */
    fun isCashEnabled(): Boolean {
        // Off until enableCash has stored true.
        return AppPreferences.getBoolean(cashEnabledKey, false)
    }

    fun getDefaultTierCount(): Int = DEFAULT_TIER_COUNT

    /** The ads a withdraw tier needs in the hour (the unlock dialogs' target). */
    const val ALL_COUNT = DEFAULT_TIER_COUNT

    /** [getAdCount] in the property form the dialogs use. */
    val adCount: Int
        /**
         * The JvmName keeps the JVM getter from clashing with the existing getAdCount method.
         */
        @JvmName("adCountValue") get() = getAdCount()

    /** [getLastWithdrawTime]/[setLastWithdrawTime] in the property form the dialogs use. */
    var lastWithdrawTime: Long
        /**
         * Both accessors get the same JvmName, which works because getter and setter have
         * different JVM signatures.
         */
        @JvmName("lastWithdrawTimeValue") get() = getLastWithdrawTime()
        @JvmName("lastWithdrawTimeValue") set(value) = setLastWithdrawTime(value)

    /** Starts the ad count of a new hour window from zero. */
    fun resetAdCount() {
        // Writes 0 directly, unlike consumeAdCount's subtraction.
        AppPreferences.putInt(adCountKey, 0)
    }

    /** A fake-novice tier was withdrawn: the ad count starts again (RewardHomeActivity's withdraw result). */
    fun notifyWithdrawSuccess() = resetAdCount()

    /** The balance under the names the reward home screen (RewardHomeActivity) reads it by. */
    @JvmName("cashAmountStateFlow")
    fun getCashAmountState() = cashAmountState

    /**
     * Returns the balance flow, the same object as getCashAmountState.
     */
    fun getCashEnabledState() = cashAmountState

    /**
     * The wallet page's one-shot sign-in prompt before a withdrawal (WalletFragment): the flag CoinRewardDialogFragment
     * shows its prompt under ([isBannerEnabled]); reading it true turns it off.
     */
    val isCashDelayEnabled: Boolean
        get() = isBannerEnabled().also { if (it) disableBanner() }

    /** The wallet page's one-shot withdraw sound (WalletFragment.showWithdraw), on CoinRewardDialogFragment's [isCoinEnabled]. */
    val isAdvancedEnabled: Boolean
        get() = isCoinEnabled().also { if (it) disableCoin() }

    /** The wallet dialog's window got the focus back: its status bar goes white again (CoinRewardDialogFragment). */
    fun showDialog(fragment: androidx.fragment.app.Fragment) {
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        app.window.WindowUtils.applyWindowStyle(fragment.requireActivity(), android.graphics.Color.WHITE)
    }

    /**
     * Once markGuideShown stores true here, isGuideEnabled returns false for good.
     */
    val guideShownKey = StringDecoder.decrypt("", "")

    /** Records that the withdraw grid's guide (WithdrawFragment/RewardCoinActivity.showGuide) was shown. */
    fun markGuideShown() {
        AppPreferences.putBoolean(guideShownKey, true)
    }

    /** Whether the withdraw grid's guide is still to be shown (RewardCoinActivity's list collector, before [markGuideShown]). */
    fun isGuideEnabled(): Boolean = !AppPreferences.getBoolean(guideShownKey, false)

    /** The callers that reach the counters as `WalletManager.AdManager`. */
    val AdManager: WalletManager
        get() = this
}
