/*
 * Builds a full-width dialog from the simple_dialog layout through a fluent Builder. The Builder's
 * constructor inflates the layout, looks up its views and wires the click handlers. The setters
 * fill in texts, icon, visibility and listeners, and create() installs the layout and window
 * settings and returns the dialog. A button click dismisses the dialog before the caller's
 * listener runs, and the close icon can also finish the host Activity.
 */
package com.jalrobex.common.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrobex.common.R;

public class SimpleDialog extends Dialog {

	/**
	 * Private, so dialogs are built only through Builder.
	 */
	private SimpleDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private TextView txtTitle,txtMessage, txtContent, txtLeft,txtRight;
		private ImageView imageViewInfo,imageViewClose;
		private SimpleDialog mDialog;
		private View mLayout;
		private View.OnClickListener leftBtnListener, rightBtnListener;
        /**
         * When true, the close icon also casts the context to Activity and finishes it, so the
         * context must then be an Activity or the cast fails.
         */
        private boolean finishPage = false;

        private Context mContext;

        public Builder(Context context) {
			mContext = context;
			// The dialog is created first so that the click handlers wired below can dismiss it.
			mDialog = new SimpleDialog(context, R.style.Theme_AppCompat_Dialog);
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mLayout = inflater.inflate(R.layout.simple_dialog, null, false);

			txtTitle = (TextView) mLayout.findViewById(R.id.txt_info);
			txtMessage = (TextView) mLayout.findViewById(R.id.txt_message);
			txtContent = (TextView) mLayout.findViewById(R.id.txt_content);
			imageViewInfo = (ImageView) mLayout.findViewById(R.id.image_info);
			txtLeft = (TextView) mLayout.findViewById(R.id.txt_left);
			txtRight = (TextView) mLayout.findViewById(R.id.txt_right);
			imageViewClose = (ImageView) mLayout.findViewById(R.id.image_close);

            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if(finishPage) ((Activity)mContext).finish();
                }
            });
            // The close icon starts hidden.
            imageViewClose.setVisibility(View.INVISIBLE);

			txtLeft.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A button with no listener does nothing on click and does not dismiss the
					// dialog.
					if (leftBtnListener != null) {
					    // The dialog is dismissed before the caller's listener runs.
					    mDialog.dismiss();
						leftBtnListener.onClick(v);
					}
				}
			});

			txtRight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (rightBtnListener != null) {
                        mDialog.dismiss();
						rightBtnListener.onClick(v);
					}
				}
			});
			// The layout is attached here, and setContentView in create() replaces this content
			// with the same layout.
			mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		public Builder setIcon(Bitmap bitmap) {
			return this;
		}

		public Builder setIcon(int resId) {
			imageViewInfo.setImageResource(resId);
			return this;
		}

		public Builder setTitle(String txt) {
			txtTitle.setText(txt);
            // Setting a title always makes it visible.
            txtTitle.setVisibility(View.VISIBLE);
			return this;
		}

        public Builder finishPage(boolean check){
            this.finishPage = check;
            return this;
        }

		public Builder setMessage(String txt) {
			txtMessage.setText(txt);
			return this;
		}

		public Builder setMessageColor(int color) {
			txtMessage.setTextColor(color);
			// Also fixes the message size at 14 scaled pixels.
			txtMessage.setTextSize(14);
			return this;
		}

		/**
		 * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
		 */
		public Builder setMessageVisibility(int visibility) {
			txtMessage.setVisibility(visibility);
			return this;
		}

		public Builder setContent(String txt) {
			txtContent.setText(txt);
			return this;
		}

		public Builder setContentVisibility(int visibility) {
			txtContent.setVisibility(visibility);
			return this;
		}

		/**
		 * Passing a null listener leaves the button inert.
		 */
		public Builder setLeftButton(String txt, android.view.View.OnClickListener listener) {
			txtLeft.setText(txt);
			leftBtnListener = listener;
			return this;
		}

		public Builder setRightButton(String txt, android.view.View.OnClickListener listener) {
			txtRight.setText(txt);
			rightBtnListener = listener;
			return this;
		}

		/**
		 * The setters change the views directly, so they still take effect after this returns, and
		 * repeated calls return the same dialog instance.
		 */
		public SimpleDialog create() {
			mDialog.setContentView(mLayout);
            WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
            // The window is stretched to full width, and its height is left unchanged.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(lp);
			// The back key cancels the dialog, but a touch outside it does not.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
	}
}
