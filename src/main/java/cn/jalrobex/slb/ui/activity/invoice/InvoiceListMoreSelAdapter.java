/*
 * A RecyclerView adapter for popup list rows built from SelDataInfo items. Each row shows the
 * item's type text and a selection mark, txt_select. In multi-select mode the mark follows each
 * item's own isSelect() flag. In single-select mode the mark appears only on rows whose type
 * equals the string last passed to updateSelectItem. setBlackBg switches the rows to white text
 * with vertical padding.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.SelDataInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.List;

public class InvoiceListMoreSelAdapter extends MultiItemRecycleViewAdapter<SelDataInfo> {
    /**
     * Read each time a row is bound. setBlackBg does not refresh the list, so only rows bound
     * after the call change.
     */
    private boolean isBlackBg = false;
    /**
     * 是否多选
     */
    private boolean isMultiSelect = false;
    /**
     * In single-select mode an empty value marks no row, even a row whose type is empty.
     */
    private String curContent = "";

    public InvoiceListMoreSelAdapter(Context context, List<SelDataInfo> datas, boolean isMultiSelect) {

        // Every item returns view type 0 and the same layout, so the switch in convert always
        // takes the item_popup_list case.
        super(context, datas, new MultiItemTypeSupport<SelDataInfo>() {
            @Override
            public int getItemViewType(int position, SelDataInfo orderInfo) {
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_popup_list;
            }
        });
        // Fixed at construction; no setter changes the selection mode later.
        this.isMultiSelect = isMultiSelect;
    }

    @Override
    public void convert(final ViewHolderHelper helper, SelDataInfo item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_popup_list:
                int position = getPosition(helper) - 2;
                setItemValues(helper, item, position);
                break;
        }
    }

    /**
     * 给item赋值
     *
     * @param helper
     * @param item
     * @param position
     */
    private void setItemValues(ViewHolderHelper helper, SelDataInfo item, int position) {
        // A null item returns early, so a recycled row keeps whatever text and mark it showed
        // before.
        if (item == null) {
            return;
        }
        TextView tvTxt = (TextView) helper.itemView.findViewById(R.id.txt_content);
        if (isBlackBg) {
            //深色背景
            tvTxt.setTextColor(Color.WHITE);
            // Only the dark branch sets padding; the light branch leaves the view's current
            // padding as it is.
            tvTxt.setPadding(0, 10, 0, 10);
        } else {
            tvTxt.setTextColor(Color.BLACK);
        }
        tvTxt.setText(item.getType());

        if (isMultiSelect) {  //多选
            if (item.isSelect()) {
                helper.setVisible(R.id.txt_select, true);
            } else {
                helper.setVisible(R.id.txt_select, false);
            }
        } else {
            String type = item.getType();
            // Example: with curContent "A", every row of type "A" shows the mark, including
            // duplicates, and rows of type "B" hide it. A null type never matches.
            if (StringUtils.isNotEmpty(curContent) && curContent.equals(type)) {
                helper.setVisible(R.id.txt_select, true);
            } else {
                helper.setVisible(R.id.txt_select, false);
            }
        }
    }

    public void updateSelectItem(String content) {
        curContent = content;
        // The position of the previously marked row is not tracked, so every row is redrawn to
        // move the mark.
        notifyDataSetChanged();
    }

    public void setBlackBg(boolean isBlackBg) {
        this.isBlackBg = isBlackBg;
    }

}
