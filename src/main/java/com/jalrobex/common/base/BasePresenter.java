/*
 * Gives each presenter a context and its own RxManager, whose subscriptions and bus registrations
 * onDestroy releases.
 */
package com.jalrobex.common.base;

import android.content.Context;

import com.jalrobex.common.baserx.RxManager;

/**
 * Presenter基类：页面销毁时 onDestroy 解除它的订阅
 */
public abstract class BasePresenter {
    public Context mContext;
    public RxManager mRxManage = new RxManager();

    public void onDestroy() {
        mRxManage.clear();
    }
}
