/*
 * Shows a list of DetailBean names as selectable chips in a RecyclerView, with one position
 * highlighted at a time. The highlighted index lives in clickPosition. Clicking a chip only
 * reports its position to the registered listener, and the caller has to call changeState with
 * that position to move the highlight and redraw every item.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;

import java.util.List;

public class InvoiceApplyGridListAdapter extends RecyclerView.Adapter<InvoiceApplyGridListAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first item appears selected before any click. An index outside the list
     * highlights nothing.
     */
    private int clickPosition = 0;
    private List<InvoiceApplyListInfo.DetailBean> list;
    private OnItemClickListener onItemClickListener;

    public InvoiceApplyGridListAdapter(List<InvoiceApplyListInfo.DetailBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_invoice_apply1, parent, false);
        return new ViewHolder(view);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InvoiceApplyListInfo.DetailBean detailBean = list.get(position);
        if (null == detailBean) {
            return;
        }

        // Binding also writes the select flag back into the bean. The flags therefore only match
        // clickPosition for items that have been bound since the last changeState.
        if (clickPosition == position) {
            holder.textView.setBackgroundResource(R.drawable.bg_invoice_select);
            holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colors_ff803f));
            detailBean.setSelect(true);
        } else {
            holder.textView.setBackgroundResource(R.drawable.bg_rectangle_radius_f0f0f0);
            holder.textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.txt_color));
            detailBean.setSelect(false);
        }

        // The listener captures the position as of this bind and does not change the highlight
        // itself.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.textView.setText(detailBean.getName());
    }

    //获取数据的数量
    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
        }
    }

    public void changeState(int position) {
        clickPosition = position;
        // Rebinds all items, because both the old and the new highlighted chip must be redrawn.
        notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
