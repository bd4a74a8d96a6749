/*
 * A plain RecyclerView adapter over the caller's list of possible destinations. Each row shows the
 * station, unloading info and price per ton, plus a tick drawn from hasSelect, and reports tapped
 * positions. Selection is changed by the caller, which then notifies the adapter.
 */
package cn.jalrobex.slb.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ChangeDestinationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Destinations an order can be changed to: station, unloading info and freight price, ticked
 * when selected (hasSelect). A tap reports the position.
 */
public class ChangeDestinationAdapter extends RecyclerView.Adapter<ChangeDestinationAdapter.ViewHolder> {

    /**
     * Kept by reference; a null list becomes an empty one, so the count is 0.
     */
    private final List<ChangeDestinationBean> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public ChangeDestinationAdapter(List<ChangeDestinationBean> datas) {
        this.datas = datas == null ? new ArrayList<ChangeDestinationBean>() : datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter keeps no Context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_change_destination, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ChangeDestinationBean bean = datas.get(position);
        holder.txtBmixname.setText(bean.getBmixname());
        holder.txtUnloadinfo.setText(bean.getUnloadinfo());
        // A transprice_per_mine of 15 shows "¥15元/吨".
        holder.txtPrice.setText("¥" + bean.getTransprice_per_mine() + "元/吨");
        // hasSelect is only read here; the tick changes when the caller updates the bean and
        // notifies.
        holder.imageSelect.setImageResource(bean.hasSelect ? R.mipmap.icon_checkbox_select : R.mipmap.icon_checkbox_nornal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time, so it stays right after rows move; nothing
                    // is reported without a listener.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBmixname, txtUnloadinfo, txtPrice;
        ImageView imageSelect;

        ViewHolder(View itemView) {
            super(itemView);
            txtBmixname = itemView.findViewById(R.id.txt_bmixname);
            txtUnloadinfo = itemView.findViewById(R.id.txt_unloadinfo);
            txtPrice = itemView.findViewById(R.id.txt_price);
            imageSelect = itemView.findViewById(R.id.image_select);
        }
    }
}
