/*
 * Receives WeChat SDK callbacks, turns successful share, login and mini-program results into
 * EventBus MessageEvents, and closes itself. Each intent, whether on creation or on reuse through
 * onNewIntent, goes to the IWXAPI instance, which calls back onReq or onResp. onResp picks the
 * event by error code and response type, then finishes the activity.
 */
package cn.jalrobex.slb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jalrobex.common.basebean.MessageEvent;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);

        Logger.d("onCreate ()");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("onNewIntent()");
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the latest delivery before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("onReq()");


    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("onResp()");
        // A null response returns here without finish(), so the activity stays open.
        if (baseResp == null) {
            return;
        }
        Log.e("ssss---2", "onResp");

        // Error codes other than the four listed skip every case and reach finish() with nothing
        // posted.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("ssss", "ERR_AUTH_DENIED");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.e("ssss", "ERR_UNSUPPORT");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancellations only log; no event is posted, so subscribers are not told.
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    Log.e("ssss", "取消支付");
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Log.e("ssss", "取消分享");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    Log.e("ssss", "支付成功11");

                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Log.e("ssss", "分享成功11");
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_WXSHARE, ""));
                } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    // The cast holds because a COMMAND_SENDAUTH response is a SendAuth.Resp; its
                    // code is posted to EVENT_WXCODE subscribers.
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_WXCODE, code));
                    Log.e("ssss", "授权成功11");

                } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    String msg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                    // The mini-program's extMsg is posted under EVENT_WXPAY.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_WXPAY, msg));
                }
                break;
        }

        // Every non-null response closes the activity, whichever branch ran.
        finish();
    }
}
