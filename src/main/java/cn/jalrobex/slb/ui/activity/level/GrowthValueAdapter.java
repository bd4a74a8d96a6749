/*
 * Supplies the rows of the growth-value list with a single item type and layout. convert fills
 * each row with the record's mark, its time, and a caption built from new_num. It also writes the
 * amount prefixed with a sign, choosing the sign and color from change_type: 0 shows a plus in one
 * color and 1 shows a minus in black. Any other change_type leaves the amount view as it was.
 */
package cn.jalrobex.slb.ui.activity.level;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.RankListInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

/**
 * 描述：成长值列表
 */
public class GrowthValueAdapter extends MultiItemRecycleViewAdapter<RankListInfo.RankList> {
    public GrowthValueAdapter(Context context, List<RankListInfo.RankList> orderList) {
        // Every position reports type 0 and every type maps to item_growth_value, so all rows
        // share one layout.
        super(context, orderList, new MultiItemTypeSupport<RankListInfo.RankList>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_growth_value;
            }

            @Override
            public int getItemViewType(int position, RankListInfo.RankList orderEntry) {
                return 0;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, RankListInfo.RankList item) {
        // Only the one layout is handled; any other layout id would leave the row unfilled.
        switch (helper.getLayoutId()) {
            case R.layout.item_growth_value:
                setItemValues(helper, item, getPosition(helper));
                break;
        }


    }

    private void setItemValues(ViewHolderHelper helper, RankListInfo.RankList rankList, int position) {
        // A null record leaves the row's views unchanged.
        if (rankList == null) {
            return;
        }
        helper.setText(R.id.tv_mark, rankList.getMark());
        helper.setText(R.id.tv_time, rankList.getAdd_time());
        helper.setText(R.id.tv_rank, "成长值" + rankList.getNew_num());
        // Values other than 0 and 1 skip both branches, so a recycled row keeps its earlier amount
        // text and color.
        int change_type = rankList.getChange_type();
        if (0 == change_type) {
            helper.setTextColorRes(R.id.tv_num, R.color.colors_ffae05);
            helper.setText(R.id.tv_num, "+" + rankList.getNum());
        } else if (1 == change_type) {
            helper.setTextColorRes(R.id.tv_num, R.color.black_color);
            helper.setText(R.id.tv_num, "-" + rankList.getNum());
        }
    }



}
