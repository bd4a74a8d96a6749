/*
 * Lists previously added car plates, each row with a check icon, a delete button and the plate
 * text. The icon shows whether the plate appears in the list given to setCheckList. When the
 * bean's is_select equals 1, a not-add icon and the hasAdd marker replace it. Delete taps go to
 * OnSelectCarPlateListener with the bean and its bound position.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AddCarHistoryBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class SelectCarPlateListAdapter extends MultiItemRecycleViewAdapter<AddCarHistoryBean> {
    public static final int TYPE_ITEM = 0;
    private OnSelectCarPlateListener onSelectCarPlateListener;
    /**
     * Must be set through setCheckList before the first bind, since setItemValues calls contains
     * on it. Membership is decided by string equality with the plate.
     */
    private List<String> mCheckList;

    public SelectCarPlateListAdapter(Context context, List<AddCarHistoryBean> data) {
        super(context, data, new MultiItemTypeSupport<AddCarHistoryBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_carplate;
            }

            @Override
            public int getItemViewType(int postion, AddCarHistoryBean item) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, AddCarHistoryBean item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_carplate:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, AddCarHistoryBean addCarHistoryBean, int position) {
        if (addCarHistoryBean == null) {
            return;
        }
        if (mCheckList.contains(addCarHistoryBean.getCar_plate())) {
            helper.setImageResource(R.id.imageView, R.mipmap.icon_select_car_af);
        } else {
            helper.setImageResource(R.id.imageView, R.mipmap.icon_select_car_bf);
        }
        helper.setOnClickListener(R.id.deleteImageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectCarPlateListener != null) {
                    // Reports the bean together with the position captured when this row was
                    // bound.
                    onSelectCarPlateListener.onClickDelete(addCarHistoryBean, position);
                }
            }
        });
        // With a null plate, the text view keeps whatever it showed before.
        if (addCarHistoryBean.getCar_plate() != null) {
            helper.setText(R.id.txt_carplate, addCarHistoryBean.getCar_plate());
        }
        // This runs after the check icon is set, so an is_select of 1 overrides that icon. A null
        // is_select leaves hasAdd as it was.
        if (addCarHistoryBean.getIs_select() != null) {
            if (addCarHistoryBean.getIs_select() == 1) {
                helper.setVisible(R.id.hasAdd, true);
                helper.setImageResource(R.id.imageView, R.mipmap.icon_select_car_not_add);
            } else {
                helper.setVisible(R.id.hasAdd, false);
            }
        }
    }

    public void setCheckList(List<String> mCheckList) {
        this.mCheckList = mCheckList;
    }

    public void setOnSelectCarPlateListener(OnSelectCarPlateListener onSelectCarPlateListener) {
        this.onSelectCarPlateListener = onSelectCarPlateListener;
    }

    public interface OnSelectCarPlateListener {
        void onClickDelete(AddCarHistoryBean bean, int pos);
    }
}
