/*
 * Renders each LoginRecordInfo as one item_login_record row that shows its time, address and
 * device. There is only one view type: getItemViewType always returns 0 and getLayoutId ignores
 * its argument. convert switches on the holder's layout id and passes the row and its position to
 * setItemValues.
 */
package cn.jalrobex.slb.ui.activity.setting.record;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.LoginRecordInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class LoginRecordAdapter extends MultiItemRecycleViewAdapter<LoginRecordInfo> {

    public LoginRecordAdapter(Context context, List<LoginRecordInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<LoginRecordInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_login_record;
            }

            @Override
            public int getItemViewType(int position, LoginRecordInfo loginRecordInfo) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, LoginRecordInfo item) {

        // Only the single record layout is handled; a holder with any other layout id would be
        // left unfilled.
        switch (helper.getLayoutId()) {
            case R.layout.item_login_record:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, LoginRecordInfo item, int position) {
        // A null item leaves the row unchanged, keeping whatever text a recycled holder already
        // showed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_equipment, item.getEquipment());
    }
}
