package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.error.AuthError
import app.error.WechatLoginHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import viewmodel.EventBus
import viewmodel.ServiceLocator

/**
 * WeChat's answer to a sign-in request (the OpenSDK starts `<app package>.wxapi.WXEntryActivity`): the auth
 * response is posted on the event bus as the [AuthError] event that the sign-in paths wait for
 * (app.error.WechatLoginHelper's callers, wxlogin.WechatLoginActivity), then the screen closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val api = WechatLoginHelper.wxApi
        if (api == null || !api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            ServiceLocator.get(EventBus::class.java)
                .post(AuthError::class.java.name, AuthError(resp.errCode, resp.code, resp.state), 0L)
        }
        finish()
    }
}
