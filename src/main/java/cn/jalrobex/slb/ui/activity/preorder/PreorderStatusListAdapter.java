/*
 * Renders a preorder's status history in the status popup with one layout for all rows. Each row
 * shows the status text and, when a time is present, that time reformatted by TimeUtil with
 * dateFormatMDHM.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Context;
import android.text.TextUtils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PreorderStatusBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

public class PreorderStatusListAdapter extends MultiItemRecycleViewAdapter<PreorderStatusBean> {

    public PreorderStatusListAdapter(Context mContext, List<PreorderStatusBean> mDatas) {
        super(mContext, mDatas, new MultiItemTypeSupport<PreorderStatusBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_popup_preorder_status;
            }

            @Override
            public int getItemViewType(int position, PreorderStatusBean orderRecordBean) {
                // Every row reports type 0, so the single layout from getLayoutId applies to all
                // of them.
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, PreorderStatusBean item) {
        // With only one item type this check always matches; rows are filled only for this layout.
        if (holderHelper.getLayoutId() == R.layout.item_popup_preorder_status) {
            setItemValues(holderHelper, item, getPosition(holderHelper));
        }
    }

    private void setItemValues(ViewHolderHelper holderHelper, PreorderStatusBean item, int position) {
        if (item == null) return;
        holderHelper.setText(R.id.tv_status, item.getStatus());
        // With a null or empty time, tv_time is not written and keeps whatever text the reused
        // view already holds.
        if (!TextUtils.isEmpty(item.getTime()))
            holderHelper.setText(R.id.tv_time, TimeUtil.getShowDateFormat(item.getTime(), TimeUtil.dateFormatMDHM));
    }
}
