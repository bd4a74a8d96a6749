/*
 * Works out screen coordinates for a popup tied to an anchor view. The popup's natural size is
 * measured and compared with the space below the anchor. The popup is placed just below the
 * anchor, or just above it when it does not fit below, and in both cases it is right-aligned to
 * the screen edge.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.View;

import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 悬浮框跟随View位置移动
 */
public class PopWindow {
    /**
     * 计算PopWindow出现的坐标
     *
     * @param anchorView 参照View
     * @param popView    popWindow的实际View
     * @return 返回PopWindow坐标数据 length2 x,y
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View popView) {
        // Index 0 holds x and index 1 holds y, both in screen coordinates like anchorLoc.
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();

        int height = ScreenUtils.getScreenHeight(anchorView.getContext());
        int width = ScreenUtils.getScreenWidth(anchorView.getContext());
        // 计算View的宽高
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popHeight = popView.getMeasuredHeight();
        final int popupWidth = popView.getMeasuredWidth();
        //判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (height - anchorLoc[1] - anchorHeight < popHeight);

        if (isNeedShowUp) {
            // x is the same in both branches, putting the popup's right edge on the screen's right
            // edge; a popup wider than the screen gets a negative x.
            windowPos[0] = width - popupWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = width - popupWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }

        return windowPos;
    }

}
