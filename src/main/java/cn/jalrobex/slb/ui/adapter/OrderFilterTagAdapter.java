/*
 * Renders OrderListFilterInfo options as TextView tags for a TagFlowLayout and styles each one
 * from its isSelect flag. Selection state lives on the model objects: onSelected flips isSelect,
 * and the next getView, after notifyDataChanged, draws the matching style. The same list is handed
 * to the superclass and kept here for lookups.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderListFilterInfo;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class OrderFilterTagAdapter extends TagAdapter {
    private Context context;
    private List<OrderListFilterInfo> datalist;

    /**
     * Elements must be OrderListFilterInfo; the raw List is stored unchecked and each element is
     * cast when it is read.
     */
    public OrderFilterTagAdapter(Context context, List datas) {
        super(datas);
        this.context = context;
        datalist = datas;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {
        // Each call inflates a new view, and the layout's root must be a TextView because it is
        // cast directly.
        View view = View.inflate(context, R.layout.item_table_filter, null);
        TextView tv = (TextView) view;
        OrderListFilterInfo orderListFilterInfo = datalist.get(position);
        // A null element yields an unlabelled, unstyled tag instead of throwing.
        if (orderListFilterInfo != null) {
            tv.setText(orderListFilterInfo.getLabel());
            if (orderListFilterInfo.isSelect) {
                tv.setBackgroundResource(R.drawable.bg_invoice_select);
                tv.setTextColor(parent.getResources().getColor(R.color.colors_ff803f));
            } else {
                tv.setBackgroundResource(R.drawable.bg_rectangle_radius_f0f0f0);
                tv.setTextColor(parent.getResources().getColor(R.color.txt_color));
            }
        }
        return tv;
    }


    @Override
    public int getCount() {
        // A null list counts as zero tags.
        return datalist == null ? 0 : datalist.size();
    }

    @Override
    public void onSelected(int position, View view) {
        super.onSelected(position, view);
        View view1 = View.inflate(context, R.layout.item_table_filter, null);
        TextView tv = (TextView) view1;
        OrderListFilterInfo orderListFilterInfo = datalist.get(position);

        if (orderListFilterInfo != null) {
            // Flips the flag, so each tap toggles selection; the visible tag changes once getView
            // runs again.
            if (!orderListFilterInfo.isSelect) {
                orderListFilterInfo.isSelect = true;
                tv.setBackgroundResource(R.drawable.bg_invoice_select);
                tv.setTextColor(view.getResources().getColor(R.color.colors_ff803f));
            } else {
                orderListFilterInfo.isSelect = false;
                tv.setBackgroundResource(R.drawable.bg_rectangle_radius_f0f0f0);
                tv.setTextColor(view.getResources().getColor(R.color.txt_color));
            }

        }

    }

    @Override
    public void unSelected(int position, View view) {
        super.unSelected(position, view);
    }
}
