/*
 * Renders each appointed user as a row with an avatar, a "nickname(idName)" label, a phone number
 * and a more icon whose image reflects the user's status. Tapping that icon opens a popup whose
 * hide-or-open and delete entries report the row's data index to the OnItemClickListener set by
 * the activity. While the popup is open, the activity window is dimmed to half alpha, and it is
 * restored when the popup is dismissed. The context must be a BaseActivity, because
 * backgroundAlpha casts it to reach the window.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.ResellerMineInfo;
import cn.jalrobex.slb.ui.weight.PopWindow;
import cn.jalrobex.slb.utils.Tools;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.DisplayUtil;

import java.util.List;

public class ResellerSettingListAdapter extends MultiItemRecycleViewAdapter<ResellerMineInfo.ResellerListData> {
    public ResellerSettingListAdapter(Context context, List<ResellerMineInfo.ResellerListData> datas) {
        // There is a single item type, so every row uses the same layout.
        super(context, datas, new MultiItemTypeSupport<ResellerMineInfo.ResellerListData>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_reseller_setting;
            }

            @Override
            public int getItemViewType(int postion, ResellerMineInfo.ResellerListData resellerMineInfo) {
                return TYPE_ITEM;
            }
        });
    }

    public static final int TYPE_ITEM = 0;
    private OnItemClickListener onItemClickListener;

    @Override
    public void convert(ViewHolderHelper helper, ResellerMineInfo.ResellerListData resellerMineInfo) {

        if (helper.getLayoutId() == R.layout.item_list_reseller_setting) {
            setItemValues(helper, resellerMineInfo, getPosition(helper));
        }

    }

    private void setItemValues(ViewHolderHelper helper, ResellerMineInfo.ResellerListData data, int position) {
        if (data == null)
            return;
        // The row layout's own add button is always hidden in this list.
        helper.setVisible(R.id.btn_add, false);
        ImageView imageMore = helper.itemView.findViewById(R.id.image_more);
        imageMore.setVisibility(View.VISIBLE);
        final int status = data.getStatus();
        // Status 0 shows the more icon; any other status shows the hidden icon.
        if (status == 0) {
            imageMore.setImageResource(R.mipmap.btn_more_bg1);
        } else {
            imageMore.setImageResource(R.mipmap.icon_hide);
        }

        ImageView image = helper.itemView.findViewById(R.id.image);
        RequestOptions options = new RequestOptions();
        // The default user image covers both the load in progress and a failed load.
        options.error(R.mipmap.icon_default_user);
        options.placeholder(R.mipmap.icon_default_user);
        // An empty avatar skips loading and shows the default user image instead.
        if (!TextUtils.isEmpty(data.getAvatar())) {
            Glide.with(helper.itemView.getContext())
                    .load(data.getAvatar())
                    .apply(options)
                    .into(image);
        } else {
            // Clearing cancels any pending load on this recycled view before the default image is
            // set.
            Glide.with(helper.itemView.getContext()).clear(image);
            image.setImageResource(R.mipmap.icon_default_user);
        }
        // For nickname "abc" and id name "12" the label reads "abc(12)".
        helper.setText(R.id.tv_name, data.getNickname() + "(" + data.getIdName() + ")");
        helper.setText(R.id.tv_phone, data.getPhone());

        helper.setOnClickListener(R.id.image_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the adapter position includes the list's two wrapper rows, so shift it to the data index
                showMorePopWindow(imageMore, position - 2, status);
            }
        });

    }

    /**
     * position is already a data index; status values other than 0 or 1 leave the hide entry's
     * label as inflated.
     */
    private void showMorePopWindow(View v, final int position, int status) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = layoutInflater.inflate(R.layout.dialog_bg_redeller_more, null, false);

        TextView tvHide = popView.findViewById(R.id.tv_hide);
        TextView tvDelete = popView.findViewById(R.id.tv_delete);

        if (status == 0) {
            tvHide.setText("隐藏");
            Tools.setTextDrawable(mContext, R.mipmap.icon_hide, tvHide);
        } else if (1 == status) {
            tvHide.setText("开启");
            Tools.setTextDrawable(mContext, R.mipmap.icon_open, tvHide);
        }
        final PopupWindow mPopupWindow = new PopupWindow(popView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setContentView(popView);
        mPopupWindow.setWidth(ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        // Outside touches together with a background drawable let a tap outside the popup dismiss
        // it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backgroundAlpha(0.5f);

        // Only the computed vertical position is used; horizontally the popup is placed 10dp in
        // from the right edge.
        int[] location = PopWindow.calculatePopWindowPos(v, popView);
        location[0] -= 20;
        mPopupWindow.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dip2px(10), location[1]);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        tvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the popup stays open.
                if (onItemClickListener != null) {
                    onItemClickListener.onClickHiede(position);
                    mPopupWindow.dismiss();
                }
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onClickDelete(position);
                    mPopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Sets the alpha of the whole activity window; 0.5f dims it behind the popup and 1f restores
     * it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Both callbacks receive the data index; onClickHiede covers both hiding and reopening,
     * depending on the row's status.
     */
    public interface OnItemClickListener {
        void onClickHiede(int position);

        void onClickDelete(int position);

    }

}
