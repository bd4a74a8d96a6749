/*
 * Supplies grid cells for a list of OrderListFilterInfo. Each cell shows the item's name, with a
 * highlighted background and text colour when isSelect is set and a plain style otherwise. The
 * list is held by reference, so changes to isSelect on its items show the next time cells are
 * drawn.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderListFilterInfo;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, which may be null. getCount
     * treats null as empty.
     */
    private List<OrderListFilterInfo> list = new ArrayList<>();

    public OrderFilterGridAdapter(Context context, List<OrderListFilterInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever items move in the list.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        // GridView measures position 0 repeatedly; reuse the existing view for those calls
        if (i != parent.getChildCount() && i == 0 && convertView != null) {
            return convertView;
        }

        if (convertView == null) {
            // The item is inflated with a null root, so its root layout attributes are not applied
            // from a parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_apply, null);
        }

        if (list != null && list.size() > 0) {
            OrderListFilterInfo bean = list.get(i);
            if (bean != null) {
                TextView tv = convertView.findViewById(R.id.textView);
                tv.setText(bean.getName());
                // Style depends only on isSelect, and both branches set background and text
                // colour, so a recycled cell never keeps the previous item's look.
                if (bean.isSelect) {
                    tv.setBackgroundResource(R.drawable.bg_invoice_select);
                    tv.setTextColor(convertView.getResources().getColor(R.color.colors_ff803f));

                } else {
                    tv.setBackgroundResource(R.drawable.bg_rectangle_radius_f0f0f0);
                    tv.setTextColor(convertView.getResources().getColor(R.color.txt_color));
                }
            }
        }

        return convertView;
    }
}
