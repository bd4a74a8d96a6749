/*
 * Shows the miners already picked as rows of names, each with a close icon, and forwards close
 * taps to a listener. The adapter keeps the list object passed to the constructor rather than a
 * copy, so changes the caller makes to that list appear after a notify call.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.Miner;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 可以选择矿厂
 */
public class SelectMinerListBySelectAdapter extends RecyclerView.Adapter<SelectMinerListBySelectAdapter.ViewHolder> {
    public static final int TYPE_ITEM = 0;
    private OnItemClickListener onItemClickListener;

    private List<Miner> minerList = new ArrayList<>();//选中的矿场
    private Context mContext;

    public SelectMinerListBySelectAdapter(final Context context, List<Miner> datas) {
        mContext = context;
        minerList = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_miner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null entry returns before the name or the close listener is set.
        final Miner miner = minerList.get(position);
        if (miner == null) {
            return;
        }
        holder.txt_name.setText(miner.getName());
        holder.image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time as an index into the constructor's
                // list; unlike SelectMinerListAdapter, no offset is subtracted.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemCloseClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        if (minerList == null) return 0;
        return minerList.size();
    }

    /**
     * Looks up the name text and the close icon once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        ImageView image_close;

        public ViewHolder(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            image_close = itemView.findViewById(R.id.image_close);

        }
    }

    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemCloseClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
