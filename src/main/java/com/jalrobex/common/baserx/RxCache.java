/*
 * Wraps a network Observable with the ACache disk cache. Each network result is stored under
 * cacheKey with expireTime. Unless forceRefresh is set, the cached value is tried first, and the
 * network is used only when the cache has nothing.
 */
package com.jalrobex.common.baserx;

import android.content.Context;

import com.jalrobex.common.commonutils.ACache;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * rxjava加缓存
 */
public class RxCache {
    public static <T> Observable<T> load(final Context context, final String cacheKey, final int expireTime, Observable<T> fromNetwork, boolean forceRefresh) {
        Observable<T> fromCache = Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Object cacheData = ACache.get(context).getAsObject(cacheKey);
                // On a cache miss the source completes without emitting, which lets concat move on
                // to the network source.
                if (cacheData != null) {
                    subscriber.onNext((T) cacheData);
                } else {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        fromNetwork = fromNetwork.map(new Func1<T, T>() {
            @Override
            public T call(T result) {
                // The result must be Serializable, or this cast throws.
                ACache.get(context).put(cacheKey,(Serializable) result, expireTime);
                return result;
            }
        });

        // first() takes a single item, so a cache hit never subscribes to the network. If neither
        // source emits, first() signals an error.
        return forceRefresh ? fromNetwork : Observable.concat(fromCache, fromNetwork).first();
    }

}
