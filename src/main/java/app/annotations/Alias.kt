package app.annotations

/** Marks a field with the name it goes by elsewhere. */
@Retention(AnnotationRetention.SOURCE)
annotation class Alias(val name: String)
