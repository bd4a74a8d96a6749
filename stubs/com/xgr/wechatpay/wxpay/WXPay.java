// Stand-in for the EasyPay WeChat module: no WeChat app here, so a payment fails (not installed) unless a test sets the next answer.
package com.xgr.wechatpay.wxpay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {
    public static final int WECHAT_NOT_INSTALLED_ERR = -3;
    public static final int WECHAT_PAY_RESULT_ERR = -1;

    /** Answers a test may set for the next payment. */
    public enum TestAnswer { SUCCESS, FAILED, CANCEL }

    private static WXPay instance;
    private static TestAnswer nextTestAnswer;

    private WXPay() {
    }

    public static synchronized WXPay getInstance() {
        if (instance == null) instance = new WXPay();
        return instance;
    }

    /** Test hook: the answer of the next payment only. */
    public static synchronized void setNextAnswerForTest(TestAnswer answer) {
        nextTestAnswer = answer;
    }

    private static synchronized TestAnswer takeTestAnswer() {
        TestAnswer answer = nextTestAnswer;
        nextTestAnswer = null;
        return answer;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        if (callback == null) return;
        TestAnswer answer = takeTestAnswer();
        if (answer == TestAnswer.SUCCESS) {
            callback.success();
        } else if (answer == TestAnswer.CANCEL) {
            callback.cancel();
        } else if (answer == TestAnswer.FAILED) {
            callback.failed(WECHAT_PAY_RESULT_ERR, "支付失败");
        } else {
            callback.failed(WECHAT_NOT_INSTALLED_ERR, "未安装微信或微信版本过低");
        }
    }
}
