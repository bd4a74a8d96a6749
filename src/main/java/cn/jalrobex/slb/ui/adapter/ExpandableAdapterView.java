/*
 * Shows a two-level list in a RecyclerView, where each DahuCollectData parent row can expand to
 * show its ShzBean child rows directly beneath it. getItemCount rebuilds the flat list objects
 * from provinces on every call, adding each parent and then its children when it is expanded.
 * getItemViewType and onBindViewHolder index into that list, so they rely on getItemCount having
 * run for the current expand state. Tapping a parent flips its expand flag and refreshes the whole
 * list, and tapping a child hands it to the item-click listener. The rebuilt flat list is also
 * pushed to the UI-change listener on each count.
 */
package cn.jalrobex.slb.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DahuCollectData;
import cn.jalrobex.slb.ui.weight.OnItemViewClickListener;
import cn.jalrobex.slb.ui.weight.OnUIChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ExpandableAdapterView extends RecyclerView.Adapter {

    /**
     * The layout ids double as view type values, so onCreateViewHolder can compare the type
     * directly against them.
     */
    private static final int VIEW_PARENT = R.layout.item_list_order_census_miner;
    private static final int VIEW_CHILD = R.layout.item_list_order_census_bmix;
    private List<DahuCollectData> provinces;

    /**
     * The list is kept by reference: expand flags are read from and written to these same objects.
     */
    public ExpandableAdapterView(List<DahuCollectData> provinces) {
        this.provinces = provinces;
    }

    private List<Object> objects = new ArrayList<>();
    private OnUIChangeListener onUIChangeListener;
    private OnItemViewClickListener onItemViewClickListener;

    public void setOnUIChangeListener(OnUIChangeListener onUIChangeListener) {
        this.onUIChangeListener = onUIChangeListener;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null if the type matches neither layout.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_PARENT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_order_census_miner, parent, false);
            viewHolder = new ParentHolder(view);
        } else if (viewType == VIEW_CHILD) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_list_order_census_bmix, parent, false);
            viewHolder = new ChildHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ParentHolder) {
            ParentHolder parentHolder = (ParentHolder) holder;
            final DahuCollectData bean = (DahuCollectData) objects.get(position);
            parentHolder.textView.setText(bean.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes the flattened list, so toggle the bound parent itself
                    bean.setExpand(!bean.isExpand());
                    notifyDataSetChanged();

                }
            });
        } else if (holder instanceof ChildHolder) {
            ChildHolder parentHolder = (ChildHolder) holder;
            // A child keeps its flat-list position, and that position is what the click listener
            // receives along with the child.
            final DahuCollectData.ShzBean city = (DahuCollectData.ShzBean) objects.get(position);

            parentHolder.textView.setText(city.getEnd_poi());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.setOnViewClickListener(holder.itemView, position, city);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Example: two parents, with the first expanded and holding three children, give objects
        // [P0, c0, c1, c2, P1] and a count of 2 + 3 = 5.
        objects.clear();
        //获取展开后的item数量
        int count = provinces.size();
        for (int i = 0; i < provinces.size(); i++) {
            objects.add(provinces.get(i));
            if (provinces.get(i).isExpand()) {
                // getShz must return a non-null list for any expanded parent.
                count += provinces.get(i).getShz().size();
                objects.addAll(provinces.get(i).getShz());
            }
        }
        if (onUIChangeListener != null) {
            onUIChangeListener.getItems(objects);
        }

        return count;

    }

    @Override
    public int getItemViewType(int position) {
        if (objects.get(position) instanceof DahuCollectData) {
            return VIEW_PARENT;
        } else if (objects.get(position) instanceof DahuCollectData.ShzBean) {
            return VIEW_CHILD;

        }
        // 0 matches neither layout id.
        return 0;
    }

    /**
     * Returns the live list, which the next getItemCount call clears and refills.
     */
    public List<Object> getObjects() {
        return objects;
    }


    class ParentHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ParentHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_name);
        }
    }

    class ChildHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ChildHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_name);
        }
    }
}
