/*
 * Turns a list of tips into newly built MineTipView rows, which MyMarqueeView then adds as its
 * flipping children.
 */
package cn.jalrobex.slb.widget;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.bean.MineTipResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one MineTipView per tip for the flipping marquee on the mine page.
 */
public class MineTipItem {

    private final Context mContext;
    private final List<View> views = new ArrayList<>();

    public MineTipItem(Context context) {
        this.mContext = context;
    }

    public void setData(List<MineTipResult> data) {
        // Each call replaces all earlier rows; a null list leaves no rows.
        views.clear();
        if (data == null) {
            return;
        }
        for (MineTipResult tip : data) {
            MineTipView view = new MineTipView(mContext);
            view.init(tip);
            views.add(view);
        }
    }

    /**
     * Returns the live list, so a later setData also changes what an earlier caller holds.
     */
    public List<View> getMarqueeViews() {
        return views;
    }
}
