/*
 * Binds news items to a RecyclerView, each with a title, a time, an optional tag and an optional
 * picture, all in the one layout item_list_infomation. convert checks the layout id and passes the
 * item to setItemValues, which fills the text fields and shows or hides the tag and the image.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.InfomationBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 资讯页adpater
 */
public class InfomationAdapter extends MultiItemRecycleViewAdapter<InfomationBean> {

    public InfomationAdapter(Context context, List<InfomationBean> list) {
        super(context, list, new MultiItemTypeSupport<InfomationBean>() {
            @Override
            public int getItemViewType(int position, InfomationBean infomationBean) {
                return 0;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_list_infomation;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, InfomationBean infomationBean) {

        if (holderHelper.getLayoutId() == R.layout.item_list_infomation) {
            setItemValues(holderHelper, infomationBean, getPosition(holderHelper));
        }
    }

    private void setItemValues(ViewHolderHelper holderHelper, final InfomationBean bean, final int position) {
        // A null item leaves the recycled row as it was last bound.
        if (bean == null) {
            return;
        }

        holderHelper.setText(R.id.tv_title, bean.getTitle());
        TextView tvTag = (TextView) holderHelper.itemView.findViewById(R.id.tv_tag);
        if (!TextUtils.isEmpty(bean.getTag())) {
            holderHelper.setText(R.id.tv_tag, bean.getTag());
            tvTag.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the tag's space in the row, so the layout does not shift when the
            // tag is empty.
            tvTag.setVisibility(View.INVISIBLE);
        }
        holderHelper.setText(R.id.tv_time, bean.getTime());

        // An empty image path hides the picture. Otherwise the path goes through
        // ApiConstants.getImageUrl and is loaded with Glide.
        if (TextUtils.isEmpty(bean.getImage())) {
            holderHelper.setVisible(R.id.image, false);
        } else {
            holderHelper.setVisible(R.id.image, true);
            Glide.with(mContext).load(ApiConstants.getImageUrl(bean.getImage())).into((ImageView) holderHelper.getView(R.id.image));
        }
    }
}
