package app.annotations

/** Marks a value that may change between releases. */
@Retention(AnnotationRetention.SOURCE)
annotation class Unstable
