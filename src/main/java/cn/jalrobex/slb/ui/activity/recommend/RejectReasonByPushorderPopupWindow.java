/*
 * Shows a popup where the user picks one reason from a supplied list of RejectReasonBean items and
 * confirms, and the chosen text is passed to a registered callback. onCreateContentView inflates
 * the layout, stores the inner views in fields and wires the cancel and submit buttons. showWindow
 * fills the list, resets the selection, attaches the item-click and text-watch handlers and shows
 * the popup anchored to a view. An item click stores that item's reason in selReason and reveals a
 * free-text box when the reason contains the fixed marker text also checked on submit. In that
 * case submit sends the typed text in place of the item's label.
 */
package cn.jalrobex.slb.ui.activity.recommend;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.RejectReasonBean;
import cn.jalrobex.slb.ui.activity.preorder.RejectReasonListAdapter;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RejectReasonByPushorderPopupWindow extends BasePopupWindow {

    private TextView tvTips;
    private IRecyclerView irc;
    private Context mContext;
    private List<RejectReasonBean> datas = new ArrayList<>();
    private RejectReasonListAdapter adapter;
    private FrameLayout layoutPauseReason;
    private EditText etPauseReason;
    private TextView tvReasonNum;
    /**
     * Upper bound on typed characters. afterTextChanged enforces it by truncation and shows it as
     * the counter's denominator.
     */
    private static final int MAX_NUM = 50;
    /**
     * Reason of the last tapped item, or null if nothing was tapped since showWindow. On submit it
     * may be replaced by the typed text.
     */
    private String selReason;
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Optional. When it is null, submit only dismisses the popup.
     */
    private setOnSubmitDismissListener onSubmitDismissListener;

    /**
     * Receives the final reason. This is null when no item was chosen, and may be empty when the
     * free-text option was picked and only whitespace or nothing was typed.
     */
    public interface setOnSubmitDismissListener{
        void confirmOrder(String reason);
    }

    public RejectReasonByPushorderPopupWindow(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateContentView() {
        // The fields found here are read later by showWindow, so showWindow depends on this method
        // having run first.
        View view = createPopupById(R.layout.layout_popup_reject_reason);
        tvTips = (TextView) view.findViewById(R.id.tv_tips);
        irc = (IRecyclerView) view.findViewById(R.id.irc);
        layoutPauseReason = (FrameLayout) view.findViewById(R.id.layout_pause_reason);
        etPauseReason = (EditText) view.findViewById(R.id.et_pause_reason);
        tvReasonNum = (TextView) view.findViewById(R.id.tv_reason_num);
        tvTips.setText("拒绝后无法恢复，请谨慎操作");
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss(true);
            }
        });
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSubmitDismissListener!=null){
                    // For the free-text option, the item's label is replaced by the trimmed
                    // contents of the box, so typing '  late truck ' sends 'late truck'. Any other
                    // option is sent as its own text.
                    if(!TextUtils.isEmpty(selReason)&&selReason.contains("其他原因")){
                        selReason = etPauseReason.getText().toString().trim();
                    }

                    onSubmitDismissListener.confirmOrder(selReason);
                }
                // Dismisses whether or not a callback was set.
                dismiss(true);
            }
        });
        return view;
    }

    public void showWindow(final List<RejectReasonBean> rejectReasonList, View view) {
        // A null or empty list shows an error toast and no popup.
        if (! (rejectReasonList == null || rejectReasonList.size() == 0)) {
            datas = rejectReasonList;
            // Clears the previous pick so that a reopened popup does not submit a stale reason.
            selReason = null;
            showAnimation=AnimationHelper.asAnimation().withScale(ScaleConfig.BOTTOM_TO_TOP).toShow();
            dismissAnimation=AnimationHelper.asAnimation().withScale(ScaleConfig.TOP_TO_BOTTOM).toDismiss();
            // The free-text box starts hidden. INVISIBLE keeps its space in the layout, so showing
            // it later does not shift the other content.
            layoutPauseReason.setVisibility(View.INVISIBLE);
            tvTips.setTextColor(mContext.getResources().getColor(R.color.colors_e61515));
            irc.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new RejectReasonListAdapter(mContext, datas);
            irc.setAdapter(adapter);
            irc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, 1));
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // The reason is read from rejectReasonList, the same list handed to the
                    // adapter as datas, so the clicked position indexes the matching item.
                    adapter.changeState(position);
                    RejectReasonBean rejectReasonBean = rejectReasonList.get(position);
                    // A null item leaves selReason at its previous value.
                    if(rejectReasonBean!=null){
                        selReason = rejectReasonBean.getReason();
                    }
                    // Visibility follows the latest pick: choosing the free-text option shows the
                    // box, and any other choice hides it again.
                    if(!TextUtils.isEmpty(selReason)&&selReason.contains("其他原因")){
                        layoutPauseReason.setVisibility(View.VISIBLE);
                    }else {
                        layoutPauseReason.setVisibility(View.INVISIBLE);
                    }
                    
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
            etPauseReason.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Warns after every change that leaves only whitespace, including when the box
                    // is emptied.
                    if(TextUtils.isEmpty(editable.toString().trim())){
                        ToastUitl.showLong("不能仅输入空格");
                    }
                    // Cuts any overflow: with 53 characters, delete(50, 53) leaves 50. Editing the
                    // Editable here invokes this watcher again, where the length is now 50 and
                    // nothing more is removed.
                    if (editable.length() > MAX_NUM) {
                        editable.delete(MAX_NUM, editable.length());
                    }
                    // Counter shows the current length against the cap, for example '12/50'.
                    tvReasonNum.setText(editable.length() + "/" + MAX_NUM);
                }
            });
            setShowAnimation(showAnimation);
            setDismissAnimation(dismissAnimation);
            // A tap outside the popup also dismisses it, and the callback is not invoked on that
            // path.
            setOutSideDismiss(true);
            showPopupWindow(view);
        } else {
            // The same toast is shown for both a null list and an empty one.
            ToastUitl.showLong("获取数据失败!");
        }
    }

    /**
     * Should be set before the user presses submit, since the callback is read only at that
     * moment.
     */
    public void setOnSubmitDismissListener(setOnSubmitDismissListener onSubmitDismissListener){
        this.onSubmitDismissListener = onSubmitDismissListener;
    }
}
