package app.request

import android.content.Context
import android.widget.ImageView
import coil.transform.Transformation
import coil.request.ImageRequest as CoilRequest

/** An image load request in the form its callers build it (data set as a property); built into a Coil request. */
object ImageRequest {

    class Builder(context: Context) {
        private val builder = CoilRequest.Builder(context)

        var data: Any? = null

        fun target(imageView: ImageView): Builder = apply { builder.target(imageView) }

        fun size(width: Int, height: Int): Builder = apply { builder.size(width, height) }

        fun transformations(vararg transformations: Transformation): Builder =
            apply { builder.transformations(*transformations) }

        fun placeholder(drawableResId: Int): Builder = apply { builder.placeholder(drawableResId) }

        fun build(): CoilRequest = builder.data(data).build()
    }
}
