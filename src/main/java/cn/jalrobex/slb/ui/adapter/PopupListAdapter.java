/*
 * Backs a ListView-style popup of strings. Callers push a list with updateList and mark one entry
 * with updateSelectItem. For each position, getView inflates a new row that shows the text and, on
 * the white theme, a selection mark when the row text equals the marked string.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PopupListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * After a non-empty updateList this field holds the caller's list itself, so later changes to
     * that list show up here on the next refresh.
     */
    private List<String> datas = new ArrayList<>();
    private String curContent = "";
    private boolean isBlackBg = false;

    public PopupListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Rows are matched by string equality in getView, so every row with a duplicate string is
     * marked. A null or empty content marks no row.
     */
    public void updateSelectItem(String content) {
        this.curContent = content;
        notifyDataSetChanged();
    }

    public void updateList(List<String> list) {
        // Null or empty input clears the list object currently held in place, which may be a list
        // passed in by an earlier call.
        if (list == null || list.size() == 0) {
            this.datas.clear();
            notifyDataSetChanged();
        } else {
            this.datas = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public boolean isBlackBg() {
        return isBlackBg;
    }

    /**
     * This setter does not call notifyDataSetChanged, so the new theme appears only when rows are
     * next drawn.
     */
    public void setBlackBg(boolean blackBg) {
        isBlackBg = blackBg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_list, null);
        TextView txtContent = view.findViewById(R.id.txt_content);
        TextView txtSelect = view.findViewById(R.id.txt_select);

        String ctStr = datas.get(position);
        txtContent.setText(ctStr);
        // On the black theme the selection mark's visibility is never set, so it stays as the item
        // layout declares it.
        if (isBlackBg) {
            view.setBackgroundColor(Color.BLACK);
            txtContent.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundColor(Color.WHITE);
            txtContent.setTextColor(Color.BLACK);
            if (StringUtils.isNotEmpty(curContent)
                    && curContent.equals(ctStr)) {
                txtSelect.setVisibility(View.VISIBLE);
            } else {
                txtSelect.setVisibility(View.GONE);
            }
        }

        return view;
    }
}
