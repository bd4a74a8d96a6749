/*
 * Binds address records into list rows that share one layout, filling the text fields, a default
 * marker and a divider, and reports row, map and edit taps to a listener as data indexes. convert
 * sends each bound holder to setItemValues, which works out the data index from the holder
 * position and captures it in the click handlers. Row taps and the selected checkmark are turned
 * on only when the adapter is built in selection mode, and the selected record is matched by id.
 */
package cn.jalrobex.slb.ui.activity.address;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AddressReceiveInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.ArrayList;
import java.util.List;

public class AddressManagementAdapter extends MultiItemRecycleViewAdapter<AddressReceiveInfo> {

    final public static int TYPE_ITEM = 0x0000;

    /**
     * Holds the list given to the constructor; only its size is read, to find the last row.
     */
    private List<AddressReceiveInfo> infoList = new ArrayList();

    private boolean isSelAddress;   //是否可以选择
    private AddressReceiveInfo selInfo;  //选中的地址

    /**
     * isSelAddress turns on row taps and the checkmark; selInfo may be null, in which case no row
     * shows the checkmark.
     */
    public AddressManagementAdapter(Context context, List<AddressReceiveInfo> datas, boolean isSelAddress, AddressReceiveInfo selInfo) {

        super(context, datas, new MultiItemTypeSupport<AddressReceiveInfo>() {

            @Override
            public int getItemViewType(int position, AddressReceiveInfo addressManageInfo) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_address_management;
            }
        });

        this.infoList = datas;
        this.isSelAddress = isSelAddress;
        this.selInfo = selInfo;
    }

    @Override
    public void convert(ViewHolderHelper helper, AddressReceiveInfo item) {


        // The type support returns only one layout, so every row goes through this case.
        switch (helper.getLayoutId()) {
            case R.layout.item_address_management:
                setItemValues(helper, item, getPosition(helper));
                break;
        }

    }

    private void setItemValues(ViewHolderHelper helper, final AddressReceiveInfo info, final int position) {

        if (info == null) return;


        // Rows are recycled, so the divider is made visible again before deciding whether to hide
        // it.
        helper.setVisible(R.id.view_line, true);
        // The list position is offset by 2 relative to the data index
        final int currentPosition = position - 2;
        // Hides the divider on the last record: with 4 records, holder position 5 gives index 3,
        // which equals size minus one.
        if ((infoList.size() - 1) == (currentPosition)) {
            helper.setVisible(R.id.view_line, false);
        }


        helper.setText(R.id.tv_address, info.getAddress());
        helper.setText(R.id.tv_name, info.getName());
        helper.setText(R.id.tv_unloadinfo, info.getUnloadinfo());
        helper.setText(R.id.tv_phone, info.getPhone());

        if (1 == info.getIs_default()) {
            helper.setVisible(R.id.tv_is_default, true);
        } else {
            helper.setVisible(R.id.tv_is_default, false);
        }

        // Cleared first so a recycled row never keeps the checkmark of an earlier record.
        helper.setVisible(R.id.image_select, false);

        if (isSelAddress) {

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after rows are bound;
                    // with none set, taps do nothing.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(currentPosition);
                    }
                }
            });

            if (selInfo != null && selInfo.getId() == info.getId()) {
                helper.setVisible(R.id.image_select, true);
            }

        }

        helper.setOnClickListener(R.id.image_gomap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickMap(currentPosition);
                }
            }
        });

        helper.setOnClickListener(R.id.image_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickEdit(currentPosition);
                }
            }
        });

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Each callback receives the data index computed in setItemValues, not the raw holder
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);

        void onClickMap(int pos);

        void onClickEdit(int pos);
    }


}
