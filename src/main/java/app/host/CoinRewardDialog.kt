package app.host

/** A coin dialog the home fragment (app/ads/BaseBindingFragment.3) refreshes on resume when it finds it shown. */
interface CoinRewardDialog {
    fun refresh()
}
