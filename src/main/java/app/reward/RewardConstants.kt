/*
 * Holds one key string, computed once by Strings.decrypt when the object first initializes.
 */
package app.reward

import app.strings.Strings

object RewardConstants {
    val textKey = Strings.decrypt("", "")
}
