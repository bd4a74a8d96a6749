/*
 * A BasePopupWindow whose content is a ListView. onCreateContentView inflates it, and setDate
 * supplies the strings, creating the adapter and tap handler on first use. The adapter highlights
 * each row whose text equals selectKey. A tap stores the tapped text as the new selectKey,
 * refreshes the rows so the highlight moves, and reports the text. setBackgroundBlack changes the
 * list background, which also switches unselected text from dark grey to white.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Drop-down list of text items (sort orders, stone kinds, truck types...). The item equal to the
 * selected key is highlighted; a tap passes the item's text to the OnSelectListener.
 */
public class ItemPopupSlide extends BasePopupWindow {

    private Context mContext;
    private OnSelectListener onSelectListener;
    /**
     * Compared with each row's text using equals; if it is null or matches no item, no row is
     * highlighted.
     */
    private String selectKey;
    private List<String> datas = new ArrayList<>();
    private ListView listView;
    private ItemAdapter adapter;

    public ItemPopupSlide(Context context, OnSelectListener onSelectListener, String selectKey) {
        super(context);
        this.mContext = context;
        this.onSelectListener = onSelectListener;
        this.selectKey = selectKey;
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_item_slide);
        listView = (ListView) v.findViewById(R.id.list_view);
        return v;
    }

    /** The items to list. */
    public void setDate(List<String> list) {
        // The given list is kept as is, not copied, so later changes to it show only after another
        // setDate or refresh; null becomes an empty list so getCount stays valid.
        datas = list == null ? new ArrayList<String>() : list;
        // Relies on listView having been set by onCreateContentView; later calls only refresh the
        // existing adapter.
        if (adapter == null) {
            adapter = new ItemAdapter();
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads datas at tap time, so after a later setDate the position indexes into
                    // the new list.
                    selectKey = datas.get(position);
                    adapter.notifyDataSetChanged();
                    if (onSelectListener != null) {
                        onSelectListener.onSelectItem(selectKey);
                    }
                }
            });
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** The list gets the dark panel background, this many pixels wide. */
    public void setBackgroundBlack(int width) {
        // Giving the list any background makes getView colour unselected text white, which is why
        // the rows are refreshed below.
        listView.setBackgroundColor(Color.parseColor("#CC000000"));
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params the width is left unchanged.
        if (params != null) {
            params.width = width;
            listView.setLayoutParams(params);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ItemAdapter extends BaseAdapter {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row views are reused, so text, selection and colour are set for every position; a
            // recycled row never keeps an old highlight.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_slide, parent, false);
            }
            TextView txtItem = (TextView) convertView.findViewById(R.id.txt_item);
            String item = datas.get(position);
            txtItem.setText(item);
            boolean selected = item != null && item.equals(selectKey);
            txtItem.setSelected(selected);
            // Selected rows are red; other rows are white when the list has any background
            // drawable and dark grey when it has none.
            txtItem.setTextColor(selected ? Color.parseColor("#E61515")
                    : (listView.getBackground() != null ? Color.WHITE : Color.parseColor("#333333")));
            return convertView;
        }
    }
}
