package exit

import android.graphics.Color
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The exit screen parses a hidden colour (it decodes to "" here); the test answers it with black. */
@Implements(Color::class)
class HiddenColorShadow {
    companion object {
        @JvmStatic
        @Implementation
        fun parseColor(colorString: String): Int {
            require(colorString.isEmpty()) { colorString }
            return Color.BLACK
        }
    }
}
