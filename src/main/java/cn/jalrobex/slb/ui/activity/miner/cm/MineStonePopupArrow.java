/*
 * A popup menu with price, record and delete entries. Each entry forwards to the OnClickListener
 * given through setOnClickListener and does nothing while none is set. onCreateContentView
 * inflates the layout and keeps the three entry views. showWindow wires their clicks, sets fade-in
 * and fade-out animations and dismissal on outside taps, then shows the popup at the position from
 * calculatePopWindowPos.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.utils.animation.AlphaConfig;
import cn.jalrobex.slb.utils.animation.AnimationHelper;

import com.luck.picture.lib.tools.ScreenUtils;

import razerdp.basepopup.BasePopupWindow;

public class MineStonePopupArrow extends BasePopupWindow {
    /**
     * Read at click time, so it can be set before or after showWindow.
     */
    private OnClickListener onClickListener;
    /**
     * Rebuilt on every showWindow call.
     */
    private Animation showAnimation, dismissAnimation;

    TextView tvPrice, tvRecord, tvDelete;

    public MineStonePopupArrow(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.popup_arrow_mine_stone);
        tvPrice = contentView.findViewById(R.id.tv_price);
        tvRecord = contentView.findViewById(R.id.tv_record);
        tvDelete = contentView.findViewById(R.id.tv_delete);
        return contentView;
    }

    @Override
    public int getPopupGravity() {
        return super.getPopupGravity();
    }


    public void showWindow(View anchorView) {
        // The fade-in and fade-out animations are created here, then set on the popup further
        // down.
        showAnimation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow();
        dismissAnimation = AnimationHelper.asAnimation().withAlpha(AlphaConfig.OUT).toDismiss();

        tvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onPrice();
                }
            }
        });
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onRecord();
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onDelete();
                }
            }
        });

        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        setOutSideDismiss(true);
        setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Coordinates are computed from the measured content size and the anchor's place on
        // screen.
        int[] pos = calculatePopWindowPos(anchorView, getContentView());
        pos[0] -= 0;
        showPopupWindow(pos[0], pos[1]);
    }

    /**
     * Right-aligns the popup to the screen edge and places it below the anchor, or above it when
     * the space below is too small. For example, on a screen 1920 high, an anchor at y 1700 with
     * height 100 leaves 120 below. A 300-high window then opens upward at y 1400, and a 400-wide
     * window on a 1080-wide screen sits at x 680 in both cases.
     */
    private static int[] calculatePopWindowPos(final View anchorView, final View contentView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // Measuring with UNSPECIFIED gives the content's natural size before the popup is
        // attached.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);

        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callbacks for the three menu entries, one per item.
     */
    public interface OnClickListener {
        void onPrice();

        void onRecord();

        void onDelete();
    }
}
