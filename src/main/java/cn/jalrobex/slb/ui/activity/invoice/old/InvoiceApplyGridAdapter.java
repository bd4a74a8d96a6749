/*
 * Shows a list of invoice detail entries as a grid of text cells, with at most one cell selected.
 * changeState records the tapped position, posts that entry's deliver type on EventBus and asks
 * for a redraw. getView then paints the cell at clickPosition as selected and all others as plain,
 * and writes the result back into each entry through setSelect. The list is kept by reference, so
 * those select flags land on the caller's entries.
 */
package cn.jalrobex.slb.ui.activity.invoice.old;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;

import com.jalrobex.common.basebean.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceApplyGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * getView and changeState both index this list directly by grid position.
     */
    private List<InvoiceApplyListInfo.DetailBean> list;
    /**
     * -1 means no cell is selected (none clicked yet, or the selected one clicked again), so every
     * cell draws as unselected.
     */
    private int clickPosition = -1;
    private boolean isClick = false;

    public InvoiceApplyGridAdapter(Context context, List<InvoiceApplyListInfo.DetailBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Short cut for position 0 when a view already exists. GridView asks for position 0 again
        // during measuring, and that view already shows the state.
        if(position != parent.getChildCount() && position == 0 && convertView != null){
            // The childCount test lets the first layout pass through: in an empty grid, position 0
            // equals childCount 0, so the cell is still bound below.
            return convertView;
        }
        if (convertView == null) {
            // Inflated without a parent, so the attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invoice_apply, null);
        }

        if (list != null && list.size() > 0) {
            final InvoiceApplyListInfo.DetailBean temp = list.get(position);
            if (temp != null) {
                // Reset first, so an entry ends up selected only when it is the clicked one.
                temp.setSelect(false);
                final TextView textView = (TextView) convertView.findViewById(R.id.textView);
                textView.setText(temp.getInvoice_name());
                // Example: after a tap on cell 2, clickPosition is 2, so only position 2 gets the
                // select background and colors_ff803f text.
                if (clickPosition == position) {
                    textView.setBackgroundResource(R.drawable.bg_invoice_select);
                    textView.setTextColor(convertView.getResources().getColor(R.color.colors_ff803f));
                    temp.setSelect(true);
                } else {
                    textView.setBackgroundResource(R.drawable.bg_rectangle_radius_f0f0f0);
                    textView.setTextColor(convertView.getResources().getColor(R.color.txt_color));
                    temp.setSelect(false);
                }
            }
        }

        return convertView;
    }

    /**
     * Toggles the clicked cell, posts its deliver type once per click and redraws; getView only
     * draws clickPosition.
     */
    public void changeState(int position) {
        // 再次点击已选中项时取消选中
        clickPosition = clickPosition == position ? -1 : position;
        // Example: with clickPosition 3, a tap on 3 sets it to -1 and deselects, while a tap on 5
        // sets it to 5.
        InvoiceApplyListInfo.DetailBean temp = list.get(position);
        String deliver_type = temp == null ? null : temp.getDeliver_type();
        // When a tap deselects an entry whose deliver type is "1", "0" is posted instead;
        // deselecting an entry with any other type still posts that type.
        if (clickPosition == -1 && "1".equals(deliver_type)) {
            deliver_type = "0";
        }
        // Nothing is posted for a null entry or an empty deliver type, but the grid is still
        // redrawn.
        if (!TextUtils.isEmpty(deliver_type)) {
            EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_DATA_DELIVER_TYPE, deliver_type));
        }
        notifyDataSetChanged();
    }


}
