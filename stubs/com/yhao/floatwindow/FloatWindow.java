// Stand-in for the FloatWindow library: a view floating over the app in its own window, built with a builder and kept by tag, written from this project's calls.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FloatWindow {

    private static final String DEFAULT_TAG = "default_float_window_tag";
    private static final Map<String, IFloatWindow> sWindows = new HashMap<>();

    private FloatWindow() {
    }

    /** The window built under the default tag, or null. */
    public static IFloatWindow get() {
        return get(DEFAULT_TAG);
    }

    public static IFloatWindow get(String tag) {
        return sWindows.get(tag);
    }

    public static B with(Context context) {
        return new B(context);
    }

    public static void destroy() {
        destroy(DEFAULT_TAG);
    }

    public static void destroy(String tag) {
        IFloatWindow w = sWindows.remove(tag);
        if (w != null) w.dismiss();
    }

    public static class B {
        final Context context;
        View view;
        int width = -2;
        int height = -2;
        int x;
        int y;
        boolean desktopShow = true;
        int moveType = MoveType.slide;
        int slideLeftMargin;
        int slideRightMargin;
        long duration = 300;
        TimeInterpolator interpolator;
        PermissionListener permissionListener;
        String tag = DEFAULT_TAG;

        B(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public B setView(View view) {
            this.view = view;
            return this;
        }

        /** A fraction of the screen width ({@link Screen#width}) or height ({@link Screen#height}). */
        public B setWidth(int screenType, float ratio) {
            this.width = (int) (side(screenType) * ratio);
            return this;
        }

        public B setHeight(int screenType, float ratio) {
            this.height = (int) (side(screenType) * ratio);
            return this;
        }

        public B setX(int screenType, float ratio) {
            this.x = (int) (side(screenType) * ratio);
            return this;
        }

        public B setY(int screenType, float ratio) {
            this.y = (int) (side(screenType) * ratio);
            return this;
        }

        /** false: the window shows only while one of the app's activities is started. */
        public B setDesktopShow(boolean show) {
            this.desktopShow = show;
            return this;
        }

        public B setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        public B setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.duration = duration;
            this.interpolator = interpolator;
            return this;
        }

        public B setPermissionListener(PermissionListener listener) {
            this.permissionListener = listener;
            return this;
        }

        public B setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public void build() {
            if (view == null) throw new IllegalArgumentException("View has not been set!");
            if (sWindows.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of this tag has been added, Please set a new tag for the new FloatWindow");
            }
            boolean allowed = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            // Without the overlay permission this stub only calls onFail and keeps no window, so
            // get() with this tag then gives null; the library keeps the window and sends the user
            // to the system screen to allow drawing over other apps.
            if (!allowed) {
                if (permissionListener != null) permissionListener.onFail();
                return;
            }
            IFloatWindow window = new FloatWindowImpl(this);
            sWindows.put(tag, window);
            if (permissionListener != null) permissionListener.onSuccess();
        }

        private int side(int screenType) {
            android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == Screen.width ? dm.widthPixels : dm.heightPixels;
        }
    }
}
