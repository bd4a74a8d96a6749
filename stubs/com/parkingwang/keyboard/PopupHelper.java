// Stand-in for the parkingwang plate keyboard: puts a keyboard view at the bottom of an activity's content and takes it away, written from this project's calls.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PopupHelper {

    private static final String TAG = "com.parkingwang.keyboard.popup";

    /** Shows the view at the bottom of the activity; another keyboard shown there is removed first. */
    public static boolean showToActivity(Activity activity, View keyboard) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        View shown = content.findViewWithTag(TAG);
        if (shown == keyboard) return false;
        if (shown != null) content.removeView(shown);
        if (keyboard.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboard.getParent()).removeView(keyboard);
        }
        keyboard.setTag(TAG);
        content.addView(keyboard, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return true;
    }

    /** Removes the keyboard shown in the activity, if any. */
    public static boolean dismissFromActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return false;
        View shown = content.findViewWithTag(TAG);
        if (shown == null) return false;
        content.removeView(shown);
        return true;
    }
}
