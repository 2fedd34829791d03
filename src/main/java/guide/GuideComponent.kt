package guide

import com.binioter.guideview.Component

/**
 * A guide component (com.binioter.guideview.Component) under the name the tier withdraw page uses
 * (app.wallet.WithdrawFragment2): getSpacing = the fit position.
 */
interface GuideComponent : Component {
    fun getSpacing(): Int

    override fun getFitPosition(): Int = getSpacing()
}
