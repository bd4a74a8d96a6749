/*
 * Popup that lists a preorder's status entries. It scales in from the bottom, scales out toward
 * the bottom, and closes from its close icon or from a tap outside. onCreateContentView inflates
 * the layout and keeps its recycler. showWindow then fills that recycler with the given entries
 * and shows the popup against the passed anchor view. PreorderListFragment keeps one instance and
 * calls showWindow for each status lookup.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PreorderStatusBean;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PreorderStatusPopupWindow extends BasePopupWindow {
    private List<PreorderStatusBean> datas = new ArrayList<>();
    private Context mContext;
    private IRecyclerView irc;
    private PreorderStatusListAdapter adapter;
    private Animation showAnimation;
    private Animation dismissAnimation;

    public PreorderStatusPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_preorder_status_popup);
        // irc is kept here, and showWindow uses it to set up the list.
        irc = (IRecyclerView) v.findViewById(R.id.irc);
        v.findViewById(R.id.image_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss(true) closes the popup with its dismiss animation.
                dismiss(true);
            }
        });
        return v;
    }

    public void showWindow(List<PreorderStatusBean> data, View contentView) {
        // Null or empty data shows a toast and leaves the popup closed.
        if (data == null || data.size() == 0) {
            ToastUitl.showLong("获取数据失败!");
            return;
        }
        this.datas = data;
        showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toShow();
        dismissAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toDismiss();
        // The layout manager, adapter and animations are created again on every call, so the list
        // shows the entries passed in this time.
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PreorderStatusListAdapter(mContext, datas);
        irc.setAdapter(adapter);
        irc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, 1));
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        // A tap outside the popup dismisses it.
        setOutSideDismiss(true);
        showPopupWindow(contentView);
    }
}
