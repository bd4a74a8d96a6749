/*
 * Builds a full-width confirmation dialog with two text fields, two optional message lines and
 * left and right buttons, where the right button stays disabled during a six-second countdown. The
 * Builder inflates the layout, wires the clicks and starts the timer inside its constructor, so
 * the countdown runs from Builder creation, not from show(). Setters write into the views or store
 * listeners, and create() applies the window width and cancel rules and returns the dialog. Both
 * button handlers call closeDialog(), which stops the timer before dismissing, and then run the
 * stored listener.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;

public class OrderConfirmDialog extends Dialog {

    private OrderConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        /**
         * Created once in the constructor; every setter and create() act on this same instance.
         */
        private OrderConfirmDialog mDialog;
        private Context mContext;
        private View mLayout;
        private TextView tv_bmixname;
        private TextView tv_unloadinfo;
        private TextView txtMessage;
        private TextView txtMessage2;
        private TextView txtLeft;
        private TextView txtRight;
        /**
         * Kept apart from the view so the countdown can rebuild the label as this text plus the
         * seconds left, and restore the plain text when it finishes.
         */
        private String rightButtonText;

        private View.OnClickListener leftBtnListener;
        private View.OnClickListener rightBtnListener;

        /**
         * closeDialog() cancels and clears it, so no tick touches the button after a button-driven
         * dismissal.
         */
        private CountDownTimer countDownTimer;

        private boolean finishPage = false;

        public Builder finishPage(boolean isFinishPage) {
            finishPage = isFinishPage;
            return this;
        }

        public Builder(final Context context) {
            this.mContext = context;
            mDialog = new OrderConfirmDialog(context, R.style.Theme_AppCompat_Dialog);
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_order_confirm, null, false);

            tv_bmixname = (TextView) mLayout.findViewById(R.id.tv_bmixname);
            tv_unloadinfo = (TextView) mLayout.findViewById(R.id.tv_unloadinfo);
            txtMessage = (TextView) mLayout.findViewById(R.id.txt_message);
            // Hidden from the start, and no setter here changes its visibility, so text given to
            // setMessage() does not appear on screen.
            txtMessage.setVisibility(View.GONE);
            txtMessage2 = (TextView) mLayout.findViewById(R.id.txt_message2);
            txtLeft = (TextView) mLayout.findViewById(R.id.txt_left);
            txtRight = (TextView) mLayout.findViewById(R.id.txt_right);

            txtLeft.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If setLeftButton() set no listener, the click does nothing. Otherwise the
                    // dialog closes first and the listener runs after the dismissal.
                    if (leftBtnListener != null) {
                        closeDialog();
                        leftBtnListener.onClick(v);
                    }
                }
            });

            txtRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same rule as the left button. While the countdown runs the view is not
                    // clickable, so this handler is reached only after onFinish() enables it
                    // again.
                    if (rightBtnListener != null) {
                        closeDialog();
                        rightBtnListener.onClick(v);
                    }
                }
            });
            // create() later calls setContentView() with the same layout, which replaces this
            // content.
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // 右侧按钮倒计时期间不可点击
            if (countDownTimer == null) {
                // Runs for six seconds with one tick per second, and start() is called right here
                // in the constructor.
                countDownTimer = new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Shows whole seconds by integer division. For example, 4980 ms left gives
                        // 4980 / 1000 = 4, so the label reads the button text followed by "（4s）".
                        txtRight.setText(rightButtonText + "（" + (millisUntilFinished / 1000) + "s）");
                        txtRight.setClickable(false);
                        txtRight.setTextColor(context.getResources().getColor(R.color.title_color));
                        // An alpha of 100 out of 255 dims the background while the button is
                        // disabled. onFinish() restores full opacity.
                        txtRight.getBackground().setAlpha(100);
                    }

                    @Override
                    public void onFinish() {
                        // Restores the plain label and makes the button clickable again. This only
                        // happens if closeDialog() has not cancelled the timer within the 6000 ms.
                        txtRight.setText(rightButtonText);
                        txtRight.setClickable(true);
                        txtRight.setTextColor(context.getResources().getColor(R.color.black));
                        txtRight.getBackground().setAlpha(255);
                    }
                }.start();
            }

        }

        public Builder setIcon(Bitmap bitmap) {


            return this;
        }

        public Builder setBmixname(String text) {
            tv_bmixname.setText(text);
            return this;
        }

        public Builder setUnloadinfo(String text) {
            tv_unloadinfo.setText(text);
            return this;
        }

        public Builder setMessage(String text) {
            txtMessage.setText(text);
            return this;
        }

        public Builder setMessageColor(int color) {
            txtMessage.setTextColor(color);
            txtMessage.setTextSize(12);
            return this;
        }

        public Builder setMessage2(String text) {
            txtMessage2.setText(text);
            return this;
        }

        public Builder setMessageColor2(int color) {
            txtMessage2.setTextColor(color);
            txtMessage2.setTextSize(12);
            return this;
        }

        public Builder setLeftButton(String text, View.OnClickListener listener) {
            txtLeft.setText(text);
            leftBtnListener = listener;
            return this;
        }

        /**
         * The text is also stored in rightButtonText because each countdown tick overwrites the
         * label.
         */
        public Builder setRightButton(String text, View.OnClickListener listener) {
            this.rightButtonText = text;
            txtRight.setText(rightButtonText);
            rightBtnListener = listener;
            return this;
        }

        public OrderConfirmDialog create() {
            mDialog.setContentView(mLayout);
            // Forces the window to full screen width. The layout was added with MATCH_PARENT width
            // and WRAP_CONTENT height.
            WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(layoutParams);
            // The back key can close the dialog, but touches outside it cannot.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

        // 关闭dialog同时关闭定时器
        private void closeDialog() {

            // The null check lets closeDialog() run more than once, since the timer reference is
            // gone after the first call.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            mDialog.dismiss();
        }
    }

}
