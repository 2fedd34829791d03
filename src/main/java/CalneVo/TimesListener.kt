/*
 * Callback interface that receives a needed times count through onNeedTimes.
 */
package CalneVo

interface TimesListener {
    fun onNeedTimes(needTimes : Int)
}
