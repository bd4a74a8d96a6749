/*
 * Adapter for the reseller list that uses one row layout for every item, because getItemViewType
 * returns TYPE_ITEM for all positions. convert fills a row only when the holder's layout is that
 * layout. The mine name goes into one text view, and the reseller name is rendered as HTML after a
 * fixed label, inside a font tag that sets its colour.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ResellerMineInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class ResellerManageListAdapter extends MultiItemRecycleViewAdapter<ResellerMineInfo> {


	public static final int TYPE_ITEM = 0;

	public ResellerManageListAdapter(Context context, List<ResellerMineInfo> list) {
		super(context, list, new MultiItemTypeSupport<ResellerMineInfo>() {
			@Override
			public int getLayoutId(int itemType) {
				return R.layout.item_list_reseller_manage_mine;
			}

			@Override
			public int getItemViewType(int position, ResellerMineInfo listBean) {
				return TYPE_ITEM;
			}

		});

	}


	@Override
	public void convert(ViewHolderHelper holder, ResellerMineInfo listBean) {
		// The switch matches the holder's layout id; a holder with any other layout is left
		// unfilled.
		switch (holder.getLayoutId()) {
			case R.layout.item_list_reseller_manage_mine:
				setItemValues(holder, listBean, getPosition(holder));
				break;
		}
	}

	/**
	 * item 赋值
	 *
	 * @param holder
	 * @param listBean
	 * @param position
	 */
	private void setItemValues(ViewHolderHelper holder, ResellerMineInfo listBean, int position) {
		// Null items are skipped, so the row keeps whatever it last showed.
		if (listBean == null) {
			return;
		}
		holder.setText(R.id.tv_mine_name, listBean.getMine_name());
		TextView tv_reseller_name = holder.itemView.findViewById(R.id.tv_reseller_name);
		tv_reseller_name.setText(Html.fromHtml("分销商  <font color='#333333'>" + listBean.getReseller_name() +
				"</font>"));
	}

}
