/*
 * Shows a full-width dialog listing ChangeDestinationBean entries, so that a driver can pick one
 * unloading place after an order change and confirm it to the server. The Builder inflates the
 * layout, sets up a RecyclerView over the caller's list, and keeps the last tapped entry in
 * changeDestinationBean. Confirming sends driver_confirm_change with that entry's drivingOrderId
 * and bmixid, then dismisses the dialog without waiting for the reply. create() attaches the
 * layout and window width, so it has to run before the dialog is shown.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ChangeDestinationBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.ChangeDestinationAdapter;

import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class ChangeDestinationDialog extends Dialog {

    public ChangeDestinationDialog(Context context, int theme) {
        super(context, theme);
    }


    public static class Builder {
        private ChangeDestinationDialog mDialog;
        private View mLayout;
        private Context mContext;
        private ChangeDestinationAdapter adapter;
        /**
         * Stays null until a row is tapped, and from then on holds the last tapped entry; confirm
         * refuses to send while it is null.
         */
        private ChangeDestinationBean changeDestinationBean = null;


        RecyclerView irc;
        Button btnConfirm;
        ImageView imageClose;

        public Builder(final Context context, final List<ChangeDestinationBean> datas) {
            this.mContext = context;
            this.mDialog = new ChangeDestinationDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_change_destination, null, false);
            irc = (RecyclerView) mLayout.findViewById(R.id.recyclerView);
            btnConfirm = (Button) mLayout.findViewById(R.id.btn_confirm);
            imageClose = (ImageView) mLayout.findViewById(R.id.image_close);

            irc.setLayoutManager(new LinearLayoutManager(mContext));
            // The click handler below writes hasSelect on the elements of datas and indexes datas
            // with the adapter position po, so the adapter must show datas in the same order.
            adapter = new ChangeDestinationAdapter(datas);
            irc.setAdapter(adapter);
            irc.addItemDecoration(new RecycleViewDivider(
                    mContext, LinearLayoutManager.VERTICAL, 10, 10));

            adapter.setOnItemClickListener(new ChangeDestinationAdapter.OnItemClickListener() {
                @Override
                public void onClick(int po) {
                    // Clearing every flag first keeps at most one row selected. The clicked row is
                    // cleared too, so it always ends with hasSelect true, and tapping it again
                    // keeps it selected.
                    for (ChangeDestinationBean bean : datas) {
                        bean.hasSelect = false;
                    }
                    changeDestinationBean = datas.get(po);
                    if (changeDestinationBean.hasSelect) {
                        changeDestinationBean.hasSelect = false;
                    } else {
                        changeDestinationBean.hasSelect = true;
                    }

                    // All rows are redrawn because two rows can change at once: the old selection
                    // and the new one.
                    adapter.notifyDataSetChanged();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeDestinationBean == null) {
                        ToastUitl.showLong("请选择卸货地");
                        return;
                    }

                    // The request is only queued before dismiss, so its result is reported by
                    // toast after the dialog has closed.
                    requestChangeDestination(changeDestinationBean.getDrivingOrderId(), changeDestinationBean.getBmixid());
                    mDialog.dismiss();
                }
            });

            imageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }


        public ChangeDestinationDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
            // MATCH_PARENT stretches the dialog to the screen width.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            mDialog.getWindow().setAttributes(attributes);
            // Back cancels the dialog, but a touch outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }


        /**
         * 司机在运单被变更之后，进行卸货地的选择
         */
        private void requestChangeDestination(String orderId, String bmixid) {
            HashMap<String, String> map = new HashMap<>();
            // mod and act select the server action, and userid is read from the app cache at send
            // time.
            map.put("mod", "login");
            map.put("act", "driver_confirm_change");
            map.put("userid", SLBAppCache.getInstance().getUserId());
            map.put("drivingOrderId", orderId);
            map.put("bmixid", bmixid);

            Api.getDefaultHost().driverConfirmChange(map)
                    .enqueue(new BaseCallBack<BaseRespose>() {
                        @Override
                        public void onFailure(Call<BaseRespose> call, Throwable t) {
                            super.onFailure(call, t);
                        }

                        @Override
                        public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                            super.onBaseResponse(call, response);
                            // A null body toasts a failure and a successful one shows the server's
                            // message, while an unsuccessful one shows nothing.
                            if (response == null) {
                                ToastUitl.showLong("选择卸货地失败,请重试");
                                return;
                            }
                            if (response.success()) {
                                ToastUitl.showLong(response.message);
                            }
                        }
                    });
        }

    }
}
