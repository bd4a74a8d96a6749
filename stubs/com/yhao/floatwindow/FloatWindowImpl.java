// Stand-in for the FloatWindow library: the window itself, added to the WindowManager as an overlay and dragged by touch, written from this project's calls.
package com.yhao.floatwindow;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

class FloatWindowImpl extends IFloatWindow {

    private final FloatWindow.B b;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean added;
    private boolean showing;
    private final java.util.Set<Integer> startedActivities = new java.util.HashSet<>();

    FloatWindowImpl(FloatWindow.B builder) {
        this.b = builder;
        this.windowManager = (WindowManager) b.context.getSystemService(android.content.Context.WINDOW_SERVICE);
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = b.width;
        params.height = b.height;
        params.x = b.x;
        params.y = b.y;
        if (b.moveType != MoveType.fixed) {
            b.view.setOnTouchListener(new DragListener());
        }
        if (b.desktopShow) {
            show();
        } else if (b.context instanceof Application) {
            // Shown while an activity of the app is started, hidden when the app goes to the back.
            ((Application) b.context).registerActivityLifecycleCallbacks(new Lifecycle());
        } else {
            show();
        }
    }

    @Override
    public void show() {
        if (!added) {
            windowManager.addView(b.view, params);
            added = true;
        }
        b.view.setVisibility(View.VISIBLE);
        showing = true;
    }

    @Override
    public void hide() {
        if (added) b.view.setVisibility(View.INVISIBLE);
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public View getView() {
        return b.view;
    }

    @Override
    void dismiss() {
        if (added) {
            windowManager.removeView(b.view);
            added = false;
        }
        showing = false;
    }

    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        if (added) windowManager.updateViewLayout(b.view, params);
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > slop) {
                        dragging = true;
                    }
                    if (dragging) {
                        moveTo(params.x + (int) dx, params.y + (int) dy);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        settle(v);
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        private void settle(View v) {
            int startX = params.x;
            int endX;
            if (b.moveType == MoveType.slide) {
                int screenWidth = v.getResources().getDisplayMetrics().widthPixels;
                boolean toLeft = startX + v.getWidth() / 2 < screenWidth / 2;
                endX = toLeft ? b.slideLeftMargin : screenWidth - v.getWidth() - b.slideRightMargin;
            } else if (b.moveType == MoveType.back) {
                endX = b.x;
            } else {
                return;
            }
            final int startY = params.y;
            final int endY = b.moveType == MoveType.back ? b.y : startY;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(b.duration);
            if (b.interpolator != null) animator.setInterpolator(b.interpolator);
            final int fromX = startX, toX = endX;
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    moveTo((int) (fromX + (toX - fromX) * f), (int) (startY + (endY - startY) * f));
                }
            });
            animator.start();
        }
    }

    private class Lifecycle implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities.add(System.identityHashCode(activity));
            show();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Activities started before the window was built were never counted.
            if (startedActivities.remove(System.identityHashCode(activity)) && startedActivities.isEmpty()) hide();
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
