/*
 * Binds a list of MineralSpecInfo into a RecyclerView whose row layouts are chosen by the
 * MultiItemTypeSupport passed in, while the base adapter keeps the list and context.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Context;

import cn.jalrobex.slb.bean.MineralSpecInfo;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class MinerDetailAdapter extends MultiItemRecycleViewAdapter<MineralSpecInfo> {
    public static final int TYPE_ITEM = 0;


    public MinerDetailAdapter(Context context, List<MineralSpecInfo> datas, MultiItemTypeSupport<MineralSpecInfo> multiItemTypeSupport) {
        super(context, datas, multiItemTypeSupport);
    }

    @Override
    public void convert(ViewHolderHelper holder, MineralSpecInfo mineralSpecInfo) {
        // Picks the binding by the row's layout id, as resolved through the supplied type support.
        switch (holder.getLayoutId()) {
        }

    }



}
