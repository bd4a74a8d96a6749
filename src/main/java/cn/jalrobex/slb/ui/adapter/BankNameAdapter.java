/*
 * A plain RecyclerView adapter that inflates one row per branch, shows the branch name and passes
 * taps to an optional listener. It holds the list it is given rather than a copy.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BankNameBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bank branches to pick from (branch name); a tap reports the position.
 */
public class BankNameAdapter extends RecyclerView.Adapter<BankNameAdapter.ViewHolder> {

    private final Context mContext;
    private final List<BankNameBean> datas;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnClick(int position);
    }

    public BankNameAdapter(Context context, List<BankNameBean> datas) {
        this.mContext = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing. A
        // non-null list is kept by reference, so the caller's changes show once the adapter is
        // notified.
        this.datas = datas == null ? new ArrayList<BankNameBean>() : datas;
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank_name, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.txtBankName.setText(datas.get(position).getOpen_bank_name());
        // The position is read when the tap happens through getAdapterPosition, so it follows
        // later moves instead of the bind-time value.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null) {
                    listener.OnClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtBankName;

        ViewHolder(View itemView) {
            super(itemView);
            txtBankName = itemView.findViewById(R.id.txt_bank_name);
        }
    }
}
