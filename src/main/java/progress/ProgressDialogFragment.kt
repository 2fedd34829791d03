/*
 * Shows a full-screen, heavily dimmed dialog that plays an animated loading image. setUpViews
 * builds an image loader with a decoder suited to the Android version and enqueues a request that
 * loads the loading resource into the image view, and show first removes any earlier instance of
 * this fragment from the manager.
 */
package progress

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.strings.StringDecoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.ComponentRegistry
import coil.ImageLoader
import app.request.ImageRequest
import databinding.ProgressDialogBinding
import com.task.mobile.ui.core.R

/**
 * Progress dialog with animated loading indicator
 */
class ProgressDialogFragment : BaseBindingDialogFragment<ProgressDialogBinding>() {

    override fun getScreenName(): String = StringDecoder.decrypt("", "")

    override fun setUpViews() {
        setCancelOnTouchOutside(false)
        // The user can still cancel the dialog, for example with the back button.
        setCancelable(true)

        // A new loader is built on each call to setUpViews, holding only this decoder registry.
        ImageLoader.Builder(requireContext()).run {
            val registry = ComponentRegistry.Builder().run {
                // Animated image decoding: platform decoder on API 28+, GIF decoder below
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // ImageDecoder exists from API 28, so older versions fall back to the GIF
                    // decoder.
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }

                build()
            }

            components(registry)

            build()
        }.enqueue(
            ImageRequest.Builder(binding.image.context).apply { data = R.raw.loading }.target(binding.image).build()
        )
    }


    override val dimAmount: Float get() = 0.85f
    override val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val isAnalyticsEnabled: Boolean get() = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Removes this dialog from the manager before showing it; failures are only printed
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            // commit() is scheduled rather than run at once, and committing after state is saved
            // throws IllegalStateException, which the catch below absorbs so the dialog is then
            // not shown.
            ft.remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
