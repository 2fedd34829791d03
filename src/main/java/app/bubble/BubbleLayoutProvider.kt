package app.bubble

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder

/**
 * A bubble of a new-user guide (app.wallet.BubbleLayoutTop/Bottom): the guide library's [Component] under the names
 * the app gives its members. [bubbleType] is the anchor side (Component.ANCHOR_*), [bubbleHeight] the fit along it
 * (Component.FIT_*), the offsets are in dp.
 */
interface BubbleLayoutProvider {
    val bubbleType: Int
    val bubbleHeight: Int
    val xOffset: Int
    val yOffset: Int

    fun createView(inflater: LayoutInflater): View
}

/** Adds the bubble to the guide as the library's component (RewardCoinActivity.showGuide). */
fun GuideBuilder.addComponent(bubble: BubbleLayoutProvider): GuideBuilder = A239oAo8ooo(object : Component {
    override fun getView(inflater: LayoutInflater): View = bubble.createView(inflater)
    override fun getAnchor(): Int = bubble.bubbleType
    override fun getFitPosition(): Int = bubble.bubbleHeight
    override fun getXOffset(): Int = bubble.xOffset
    override fun getYOffset(): Int = bubble.yOffset
})

/** Shows the guide over the activity's window. */
fun Guide.show(activity: Activity) = show(activity, null)
