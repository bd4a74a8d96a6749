// Stand-in for the MobSDK: records policy consent and the app context, and tracks the activity in front; no server.
package com.mob;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;
    private static Activity front;

    /** The consent is recorded here and the callback completes at once. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        // This stub only stores the choice and always reports success, never onFailure; the real
        // MobSDK submits the consent to its server.
        policyGranted = granted;
        if (callback != null) callback.onComplete(null);
    }

    public static void init(Context ctx, String appKey, String appSecret) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new FrontActivity());
        }
    }

    /** The resumed activity of the app, on which the SDK shows its screens; null when none is. */
    public static Activity getFrontActivity() {
        return front;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }

    private static class FrontActivity implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            front = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (front == activity) front = null;
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
