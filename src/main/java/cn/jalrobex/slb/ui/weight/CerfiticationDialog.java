/*
 * Shows a full-width dialog that cannot be cancelled and prompts for certification. Builder
 * inflates the layout and wires its clicks in its constructor, and create attaches that layout and
 * applies the window settings before returning the same dialog. Tapping the close image dismisses
 * it, while tapping elsewhere on the layout starts CertificationIDCardActivity without dismissing.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.CertificationIDCardActivity;

public class CerfiticationDialog extends Dialog {

  /**
   * Private, so instances come only from Builder.
   */
  private CerfiticationDialog(Context context, int theme) {
    super(context, theme);
  }

  public static class Builder {

    private Context mContext;
    private View.OnClickListener leftBtnListener;
    private View.OnClickListener rightBtnListener;
    private CerfiticationDialog mDialog;
    private View mLayout;
    private ImageView imageViewClose;

    public Builder(Context context) {
      mContext = context;
      // The dialog is made when the Builder is built, so each create call returns this one
      // instance.
      mDialog = new CerfiticationDialog(context, R.style.Theme_AppCompat_Dialog);
      mLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
          .inflate(R.layout.msg_cerfitication_dialog, null, false);
      imageViewClose = (ImageView) mLayout.findViewById(R.id.image_close);
      imageViewClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          mDialog.dismiss();
        }
      });

      mLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(mContext, CertificationIDCardActivity.class);
          mContext.startActivity(intent);
        }
      });
    }

    public CerfiticationDialog create() {
      mDialog.setContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT));
      // Changing the width after setContentView makes the window span the screen width.
      WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      mDialog.getWindow().setAttributes(lp);
      // With both flags off, back presses and outside touches leave the dialog open, so only the
      // close image dismisses it.
      mDialog.setCancelable(false);
      mDialog.setCanceledOnTouchOutside(false);
      return mDialog;
    }

    /**
     * Both setIcon overloads ignore their argument and return the builder.
     */
    public Builder setIcon(int iconId) {
      return this;
    }

    public Builder setIcon(Bitmap icon) {
      return this;
    }
  }
}
