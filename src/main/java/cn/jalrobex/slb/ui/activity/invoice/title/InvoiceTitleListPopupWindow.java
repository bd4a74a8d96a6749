/*
 * Shows a popup list of invoice entries and reports the one the user picks. The content view built
 * in onCreateContentView supplies the list and empty-state views that showWindow later fills.
 * showWindow must therefore run after the content view exists. It loads the given list, toggles
 * the empty view, builds the animations and item-click handling, and then anchors the popup to a
 * view. Picking an entry whose is_able is not 2 marks it in the adapter, passes it to the optional
 * listener and dismisses the popup. The submit button instead opens InvoiceEditTitleActivity.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.utils.animation.AnimationHelper;
import cn.jalrobex.slb.utils.animation.ScaleConfig;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class InvoiceTitleListPopupWindow extends BasePopupWindow {

    /**
     * Context kept from construction; it starts the edit activity and builds the layout manager,
     * adapter and divider.
     */
    private Context mContext;
    private LinearLayout llNoData;
    private IRecyclerView irc;
    private InvoiceTitleListPopupAdapter adapter;
    /**
     * Replaced in showWindow by the caller's list, so the adapter works on that same list object.
     */
    private List<InvoiceOrderList> datas = new ArrayList<>();
    private Animation showAnimation;
    private Animation dismissAnimation;
    /**
     * Optional; when null, a valid pick still marks the row and dismisses the popup.
     */
    private setOnSubmitDismissListener onSubmitDismissListener;


    public InvoiceTitleListPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_popup_invoice_title_list);

        irc = view.findViewById(R.id.irc);
        llNoData = view.findViewById(R.id.ll_no_data);


        //快速绑定确认按钮，并添加点击事件
        View btnSubmit = view.findViewById(R.id.btn_submit);
        // The activity is started from the stored context before the popup is dismissed, so the
        // popup closes whether or not the user returns.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, InvoiceEditTitleActivity.class));
                dismiss(true);
            }
        });

        return view;
    }


    public void showWindow(List<InvoiceOrderList> orderLists, View view) {

        // A null or empty list shows the no-data view, but the list itself, null included, is
        // still passed on to the adapter below.
        if (orderLists == null || orderLists.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        datas = orderLists;

        // Both animations are built anew on every call and are installed on the popup just before
        // it is shown.
        showAnimation = AnimationHelper.asAnimation()
                .withScale(ScaleConfig.BOTTOM_TO_TOP)
                .toShow();
        dismissAnimation =  AnimationHelper.asAnimation()
                .withScale(ScaleConfig.TOP_TO_BOTTOM)
                .toDismiss();


        // A fresh adapter over datas is set on each call, so rows always reflect the list passed
        // to this call.
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InvoiceTitleListPopupAdapter(mContext, datas);
        irc.setAdapter(adapter);
        irc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, 1));


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                // The position indexes orderLists directly; this matches the row because the
                // adapter was built on the same list.
                InvoiceOrderList invoiceOrderList = orderLists.get(i);

                //如果为不可选 不可加入已选
                if (2 == invoiceOrderList.getIs_able()) {
                    ToastUitl.showLong("无法选择信息");
                    return;
                }


                //刷新列表许选中状态
                adapter.changeState(i);
                if (onSubmitDismissListener != null) {
                    onSubmitDismissListener.onItemClick(invoiceOrderList);
                }
                dismiss(true);
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        setShowAnimation(showAnimation);
        setDismissAnimation(dismissAnimation);
        // Touching outside the popup closes it.
        setOutSideDismiss(true);
        showPopupWindow(view);
    }

    /**
     * Callback type whose lowercase name is used as it stands by the setter below.
     */
    public interface setOnSubmitDismissListener {
        void onItemClick(InvoiceOrderList invoiceOrderList);
    }

    public void setOnSubmitDismissListener(setOnSubmitDismissListener listener) {
        this.onSubmitDismissListener = listener;
    }


}
