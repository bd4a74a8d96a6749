/*
 * Shows each MinerResellerInfo name in a text row and highlights one selected row.
 * setSelectedIndex stores the index and redraws every row, and each bind compares the row's
 * position minus 2 with it.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.text.TextPaint;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MinerResellerInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class ResellerListAdapter extends MultiItemRecycleViewAdapter<MinerResellerInfo> {
    public static final int TYPE_ITEM = 0;

    /**
     * Starts at 0, so the row at holder position 2 is highlighted until setSelectedIndex is
     * called.
     */
    private int selectedIndex;

    public ResellerListAdapter(Context mContext, List<MinerResellerInfo> mDatas) {
        super(mContext, mDatas, new MultiItemTypeSupport<MinerResellerInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_textview;
            }

            @Override
            public int getItemViewType(int position, MinerResellerInfo deviceListInfo) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, MinerResellerInfo item) {
        int layoutId = helper.getLayoutId();
        if (layoutId == R.layout.item_list_textview) {
            int pos = getPosition(helper);
            setItemValues(helper, item, pos);
        }
    }

    private void setItemValues(ViewHolderHelper helper, MinerResellerInfo deviceListInfo, final int pos) {
        if (deviceListInfo == null) {
            return;
        }
        // Each bind sets the text, the divider, the color, the boldness and the background in both
        // branches, so a recycled row shows none of its earlier state.
        TextView tv = helper.itemView.findViewById(R.id.textView);
        tv.setText(deviceListInfo.getName());
        // Fake bold is set on the TextView's own paint, which stays with the view when it is
        // reused, so the else branch has to turn it off again.
        TextPaint paint = tv.getPaint();
        // Example: with selectedIndex 1, only the row at holder position 3 gets the divider,
        // accent color, fake bold and white background.
        if (selectedIndex == pos - 2) {
            helper.setVisible(R.id.view_line, true);
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.colors_ffffaa05));
            paint.setFakeBoldText(true);
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.white));
        } else {
            helper.setVisible(R.id.view_line, false);
            tv.setTextColor(helper.itemView.getResources().getColor(R.color.title_color));
            paint.setFakeBoldText(false);
            helper.itemView.setBackgroundColor(helper.itemView.getResources().getColor(R.color.activity_bg));
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // The full data-set notification is needed because both the old and the new selected row
        // must redraw.
        notifyDataSetChanged();
    }

}
