/*
 * Describes a bubble layout with type 2, height 32, zero x offset and y offset -30.
 */
package app.wallet

import android.view.LayoutInflater
import android.view.View
import app.bubble.BubbleLayoutProvider
import app.wallet.databinding.BubbleLayoutTopBinding

class BubbleLayoutTop : BubbleLayoutProvider {

    override val bubbleType: Int = 2
    override val bubbleHeight: Int = 32
    override val xOffset: Int = 0
    override val yOffset: Int = -30

    override fun createView(inflater: LayoutInflater): View {
        // Each call returns a freshly inflated root view that has no parent.
        return BubbleLayoutTopBinding.inflate(inflater).root
    }
}
