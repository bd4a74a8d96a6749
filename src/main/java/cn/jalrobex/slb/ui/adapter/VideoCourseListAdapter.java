/*
 * Shows video courses in a single-type RecyclerView list, and binds only each course's title into
 * item_list_videocourse.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.VideoCourse;
import cn.jalrobex.slb.config.SLBAppCache;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;

import java.util.List;

public class VideoCourseListAdapter extends MultiItemRecycleViewAdapter<VideoCourse> {
    public static final int TYPE_ITEM = 0;
    private boolean isMyPublish = false;
    /**
     * Read from SLBAppCache once, when the adapter is constructed; later changes in the cache are
     * not reflected in this field.
     */
    private String userId = SLBAppCache.getInstance().getUserId();


    public VideoCourseListAdapter(Context context, List<VideoCourse> datas) {
        super(context, datas, new MultiItemTypeSupport<VideoCourse>() {
            @Override
            public int getLayoutId(int positon) {
                return R.layout.item_list_videocourse;
            }

            @Override
            public int getItemViewType(int position, VideoCourse VideoCourse) {
                return TYPE_ITEM;
            }
        });

    }

    @Override
    public void convert(ViewHolderHelper holder, VideoCourse VideoCourse) {
        // Only rows inflated from item_list_videocourse are bound; with one view type, that is
        // every row.
        if (holder.getLayoutId() == R.layout.item_list_videocourse) {
            setItemValues(holder, VideoCourse, getPosition(holder));
        }
    }

    private void setItemValues(ViewHolderHelper holder, VideoCourse miner, int position) {
        // A null course returns early. Otherwise only txt_title is set, and no other view in the
        // row is touched.
        if (miner == null) {
            return;
        }
        holder.setText(R.id.txt_title, miner.getTitle());


    }


}
