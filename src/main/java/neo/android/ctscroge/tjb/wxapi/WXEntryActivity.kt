package neo.android.ctscroge.tjb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.AuthResult
import app.account.WeChatLoginHelper
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The screen WeChat answers a login request to: the answer goes over the event bus as an [AuthResult] to the
 * screen that waits for it (WeChatLoginHelper's callers, WxLoginActivity).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val wxApi by lazy { WXAPIFactory.createWXAPI(this, WeChatLoginHelper.appId, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            ServiceLocator.get(EventBus::class.java)
                .post(AuthResult::class.java.name, AuthResult(resp.errCode, resp.code, resp.state), 0)
        }
        finish()
    }
}
