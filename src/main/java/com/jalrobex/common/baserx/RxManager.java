/*
 * Ties one page's RxBus listeners and other subscriptions to a single clear() call. on registers
 * for a named event, keeps the returned Observable under that name and subscribes on the main
 * thread. clear unsubscribes everything, then hands each kept Observable back to RxBus.unregister
 * under its name.
 */
package com.jalrobex.common.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理一个页面的RxBus事件与订阅，页面销毁时 clear() 一并解除
 */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    /**
     * 事件名 -> 本页面注册的 Observable，用于 clear 时注销
     */
    private Map<String, Observable<?>> mObservables = new HashMap<>();
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 监听RxBus事件
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        mObservables.put(eventName, observable);
        // Delivered on the main thread so actions can touch views; an error is only printed, and
        // under the Rx contract it ends that subscription.
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 单纯的Observables 和 Subscribers管理
     */
    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 取消所有订阅并注销本页面的RxBus事件
     */
    public void clear() {
        // Once unsubscribed, a CompositeSubscription unsubscribes anything added later straight
        // away, so this manager takes no new live subscriptions after clear.
        mCompositeSubscription.unsubscribe();
        for (Map.Entry<String, Observable<?>> entry : mObservables.entrySet()) {
            mRxBus.unregister(entry.getKey(), entry.getValue());
        }
        // Emptied so a second clear does not unregister the same observables again.
        mObservables.clear();
    }

    /**
     * 发送RxBus事件
     */
    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
