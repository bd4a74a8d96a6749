package cn.jalrobex.slb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineTipResult;

/**
 * One tip line on the mine page (the server's tip message).
 */
public class MineTipView extends LinearLayout {

    public MineTipView(Context context) {
        this(context, null);
    }

    public MineTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the tip; the row is built anew each time (callers clear the view first). */
    public void init(MineTipResult tip) {
        // Cleared first so a second init doesn't inflate a second row into this view.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_mine_tip, this, true);
        TextView txtTip = findViewById(R.id.txt_tip);
        // A null tip leaves the layout's own text in place.
        if (tip != null) {
            txtTip.setText(tip.getContent());
        }
    }
}
