/*
 * Shows service messages on the home screen as a short list of at most two rows, each with type,
 * title and a formatted time. The base multi-type adapter builds the rows with the single layout
 * supplied here and calls convert, which passes each item to setItemValues. getItemCount caps how
 * many data items the base adapter ever asks to bind.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MainMessage;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

public class ServiceNotificationHomeAdapter extends MultiItemRecycleViewAdapter<MainMessage> {
    public static final int TYPE_ITEM = 0;

    public ServiceNotificationHomeAdapter(Context context, List<MainMessage> datas) {
        super(context, datas, new MultiItemTypeSupport<MainMessage>() {
            @Override
            public int getItemViewType(int position, MainMessage item) {
                // Every item uses one view type, so getLayoutId always returns the same row
                // layout.
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_service_notification;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, MainMessage item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_service_notification:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final MainMessage data, final int position) {
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_type, data.getType());
        helper.setText(R.id.tv_title, data.getTitle());
        String time = data.getTime();
        // The time string goes through TimeUtil for display only when it is non-empty.
        if (!TextUtils.isEmpty(time)){
            helper.setText(R.id.tv_time, TimeUtil.getTimeFormatText(time));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at two whatever the data size: 5 messages show 2, 1 message shows
        // 1, and an empty list shows none.
        int count = super.getItemCount();
        if (count <= 2){
            return count;
        }
        return 2;
    }
}
