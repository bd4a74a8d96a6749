/*
 * Tracks open activities in one process-wide stack, oldest at the bottom, and finishes them
 * singly, by class, above a chosen one, or all at once. getAppManager creates the stack lazily, so
 * it must run before any instance method touches the static stack.
 */
package com.jalrobex.common.baseapp;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理：BaseActivity 创建时入栈，销毁时出栈
 */
public class AppManager {
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * Synchronized so two first callers cannot create two instances or two stacks.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity（栈顶），栈空时为 null
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) return null;
        // The last element is the activity added most recently.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（栈顶）
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) finishActivity(activity);
    }

    /**
     * 结束指定的Activity并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed whether or not finish is called, so an activity that is already finishing
            // still leaves the stack.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 移出栈，不结束
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator lets the loop continue without a
                // ConcurrentModificationException.
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, because removing inside a for-each over the stack would throw.
        activityStack.clear();
    }

    /**
     * 返回到指定的Activity：结束栈中位于它之上的所有Activity；栈中没有它时不动
     */
    public void returnToActivity(Class<?> cls) {
        int index = -1;
        // Searches from the top, so when several instances of the class are open, the topmost one
        // is kept.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(cls)) {
                index = i;
                break;
            }
        }
        if (index < 0) return;
        // With the stack [A, B, C, D] and cls B, index is 1, so D and then C are popped and
        // finished, leaving [A, B].
        while (activityStack.size() > index + 1) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /**
     * 栈中是否有指定类的Activity
     */
    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }
}
