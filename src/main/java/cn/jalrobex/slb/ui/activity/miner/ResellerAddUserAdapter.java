/*
 * Renders each ResellerMineInfo with one row layout showing avatar, "nickname(idName)" label,
 * phone and an add button. Taps on the add button go to the OnItemClickListener with the row's
 * data index.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ResellerMineInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ResellerAddUserAdapter extends MultiItemRecycleViewAdapter<ResellerMineInfo> {
    public static final int TYPE_ITEM = 0;

    public ResellerAddUserAdapter(Context mContext, List<ResellerMineInfo> mDatas) {
        // Every item maps to the same layout and view type 0, so convert only has to handle one
        // layout.
        super(mContext, mDatas, new MultiItemTypeSupport<ResellerMineInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_reseller_setting;
            }

            @Override
            public int getItemViewType(int position, ResellerMineInfo resellerResaleInfo) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, ResellerMineInfo item) {
        int layoutId = helper.getLayoutId();
        // The layout check guards setItemValues, although the single type always yields this
        // layout.
        if (layoutId == R.layout.item_list_reseller_setting) {
            int pos = getPosition(helper);
            setItemValues(helper, item, pos);
        }
    }

    private void setItemValues(ViewHolderHelper helper, ResellerMineInfo item, final int pos) {
        if (item == null) {
            return;
        }
        // The shared row layout hides its more icon and shows the add button on this screen.
        helper.setVisible(R.id.image_more, false);
        helper.setVisible(R.id.btn_add, true);
        // When the avatar is empty any pending load is cleared and the default icon is shown, so
        // a recycled ImageView does not keep a previous row's image.
        ImageView loImg = (ImageView) helper.itemView.findViewById(R.id.image);
        RequestOptions options = new RequestOptions();
        // Glide shows the default user icon while loading and again if the load fails.
        options.error(R.mipmap.icon_default_user);
        options.placeholder(R.mipmap.icon_default_user);
        if (!TextUtils.isEmpty(item.getAvatar())) {
            Glide.with(helper.itemView.getContext()).load(item.getAvatar()).apply(options).into(loImg);
        } else {
            Glide.with(helper.itemView.getContext()).clear(loImg);
            loImg.setImageResource(R.mipmap.icon_default_user);
        }

        // Label is nickname followed by idName in parentheses, e.g. nickname "A" with idName "7"
        // shows A(7).
        helper.setText(R.id.tv_name, item.getNickname() + "(" + item.getIdName() + ")");
        helper.setText(R.id.tv_phone, item.getPhone());

        helper.setOnClickListener(R.id.btn_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the holder position minus 2, e.g. position 2 becomes index 0, which
                    // the activity uses to read its data list. The position is captured at bind
                    // time.
                    onItemClickListener.onClickAdd(pos - 2);
                }
            }
        });
    }

    /**
     * Until a listener is set, add taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onClickAdd(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
