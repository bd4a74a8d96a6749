/*
 * Binds a list of Miner records into one row layout that shows name, address, a rounded picture, a
 * call button and an optional checkbox, and reports row taps and checkbox taps to a single
 * listener. The constructor receives the caller's list of already chosen miners and keeps that
 * same list object. Checkbox clicks remove a miner from that list and refuse new picks once it
 * holds four entries. Each Miner's hasSelect flag also records the selection, and binding reads it
 * back to tick the box. The listener gets an index and decides what to do with it.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.ui.weight.CornerTransform;
import cn.jalrobex.slb.utils.IntentUtils;
import cn.jalrobex.slb.utils.Tools;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择矿厂
 */
public class SelectMinerListAdapter extends MultiItemRecycleViewAdapter<Miner> {
    public static final int TYPE_ITEM = 0;
    CornerTransform transformation;
    private OnItemClickListener onItemClickListener;
    private boolean isSelect;
    /**
     * Holds the caller's list once the constructor runs; this adapter only ever removes entries
     * from it and never adds any.
     */
    private List<Miner> selMinerDatas = new ArrayList<>();

    public SelectMinerListAdapter(Context context, List<Miner> datas, boolean isSelect, List<Miner> minerList) {
        super(context, datas, new MultiItemTypeSupport<Miner>() {
            @Override
            public int getItemViewType(int position, Miner item) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_select_miner;
            }
        });
        transformation = new CornerTransform(context, Tools.dip2px(context, 5.0f));
        this.isSelect = isSelect;
        this.selMinerDatas = minerList;
    }

    @Override
    public void convert(ViewHolderHelper helper, Miner item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_list_select_miner:
                setItemValues(helper, item, getPosition(helper));
                break;
            default:
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, final Miner miner, final int position) {
        if (miner == null) {
            return;
        }

        // The checkbox is shown only in selection mode, which is fixed for the adapter's lifetime
        // at construction.
        if (isSelect) {
            helper.setVisible(R.id.checkbox, true);
        } else {
            helper.setVisible(R.id.checkbox, false);
        }
        helper.setText(R.id.txt_name, miner.getName());
        helper.setText(R.id.txt_schclass, miner.getAddress());

        if (StringUtils.isNotEmpty(miner.getImage())) {
            // A value that already starts with http is loaded as given; anything else is treated
            // as a path and turned into a full address by ApiConstants.getImageUrl.
            String ImageUrl = miner.getImage().startsWith("http") ? miner.getImage() :
                    ApiConstants.getImageUrl(miner.getImage());
            Glide.with(mContext).load(ImageUrl)
                    .apply(new RequestOptions().transform(new GlideRoundTransform(mContext, 8)))
                    .into((ImageView) helper.getView(R.id.headicon));

        } else {
            helper.getView(R.id.headicon).setVisibility(View.GONE);
        }

        //拨打电话
        helper.setOnClickListener(R.id.btn_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.call(mContext, miner.getPhone());
            }
        });

        // The tick comes from the Miner's own hasSelect flag, so a recycled row shows the state of
        // the miner it now holds rather than the previous one.
        if (miner.hasSelect) {
            helper.setChecked(R.id.checkbox, true);
        } else {
            helper.setChecked(R.id.checkbox, false);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Callers get the bound position minus 2, not the raw position, so a row bound
                    // at position 5 reports 3. onSelectClick below uses the same offset, so both
                    // callbacks give the same index for a row.
                    onItemClickListener.onItemClick(position - 2);
                }
            }
        });
        final CheckBox checkBox = helper.itemView.findViewById(R.id.checkbox);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking a miner that is already in the chosen list always unticks it and drops
                // it, so that click acts as a deselect even when the list is full. Example with
                // four chosen: tapping one of them removes it, the size falls to 3, the limit
                // check passes and hasSelect becomes false.
                if (selMinerDatas.contains(miner)){
                    checkBox.setChecked(false);
                    selMinerDatas.remove(miner);
                }
                // The limit counts the list after any removal above. With four chosen and a new
                // miner tapped, nothing is removed, 4 >= 4 shows the toast, the box is unticked
                // and no callback fires.
                if (selMinerDatas!=null && selMinerDatas.size()>=4){
                    ToastUitl.showLong("最多只能选4个料场");
                    checkBox.setChecked(false);
                    return;
                }
                // hasSelect follows the box's state after the click, and the removal branch above
                // may already have forced that state off.
                if (checkBox.isChecked()){
                    miner.hasSelect = true;
                } else {
                    miner.hasSelect = false;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onSelectClick(position - 2);
                }
            }
        });
    }


    /**
     * 点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onSelectClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
