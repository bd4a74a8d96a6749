/*
 * Lists plain strings in item_order_more_text rows, all of one view type. A flag set through
 * setBlackBg chooses white text with extra vertical padding or black text for every row bound
 * afterwards.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class OrderListMoreAdapter extends MultiItemRecycleViewAdapter<String> {

    private boolean isBlackBg = false;

    public OrderListMoreAdapter(Context context, List<String> datas) {
        super(context, datas, new MultiItemTypeSupport<String>() {
            @Override
            public int getItemViewType(int position, String info) {
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_order_more_text;
            }
        });

    }

    @Override
    public void convert(ViewHolderHelper helper, final String item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_order_more_text:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    /**
     * A null string returns before the row's text view is touched.
     */
    private void setItemValues(ViewHolderHelper helper, String item, int pos) {
        if (item == null) return;
        TextView textView = (TextView) helper.itemView.findViewById(R.id.textView);
        // The flag is read at bind time; the padding values are pixels, 10 above and 10 below.
        if (isBlackBg) {
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, 10, 0, 10);
        } else {
            textView.setTextColor(Color.BLACK);
        }
        textView.setText(item);
    }

    /**
     * Does not notify the adapter, so rows already bound change only when they are bound again.
     */
    public void setBlackBg(boolean blackBg) {
        isBlackBg = blackBg;
    }
}
