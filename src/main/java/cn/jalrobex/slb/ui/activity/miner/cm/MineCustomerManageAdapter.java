/*
 * Adapter for the key-account list. Each account gets one row showing its name and a collapsible
 * section that lists its sub-accounts. convert binds each row through setItemValues, which
 * restores the row's expanded state from shownItems and wires the header toggle. loadInfo then
 * rebuilds the sub-account views for the bound account. Taps on a sub-account are passed to
 * OnItemClickListener with the parent account's id and the sub-account's id.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.KeyAccountInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

//客户列表
public class MineCustomerManageAdapter extends MultiItemRecycleViewAdapter<KeyAccountInfo> {
    /**
     * The only view type: getItemViewType always returns it, and getLayoutId always returns the
     * single row layout.
     */
    public static final int TYPE_ITEM = 0;
    private OnItemClickListener onItemClickListener;

    public MineCustomerManageAdapter(Context context, List<KeyAccountInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<KeyAccountInfo>() {
            @Override
            public int getLayoutId(int position) {
                return R.layout.item_mine_cm_list;
            }

            @Override
            public int getItemViewType(int postion, KeyAccountInfo item) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper holder, KeyAccountInfo bean) {
        // Dispatches on layout id; with a single layout, every bound holder takes the item branch.
        switch (holder.getLayoutId()) {
            case R.layout.item_mine_cm_list:
                setItemValues(holder, bean, getPosition(holder));
                break;
        }
    }

    /**
     * Expanded state is kept per row in shownItems rather than in one flag for the whole adapter.
     */
    private final Set<KeyAccountInfo> shownItems = new HashSet<KeyAccountInfo>();

    private void setItemValues(ViewHolderHelper holder, KeyAccountInfo bean, int position) {
        if (bean == null) return;
        holder.setText(R.id.txt_name, bean.getName());
        // Membership uses KeyAccountInfo's equals and hashCode, since shownItems is a HashSet.
        boolean shown = shownItems.contains(bean);
        holder.setImageResource(R.id.image_xiala, shown ? R.mipmap.icon_sla : R.mipmap.icon_xiala);
        holder.setVisible(R.id.layout_list, shown);
        // The toggle updates the holder's views directly and adds or removes the bean in
        // shownItems, so the row's state survives being scrolled off and bound again.
        holder.setOnClickListener(R.id.layout_xia, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shownItems.contains(bean)) {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_xiala);
                    holder.setVisible(R.id.layout_list, false);
                    shownItems.remove(bean);
                } else {
                    holder.setImageResource(R.id.image_xiala, R.mipmap.icon_sla);
                    holder.setVisible(R.id.layout_list, true);
                    shownItems.add(bean);
                }
            }
        });
        loadInfo(holder, bean);
    }

    public void loadInfo(ViewHolderHelper holder, KeyAccountInfo bean) {
        LinearLayout linearLayout = holder.getView(R.id.layout_list);
        // Holders are reused, so the section is emptied before inflating; otherwise views from a
        // previously bound account would remain in it.
        linearLayout.removeAllViews();
        List<KeyAccountInfo.ListData> list = bean.getList();

        // An account with a null or empty sub-account list leaves the section empty.
        if (list == null || list.size() == 0) {
            return;
        }

        for (KeyAccountInfo.ListData data : list) {
            View view = layoutInflater.inflate(R.layout.item_list_mine_cm, null);
            ImageView imgState = view.findViewById(R.id.img_state);
            TextView tvStateText = view.findViewById(R.id.textView_state);
            TextView tvAccountName = view.findViewById(R.id.tv_account_name);
            TextView tvAuthNum = view.findViewById(R.id.tv_auth_num);

            tvAccountName.setText(data.getAccount_name());
            tvAuthNum.setText("¥" + data.getAuth_num());
            // Status 1 shows the state icon and the invalid-quota text in txt_color; any other
            // status hides the icon and uses content_color.
            if (data.getStatus() == 1) {
                imgState.setVisibility(View.VISIBLE);
                tvStateText.setText("当前额度已失效");
                tvAccountName.setTextColor(view.getResources().getColor(R.color.txt_color));
                tvAuthNum.setTextColor(view.getResources().getColor(R.color.txt_color));

            } else {
                imgState.setVisibility(View.GONE);
                tvStateText.setText("当前额度");
                tvAccountName.setTextColor(view.getResources().getColor(R.color.content_color));
                tvAuthNum.setTextColor(view.getResources().getColor(R.color.content_color));
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the parent account's id as mineId and the sub-account's account_id;
                    // nothing happens when no listener is set.
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(bean.getId(),data.getAccount_id());
                }
            });

            linearLayout.addView(view);
        }
        linearLayout.postInvalidate();
    }

    /**
     * Instance field initializers run after the base constructor returns, so mContext is read only
     * once the superclass has been constructed.
     */
    private LayoutInflater layoutInflater = LayoutInflater.from(mContext);

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(String mineId,String accountId);
    }
}
