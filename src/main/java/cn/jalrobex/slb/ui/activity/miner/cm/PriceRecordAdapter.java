/*
 * Adapts price-change records to a recycler list with one row layout; the item-type callback
 * always returns TYPE_ITEM, so convert has a single case. Each row shows the change time, the
 * operation time, the old and new price per ton, a change-type label and a publisher label.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineralChangeRecordInfo;
import cn.jalrobex.slb.bean.StoneInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class PriceRecordAdapter extends MultiItemRecycleViewAdapter<MineralChangeRecordInfo.ListData> {

    public static final int TYPE_ITEM = 0;

    private OnItemClickListener onItemClickListener;

    public PriceRecordAdapter(Context context, List<MineralChangeRecordInfo.ListData> cardItemList) {
        super(context, cardItemList, new MultiItemTypeSupport<MineralChangeRecordInfo.ListData>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_price_record;
            }

            @Override
            public int getItemViewType(int i, MineralChangeRecordInfo.ListData cardItem) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, MineralChangeRecordInfo.ListData cardItem) {
        // Dispatch is on the row's layout id; any other layout leaves the row untouched.
        switch (helper.getLayoutId()) {
            case R.layout.item_price_record:
                setItemValues(helper, cardItem, getPosition(helper));
                break;
        }
    }

    /**
     * Null records leave the row as it is. Codes are mapped to labels: change_type 0 is a
     * scheduled change and 1 an immediate one, publisher_type 1 is a yard user and 2 customer
     * service; any other code shows an empty label.
     */
    private void setItemValues(ViewHolderHelper helper, MineralChangeRecordInfo.ListData data, int position) {
        if (data == null) {
            return;
        }

        helper.setText(R.id.tv_change_time, data.getChange_time());
        helper.setText(R.id.tv_time, "操作时间：" + data.getTime());
        // Prices are shown as the record gives them, followed by the yuan-per-ton unit.
        helper.setText(R.id.tv_old_price, "变更前：" + data.getOld_price() + "元/吨");
        helper.setText(R.id.tv_new_price, "变更后：" + data.getNew_price() + "元/吨");
        String changeType = "";
        int ct = data.getChange_type();
        if (ct == 0) {
            changeType = "预约变价";
        } else if (ct == 1) {
            changeType = "立即变价";
        } else {
            changeType = "";
        }
        helper.setText(R.id.tv_change_type, changeType);

        int publisher_type = data.getPublisher_type();
        String typeText = "";
        if (publisher_type==1){
            typeText="料场用户";
        }else if (publisher_type==2){
            typeText="客服";
        }
        helper.setText(R.id.txt_publisher_type,typeText);
    }

    public interface OnItemClickListener {
        void OnItemClick(String mineid, String orderid, StoneInfo cardDetailInfo);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
