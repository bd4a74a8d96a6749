/*
 * An Application subclass that saves its running instance in a static field during onCreate, so
 * any code can reach the app context and resources without holding a Context. It also finds the
 * current process name by matching this process's pid against the running processes.
 */
package com.jalrobex.common.baseapp;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Map;

public class BaseApplication extends Application {

    private static BaseApplication baseApplication;
    public static Map<String, Long>map;
    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so both static getters return null or fail until onCreate has run; calling
        // getAppResources earlier throws NullPointerException.
        baseApplication = this;
    }

    public static Context getBaseAppContext() {
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    public static String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        // Reached when no running process entry has this process's pid.
        return null;
    }
}
