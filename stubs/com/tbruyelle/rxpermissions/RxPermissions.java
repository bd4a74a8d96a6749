// Stand-in for the RxPermissions library (RxJava 1): answers with Android's permission state and asks through the activity where needed, written from this project's calls.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> answers) {
                if (answers.isEmpty()) return false;
                for (Permission p : answers) {
                    if (!p.granted) return false;
                }
                return true;
            }
        });
    }

    /** Emits one {@link Permission} per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        // The state is read and the system asked when the caller subscribes.
        return Observable.defer(new Func0<Observable<Permission>>() {
            @Override
            public Observable<Permission> call() {
                return ask(permissions);
            }
        });
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            // Below Android 6 a permission not yet granted is answered as denied without asking,
            // and checkSelfPermission there only reflects whether the manifest declares it; the
            // library instead counts every permission as granted below Android 6.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                answers.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            if (fragment == null) fragment = getFragment();
            answers.add(fragment.subjectFor(permission));
            toAsk.add(permission);
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissionsNow(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.from(answers));
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        return fragment;
    }
}
