/*
 * Holds one string value, which the JSON helpers read and write.
 */
package ads.json

data class CustomModel(
    val customModel: String
)
