/*
 * Renders filter groups, one row per MineFilterBean with a name, an expand arrow and the group's
 * options. If the group's first option has its own sub-options, the options go into a nested list
 * driven by ScreenTwoAdapter; otherwise they show as tags in a flow layout. Taps toggle the select
 * flag on the option beans. getRanks then rebuilds the shared selList of rank strings and passes
 * the comma-joined result to the MineFilterChangeListener. Expanded state per group type is read
 * from, and written back to, the map given to the constructor.
 */
package cn.jalrobex.slb.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.MineFilterBean;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScreenOneAdapter extends MultiItemRecycleViewAdapter<MineFilterBean> {
    public static final int TYPE_ITEM = 0;
    private MineFilterChangeListener listener;
    /**
     * This field is overwritten on every bind with the bound row's sub-options and on each nested
     * click, so it reflects whichever row touched it last.
     */
    private List<MineFilterBean.MoreBean2> more2List = new ArrayList<>();
    /**
     * The constructor replaces this map with the caller's map. Keys are group types; values say
     * whether that group is expanded.
     */
    private Map<String, Boolean> map = new HashMap<>();
    /**
     * Holds the rank strings of selected options and is shared by all rows. It is filled by tag
     * drawing, nested-list callbacks and getRanks, and is never cleared as a whole here.
     */
    Set<String> selList = new HashSet<>();
    public ScreenOneAdapter(Context context, List<MineFilterBean> data, Map<String, Boolean> map1) {
        super(context, data, new MultiItemTypeSupport<MineFilterBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_mine_filter_one;
            }

            @Override
            public int getItemViewType(int postion, MineFilterBean item) {
                return TYPE_ITEM;
            }
        });
        map = map1;
    }

    @Override
    public void convert(ViewHolderHelper helper, MineFilterBean item) {
        switch (helper.getLayoutId()) {
            case R.layout.item_mine_filter_one:
                setItemValues(helper, item, getPosition(helper));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper helper, MineFilterBean mineFilterBean, int position) {
        if (mineFilterBean == null) return;
        helper.setText(R.id.textView, mineFilterBean.getName());
        TagFlowLayout flowlayout = helper.itemView.findViewById(R.id.id_flowlayout);
        IRecyclerView irc = helper.itemView.findViewById(R.id.recyclerView_more);
        List<MineFilterBean.MoreBean> moreList = mineFilterBean.getMore();
        // A group with no options stops here, so its arrow gets no click handler and its
        // containers keep their layout defaults.
        if (moreList == null || moreList.size() == 0) return;
        List<MineFilterBean.MoreBean2> moreBean2List = moreList.get(0).getMore();
        more2List = moreBean2List;
        // Only the first option is checked: if it has sub-options, the whole group is shown as a
        // nested list.
        boolean hasSubOptions = moreBean2List != null && moreBean2List.size() > 0;
        if (hasSubOptions) {
            flowlayout.setVisibility(View.GONE);
            irc.setVisibility(View.VISIBLE);
            irc.setLayoutManager(new FullyLinearLayoutManager(mContext));
            irc.addItemDecoration(
                    new RecycleViewDivider(mContext, 1, 0, 0));
            // The nested adapter receives all of the group's options, one nested row per option,
            // each with its own tag set.
            ScreenTwoAdapter screenTwoAdapter=new ScreenTwoAdapter(mContext, moreList);
            irc.setAdapter(screenTwoAdapter);
            screenTwoAdapter.setListener(new ScreenTwoAdapter.onItemClickListener() {
                @Override
                public void onClick(List<MineFilterBean.MoreBean2> moreBeanList2) {
                    // Ranks are rebuilt from the full option list, so getRanks walks the select
                    // flag of every nested sub-option, not just the tapped row's.
                    more2List = moreBeanList2;
                    if (listener != null) {
                        listener.onItemFilterClick(getRanks(moreList, more2List));
                    }
                }

                @Override
                public void setOnSelDatas(Set<String> selSet) {
                    // Copies in the ranks the nested adapter found selected while drawing, so
                    // preselected sub-options count before any tap.
                    if(selSet!=null&&selSet.size()>0){
                        for (String s:selSet) {
                            selList.add(s);
                        }
                    }
                }
            });
        } else {
            irc.setVisibility(View.GONE);
            flowlayout.setVisibility(View.VISIBLE);
            // Filled from each bean's select flag as tags are drawn, and used to pick the selected
            // or unselected background.
            final Set<Integer> selectPos = new HashSet<>();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            flowlayout.setAdapter(new TagAdapter<MineFilterBean.MoreBean>(moreList) {
                @Override
                public View getView(FlowLayout parent, int position, MineFilterBean.MoreBean moreBean) {
                    TextView tv = (TextView) layoutInflater.inflate(R.layout.layout_tag_scteentype,
                            flowlayout, false);
                    tv.setText(moreBean.getDetail());
                    if (moreBean.isSelect()) {
                        selectPos.add(position);
                        ////筛选排名
                        selList.add(moreList.get(position).getRank());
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
                    // Only the bean flag flips here; getRanks brings the rank set in line right
                    // after.
                    if (moreList.get(position).isSelect()) {
                        moreList.get(position).setSelect(false);
                    } else {
                        moreList.get(position).setSelect(true);
                    }
                    if (listener != null) {
                        listener.onItemFilterClick(getRanks(moreList, more2List));
                    }
                    return false;
                }
            });
            // Lets every tag in the group be selected at the same time.
            flowlayout.setMaxSelectCount(moreList.size());
        }
        ImageView imgArrow = helper.itemView.findViewById(R.id.image_arrow);
        String type = mineFilterBean.getType();
        Set<Map.Entry<String, Boolean>> entries = map.entrySet();
        for (Map.Entry<String, Boolean> entry : entries) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            // A group whose type has no map entry keeps the visibilities set above and the arrow
            // image from the layout.
            if (type.equals(key)) {
                if (value) {
                    imgArrow.setImageResource(R.mipmap.img_shangla_g);
                    flowlayout.setVisibility(hasSubOptions ? View.GONE : View.VISIBLE);
                    irc.setVisibility(hasSubOptions ? View.VISIBLE : View.GONE);
                } else {
                    imgArrow.setImageResource(R.mipmap.img_xiala_g);
                    flowlayout.setVisibility(View.GONE);
                    irc.setVisibility(View.GONE);
                }
            }
        }
        imgArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current state is read from the drawable: if it is not the img_shangla_g
                // image, the group is treated as collapsed and gets expanded.
                if (!(imgArrow.getDrawable().getCurrent().getConstantState()
                        .equals(ContextCompat.getDrawable(helper.itemView.getContext(), R.mipmap.img_shangla_g)
                                .getConstantState()))) {
                    imgArrow.setImageResource(R.mipmap.img_shangla_g);
                    flowlayout.setVisibility(hasSubOptions ? View.GONE : View.VISIBLE);
                    irc.setVisibility(hasSubOptions ? View.VISIBLE : View.GONE);
                    getMapState(entries, type, true);
                } else {
                    imgArrow.setImageResource(R.mipmap.img_xiala_g);
                    flowlayout.setVisibility(View.GONE);
                    irc.setVisibility(View.GONE);
                    getMapState(entries, type, false);
                }
            }
        });
    }

    /**
     * Map.replace only overwrites an existing key, so a type missing from the map is never added
     * and its expanded state is not kept across binds.
     */
    private void getMapState(Set<Map.Entry<String, Boolean>> entries, String type, Boolean value) {
        Iterator<Map.Entry<String, Boolean>> it = entries.iterator();
        while(it.hasNext()){
            Map.Entry<String, Boolean> entry=it.next();
            String key = entry.getKey();
            if (type.equals(key)) {
                map.replace(key, value);
            }
        }
    }

    /**
     * For each option in the group, and each of its sub-options, a selected bean adds its rank to
     * selList and an unselected one removes it. Ranks not matched by these beans stay in the set.
     * The set is then joined with commas in HashSet order, not display order: selected ranks "2"
     * and "5" give "2,5" or "5,2". An empty set yields "".
     */
    private String getRanks(List<MineFilterBean.MoreBean> moreList, List<MineFilterBean.MoreBean2> more2List) {
        String rankStr = "";
        if (moreList != null && moreList.size() > 0) {
            for (MineFilterBean.MoreBean moreBean1 : moreList) {
                List<MineFilterBean.MoreBean2> moreBean2List = moreBean1.getMore();
                if (moreBean1.isSelect()) {
                    ////筛选排名
                    selList.add(moreBean1.getRank());
                } else {
                    selList.remove(moreBean1.getRank());
                }
                if (moreBean2List != null && moreBean2List.size() > 0) {
                    for (MineFilterBean.MoreBean2 moreBean2 : moreBean2List) {
                        if (moreBean2.isSelect()) {
                            ////筛选排名
                            selList.add(moreBean2.getRank());
                        } else {
                            selList.remove(moreBean2.getRank());
                        }
                    }
                }
            }
        }
        if (selList != null && selList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (String rank : selList) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(rank);
            }
            rankStr = sb.toString();
        }
        return rankStr;
    }

    /**
     * Without a listener, taps still flip select flags but no rank string is reported.
     */
    public void setListener(MineFilterChangeListener listener) {
        this.listener = listener;
    }

    public interface MineFilterChangeListener {
        void onItemFilterClick(String ranksStr);
    }

}
