package app.wallet.item

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component

/**
 * A guide component (com.binioter.guideview.Component) under the names the withdraw screen's guide items use:
 * viewType = the anchor, height = the fit position, createView = the view placed next to the highlighted area.
 */
interface ItemLayout : Component {
    fun height(): Int

    fun viewType(): Int

    fun createView(inflater: LayoutInflater): View

    override fun getView(inflater: LayoutInflater): View = createView(inflater)

    override fun getAnchor(): Int = viewType()

    override fun getFitPosition(): Int = height()
}
