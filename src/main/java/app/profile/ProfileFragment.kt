/*
 * Builds the profile screen from the values cached in Wallet: nickname, avatar, coin balance and
 * level. initViews binds those values, starts two collectors tied to lifecycleScope (user info
 * from UserRepository and the cash amount from WalletManager), and subscribes to auth results on
 * the EventBus. A tap on the login button goes through requireLogin and submitInput, then a slider
 * dialog, before a rewarded ad is requested. The ad requests pass this fragment to
 * AdSlotManager.loadAd as their callback, so the results come back through onAdLoaded, onAdFailed
 * and onAdResponse. onAdResponse hands the ad details and the source read in initViews to
 * TaskManager.runTask.
 */
package app.profile

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.core.app.proto.GetUinfo
import ad.error.AdError2
import ad.cache.AdEventListener
import ad.cache.FlyweightAd
import ad.loader.AdLoadListener
import loader.AdSlotManager
import app.analytics.EventTracker
import app.base.BaseBindingDialogFragment
import app.base.BaseBindingFragment
import app.base.BaseDialogActivity
import app.channel.ChannelInfo
import app.device.AdData
import envcheck.BuildInfo
import app.error.AuthError as AuthResultEvent
import app.error.WechatLoginHelper
import app.image.ImageLoader
import app.image.ImageRequest
import app.image.transform.CircleCropTransform
import progress.ProgressDialogFragment
import app.profile.databinding.MembershipBinding
import app.profile.databinding.ProfileBinding
import app.reward.dialog.SliderDialogFragment
import app.screen.getScreenWidth
import MineTor.Wallet
import MineTor.write
import app.strings.StringDecoder
import ZenvoTro.TaskManager
import app.toast.showToast
import app.ui.statusBarHeight
import PrideLin.DialogCallbacks
import PrideLin.UserRepository
import app.util.formatCount
import viewmodel.EventBus
import viewmodel.ServiceLocator
import app.widget.AnimatedText
import app.wallet.WalletManager
import envcheck.DeviceIdentity
import task.AdEventPayload
import kotlinx.coroutines.Dispatchers

