package ads.json

/** Five text fields of a profile record. */
data class Profile(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String,
    val fifth: String,
)
