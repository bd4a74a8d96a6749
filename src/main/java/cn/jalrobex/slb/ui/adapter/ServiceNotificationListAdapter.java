/*
 * Shows the full list of service notifications, one row per entry with title, type, content and a
 * formatted time. The base multi-type adapter picks the single row layout given here and calls
 * convert, which hands the item to setItemValues. Unlike ServiceNotificationHomeAdapter, this
 * adapter does not cap the number of rows.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ServiceNotificationInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.List;

public class ServiceNotificationListAdapter extends MultiItemRecycleViewAdapter<ServiceNotificationInfo> {
    public static final int TYPE_ITEM = 0;

    public ServiceNotificationListAdapter(Context context, List<ServiceNotificationInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<ServiceNotificationInfo>() {
            @Override
            public int getItemViewType(int position, ServiceNotificationInfo item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_more_service_notification;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, ServiceNotificationInfo item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_more_service_notification:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final ServiceNotificationInfo data, final int position) {
        // A null entry returns before any field of the row is written.
        if (data == null) {
            return;
        }
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_type, data.getType());
        helper.setText(R.id.tv_content, data.getContent());
        String time = data.getTime();
        // Only a non-empty time is formatted with TimeUtil; an empty one leaves tv_time unwritten
        // for this bind.
        if (!TextUtils.isEmpty(time)){
            helper.setText(R.id.tv_time, TimeUtil.getTimeFormatText(time));
        }
    }

}
