/*
 * Renders each IntegralListInfo into an item_integral_list row by copying its title, creation time
 * and points text into three TextViews. The type-support hook always reports type 0, so every row
 * uses the same layout.
 */
package cn.jalrobex.slb.ui.activity.integral;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.IntegralListInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * One month's points history (income or spending): what the points were for, when, and how many.
 */
public class InregralListAdapter extends MultiItemRecycleViewAdapter<IntegralListInfo> {

    public InregralListAdapter(Context context, List<IntegralListInfo> list) {
        super(context, list, new MultiItemTypeSupport<IntegralListInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_integral_list;
            }

            @Override
            public int getItemViewType(int position, IntegralListInfo info) {
                // Only one view type exists, and getLayoutId ignores its argument, so any value
                // returned here would map to the same layout.
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, IntegralListInfo item) {
        // A null entry returns early and leaves the recycled row as it was, still showing whatever
        // it last displayed.
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_integral_title, item.getTitle());
        helper.setText(R.id.tv_integral_time, item.getCreate_time());
        helper.setText(R.id.tv_integral_num, item.getIntegral());
    }
}
