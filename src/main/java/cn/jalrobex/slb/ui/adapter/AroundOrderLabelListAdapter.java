/*
 * Plain RecyclerView adapter over a list of labels. It inflates one item_around_order_label view
 * per label and sets its text and size in onBindViewHolder. The list is held by reference, so
 * changes to it show only after the owner calls a notify method.
 */
package cn.jalrobex.slb.ui.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LabelList;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal row of an order's labels. In list rows (small) the labels use a smaller text.
 */
public class AroundOrderLabelListAdapter extends RecyclerView.Adapter<AroundOrderLabelListAdapter.ViewHolder> {

    private final List<LabelList> datas;
    private final boolean small;

    public AroundOrderLabelListAdapter(List<LabelList> datas) {
        this(datas, false);
    }

    public AroundOrderLabelListAdapter(List<LabelList> datas, boolean small) {
        // A null list becomes an empty one, so getItemCount and get never work on null.
        this.datas = datas == null ? new ArrayList<LabelList>() : datas;
        this.small = small;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_around_order_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LabelList label = datas.get(position);
        // A null entry shows an empty label instead of throwing.
        holder.txtLabel.setText(label == null ? "" : label.getName());
        // The size is set on every bind because views are recycled: 10sp when small, 12sp
        // otherwise.
        holder.txtLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, small ? 10 : 12);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Keeps the label TextView so that binding does not search the item view each time.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtLabel;

        ViewHolder(View itemView) {
            super(itemView);
            txtLabel = itemView.findViewById(R.id.txt_label);
        }
    }
}
