/*
 * Builds a withdrawal confirmation dialog, anchored to the bottom of the screen, that shows amount
 * and fee breakdowns for a bank card and collects a verification code. Builder inflates the
 * layout, fills the labels from the given BankCardData and wires the close, code-request and next
 * buttons to a setOnSubmitDismissListener that the caller supplies through setOnClickListener.
 * Those buttons only forward events and never close or check anything themselves. create then sets
 * the window's gravity, width and cancel rules and returns the single dialog. Two arrow icons
 * expand or collapse the total-amount and service sections.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.jalrobex.common.weight.TimerButton;

/**
 * 提现
 */
public class TiIXianPopupWindow extends Dialog {
    public TiIXianPopupWindow(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * These are the callbacks the host implements: onDismiss for the close icon, onSubmit with the
     * typed code for the next button, and onClickTimeBtn for the code-request button.
     */
    public interface setOnSubmitDismissListener {
        void onDismiss();

        void onSubmit(String code);

        void onClickTimeBtn();
    }

    /**
     * Each Builder owns the one dialog it creates in its constructor. Clicks read the listener
     * field at the moment they happen, so setOnClickListener works whether it is called before or
     * after create.
     */
    public static class Builder {
        private Context mContext;
        private TiIXianPopupWindow mDialog;
        private View rootView;
        private TimerButton timerButton;
        private EditText editCode;
        private Button btnNext;

        private ImageView imgClose;    //关闭
        private LinearLayout layoutTixianTotalAmount;
        private ImageView imgArrowTotalAmount;
        private LinearLayout layoutService;
        private ImageView imgArrowService;

        private TextView tvTotalAmount;
        private TextView tvPaAmount;
        private TextView tvTlAmount;
        private TextView tvTotalFee;
        private TextView tvPaFee;
        private TextView tvTlFee;
        private TextView tvWithdrawAccount;

        private setOnSubmitDismissListener onSubmitDismissListener;

        public Builder(Context context, BankCardinfo.BankCardData bankCardData) {
            this.mContext = context;
            // Uses the AppCompat dialog theme, and create adjusts the window afterwards.
            mDialog = new TiIXianPopupWindow(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.layout_popup_tixian, null, false);
            // create later calls setContentView with this same view, which replaces the content
            // added here.
            mDialog.addContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            layoutTixianTotalAmount = (LinearLayout) rootView.findViewById(R.id.layout_tixian_total_amount);
            layoutService = (LinearLayout) rootView.findViewById(R.id.layout_service);
            imgClose = (ImageView) rootView.findViewById(R.id.img_close);
            imgArrowTotalAmount = (ImageView) rootView.findViewById(R.id.img_arrow_total_amount);
            imgArrowService = (ImageView) rootView.findViewById(R.id.img_arrow_service);

            tvTotalAmount = (TextView) rootView.findViewById(R.id.tv_total_amount);
            tvPaAmount = (TextView) rootView.findViewById(R.id.tv_pa_amount);
            tvTlAmount = (TextView) rootView.findViewById(R.id.tv_tl_amount);
            tvTotalFee = (TextView) rootView.findViewById(R.id.tv_total_fee);
            tvPaFee = (TextView) rootView.findViewById(R.id.tv_pa_fee);
            tvTlFee = (TextView) rootView.findViewById(R.id.tv_tl_fee);
            tvWithdrawAccount = (TextView) rootView.findViewById(R.id.tv_withdraw_account);

            timerButton = (TimerButton) rootView.findViewById(R.id.btn_req_code);
            editCode = (EditText) rootView.findViewById(R.id.edit_code);
            btnNext = (Button) rootView.findViewById(R.id.btn_next);

            editCode.setText("");

            // With null card data the labels keep their layout text. Otherwise each amount and fee
            // gets a ￥ prefix, so a total_amount of 100.00 shows "￥100.00", while the withdraw
            // account is shown without a prefix.
            if (bankCardData != null) {
                tvTotalAmount.setText("￥" + bankCardData.getTotal_amount());
                tvPaAmount.setText("￥" + bankCardData.getPa_amount());
                tvTlAmount.setText("￥" + bankCardData.getTl_amount());
                tvTotalFee.setText("￥" + bankCardData.getTotal_fee());
                tvPaFee.setText("￥" + bankCardData.getPa_fee());
                tvTlFee.setText("￥" + bankCardData.getTl_fee());
                tvWithdrawAccount.setText(bankCardData.getWithdraw_account());
            }

            // Close only notifies the listener. With no listener set, the tap does nothing and the
            // dialog stays open.
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSubmitDismissListener != null) {
                        onSubmitDismissListener.onDismiss();
                    }
                }
            });
            // Each arrow toggles only its own section.
            imgArrowTotalAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowLayout(imgArrowTotalAmount, layoutTixianTotalAmount);
                }
            });
            imgArrowService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowLayout(imgArrowService, layoutService);
                }
            });

            timerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSubmitDismissListener == null) return;
                    onSubmitDismissListener.onClickTimeBtn();
                }
            });

            // The code is passed exactly as typed, with no trimming or empty check. With no
            // listener set, the tap is ignored.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSubmitDismissListener == null) return;
                    String code = editCode.getText().toString();
                    onSubmitDismissListener.onSubmit(code);
                }
            });
        }

        /**
         * Reads the current state from the icon itself. If it shows img_xiala_g, it switches to
         * img_shangla_g and hides the section; any other drawable switches back to img_xiala_g and
         * shows it. Starting from img_xiala_g, the first tap hides the section and the second
         * shows it again.
         */
        private void isShowLayout(ImageView imageView, LinearLayout linearLayout) {
            // Drawables loaded from the same resource share one ConstantState, so comparing states
            // matches them even though the Drawable objects themselves differ.
            if (imageView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(mContext, R.mipmap.img_xiala_g).getConstantState())) {
                imageView.setImageResource(R.mipmap.img_shangla_g);
                linearLayout.setVisibility(View.GONE);
            } else {
                imageView.setImageResource(R.mipmap.img_xiala_g);
                linearLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns the same dialog instance each time. The window already exists for a constructed
         * Dialog, so getWindow is used directly.
         */
        public TiIXianPopupWindow create() {
            mDialog.setContentView(rootView);
            Window dialogWindow = mDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Width is set to MATCH_PARENT so the bottom sheet spans the whole screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            // The back key cancels the dialog, but a touch outside it does not.
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        /**
         * Stores the submit/dismiss listener, replacing any earlier one, and returns the Builder
         * for chaining.
         */
        public Builder setOnClickListener(setOnSubmitDismissListener onSubmitDismissListener) {
            this.onSubmitDismissListener = onSubmitDismissListener;
            return this;
        }

        /**
         * Gives the caller the code-request button, since this dialog only forwards the button's
         * clicks and never changes the button itself.
         */
        public TimerButton getTimerButton() {
            return timerButton;
        }
    }
}
