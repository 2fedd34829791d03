/*
 * Implements BannerProvider by inflating BannerBinding and returning its root view, and reports
 * fixed height, offset and layout-type constants alongside it.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.banner.BannerBinding
import app.banner.BannerProvider

class CoinBannerProvider : BannerProvider {
    override fun createView(inflater: LayoutInflater): View {
        val binding = BannerBinding.inflate(inflater)
        return binding.root
    }

    override val height: Int
        get() = 32
    override val xOffset: Int
        get() = 0
    override val yOffset: Int
        get() = -30
    override val layoutType: Int
        get() = 2
}
