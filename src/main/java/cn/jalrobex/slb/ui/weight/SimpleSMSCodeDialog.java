/*
 * Builds a dialog for entering an SMS verification code, with a close image, a message text, a
 * request-code timer button, a code field, a submit button and an error text. The Builder's
 * constructor wires each click to a single OnSMSCodeListener that is set later through
 * setOnClickListener. Until that listener is set, the submit, close and timer clicks do nothing.
 * Tapping the error text opens a separate alert with fixed help text. Callers reach the message
 * text and the timer button through getters, and create() sizes the window and returns the dialog.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.weight.TimerButton;

public class SimpleSMSCodeDialog extends Dialog {
    private SimpleSMSCodeDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private Context mContext;
        private SimpleSMSCodeDialog mDialog;
        private View mLayout;

        private ImageView imageClose;
        private TextView txtMessage;
        private TimerButton timerButton;
        private EditText editCode;
        private Button btnSubmit;
        private TextView txtError;

        /**
         * Stays null until setOnClickListener is called, and each handler below checks for null
         * first.
         */
        OnSMSCodeListener onSMSCodeListener;

        public Builder(Context context) {
            this.mContext = context;

            mDialog = new SimpleSMSCodeDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            mLayout = inflater.inflate(R.layout.layout_dialog_smscode, null, false);
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            imageClose = (ImageView)mLayout.findViewById(R.id.image_close);
            txtMessage=(TextView)mLayout.findViewById(R.id.txt_message);
            timerButton = (TimerButton)mLayout.findViewById(R.id.btn_req_code);
            editCode = (EditText)mLayout.findViewById(R.id.edit_code);
            btnSubmit = (Button)mLayout.findViewById(R.id.btn_submit);
            txtError=(TextView)mLayout.findViewById(R.id.txt_error);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onSMSCodeListener == null) return;
                    // The text is passed on exactly as typed, which may be empty. This builder
                    // does no trimming or validation.
                    String code = editCode.getText().toString();

                    onSMSCodeListener.onSubmit(code);
                }
            });

            txtError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new alert is built on each tap and stored in deleteDialog so its own
                    // button can dismiss it. Its fixed text explains that the code goes to the
                    // phone number the user reserved with the bank, and that changing that number
                    // is done through the bank's customer service.
                    deleteDialog = new AlertDialog.Builder(mContext)
                            .setTitle("温馨提示")
                            .setMessage("1.短信验证码发送至您开户时预留给银行的手机号码，请确认当前手机号无误。如确认当前使用手机号码无误仍收不到短信，请检查手机通信状态是否正常。\n" +
                                    "2.如需变更预留手机号，请联系银行客服进行处理。")
                            .setPositiveButton("我知道了",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            deleteDialog.dismiss();
                                        }
                                    }).create();

                    deleteDialog.show();
                }
            });

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the close image does not dismiss the dialog here. It only notifies
                    // the listener, so the dialog stays open unless the listener closes it.
                    if (onSMSCodeListener == null) return;

                    onSMSCodeListener.onDismiss();
                }
            });

            timerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click is only forwarded. Nothing here starts or changes the button's own
                    // state, so the caller can drive it through getTimerButton().
                    if (onSMSCodeListener == null) return;

                    onSMSCodeListener.onClickTimeBtn();
                }
            });

        }

        /**
         * Holds the most recently shown help alert and is replaced on every tap of the error text.
         */
        Dialog deleteDialog;

        public SimpleSMSCodeDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = mDialog.getWindow()
                    .getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        /**
         * Replaces any earlier listener, and returns the builder so calls can be chained.
         */
        public Builder setOnClickListener(OnSMSCodeListener onSMSCodeListener) {
            this.onSMSCodeListener = onSMSCodeListener;

            return this;
        }

        public TextView getTxtMessage() {
            return txtMessage;
        }

        public TimerButton getTimerButton() {
            return timerButton;
        }
    }

    /**
     * onSubmit receives the raw field text, onDismiss fires from the close image, and
     * onClickTimeBtn fires from the request-code button.
     */
    public interface OnSMSCodeListener {
        public void onSubmit(String code);
        public void onDismiss();
        public void onClickTimeBtn();
    }

}
