/*
 * Shows a confirmation dialog for a stone price change. The Builder inflates
 * dialog_mine_stone_simple and fills the stone name, the price with a 元/吨 suffix, and the time. It
 * also wires the cancel and confirm taps to handlers that look up listener fields only when
 * tapped. create() then puts the layout into the dialog, widens the window and returns the dialog.
 * Because the handlers read the fields at tap time, setLeftButton and setRightButton work whether
 * they are called before or after create().
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.jalrobex.slb.R;

/**
 * Confirms a stone price change: shows the stone, the new price and the time it takes effect,
 * with cancel (left) and confirm (right). The buttons only call their listeners; the caller
 * dismisses.
 */
public class MineSroneSimpleDialog extends Dialog {

    public MineSroneSimpleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * One dialog is made per Builder, in its constructor, so calling create() again sets the same
     * layout on the same instance.
     */
    public static class Builder {
        private MineSroneSimpleDialog mDialog;
        private View mLayout;
        private View.OnClickListener leftListener;
        private View.OnClickListener rightListener;

        public Builder(Context context, String stoneName, String price, String time) {
            mDialog = new MineSroneSimpleDialog(context, R.style.Theme_AppCompat_Dialog);
            // With a null root and attachToRoot false, the layout's root keeps none of its XML
            // layout params; the dialog's width is set on the window in create() instead.
            mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.dialog_mine_stone_simple, null, false);
            ((TextView) mLayout.findViewById(R.id.txt_stone_name)).setText(stoneName);
            ((TextView) mLayout.findViewById(R.id.txt_price)).setText(price + "元/吨");
            ((TextView) mLayout.findViewById(R.id.txt_time)).setText(time);
            mLayout.findViewById(R.id.txt_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes the tap do nothing, and the dialog stays open because
                    // only listeners dismiss it.
                    if (leftListener != null) {
                        leftListener.onClick(v);
                    }
                }
            });
            mLayout.findViewById(R.id.txt_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightListener != null) {
                        rightListener.onClick(v);
                    }
                }
            });
        }

        public Builder setLeftButton(View.OnClickListener listener) {
            this.leftListener = listener;
            return this;
        }

        public Builder setRightButton(View.OnClickListener listener) {
            this.rightListener = listener;
            return this;
        }

        public MineSroneSimpleDialog create() {
            mDialog.setContentView(mLayout);
            // The attributes are read, widened to MATCH_PARENT and written back, because
            // setAttributes is what applies the width to the window.
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(params);
            // Back still closes the dialog, but a tap outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }
    }
}
