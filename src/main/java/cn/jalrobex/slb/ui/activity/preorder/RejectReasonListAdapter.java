/*
 * Adapter for a single-choice list of reject reasons. Each row shows the reason text beside a
 * checkbox image, and changeState marks one position as chosen and redraws every row.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.RejectReasonBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class RejectReasonListAdapter extends MultiItemRecycleViewAdapter<RejectReasonBean> {
    public static int temp = -1;
    /**
     * Position last passed to changeState; -1 until then, which matches no row.
     */
    private int clickPosition = -1;

    public RejectReasonListAdapter(Context mContext, List<RejectReasonBean> mDatas) {
        super(mContext, mDatas, new MultiItemTypeSupport<RejectReasonBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_popup_reject_reason;
            }

            @Override
            public int getItemViewType(int position, RejectReasonBean orderRecordBean) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, RejectReasonBean item) {
        if (holderHelper.getLayoutId() == R.layout.item_popup_reject_reason) {
            setItemValues(holderHelper, item, getPosition(holderHelper));
        }
    }

    private void setItemValues(ViewHolderHelper holderHelper, RejectReasonBean item, int position) {
        if (item == null) return;
        holderHelper.setText(R.id.textView, item.getReason());
        // Each row is first reset to the normal checkbox so a reused view does not keep a selected
        // image.
        holderHelper.setBackgroundRes(R.id.imageView, R.mipmap.icon_checkbox_nornal);
        // The holder position is shifted by 2 before comparing. A changeState(5) call therefore
        // selects the row whose holder position is 7, and with the default -1 no row is selected.
        if (clickPosition == position-2) {
            holderHelper.setBackgroundRes(R.id.imageView, R.mipmap.icon_checkbox_select);
        }
    }

    public void changeState(int position) {
        // Redraws all rows so the previously selected one goes back to the normal image.
        clickPosition = position;
        notifyDataSetChanged();
    }
}
