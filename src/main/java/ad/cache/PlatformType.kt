/*
 * Source-only annotation marking platform ids on classes, parameters, functions, fields and
 * properties; its companion lists the ids 0 through 6.
 */
package ad.cache

@Target(AnnotationTarget.CLASS,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.FIELD,
        AnnotationTarget.PROPERTY)
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class PlatformType {

  companion object {
    const val PLATFORM_0 = 0
    const val PLATFORM_1 = 1
    const val PLATFORM_2 = 2
    const val PLATFORM_3 = 3
    const val PLATFORM_4 = 4
    const val PLATFORM_5 = 5
    const val PLATFORM_6 = 6
  }
}
