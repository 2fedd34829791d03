package Bl7l655llBl

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import coil.transform.Transformation

/**
 * Coil's request (coil.request.ImageRequest) under the shrunk names its callers use: the builder
 * `A239oAo8ooo_2(context)` with the data set as the property `A498yyyy8Ay_4`, `BBrr399rrr7` = target,
 * `Bcc9657cBcc` = transformations and `A8529Appppp` = build.
 */
object A8xAxxx819x_2 {

    class A239oAo8ooo_2(context: Context) {
        private val builder = ImageRequest.Builder(context)

        var A498yyyy8Ay_4: Any? = null

        fun BBrr399rrr7(imageView: ImageView): A239oAo8ooo_2 = apply { builder.target(imageView) }

        fun Bcc9657cBcc(vararg transformations: Transformation): A239oAo8ooo_2 =
            apply { builder.transformations(*transformations) }

        fun A8529Appppp(): ImageRequest = builder.data(A498yyyy8Ay_4).build()
    }
}
