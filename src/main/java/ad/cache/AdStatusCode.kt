/*
 * Source-only annotation marking ints as status codes; its companion holds six values, 100 to 600
 * in steps of 100.
 */
package ad.cache

/**
 * 状态码常量
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
@MustBeDocumented
annotation class AdStatusCode {
  companion object {
    const val CODE_100 = 100
    const val CODE_200 = 200
    const val CODE_300 = 300
    const val CODE_400 = 400
    const val CODE_500 = 500
    const val CODE_600 = 600
  }
}
