/*
 * Handles the whole gesture itself. ACTION_DOWN records the press point, and ACTION_MOVE becomes a
 * drag once the finger has moved past the system touch slop; after that, each event moves the view
 * by its delta, clamped to the parent's bounds. ACTION_UP either animates the view to the closer
 * side or fires performClick. Raw screen coordinates are used so moving the view does not distort
 * the measured deltas.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Floating button the user can drag around inside its parent; when let go it sticks to the
 * nearer side edge. A touch that did not move counts as a click.
 */
public class DragFloatActionButton extends AppCompatImageView {

    /**
     * downRaw is the press point, used only for the slop test; lastRaw is the previous event,
     * giving per-move deltas.
     */
    private float downRawX, downRawY, lastRawX, lastRawY;
    private boolean dragging;
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true claims the gesture, so the MOVE and UP events for it are
                // delivered here.
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Distance is measured in a straight line from the press point: with a slop of 24
                // px, a move of (15, 20) is 25 px and starts a drag.
                if (!dragging && Math.hypot(event.getRawX() - downRawX, event.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging && parent != null) {
                    // Keeps x within [0, parentWidth − width]. If the view is wider than its
                    // parent, the upper bound is negative and max pushes x to 0.
                    float x = Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth()));
                    float y = Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight()));
                    setX(x);
                    setY(y);
                }
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (dragging) {
                    if (parent != null) {
                        // Compares the view's centre with the parent's centre. In a 1080 px
                        // parent, a 100 px view at x = 500 has its centre at 550, which is not
                        // under 540, so it slides to 980. Only x is animated; y stays where the
                        // drag left it.
                        float toX = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(toX).setDuration(200).start();
                    }
                } else {
                    // A press that never passed the slop counts as a click.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture neither clicks nor snaps; the view stays wherever it was
                // dragged.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
