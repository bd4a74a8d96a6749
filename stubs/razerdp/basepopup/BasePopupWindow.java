// Stand-in for the BasePopup library (2.x API): a popup on top of android.widget.PopupWindow, written from this project's calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Base of the project's popups. The content view comes from {@link #onCreateContentView()} while
 * the constructor runs, so subclasses can use the views they found there right after construction.
 */
public abstract class BasePopupWindow {

    /** How the popup gravity is read. */
    public enum GravityMode {
        /** The gravity says on which side of the anchor the popup goes, e.g. BOTTOM: below it. */
        RELATIVE_TO_ANCHOR
    }

    /** Told once the popup has left the screen. */
    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View contentView;
    private final PopupWindow popupWindow;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int popupGravity = Gravity.NO_GRAVITY;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private boolean outSideDismiss = true;
    private boolean dismissing;
    private OnDismissListener onDismissListener;

    private final Runnable dismissNow = new Runnable() {
        @Override
        public void run() {
            popupWindow.dismiss();
        }
    };

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        // Size comes from the layout's root, as inflated by createPopupById.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(contentView, width, height);
        // BasePopup dims the screen behind the popup by default. This stub draws no mask and uses
        // a transparent background, so nothing behind the popup is dimmed.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The animations set by the callers are played on the content view instead.
        popupWindow.setAnimationStyle(0);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE
                        || (event.getAction() == MotionEvent.ACTION_DOWN
                        && (event.getX() < 0 || event.getY() < 0
                        || event.getX() >= v.getWidth() || event.getY() >= v.getHeight()));
                if (!outside) {
                    return false;
                }
                if (outSideDismiss) {
                    dismiss(true);
                }
                return true;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacks(dismissNow);
                dismissing = false;
                contentView.clearAnimation();
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
        onViewCreated(contentView);
    }

    /** Builds the popup's content; called once, from the constructor. */
    public abstract View onCreateContentView();

    /** Called once the content view exists. */
    public void onViewCreated(View contentView) {
    }

    /** Inflates a layout keeping its root's layout_width/layout_height. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public View getContentView() {
        return contentView;
    }

    public void setWidth(int width) {
        popupWindow.setWidth(width);
    }

    public void setHeight(int height) {
        popupWindow.setHeight(height);
    }

    public void setPopupGravity(int gravity) {
        this.popupGravity = gravity;
    }

    /** RELATIVE_TO_ANCHOR is the only mode, so this is setPopupGravity(gravity). */
    public void setPopupGravity(GravityMode mode, int gravity) {
        // The mode argument is ignored here. BasePopup 2.x also has ALIGN_TO_ANCHOR_SIDE, which
        // reads the gravity differently; this stub has no such mode.
        this.popupGravity = gravity;
    }

    public int getPopupGravity() {
        return popupGravity;
    }

    public void setShowAnimation(Animation showAnimation) {
        this.showAnimation = showAnimation;
    }

    public void setDismissAnimation(Animation dismissAnimation) {
        this.dismissAnimation = dismissAnimation;
    }

    /** Whether a touch outside the popup closes it. */
    public void setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup on the anchor's side given by the popup gravity (below it by default). */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        View root = anchor.getRootView();
        int[] size = measure(root);
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int x;
        int y;
        switch (Gravity.getAbsoluteGravity(popupGravity, anchor.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = loc[0] - size[0];
                break;
            case Gravity.RIGHT:
                x = loc[0] + anchor.getWidth();
                break;
            case Gravity.CENTER_HORIZONTAL:
                x = loc[0] + (anchor.getWidth() - size[0]) / 2;
                break;
            default:
                x = loc[0];
        }
        switch (popupGravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                y = loc[1] - size[1];
                break;
            case Gravity.CENTER_VERTICAL:
                y = loc[1] + (anchor.getHeight() - size[1]) / 2;
                break;
            default:
                y = loc[1] + anchor.getHeight();
        }
        show(anchor, x, y);
    }

    /** Shows the popup with its top-left corner at the given screen position. */
    public void showPopupWindow(int x, int y) {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalStateException("BasePopupWindow needs an Activity context to show at a position");
        }
        show(activity.getWindow().getDecorView(), x, y);
    }

    private void show(View parent, int x, int y) {
        handler.removeCallbacks(dismissNow);
        dismissing = false;
        contentView.clearAnimation();
        popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, x, y);
        if (showAnimation != null) {
            contentView.startAnimation(showAnimation);
        }
    }

    /** Closes the popup, playing the dismiss animation first. */
    public void dismiss() {
        dismiss(true);
    }

    public void dismiss(boolean animateDismiss) {
        if (!isShowing() || dismissing) {
            return;
        }
        if (animateDismiss && dismissAnimation != null) {
            dismissing = true;
            // Kept at its last frame until the window goes, so it does not flash back.
            dismissAnimation.setFillAfter(true);
            contentView.startAnimation(dismissAnimation);
            handler.postDelayed(dismissNow, dismissAnimation.computeDurationHint());
        } else {
            popupWindow.dismiss();
        }
    }

    /** Popup width and height as they will be laid out in the given root. */
    private int[] measure(View root) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int rootWidth = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int rootHeight = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        contentView.measure(spec(popupWindow.getWidth(), rootWidth), spec(popupWindow.getHeight(), rootHeight));
        return new int[]{contentView.getMeasuredWidth(), contentView.getMeasuredHeight()};
    }

    private static int spec(int size, int max) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