class ProfileFragment : BaseBindingFragment<ProfileBinding>(), AdLoadListener, AdEventListener,
    DialogCallbacks {
    /**
     * Created on the first showSheet call and reused after that, so only one progress dialog
     * instance exists per fragment.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Set only by onAdClicked, and only for random keys 1 and 5. Keys 2 to 4 leave it unchanged,
     * so a position chosen on an earlier click is loaded again.
     */
    private var adPosition: Int? = null
    override val screenName: String get() {
        return StringDecoder.decrypt("", "")
    }

    /**
     * Holds a default until initViews reads the fragment arguments; onAdResponse passes it to
     * TaskManager.runTask.
     */
    private var source: String = StringDecoder.decrypt("", "")

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Refreshes the balance each time the fragment resumes, so returning from another screen shows
     * the current Wallet.coinCount.
     */
    override fun onResume() {
        super.onResume()
        binding.coinCountText.text = Wallet.coinCount.formatCount()
    }

    override fun initViews() {

        // Uses the same slot id as showRewardAd and showInterstitialAd, but passes neither the
        // callback nor the scope those calls pass.
        AdSlotManager.instance?.loadAd(2000);

        // Pushes the avatar down by the status bar height, so it sits below the status bar.
        val params = binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            0,
            requireContext().statusBarHeight(),
            0,
            0
        )
        // Falls back to the default when there are no arguments or the key is missing.
        source =
            arguments?.getString(StringDecoder.decrypt("", "")) ?: StringDecoder.decrypt("", "")

        binding.nicknameText.text = Wallet.nickname
        binding.profileNameText.text = Wallet.nickname
        // The level is converted to a string before it is inserted into the format pattern.
        binding.rewardCountText.text = String.format(
            StringDecoder.decrypt("", ""),
            Wallet.level.toString()
        )

        binding.loginButton.setOnClickListener { onLoginRequiredClick(it) }

        // Collects while the lifecycle is at least CREATED; null emissions are skipped here, and
        // bindUserInfo repeats that check.
        lifecycleScope.launchWhenCreated {
            UserRepository.userInfo.collect { userInfo ->
                userInfo?.let { bindUserInfo(it) }
            }
        }

        binding.coinArea.setOnClickListener(::onCoinViewClick)

        binding.appSettingsRow.setOnClickListener(::onAppSettingsClick)

        binding.avatarImage.let {
            val imageUrl = Wallet.signature
            ImageLoader.with(it.context)
                .load(
                    ImageRequest.Builder(it.context)
                        .data(imageUrl)
                        .target(it)
                        .transform(CircleCropTransform())
                        .crossfade(true)
                        .build()
                )
        }
        binding.agreementText.text = buildAgreementText()

        setupTermsLink()

        binding.membershipText.setOnClickListener(::onMembershipClick)

        lifecycleScope.launchWhenCreated {
            WalletManager.cashAmountState.collect { newValue ->
                val oldValue = binding.coinCountText.text
                // With empty text the value is written directly. For example, newValue 2500 with a
                // divisor of 100 shows 25. Later emissions take the animated branch instead.
                if (oldValue.isEmpty()) {
                    binding.coinCountText.text =
                        (newValue / TaskManager.rewardConfig.divisor).toString()
                } else {
                    // The start value is parsed from the displayed text, so that text must be a
                    // plain number for toFloat to succeed.
                    val animator = ValueAnimator.ofFloat(
                        binding.coinCountText.text.toString().toFloat(),
                        TaskManager.actualRewardQuantity(newValue)
                    )
                    animator.duration = 400
                    val contentFormat = StringDecoder.decrypt("", "") + StringDecoder.decrypt("", "") + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener(
                        AnimatedText.TextUpdateListener(
                            binding.coinCountText,
                            contentFormat
                        )
                    )
                    animator.start()
                }
            }
        }
        // Once this text is non-empty, the collector above animates from the shown value instead
        // of assigning it directly.
        binding.coinCountText.text = Wallet.coinCount.formatCount()

        // Handle the login result once the fragment is at least started
        ServiceLocator.get(EventBus::class.java).observe(
            this,
            AuthResultEvent::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate,
            false
        ) { event: AuthResultEvent ->
            WechatLoginHelper.handleAuthResult(
                requireActivity() as BaseDialogActivity,
                event,
                object : DialogCallbacks {
                    // Called after the auth result is handled: records the dismissal and then
                    // requests the interstitial ad. The other callbacks do nothing.
                    override fun onConfirm() {
                        EventTracker.trackDismiss(StringDecoder.decrypt("", ""))
                        showInterstitialAd()
                    }

                    override fun onError() {}

                    override fun onRetry() {}

                    override fun onDismiss() {}
                }
            )
        }
    }

    private fun onLoginRequiredClick(view: View) {
        // The input is submitted only once requireLogin finds the user logged in.
        requireLogin {
            submitInput()
        }
    }

    /**
     * Records the login state with every call. A logged-in user runs the action at once; otherwise
     * a WeChat auth request is sent, and its result arrives through the EventBus observer set up
     * in initViews, not through this action.
     */
    private fun requireLogin(function: () -> Unit) {
        val isLoggedIn = UserRepository.isLoggedIn()
        EventTracker.trackOpen(
            StringDecoder.decrypt("", ""),
            mapOf(StringDecoder.decrypt("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            function()
        } else {
            WechatLoginHelper.sendAuthRequest(requireActivity() as BaseDialogActivity)
            EventTracker.trackDismiss(StringDecoder.decrypt("", ""))
        }
    }

    private fun submitInput() {
        // A null text ends the method silently, with no toast.
        binding.feedbackInput.text?.let {
            // The checks run in order and stop at the first failure: empty input, then not enough
            // money, then a level below 17. A user at level 16 with enough money gets the third
            // toast.
            if (TextUtils.isEmpty(binding.feedbackInput.text)) {
                StringDecoder.decrypt("", "").showToast()
                return
            }
            val wallet = Wallet
            if (!wallet.hasMinimumMoney()) {
                StringDecoder.decrypt("", "").showToast()
                return
            } else if (wallet.level < 17) {
                StringDecoder.decrypt("", "").showToast()
                return
            }

            val dialog = SliderDialogFragment.newInstance()
            // The rewarded ad is requested only after the slider dialog is dismissed.
            dialog.setOnDismissed {
                showRewardAd()
            }
            dialog.show(childFragmentManager, StringDecoder.decrypt("", ""))
        }

    }

    /**
     * With a cash amount of 0 a toast is shown. Otherwise the formatted coin count is copied into
     * the feedback input, which submitInput later checks.
     */
    private fun onCoinViewClick(view: View) {
        EventTracker.trackOpen(StringDecoder.decrypt("", ""))
        if (WalletManager.cashAmountState.value == 0) {
            StringDecoder.decrypt("", "").showToast()
        } else {
            binding.feedbackInput.setText(Wallet.coinCount.formatCount())
        }
    }

    private fun onAppSettingsClick(view: View) {
        openAppSettings()
    }

    private fun onMembershipClick(view: View) {
        EventTracker.trackOpen(StringDecoder.decrypt("", ""))
        showMembershipDialog()
    }

    private fun showMembershipDialog() {
        // Typed as the base dialog class, so only the base API is used on the membership dialog.
        val dialog: BaseBindingDialogFragment<MembershipBinding> =
            RewardDialogFragment()
        dialog.show(childFragmentManager, StringDecoder.decrypt("", ""))
    }

    private fun showSheet() {
        // Reuses one instance. If it is already added, it is dismissed before being shown again,
        // so show is never called on an attached dialog.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment()
        }

        if (progressDialog?.isAdded == true) {
            progressDialog?.dismissAllowingStateLoss()
        }
        progressDialog?.show(childFragmentManager, StringDecoder.decrypt("", ""))
    }

    private fun dismissSheet() {
        // Dismisses only when the dialog is attached; a null or unshown dialog is ignored.
        if (progressDialog?.isAdded == true) progressDialog?.dismissAllowingStateLoss()
    }

    /**
     * Only non-empty fields overwrite Wallet, so a blank avatar or nickname from the server keeps
     * the cached value on screen.
     */
    private fun bindUserInfo(it: GetUinfo.GetUserInfoResp?) {
        it?.let { userInfo ->
            if (userInfo.avatar.isNotEmpty()) {
                Wallet.signature = userInfo.avatar
                binding.avatarImage.let {
                    val imageUrl = Wallet.signature
                    ImageLoader.with(it.context)
                        .load(
                            ImageRequest.Builder(it.context)
                                .data(imageUrl)
                                .target(it)
                                .transform(CircleCropTransform())
                                .crossfade(true)
                                .build()
                        )
                }
            }

            if (userInfo.nickname.isNotEmpty()) {
                Wallet.nickname = userInfo.nickname
                binding.nicknameText.text = Wallet.nickname
                binding.profileNameText.text = Wallet.nickname
            }
        }
    }

    private fun logDeviceInfo() {
        // Each DeviceIdentity load call runs before the matching value is read. The line is then
        // assembled as prefix, channel, install time and model, with a separator between them, and
        // passed to write.
        val prefix = StringDecoder.decrypt("", "")
        val channel = ChannelInfo.channel
        val channelSuffix = StringDecoder.decrypt("", "")
        DeviceIdentity.getInstance().loadInstallTime()
        val installTime = AdData.firstInstallTime
        val timeSuffix = StringDecoder.decrypt("", "")
        DeviceIdentity.getInstance().loadModel()
        val deviceInfo = prefix +
                channel +
                channelSuffix +
                installTime +
                timeSuffix +
                BuildInfo.model
        write("${StringDecoder.decrypt("", "")}$deviceInfo")
    }

    /**
     * Colours only the first occurrence of clickText. clickText must appear in content, because
     * indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private fun buildAgreementText(): SpannableString {
        val res = requireContext().resources
        val content = StringDecoder.decrypt("", "")
        val clickText = StringDecoder.decrypt("", "")
        val spannableString = SpannableString(content)
        val normalColor = ResourcesCompat.getColor(
            res,
            com.task.mobile.ui.core.R.color.AppAp875p8p, requireContext().theme

        )

        val clickStart = content.indexOf(clickText)
        spannableString.setSpan(
            ForegroundColorSpan(normalColor),
            clickStart,
            clickStart + clickText.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    private fun showRewardAd() {
        // Shows a hint first, then requests slot 2000 with this fragment as the callback, tied to
        // lifecycleScope.
        showHintText(StringDecoder.decrypt("", ""))
        AdSlotManager.instance?.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
    }

    private fun showInterstitialAd() {
        AdSlotManager.instance?.loadAd(2000, adFallOutCallback = this, coroutineScope = lifecycleScope)
    }

    fun openAppSettings() {
        // The action is the package name plus a suffix. startActivity throws
        // ActivityNotFoundException if no activity handles that action.
        val intent = Intent().apply {
            action = "${requireActivity().packageName}${StringDecoder.decrypt("", "")}"
        }
        startActivity(intent)
    }

    override fun onAdClicked() {
        // Prefetches slot 1040 sized to the screen width and a dimension resource, then picks a
        // random key from 1 to 5 to decide whether a second slot loads.
        AdSlotManager.instance
            ?.prefetchAd(1040, requireActivity().getScreenWidth(), resources.getDimension(com.task.mobile.ui.core.R.dimen.Ehhh87h2hE).toInt())

        val randomKey = (1..5).random()
        when (randomKey) {
            1 -> adPosition = 1030
            5 -> adPosition = 1020
        }
        adPosition?.let {
            AdSlotManager.instance?.loadAd(it)
        }
    }

    override fun onAdLoaded(adFlyweight: FlyweightAd) {
        // The toolbar is hidden before the ad is shown inside scrollView, with this fragment
        // receiving the ad events.
        hideHostToolbarRequired()
        adFlyweight.showAd(
            requireActivity(),
            binding.scrollView,
            this
        )
    }

    override fun onAdFailed() {
        // Both failure overloads act the same way, showing a toast and hiding the toolbar whether
        // or not an AdError2 is supplied.
        StringDecoder.decrypt("", "").showToast()

        hideHostToolbarRequired()
    }

    override fun onAdFailed(adError: AdError2) {
        StringDecoder.decrypt("", "").showToast()
        hideHostToolbarRequired()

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
        // The payload copies every argument except requestId. It is run under the source read from
        // the arguments.
        showHintText(StringDecoder.decrypt("", ""))
        val adEventPayload = AdEventPayload(uuid, slotId, platformId, adId, price, adActivityTime)
        TaskManager.runTask(source, adEventPayload)
    }

    /**
     * The fragment's own dialog and ad-event callbacks do nothing; only the anonymous callbacks in
     * initViews act.
     */
    override fun onConfirm() {}

    override fun onError() {}

    override fun onRetry() {}

    override fun onShown() {}
    override fun onDismiss() {}

    private fun setupTermsLink() {
        // Replaces whatever text membershipText had with the whole string resource, underlined.
        val fullText = requireContext().resources.getString(com.task.mobile.ui.core.R.string.Cq172q7qqqC)
        val termsText = SpannableString(fullText)
        val underlineSpan = UnderlineSpan() // 创建下划线跨越对象
        termsText.setSpan(underlineSpan, 0, fullText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) // 应用下划线
        binding.membershipText.text = termsText // 设置 TextView 的文本为带有下划线的 SpannableString
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(): ProfileFragment = ProfileFragment()
    }
}
