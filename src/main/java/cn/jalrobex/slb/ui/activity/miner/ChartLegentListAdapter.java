/*
 * Lists one legend row per MinerPriceInfo in a RecyclerView. Each row shows a colour swatch from
 * color_hex, the same field ChartHelper uses for line colours, and the mineral name cut to four
 * characters. Taps go to an optional listener with the row position; the listener can be set or
 * replaced at any time because it is read only when a row is tapped.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MinerPriceInfo;

import java.util.List;

public class ChartLegentListAdapter extends RecyclerView.Adapter<ChartLegentListAdapter.ViewHolder> {

    private Context mContext;
    private List<MinerPriceInfo> minerPriceList;
    private OnItenClickListener onItenClickListener;

    public ChartLegentListAdapter(Context context, List<MinerPriceInfo> minerPriceList) {
        this.mContext = context;
        this.minerPriceList = minerPriceList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's layout parameters without
        // adding it, and RecyclerView attaches the row later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_list_chart_legent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        MinerPriceInfo info = minerPriceList.get(position);
        if (info == null) {
            // A null entry leaves the recycled row showing whatever it was last bound to.
            return;
        }
        String name = info.getMineral_species();
        // Names longer than four characters are shortened; for example "ABCDEF" becomes "ABCD...".
        // Null or empty names are set as they are.
        if (!TextUtils.isEmpty(name) && name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }

        // Color.parseColor throws IllegalArgumentException if color_hex is not a colour string it
        // accepts.
        holder.imageView.setBackgroundColor(Color.parseColor(info.getColor_hex()));
        holder.textView.setText(name);
        // The position reported on a tap is the one captured when this row was bound, and a tap
        // with no listener set does nothing.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItenClickListener != null) {
                    onItenClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return minerPriceList == null ? 0 : minerPriceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relativeLayout;
        TextView textView;
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            textView = itemView.findViewById(R.id.textView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    public interface OnItenClickListener {
        void onClick(int position);
    }
}
