/*
 * Integer status codes: plain codes 1 to 10, and plugin codes offset from a base of 1000, with a
 * check that classifies a code as custom.
 */
package ad.status

object StatusCodes {

    const val CODE_1 = 1

    const val CODE_2 = 2

    const val CODE_3 = 3

    const val CODE_4 = 4

    const val CODE_5 = 5

    const val CODE_6 = 6

    const val CODE_7 = 7

    const val CODE_8 = 8

    const val CODE_9 = 9

    const val CODE_10 = 10

    // 插件错误码基数
    const val CODE_PLUGIN_BASE = 1000

    // 插件错误码
    const val CODE_PLUGIN_1 = CODE_PLUGIN_BASE + 1

    // 插件错误码
    const val CODE_PLUGIN_2 = CODE_PLUGIN_BASE + 2

    // 插件错误码
    const val CODE_PLUGIN_3 = CODE_PLUGIN_BASE + 3

    // 判断是否属于自定义错误码（大于 CODE_PLUGIN_BASE，null 视为 0）
    fun isCustomCode(platformCode: Int?): Boolean {
        // The comparison is strict, so 1000 is not custom while 1001 (CODE_PLUGIN_1) is. Null
        // becomes 0 and returns false.
        return (platformCode ?: 0) > CODE_PLUGIN_BASE
    }

}
