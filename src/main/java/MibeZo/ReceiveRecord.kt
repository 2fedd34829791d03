/*
 * Holds one received entry: drawable avatar id plus time and amount as text.
 */
package MibeZo

import com.task.mobile.ui.core.R

data class ReceiveRecord(
    var avater: Int = R.drawable.default_avatar,
    var receiveTime: String = "",
    var receiveAmount: String = ""
)
