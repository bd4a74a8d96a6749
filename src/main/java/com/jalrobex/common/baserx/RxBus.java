/*
 * A process-wide event bus keyed by tags. Each register call creates a new PublishSubject and
 * files it under the tag; post pushes a value into every subject filed under a tag; unregister
 * drops either one subject or the whole tag. Subscribers must register before a post, because a
 * PublishSubject passes on only values emitted after subscription.
 */
package com.jalrobex.common.baserx;

import com.jalrobex.common.commonutils.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 通信RxBus
 */
public class RxBus {
    private static RxBus instance;

    /**
     * A tag can hold several subjects, one for each register call made with it.
     */
    private ConcurrentHashMap<Object, List<Subject>> subjectMapper = new ConcurrentHashMap<>();

    /**
     * Builds the single instance lazily; synchronized, so concurrent first calls create only one.
     */
    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    private RxBus() {
    }

    /**
     * 在主线程订阅事件，出错时打印异常
     */
    public RxBus OnEvent(Observable<?> object, Action1<Object> onNext) {
        // Observes on the Android main thread, and errors are printed instead of being passed to
        // the caller.
        object.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
        return getInstance();
    }

    /**
     * register object with a unique tag
     */
    public <T> Observable<T> register(Object tag) {
        List<Subject> subjectList = subjectMapper.get(tag);
        // The first registration for a tag creates and stores the tag's list.
        if (null == subjectList) {
            subjectList = new ArrayList<>();
            subjectMapper.put(tag, subjectList);
        }

        PublishSubject<T> subject = PublishSubject.create();
        subjectList.add(subject);
        LogUtils.logd("register" + tag+"  size:"+subjectList.size());
        return subject;
    }

    /**
     * unregister all of the event which tag is the subscriber
     */
    public void unregister(Object tag) {
        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            // Drops the whole list, so none of the observables registered under this tag receive
            // later posts.
            subjectMapper.remove(tag);
        }
    }

    /**
     * unregister the subscriber's event whose tag is the eventType
     */
    public RxBus unregister(Object tag, Observable<?> observable) {

        if (null == observable) {
            return getInstance();
        }

        List<Subject> subjects = subjectMapper.get(tag);
        if (null != subjects) {
            subjects.remove((Subject) observable);
            // The tag entry is removed once its last subject is gone, so later posts to the tag
            // find nothing.
            if (isEmpty(subjects)) {
                subjectMapper.remove(tag);
                LogUtils.logd("unregister" + tag+"  size:"+subjects.size());
            }
        }

        return getInstance();
    }

    public void post(Object content) {
        // Uses the content's fully qualified class name as the tag; null content throws
        // NullPointerException here.
        post(content.getClass().getName(), content);
    }

    /**
     * trigger all of the event whose tag is the eventType
     */
    public void post(Object eventName, Object content) {
        LogUtils.logd("posteventName: " + eventName);
        List<Subject> subjectList = subjectMapper.get(eventName);
        // With no subjects under the tag, the post is dropped and nothing is delivered.
        if (!isEmpty(subjectList)) {
            for (Subject subject : subjectList) {
                subject.onNext(content);
                LogUtils.logd("onEventeventName: " + eventName);
            }
        }
    }

    /**
     * check the object is or not empty
     *
     * @return boolean
     */
    public static boolean isEmpty(Collection<Subject> collection) {
        return null == collection || collection.isEmpty();
    }
}
