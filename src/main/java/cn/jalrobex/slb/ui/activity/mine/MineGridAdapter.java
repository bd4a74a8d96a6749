/*
 * Binds a list of MineGridInfo items to a grid of tag cells. getCount sizes the grid, and getView
 * inflates or reuses a cell, then fills its label, icon and optional corner image from the item at
 * that position.
 */
package cn.jalrobex.slb.ui.activity.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import java.util.ArrayList;
import java.util.List;

public class MineGridAdapter extends BaseAdapter {

    private Context context;
    private List<MineGridInfo> list = new ArrayList<>();

    public MineGridAdapter(Context context, List<MineGridInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells, so the grid never calls getView or getItem on it.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // An existing view for position 0 is returned as is, unless position 0 is the next child to be added
        if (position == parent.getChildCount()) {
        } else if (position == 0) {
            if (convertView != null) {
                return convertView;
            }
        }

        // Inflating with a null parent means the root layout parameters of item_mine_tag are
        // ignored, and the grid applies its own.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_tag, null);
        }

        if (list != null && list.size() > 0) {
            // Indexing relies on the grid asking only for positions below getCount; a null entry
            // leaves the cell with whatever it last showed.
            MineGridInfo info = list.get(position);
            if (info != null) {
                TextView textView = (TextView) convertView.findViewById(R.id.textView);
                ImageView imageView = (ImageView) convertView.findViewById(R.id.image_view);
                ImageView imageTopView = convertView.findViewById(R.id.image_top);
                textView.setText(info.getName());
                imageView.setImageResource(info.getImage());
                // An image id of 0 means no corner image. INVISIBLE rather than GONE keeps its
                // space so cells line up, and a reused cell that showed one is hidden again.
                if (info.getImageTop() != 0) {
                    imageTopView.setVisibility(View.VISIBLE);
                    imageTopView.setImageResource(info.getImageTop());
                } else {
                    imageTopView.setVisibility(View.INVISIBLE);
                }
            }
        }
        return convertView;
    }
}
