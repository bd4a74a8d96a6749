// Stand-in for the EasyPay library: hands the payment to the chosen strategy, written from this project's calls.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity mActivity, T payInfo, IPayCallback callback) {
        payWay.pay(mActivity, payInfo, callback);
    }
}
