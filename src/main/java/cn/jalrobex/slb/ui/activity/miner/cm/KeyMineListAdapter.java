/*
 * Binds each KeyMineInfo to one list row: the type support maps every position to a single view
 * type and layout, and convert fills the mine name, the amount with a yuan sign in front, the
 * account name, and a status-driven title and badge.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.KeyMineInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class KeyMineListAdapter extends MultiItemRecycleViewAdapter<KeyMineInfo> {

    //账户开户列表
    public static final int TYPE_ITEM = 0;

    public KeyMineListAdapter(Context context, List<KeyMineInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<KeyMineInfo>() {
            @Override
            public int getItemViewType(int position, KeyMineInfo entity) {
                // Every entity gets the same type, so getLayoutId is only ever asked for TYPE_ITEM
                // and convert's switch has one case.
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemViewType) {
                return R.layout.item_list_mine_account_open;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, KeyMineInfo entity) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_mine_account_open:
                setItemValues(helper, entity, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, KeyMineInfo item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_mine_name, item.getMine_name());
        helper.setText(R.id.tv_auth_num, "¥" + item.getAuth_num());
        helper.setText(R.id.tv_account_name, item.getAccount_name());

        // Status 0 hides the badge but keeps its space and shows the normal amount title. Status 1
        // shows the badge with the expired title. Any other status leaves both as the recycled row
        // last set them.
        ImageView state = helper.itemView.findViewById(R.id.img_state);
        int status = item.getStatus();
        if (status == 0) {
            state.setVisibility(View.INVISIBLE);
            helper.setText(R.id.text_title_auth_num, "当前额度");
        } else if (status == 1) {
            state.setVisibility(View.VISIBLE);
            helper.setText(R.id.text_title_auth_num, "当前额度已失效");
        }
    }
}
