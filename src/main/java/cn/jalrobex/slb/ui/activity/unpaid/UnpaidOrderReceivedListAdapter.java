/*
 * Binds driver unpaid orders to a single row layout that shows start and end names and the
 * remaining tonnage. Taps on the row's action area are reported through an optional listener. All
 * items share one view type, so convert always reaches setItemValues.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Context;
import android.view.View;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverUnpaidOrderBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

//司机未付款订单列表适配器
public class UnpaidOrderReceivedListAdapter extends MultiItemRecycleViewAdapter<DriverUnpaidOrderBean> {
    public final static int TYPE_ITEM = 0;
    /**
     * Optional listener set through setOnItemClickListener; taps are ignored while it is null.
     */
    private OnItemClickListener onItemClickListener;


    public UnpaidOrderReceivedListAdapter(Context context, List<DriverUnpaidOrderBean> datas) {
        // The type support returns TYPE_ITEM for every item and the driver order layout for every
        // position.
        super(context, datas, new MultiItemTypeSupport<DriverUnpaidOrderBean>() {
            @Override
            public int getLayoutId(int position) {
                switch (position) {
                    case TYPE_ITEM:
                    default:
                        return R.layout.item_driver_unpaid_order;
                }
            }

            @Override
            public int getItemViewType(int t, DriverUnpaidOrderBean s) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, DriverUnpaidOrderBean unpaidOrderBean) {
        switch (viewHolderHelper.getLayoutId()) {
            case R.layout.item_driver_unpaid_order:
                setItemValues(viewHolderHelper, unpaidOrderBean, getPosition(viewHolderHelper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper item,  DriverUnpaidOrderBean driverUnpaidOrderBean, int position) {
        // A null item leaves the recycled row showing whatever it was last bound to.
        if (driverUnpaidOrderBean == null) {
            return;
        }
        item.setText(R.id.txt_start, driverUnpaidOrderBean.getMinename());
        item.setText(R.id.txt_end, driverUnpaidOrderBean.getBmixname());
        // The tonnage sits between the label and the ton unit; for example, a remain_ton of 12
        // shows 12 between them.
        item.setText(R.id.txt_remain_ton, "剩余可接:"+ driverUnpaidOrderBean.getRemain_ton()+"吨");

        // The handler captures the position from bind time, so it reports the row's position as of
        // its last bind, minus two.
        item.setOnClickListener(R.id.ll_jidan_type, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onClickJiedan(position-2);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Implementers must supply both methods; this adapter calls onClickJiedan from the action
     * area.
     */
    public interface OnItemClickListener {
        void onClickJiedan(int position);
        void onItemClick(int position);
    }
}
