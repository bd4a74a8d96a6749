/*
 * Builds a cancelable, full-width dialog for an offline transfer. It shows the account holder,
 * card number and bank taken from a PayMethodBean, each with a copy action, plus two actions that
 * open the bank card list and a web page. All wiring happens in the Builder constructor: it
 * inflates the layout, fills the three text views from the bean and attaches click listeners.
 * create() then sets the window width and cancel behaviour and returns the dialog for the caller
 * to show. The listeners capture the bean and context, so the bean's link is read when the link is
 * tapped, not when the dialog is built.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;

import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.ToastUitl;

public class PayOffineTransferDialog extends Dialog {

    public PayOffineTransferDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Owns a single dialog made in its constructor, so calling create() more than once returns
     * that same dialog rather than a new one.
     */
    public static class Builder {
        private View mLayout;
        private Context mContext;
        private PayOffineTransferDialog mDialog;

        private TextView tvPinganUser;
        private TextView tvCopyPinganUser;
        private TextView tvCardNum;
        private TextView tvCopyCardNum;
        private TextView tvPinganBank;
        private TextView tvCopyPinganBank;
        private TextView tvBindAccount;
        private TextView tvLink;

        /**
         * The layout is inflated with a null parent, so its root layout params are not applied;
         * the MATCH_PARENT width and WRAP_CONTENT height passed to addContentView take their
         * place.
         */
        public Builder(final Context context, PayMethodBean data) {
            mContext = context;
            mDialog = new PayOffineTransferDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.layout_dialog_pay_offline, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            tvPinganUser = mLayout.findViewById(R.id.tv_pingan_user);
            tvCopyPinganUser = mLayout.findViewById(R.id.tv_copy_pingan_user);
            tvCardNum = mLayout.findViewById(R.id.tv_card_num);
            tvCopyCardNum = mLayout.findViewById(R.id.tv_copy_card_num);
            tvPinganBank = mLayout.findViewById(R.id.tv_pingan_bank);
            tvCopyPinganBank = mLayout.findViewById(R.id.tv_copy_pingan_bank);
            tvBindAccount = mLayout.findViewById(R.id.tv_bind_account);
            tvLink = mLayout.findViewById(R.id.tv_link);

            // These displayed values are the copy source: each copy button later reads its own
            // text view, so whatever is shown here is exactly what gets copied.
            tvPinganUser.setText(data.getPingan_user());
            tvCardNum.setText(data.getPingan_account());
            tvPinganBank.setText(data.getPingan_bank());

            tvBindAccount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the bank card list without dismissing this dialog, so the dialog is
                    // still showing when the user comes back.
                    Intent intent = new Intent(context, BankCardListActivity.class);
                    context.startActivity(intent);
                }
            });

            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The web page receives the bean's link under "url", a fixed title under
                    // "title" and the boolean "pcpay" set to true.
                    Intent intent = new Intent(context, WebViewActiviy.class);
                    intent.putExtra("url", data.getLink());
                    intent.putExtra("title", "线下转账(平安)");
                    intent.putExtra("pcpay", true);
                    context.startActivity(intent);
                }
            });

            tvCopyPinganUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the trimmed displayed text, so leading or trailing spaces in the bean
                    // value are dropped; all three copy buttons show the same toast text.
                    String bankcode = tvPinganUser.getText().toString().trim();
                    ClipboardUtil.copyText(context, bankcode);
                    ToastUitl.showLong("已经复制确认码到剪贴板");
                }
            });

            tvCopyCardNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bankcode = tvCardNum.getText().toString().trim();
                    ClipboardUtil.copyText(context, bankcode);
                    ToastUitl.showLong("已经复制确认码到剪贴板");
                }
            });

            tvCopyPinganBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bankcode = tvPinganBank.getText().toString().trim();
                    ClipboardUtil.copyText(context, bankcode);
                    ToastUitl.showLong("已经复制确认码到剪贴板");
                }
            });
        }

        public PayOffineTransferDialog create() {
            // set the inflated layout as the dialog's content
            mDialog.setContentView(mLayout);

            // The width change only reaches the window once the modified attributes are written
            // back with setAttributes, which happens two steps below.
            WindowManager.LayoutParams dialogWindowAttributes = mDialog
                    .getWindow().getAttributes();
            dialogWindowAttributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(dialogWindowAttributes);
            // With both settings on, a back press and a touch outside the dialog each cancel it.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            return mDialog;
        }

    }

}
