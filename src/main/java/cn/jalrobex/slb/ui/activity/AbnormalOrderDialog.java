/*
 * Shows a full-width dialog listing abnormal orders and opens an order's detail screen when a row
 * is tapped. The tap maps the row's type to an act string, starts OrderDetailByTActivity with it
 * and then cancels the dialog. The cancel listener reports through setDismissListener whether the
 * dialog closed without an order being opened. isNext starts true and is cleared only by a row
 * tap, so closing by back key or outside touch reports true.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.AbnormalOrderBean;
import cn.jalrobex.slb.ui.adapter.AbnormalOrderAdapter;

import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.List;

public class AbnormalOrderDialog extends Dialog {
    public AbnormalOrderDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Receives true when the dialog was cancelled without opening an order, and false after a row
     * was opened.
     */
    public interface setDismissListener {
        void onIsNextListener(boolean isNext);
    }

    public static class Builder {
        private Context mContext;
        TextView tv_title;
        private RecyclerView irc;
        private View mLayout;
        private AbnormalOrderDialog mDialog;
        private AbnormalOrderAdapter adapter;
        private setDismissListener onDismissListener;
        /**
         * Shared by every tap on this Builder's list; once cleared it is never set back to true.
         */
        private boolean isNext = true;
        private String type;
        /**
         * Kept between taps: a non-empty type other than 0, 1 or 2 leaves the act of an earlier
         * tap in place, or null on the first tap.
         */
        private String act;

        public Builder(Context context, List<AbnormalOrderBean> datas) {
            mContext = context;
            //这里传入自定义的style
            mDialog = new AbnormalOrderDialog(mContext, R.style.Theme_AppCompat_Dialog);
            LayoutInflater layoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = layoutInflater.inflate(R.layout.dialog_need_repay, null, false);
            tv_title = mLayout.findViewById(R.id.tv_title);
            tv_title.setText("磅单异常订单");
            irc = mLayout.findViewById(R.id.recyclerView);
            irc.setLayoutManager(new FullyLinearLayoutManager(mContext));
            adapter = new AbnormalOrderAdapter(mContext, datas);
            irc.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
                    type = datas.get(position).getType();
                    // Rows with an empty or null type are ignored: no screen opens and the dialog
                    // stays.
                    if (TextUtils.isEmpty(type)) return;
                    if ("0".equals(type)) {
                        act = "podetail";
                    } else if ("1".equals(type)) {
                        act = "ponodetail";
                    } else if ("2".equals(type)) {
                        act = "pdodetail";
                    }
                    Intent intent = new Intent(mContext, OrderDetailByTActivity.class);
                    intent.putExtra("ORDER_ID", datas.get(position).getOrderno());
                    intent.putExtra("ACT", act);
                    intent.putExtra("user_placed", datas.get(position).getUser_placed());
                    mContext.startActivity(intent);
                    // cancel() delivers the cancel callback through a posted message, so the
                    // listener runs after the next line and reports isNext as false.
                    mDialog.cancel();
                    isNext = false;
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }

            });

            // Only cancellation is reported; a plain dismiss() would not reach this listener.
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (onDismissListener != null) {
                        onDismissListener.onIsNextListener(isNext);
                    }
                }
            });
        }

        /**
         * Attaches the layout, sets full width and allows closing by back key or outside touch,
         * both of which go through the cancel listener.
         */
        public AbnormalOrderDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }


        public Builder setOnDialogInterface(setDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }
    }
}
