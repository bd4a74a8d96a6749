/*
 * Shows a full-width dialog that the user cannot cancel, listing NeedRepayBean items; tapping an
 * item dismisses the dialog and opens an order detail screen chosen by that item's type code. The
 * Builder constructor inflates the layout and wires the list adapter and click handler, and
 * create() must then attach the layout and apply the window and cancel settings before the dialog
 * is shown. The click handler writes type, orderno and act into Builder fields, and the two start
 * methods read those fields, so the fields must be set before either start method is called.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.NeedRepayBean;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByPlacedActivity;
import cn.jalrobex.slb.ui.adapter.NeedRepayAdapter;

import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.List;

/**
 * Adds nothing to Dialog beyond its constructor; all setup is done by Builder.
 */
public class NeedRepayDialog extends Dialog {

    public NeedRepayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private NeedRepayDialog mDialog;
        private Context mContext;
        private View mLayout;

        private RecyclerView irc;
        private NeedRepayAdapter adapter;

        private String type;
        private String orderno;
        private String act;


        /**
         * The same datas reference goes to the adapter and is indexed by the clicked position, so
         * both always see the same list.
         */
        public Builder(Context context, final List<NeedRepayBean> datas) {
            mContext = context;
            // 这里设置style
            mDialog = new NeedRepayDialog(mContext, R.style.Theme_AppCompat_Dialog);
            // Inflated with no parent; the view is attached only when create() calls
            // setContentView.
            mLayout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_need_repay, null, false);

            irc = (RecyclerView) mLayout.findViewById(R.id.recyclerView);
            irc.setLayoutManager(new FullyLinearLayoutManager(mContext));
            adapter = new NeedRepayAdapter(mContext, datas);
            irc.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // Both values are stored in fields because the start methods below take them
                    // from there, not from parameters.
                    type = datas.get(position).getType();
                    orderno = datas.get(position).getOrderno();

                    // A null or empty type ignores the tap and leaves the dialog open.
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }
                    // Maps type "0" to podetail, "1" to ponodetail and "2" to pdodetail, all
                    // opening OrderDetailByTActivity; for example type "1" sends ACT "ponodetail".
                    // Any other non-empty value does nothing.
                    if ("0".equals(type)) {
                        act = "podetail";
                        startOrderDetailByTActivity();
                    } else if ("1".equals(type)) {
                        act = "ponodetail";
                        startOrderDetailByTActivity();
                    } else if ("2".equals(type)) {
                        act = "pdodetail";
                        startOrderDetailByTActivity();
                    } else if ("3".equals(type)) {
                        // act is not set on this path, and the price detail intent carries only
                        // ORDER_ID.
                        startPriceOrderDetailActivity();
                    }
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    // Returning false leaves long presses unconsumed.
                    return false;
                }
            });
        }

        /**
         * The width is changed on the window after setContentView, so the dialog spans the screen
         * width.
         */
        public NeedRepayDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(layoutParams);
            // Back presses and outside touches do not close it; the item click paths below call
            // dismiss.
            mDialog.setCancelable(false);//用户不能取消
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        private void startOrderDetailByTActivity() {
            // Dismissed before the new screen starts, so the dialog does not remain over the
            // detail screen.
            mDialog.dismiss();
            Intent intent = new Intent(mContext, OrderDetailByTActivity.class);
            intent.putExtra("ORDER_ID", orderno);
            intent.putExtra("ACT", act);
            mContext.startActivity(intent);
        }

        private void startPriceOrderDetailActivity() {
            mDialog.dismiss();
            Intent intent = new Intent(mContext, PriceOrderDetailByPlacedActivity.class);
            intent.putExtra("ORDER_ID", orderno);
            mContext.startActivity(intent);
        }
    }
}
