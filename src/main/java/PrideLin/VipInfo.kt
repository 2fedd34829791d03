/*
 * Reports a nullable VIP response as valid when its type isn't 0 or 4 and its expiry lies ahead.
 */
package PrideLin

import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.time.TimeHelper

fun UserVipInfoResp?.isVipValid(): Boolean {
    if (this == null) return false
    return userType != 0 && userType != 4
            && expireTime > TimeHelper.instance.currentTimeMillis() / 1000
}
