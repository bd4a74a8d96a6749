/*
 * Fills one row layout per preorder bean for an IRecyclerView and reports taps on each row to a
 * single listener. convert sends each holder to setItemValues, which writes the text fields, shows
 * or hides the "more" button by status, and attaches click handlers. Each handler reports a
 * data-list index, which is the layout position minus two. showMorePopWindow builds a modal popup
 * with one entry, anchored on that button; picking the entry reports a cancel request for the row.
 * Until setOnItemClickListener is called, every tap is ignored.
 */
package cn.jalrobex.slb.ui.activity.preorder.dahu;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListPopupWindow;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DahuPreorderListBean;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jalrobex.common.commonutils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class DahuPreorderListAdapter extends MultiItemRecycleViewAdapter<DahuPreorderListBean> {

    /**
     * Null until setOnItemClickListener is called; each click handler checks it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public DahuPreorderListAdapter(Context context, List<DahuPreorderListBean> datas) {
        // Every position gets view type 0 and the same layout, so all rows share
        // item_list_dahu_preorder.
        super(context, datas, new MultiItemTypeSupport<DahuPreorderListBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.item_list_dahu_preorder;
            }

            @Override
            public int getItemViewType(int position, DahuPreorderListBean Entry) {
                return 0;
            }
        });
    }


    @Override
    public void convert(ViewHolderHelper holder, final DahuPreorderListBean bean) {

        // Only one case exists because the type support never returns another layout.
        switch (holder.getLayoutId()) {
            case R.layout.item_list_dahu_preorder:
                // getPosition gives the layout position, which still counts the header items.
                setItemValues(holder, bean, getPosition(holder));
                break;
        }
    }

    private void setItemValues(ViewHolderHelper holder, final DahuPreorderListBean bean, int layoutPosition) {
        // the recycler view places two header items before the data
        final int position = layoutPosition - 2;

        // A null bean returns before any view is written, so a recycled row keeps the values it
        // showed before.
        if (bean == null) {
            return;
        }

        holder.setText(R.id.tv_datetime, bean.getDatetime());
        holder.setText(R.id.txt_start, bean.getMinename());
        holder.setText(R.id.txt_end, bean.getBmixname());
        // Each range reads as a prefix, the formatted start, "至", then the formatted end, with the
        // same empty second argument for both times.
        holder.setText(R.id.tv_load_time,
                "装货时间：" + TimeUtil.getShowDateFormat(bean.getLoad_timeup(), "") + "至" + TimeUtil.getShowDateFormat(bean.getLoad_timeend(), ""));
        holder.setText(R.id.tv_unload_time,
                "卸货时间：" + TimeUtil.getShowDateFormat(bean.getUnload_timeup(), "") + "至" + TimeUtil.getShowDateFormat(bean.getUnload_timeend(), ""));
        holder.setText(R.id.txt_orderstatus, bean.getOrderstatus());
        Button btnMore = holder.itemView.findViewById(R.id.btn_more);

        int status = bean.getStatus();
        // Rows with status 4, 5 or -1 get no "more" button; any other status shows it.
        if (status == 4 || status == 5 || status == -1) {
            btnMore.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
        // Runs on every bind, even when the button is hidden, and replaces the button's click
        // listener so the popup carries this row's current position.
        showMorePopWindow(btnMore, position);

        holder.setOnClickListener(R.id.linear_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        holder.setOnClickListener(R.id.image_gomap_fa, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickGomapFa(position);
                }
            }
        });

        holder.setOnClickListener(R.id.image_gomap, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickGomapShou(position);
                }
            }
        });

        holder.setOnClickListener(R.id.txt_orderstatus, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onPreorderStatusClick(position);
                }
            }
        });
    }

    /**
     * Builds a new popup on each call, with a single "取消" entry, and sets the button to open it;
     * adapterPosition is captured for the cancel callback.
     */
    public void showMorePopWindow(final Button btnSelectCategory, final int adapterPosition) {
        List<String> datas = new ArrayList<>();
        datas.add("取消");
        final ListPopupWindow listPopupWindow = new ListPopupWindow(mContext);
        listPopupWindow.setAdapter(new ArrayAdapter<String>(mContext, R.layout.item_list_telephone, datas));
        listPopupWindow.setAnchorView(btnSelectCategory);
        listPopupWindow.setModal(true);
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed only when a listener exists, so with no listener it stays
                // open after a pick.
                if (onItemClickListener != null) {
                    onItemClickListener.onCancelPreorderClick(adapterPosition);
                    if (listPopupWindow != null) {
                        listPopupWindow.dismiss();
                    }
                }
            }
        });
        btnSelectCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPopupWindow.show();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every position passed here is already shifted past the two header items, so callers can
     * index their data list with it directly.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onClickGomapFa(int position);

        void onClickGomapShou(int position);

        void onPreorderStatusClick(int position);

        void onCancelPreorderClick(int position);
    }
}
