package progress

import android.graphics.drawable.Animatable
import androidx.fragment.app.FragmentActivity
import MibeZo.ScreenTestSupport
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Native graphics: the platform ImageDecoder (API 28+ branch) then decodes the GIF as an animation, as on a device. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProgressDialogFragmentTest {

    @Test
    fun showsTheLoadingGifAsARunningAnimation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ProgressDialogFragment()
        dialog.show(activity.supportFragmentManager, "progress")

        // Coil decodes R.raw.loading off the main thread and hands the animated drawable to the image view
        ScreenTestSupport.waitFor { dialog.isBindingInitialized() && dialog.binding.image.drawable is Animatable }
        assertTrue((dialog.binding.image.drawable as Animatable).isRunning)
        assertTrue(dialog.isCancelable)
    }
}
