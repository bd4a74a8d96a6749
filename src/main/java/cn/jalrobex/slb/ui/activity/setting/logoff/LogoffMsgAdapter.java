/*
 * Binds account-closure detail items to rows for the notice and failure screens. Every item uses
 * the same single layout, and each row shows the item's title and content.
 */
package cn.jalrobex.slb.ui.activity.setting.logoff;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LogoffMsgBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class LogoffMsgAdapter extends MultiItemRecycleViewAdapter<LogoffMsgBean.LogoffMsgDetail> {


    public LogoffMsgAdapter(Context context, List<LogoffMsgBean.LogoffMsgDetail> addAllList) {
        super(context, addAllList, new MultiItemTypeSupport<LogoffMsgBean.LogoffMsgDetail>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_logoff_msg;
            }

            @Override
            public int getItemViewType(int position, LogoffMsgBean.LogoffMsgDetail logoffMsgDetail) {
                // Every position reports type 0, so getLayoutId always returns item_logoff_msg.
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, LogoffMsgBean.LogoffMsgDetail logoffMsgDetail) {
        int viewType = helper.getLayoutId();
        // Rows are filled only when the helper's layout is item_logoff_msg.
        if (viewType == R.layout.item_logoff_msg) {
            setItemValues(helper, logoffMsgDetail, getPosition(helper));
        }
    }

    private void setItemValues(ViewHolderHelper helper, final LogoffMsgBean.LogoffMsgDetail logoffMsgDetail, int position) {
        // A null item leaves the row's recycled text unchanged.
        if (logoffMsgDetail == null) return;
        helper.setText(R.id.tv_title, logoffMsgDetail.getTitle());
        helper.setText(R.id.tv_content, logoffMsgDetail.getContent());
    }

}
