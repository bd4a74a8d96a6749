/*
 * Draws one nested row per option, showing its name and a tag flow of its sub-options, and reports
 * to a parent through onItemClickListener. While tags are drawn, each selected sub-option adds its
 * rank to selList, and the whole set is handed over through setOnSelDatas. A tap toggles the
 * sub-option's select flag and passes that row's sub-option list to onClick.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineFilterBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ScreenTwoAdapter extends MultiItemRecycleViewAdapter<MineFilterBean.MoreBean> {
    public static final int TYPE_ITEM = 0;
    private onItemClickListener listener;
    /**
     * Holds the ranks seen as selected in this adapter's rows. A deselecting tap removes the rank
     * here. A selecting tap only sets the bean flag, so the rank is added on the next draw or by
     * the parent.
     */
    Set<String> selList = new HashSet<>();
    public ScreenTwoAdapter(Context context, List<MineFilterBean.MoreBean> data) {
        super(context, data, new MultiItemTypeSupport<MineFilterBean.MoreBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_mine_filter_two;
            }

            @Override
            public int getItemViewType(int postion, MineFilterBean.MoreBean item) {
                return TYPE_ITEM;
            }
        });
    }

    @Override
    public void convert(ViewHolderHelper helper, MineFilterBean.MoreBean item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_mine_filter_two:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, MineFilterBean.MoreBean moreBean, int position) {
        if (moreBean == null) return;
        helper.setText(R.id.textView, moreBean.getName());
        TagFlowLayout flowlayout = helper.itemView.findViewById(R.id.id_flowlayout);
        List<MineFilterBean.MoreBean2> moreList = moreBean.getMore();
        if (moreList != null && moreList.size() > 0) {
            flowlayout.setVisibility(View.VISIBLE);
            // Built from bean select flags while tags are drawn, and used only to pick each tag's
            // background.
            final Set<Integer> selectPos = new HashSet<>();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            flowlayout.setAdapter(new TagAdapter<MineFilterBean.MoreBean2>(moreList) {
                @Override
                public View getView(FlowLayout parent, int position, MineFilterBean.MoreBean2 moreBean2) {
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_tag_scteentype,
                            flowlayout, false);
                    tv.setText(moreBean2.getDetail());
                    if (moreBean2.isSelect()) {
                        selectPos.add(position);
                        ////筛选排名
                        selList.add(moreList.get(position).getRank());
                    }
                    // Called for every drawn tag, selected or not, passing the same set object
                    // each time.
                    if (listener != null) {
                        listener.setOnSelDatas(selList);
                    }
                    if (selectPos != null) {
                        if (selectPos.size() > 0 && selectPos.contains(position)) {
                            tv.setBackgroundResource(R.drawable.bg_screen_select);
                        } else {
                            tv.setBackgroundResource(R.drawable.bg_screen_unselect);
                        }
                    }
                    return tv;
                }
            });
            flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    if (moreList.get(position).isSelect()) {
                        // Deselecting also drops the rank here, so a later setOnSelDatas no longer
                        // passes it along.
                        moreList.get(position).setSelect(false);
                        ////删除标识
                        selList.remove(moreList.get(position).getRank());
                    } else {
                        moreList.get(position).setSelect(true);
                    }
                    if (listener != null) {
                        // The list passed holds only this row's sub-options, not those of sibling
                        // rows.
                        listener.onClick(moreList);
                    }
                    return false;
                }
            });
            // Allows all sub-options in the row to be selected together.
            flowlayout.setMaxSelectCount(moreList.size());
        } else {
            // A row whose option has no sub-options shows only the name.
            flowlayout.setVisibility(View.GONE);
        }
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onClick fires after each tap. setOnSelDatas fires during drawing, possibly many times per
     * row.
     */
    public interface onItemClickListener {
        void onClick(List<MineFilterBean.MoreBean2> moreList);
        void setOnSelDatas(Set<String> selList);
    }

}
