package app.flop

import android.widget.FrameLayout
import app.ui.binding.ItemRowBinding

/** The banner box of the flop screen (ItemRowBinding's frameLayout) under the name FlopFragment uses. */
val ItemRowBinding.adContainer: FrameLayout
    get() = frameLayout
