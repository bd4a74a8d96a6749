/*
 * Renders KeyAccountInfo rows with a single item layout. Each row gets an avatar loaded by Glide
 * with a default-image fallback, a user-type icon chosen by is_user, and the name and phone. The
 * more and add controls are hidden.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.KeyAccountInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class MineSearchUserAdapter extends MultiItemRecycleViewAdapter<KeyAccountInfo> {
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    public static final int TYPE_ITEM = 0;

    public MineSearchUserAdapter(Context context, List<KeyAccountInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<KeyAccountInfo>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_reseller_setting;
            }

            @Override
            public int getItemViewType(int position, KeyAccountInfo keyAccountInfo) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holderHelper, KeyAccountInfo item) {
        // Every row uses this layout, so the check always passes; it guards only against other
        // layouts.
        if (holderHelper.getLayoutId() == R.layout.item_list_reseller_setting) {
            setItemValues(holderHelper, item, getPosition(holderHelper));
        }
    }

    private void setItemValues(final ViewHolderHelper helper, final KeyAccountInfo item, final int position) {
        // A null item returns before any binding, so the recycled row keeps whatever it showed
        // last.
        if (item == null)
            return;

        helper.setVisible(R.id.image_more, false);
        helper.setVisible(R.id.btn_add, false);
        ImageView avatar = (ImageView) helper.itemView.findViewById(R.id.image);
        // The default user image serves as both placeholder and error image.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_default_user);
        options.placeholder(R.mipmap.icon_default_user);
        // With no avatar URL any pending load is cleared and the default image is shown.
        if (!TextUtils.isEmpty(item.getAvatar()))
            Glide.with(helper.itemView.getContext()).load(item.getAvatar()).apply(options).into(avatar);
        else {
            Glide.with(helper.itemView.getContext()).clear(avatar);
            avatar.setImageResource(R.mipmap.icon_default_user);
        }
        int is_user = item.getIs_user();
        ImageView imageViewUserType = (ImageView) helper.itemView.findViewById(R.id.img_user_type);
        // An is_user of 1 selects icon_man2; any other value, including 0, selects icon_man1. Both
        // branches set an image, so recycled rows never keep a stale icon.
        if (1 == is_user) {
            imageViewUserType.setImageResource(R.mipmap.icon_man2);
        } else {
            imageViewUserType.setImageResource(R.mipmap.icon_man1);
        }

        // Name comes from getIdName and phone from getPhone.
        helper.setText(R.id.tv_name, item.getIdName());
        helper.setText(R.id.tv_phone, item.getPhone());
    }
}
