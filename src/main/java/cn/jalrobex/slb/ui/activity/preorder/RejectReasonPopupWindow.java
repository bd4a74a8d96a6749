/*
 * Shows a popup listing reject reasons, lets the user tap one, and hands the chosen reason text to
 * a listener on submit. onCreateContentView inflates the layout, keeps the list view in irc and
 * wires the cancel and submit buttons. showWindow then fills irc with a fresh adapter, sets scale
 * animations and shows the popup anchored to a view. selReason is shared between the item-click
 * handler, which sets it, and the submit handler, which reads it; showWindow clears it first, so a
 * reason from an earlier showing is never resubmitted.
 */
package cn.jalrobex.slb.ui.activity.preorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RejectReasonPopupWindow extends BasePopupWindow {
    private Context mContext;
    private Animation showAnimation;
    private Animation dismissAnimation;
    private List<RejectReasonBean> datas = new ArrayList<>();
    private RejectReasonListAdapter adapter;
    private IRecyclerView irc;
    private setOnSubmitDismissListener onSubmitDismissListener;
    /**
     * Stays null until an item is tapped, so submitting without a tap passes null to confirmOrder.
     */
    private String selReason;

    public RejectReasonPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_popup_reject_reason);
        irc = (IRecyclerView) view.findViewById(R.id.irc);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(true);
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit dismisses whether or not a listener is set; the listener gets the last
                // tapped reason or null.
                if (onSubmitDismissListener != null) {
                    onSubmitDismissListener.confirmOrder(selReason);
                }
                dismiss(true);
            }
        });
        return view;
    }

    public void showWindow(List<RejectReasonBean> rejectReasonList, View view) {
        // A null or empty list shows a long error toast and returns before anything is set up or
        // shown, so selReason and the adapter keep whatever they held before.
        if (rejectReasonList == null || rejectReasonList.size() == 0) {
            ToastUitl.showLong("获取数据失败!");
            return;
        }
        this.datas = rejectReasonList;
        selReason = null;
        showAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toShow();
        dismissAnimation = AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toDismiss();
        // Relies on irc having been assigned in onCreateContentView.
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RejectReasonListAdapter(mContext, datas);
        irc.setAdapter(adapter);
        irc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, 1));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // changeState is given the tapped position, and the reason text is read from the
                // same list the adapter was built with; a null entry leaves the previous selection
                // in place.
                adapter.changeState(position);
                RejectReasonBean rejectReasonBean = rejectReasonList.get(position);
                if (rejectReasonBean != null) {
                    selReason = rejectReasonBean.getReason();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        setOutSideDismiss(true);
        showPopupWindow(view);
    }


    public void setOnSubmitDismissListener(RejectReasonPopupWindow.setOnSubmitDismissListener onSubmitDismissListener) {
        this.onSubmitDismissListener = onSubmitDismissListener;
    }

    public interface setOnSubmitDismissListener {
        public void confirmOrder(String reason);
    }
}
