/*
 * Adapter for the reseller mine list that uses a single row layout for every position. convert
 * fills a row only when the holder has that layout. It loads the item's icon with Glide into the
 * image view and sets the name text. ApiConstants.getImageUrl turns the icon path into the address
 * that is loaded, and a default user picture serves as both placeholder and error image.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.ResellerMineInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ResellerMineListAdapter extends MultiItemRecycleViewAdapter<ResellerMineInfo> {


	public static final int TYPE_ITEM = 0;

	public ResellerMineListAdapter(Context context, List<ResellerMineInfo> list) {
		super(context, list, new MultiItemTypeSupport<ResellerMineInfo>() {
			@Override
			public int getLayoutId(int itemType) {
				return R.layout.item_list_reseller_order;
			}

			@Override
			public int getItemViewType(int position, ResellerMineInfo listBean) {
				return TYPE_ITEM;
			}

		});

	}


	@Override
	public void convert(ViewHolderHelper holder, ResellerMineInfo listBean) {
		// Holders with any other layout id are left unfilled.
		switch (holder.getLayoutId()) {
			case R.layout.item_list_reseller_order:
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
		ImageView imageView = holder.itemView.findViewById(R.id.image);
		// Error and placeholder use the same default picture, so a failed load looks the same as
		// one still in progress.
		RequestOptions options = new RequestOptions();
		options.error(R.mipmap.icon_default_user);
		options.placeholder(R.mipmap.icon_default_user);
		// Glide is called only for a non-empty icon, so the placeholder and error image apply only
		// when a request is made.
		if(!TextUtils.isEmpty(listBean.getIcon())){
			Glide.with(holder.itemView.getContext())
					.load(ApiConstants.getImageUrl(listBean.getIcon()))
					.apply(options)
					.into(imageView);
		}
		
		holder.setText(R.id.tv_name, listBean.getName());
	}

}
