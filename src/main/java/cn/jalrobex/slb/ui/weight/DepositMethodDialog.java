/*
 * Payment method picker dialog that lists PayMethodBean entries in a RecyclerView and reports the
 * chosen pay type. Tapping an item stores its pay type in the Builder. The right button dismisses
 * and passes that value to OnPayListener.onPay. The close image and the left button both route
 * through onCancel(). create() makes the dialog full width and not cancelable by an outside touch.
 */
package cn.jalrobex.slb.ui.weight;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.PayMethodBean;
import cn.jalrobex.slb.ui.adapter.DepositMethodAdapter;

import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.List;

/**
 * dip自定义dialog
 * 
 */
public class DepositMethodDialog extends Dialog {

	public interface OnPayListener {
		/** 支付*/
		void onPay(String payType);
		void OnCancel();
	}

	public DepositMethodDialog(Context context, int theme) {
		super(context,theme);
	}

	public static class Builder {
		private DepositMethodDialog mDialog;
		private View mLayout;
		private TextView txt_left;
		private TextView txt_right;
		private ImageView imageViewClose;
		private OnPayListener payBtnListener;
		private RecyclerView recyclerView;
		private DepositMethodAdapter adapter;
		/**
		 * Stays "" until an item is tapped, so paying without a selection passes an empty string
		 * to onPay.
		 */
		String selPaytype = "";

		@SuppressLint("InflateParams")
		public Builder(Context context, List<PayMethodBean> payMethodDatas) {
			mDialog = new DepositMethodDialog(context, R.style.Theme_AppCompat_Dialog);
			LayoutInflater layoutInflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			mLayout = layoutInflater.inflate(R.layout.dialog_deposit_method, null, false);
			txt_left = mLayout.findViewById(R.id.txt_left);
			txt_right = mLayout.findViewById(R.id.txt_right);
			imageViewClose = mLayout.findViewById(R.id.image_close);
			recyclerView = mLayout.findViewById(R.id.irc_pay_method);

			imageViewClose.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					onCancel();
				}
			});

			txt_left.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					onCancel();
				}
			});

			txt_right.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
				// Without a listener the pay button neither dismisses nor reports anything.
				if (payBtnListener != null) {
					mDialog.dismiss();
					payBtnListener.onPay(selPaytype);
				}
				}
			});

			mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			adapter = new DepositMethodAdapter(context, payMethodDatas);
			recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
			recyclerView.setAdapter(adapter);
			adapter.setItemClickListener(new DepositMethodAdapter.OnItemClickListener() {
				@Override
				public void onItemClick(View view, int position) {
					// Reads from the same list given to the adapter, so the position indexes into
					// the data the user sees. Only the last tap is kept.
					selPaytype = payMethodDatas.get(position).getPaytype();
				}
			});
			
		}
		
		/**
		 * Always dismisses, then notifies the listener only if one is set.
		 */
		private void onCancel(){
			mDialog.dismiss();
			if (payBtnListener == null) {
				return;
			}
			payBtnListener.OnCancel();
		}

		public Builder setPayBtnListener(OnPayListener listener) {
			this.payBtnListener = listener;
			return this;
		}

		public DepositMethodDialog create() {
			mDialog.setContentView(mLayout);
			WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();
			p.width = WindowManager.LayoutParams.MATCH_PARENT;
			mDialog.getWindow().setAttributes(p);
			// Back press can still cancel, and that path skips onCancel(), so OnCancel is not
			// called.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
	}
}
