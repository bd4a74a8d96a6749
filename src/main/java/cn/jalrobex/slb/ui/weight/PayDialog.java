/*
 * Shows a full-width payment-method picker built from a list of PayMethodBean in a RecyclerView,
 * with a pay button and a close icon. Tapping a list row stores that row's pay type in selPaytype.
 * The pay button refuses to go on while selPaytype is empty; otherwise it dismisses and hands the
 * type to OnPayListener.onPay. The close icon dismisses and reports OnCancel. Four radio buttons
 * from the layout uncheck one another through change listeners, and getCurrenPay() maps their
 * state to a number, while the pay result comes from selPaytype.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.ui.adapter.PayMethodAdapter;

import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.List;

public class PayDialog extends Dialog {

    private PayDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private PayDialog mDialog;
        private View mLayout;
        RadioButton radioButtonAliPay;
        RadioButton radioButtonAccount;
        RadioButton radioButtonWexin;
        RadioButton radioButtonBank;
        Button btnPay;
        private TextView txtTitle;
        private ImageView imageViewClose;
        private OnPayListener payBtnListener;
        RecyclerView ircPayMethod;
        private PayMethodAdapter payMethodAdapter;
        /**
         * An empty string means nothing has been chosen yet. Only a tap on a list row changes it.
         */
        String selPaytype = "";

        public Builder(Context context, final List<PayMethodBean> payMethodDatas) {
            mDialog = new PayDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pay_channel_dialog, null, false);
            txtTitle = (TextView) mLayout.findViewById(R.id.txt_info);
            radioButtonAliPay = (RadioButton) mLayout.findViewById(R.id.radio_alipay);
            radioButtonAccount = (RadioButton) mLayout.findViewById(R.id.radio_account);
            radioButtonWexin = (RadioButton) mLayout.findViewById(R.id.radio_weixin);
            radioButtonBank = (RadioButton) mLayout.findViewById(R.id.radio_bankcard);
            btnPay = (Button) mLayout.findViewById(R.id.btn_buy);
            // Runs before any change listener is attached, so it triggers none of the unchecking
            // set up below.
            radioButtonAccount.setChecked(false);
            imageViewClose = (ImageView) mLayout.findViewById(R.id.image_close);

            ircPayMethod = (RecyclerView) mLayout.findViewById(R.id.irc_pay_method);


            imageViewClose.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Dismisses first. OnCancel is reported only when a listener has been set.
                    mDialog.dismiss();

                    if (payBtnListener == null) return;
                    payBtnListener.OnCancel();

                }


            });

            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Checking radioButtonAccount clears the other three. Checking radioButtonAliPay
            // clears Account and Wexin. Checking radioButtonWexin or radioButtonBank clears only
            // Account, so Bank can end up checked together with AliPay or Wexin.
            radioButtonAliPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radioButtonAccount.setChecked(false);
                        radioButtonWexin.setChecked(false);
                    }


                }
            });
            radioButtonAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radioButtonAliPay.setChecked(false);
                        radioButtonWexin.setChecked(false);
                        radioButtonBank.setChecked(false);
                    }
                }
            });
            radioButtonWexin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radioButtonAccount.setChecked(false);
                    }
                }
            });
            radioButtonBank.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        radioButtonAccount.setChecked(false);
                    }
                }
            });

            btnPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button does nothing, and not even the selection is
                    // checked.
                    if (payBtnListener != null) {
                        // If no row has been tapped yet, a long toast appears and the dialog stays
                        // open.
                        if (TextUtils.isEmpty(selPaytype)) {
                            ToastUitl.showLong("请选择支付方式");
                            return;
                        }

                        // The dialog is dismissed before onPay, so the callback runs with it
                        // already closed.
                        mDialog.dismiss();

                        payBtnListener.onPay(selPaytype);
                    }
                }
            });
            // The adapter and the item-click handler share payMethodDatas, so a clicked position
            // indexes the same list the rows were drawn from.
            payMethodAdapter = new PayMethodAdapter(context, payMethodDatas);
            ircPayMethod.setLayoutManager(new FullyLinearLayoutManager(context));
            ircPayMethod.setAdapter(payMethodAdapter);

            payMethodAdapter.setItemClickListener(new PayMethodAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    // For example, tapping the third row (position 2) stores
                    // payMethodDatas.get(2).getPaytype(). A later tap overwrites it.
                    selPaytype = payMethodDatas.get(position).getPaytype();
                }
            });
        }

        public Builder setMessage(String text) {


            return this;
        }

        public Builder setIcon(int iconId) {


            return this;
        }

        public Builder setIcon(Bitmap bitmap) {


            return this;
        }

        public Builder setTitle(String title) {
            txtTitle.setText(title);
            return this;
        }

        /**
         * Checks the buttons in the order AliPay 1, Account 2, Wexin 3, Bank 4 and returns the
         * first one checked, or -1 when none is. With AliPay and Bank both checked the result is
         * 1.
         */
        private int getCurrenPay() {
            int num = -1;
            if (radioButtonAliPay.isChecked()) {
                num = 1;
            } else if (radioButtonAccount.isChecked()) {
                num = 2;
            } else if (radioButtonWexin.isChecked()) {
                num = 3;
            } else if (radioButtonBank.isChecked()) {
                num = 4;
            }
            return num;
        }


        public Builder setPayBtnListener(OnPayListener payBtnListener) {
            this.payBtnListener = payBtnListener;
            return this;
        }

        public PayDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(layoutParams);
            mDialog.setCancelable(true);

            // The back key closes the dialog without calling OnCancel, and touches outside it are
            // ignored.
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }

    //支付按钮点击监听
    public interface OnPayListener {
        /**
         * Receives the pay type stored from the tapped list row. The pay button never passes an
         * empty value here.
         */
        void onPay(String payType);

        /**
         * Called only after the close icon has dismissed the dialog.
         */
        void OnCancel();
    }


}
