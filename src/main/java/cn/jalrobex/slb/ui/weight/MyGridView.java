package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;

import com.jalrobex.common.commonwidget.NoScrollGridView;

/**
 * Grid shown inside a list row: it takes the height of all its rows instead of scrolling (the
 * measuring is the common library's NoScrollGridView).
 */
public class MyGridView extends NoScrollGridView {

    /**
     * Only the standard view constructors; all measuring comes from NoScrollGridView.
     */
    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
