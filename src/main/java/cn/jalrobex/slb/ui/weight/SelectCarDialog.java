/*
 * Builds a car-picking dialog. setCarList fills a single-choice list of the driver's cars, and the
 * right button sends the tapped car's plate to the server. The result goes back through the
 * OnDriverSelectListener given to setRightButton. The builder keeps the list, the last tapped car
 * and the owner-registration flags, and the network callback reads them after the dialog has
 * already been dismissed. isChangeToken sends the same confirmation for a given plate with no tap.
 * create sets the window size and returns the dialog.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.CarListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.weight.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;

public class SelectCarDialog extends Dialog {

    /**
     * Static, so it outlives any one dialog. It is set to true when a confirmation comes back with
     * errid 402, and reset to false by any other non-null response.
     */
    public static boolean selectCarChangeToken = false;

    private SelectCarDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private Context mContext;
        private SelectCarDialog mDialog;
        private View mLayout;
        IRecyclerView irc;
        /**
         * Holds the car last tapped. It stays null until the first tap on a car whose status is
         * not "1", and the right button sends its plate.
         */
        DriverCarInfo curDriverCarInfo = null;
        private boolean isAddOwner = false;
        private String addOwnerTitle;
        private TextView txtLeft, txtRight;
        private CarListAdapter carListAdapter;
        /**
         * setCarList refills this list and then notifies the adapter that was built on it.
         */
        private List<DriverCarInfo> datas = new ArrayList<>();
        private OnDriverSelectListener leftBtnListener;
        private OnDriverSelectListener rightBtnListener;

        public Builder setIcon(Bitmap icon) {
            return this;
        }


        public Builder(Context context) {
            this.mContext = context;
            mDialog = new SelectCarDialog(context, R.style.Theme_AppCompat_Dialog);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mLayout = inflater.inflate(R.layout.dialog_select_car, null, false);
            txtLeft = mLayout.findViewById(R.id.txt_left);
            txtRight = mLayout.findViewById(R.id.txt_right);
            irc = (IRecyclerView) mLayout.findViewById(R.id.irc);
            irc.setLayoutManager(new LinearLayoutManager(mContext));
            carListAdapter = new CarListAdapter(mContext, datas);
            irc.setAdapter(carListAdapter);
            irc.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, 10));
            carListAdapter.setSelectModel(true);
            carListAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                    // Cars with status "1" can't be picked: the tap returns before any selection
                    // changes.
                    if ("1".equals(carListAdapter.get(i).status)) {
                        return;
                    }
                    // Every item is cleared first, so at most one car is selected. Because the
                    // tapped car has just been cleared too, the check below always finds it false,
                    // so the tap always leaves that car selected, even on a second tap.
                    setCarListInitState();
                    curDriverCarInfo = carListAdapter.get(i);
                    if (curDriverCarInfo.hasSelect) {
                        curDriverCarInfo.hasSelect = false;
                    } else {
                        curDriverCarInfo.hasSelect = true;
                    }
                    carListAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                    return false;
                }
            });
            txtLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards the case where nothing has been tapped yet. No request is sent and
                    // the dialog stays open.
                    if (curDriverCarInfo == null) {
                        ToastUitl.showLong("请选择空闲车辆");
                        return;
                    }
                    // The request runs asynchronously and the dialog is dismissed at once. Its
                    // callback still runs later and reports to rightBtnListener.
                    choseCarRuequest(curDriverCarInfo.car_plate);
                    mDialog.dismiss();
                }
            });
            mDialog.addContentView(mLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /**
         * Resets hasSelect on every car the adapter holds, including cars with status "1".
         */
        private void setCarListInitState() {
            for (DriverCarInfo driverCarInfo : carListAdapter.getAll()) {
                driverCarInfo.hasSelect = false;
            }
        }


        public Builder setCarList(List<DriverCarInfo> datas) {
            // A null or empty list is ignored, so the cars already shown stay as they are rather
            // than being cleared.
            if (datas == null || datas.size() == 0) {
                return this;
            }
            this.datas.clear();
            this.datas.addAll(datas);
            carListAdapter.notifyDataSetChanged();
            return this;
        }


        /**
         * A non-empty plate is confirmed with the server at once and the dialog is dismissed; null
         * or empty does nothing. curDriverCarInfo is still null on this path unless a car was
         * tapped, so onSelectDriver may receive null.
         */
        public Builder isChangeToken(String car_plate) {
            if (!TextUtils.isEmpty(car_plate)) {
                choseCarRuequest(car_plate);
                mDialog.dismiss();
            }
            return this;
        }

        /**
         * Only the text changes. The left button's handler, set in the constructor, just dismisses
         * the dialog.
         */
        public Builder setLeftButton(String text,
                                     final View.OnClickListener listener) {
            txtLeft.setText(text);
            return this;
        }

        /**
         * The listener receives every server result from choseCarRuequest except a null response
         * or a network failure.
         */
        public Builder setRightButton(String text, OnDriverSelectListener listener) {
            this.rightBtnListener = listener;
            return this;
        }


        /**
         * Posts userid from the app cache, with mod=car and act=confirm_choose, through Retrofit.
         * car_plate is added only when non-empty.
         */
        private void choseCarRuequest(final String car_plate) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("userid", SLBAppCache.getInstance().getUserId());
            if (!TextUtils.isEmpty(car_plate)) {
                hashMap.put("car_plate", car_plate);
            }
            hashMap.put("mod", "car");
            hashMap.put("act", "confirm_choose");
            Api.getHost().selCarInfo(hashMap).enqueue(new BaseCallBack<BaseResposePlateChoose>() {
                @Override
                public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose resp) {
                    super.onBaseResponse(call, resp);
                    // A null response shows a toast and calls no listener.
                    if (resp == null) {
                        ToastUitl.showLong("选择车辆失败,请重试");
                        return;
                    }
                    // errid 402 sets the static flag, hands the plate to onSelectCarInfo and stops
                    // there, so onSelectDriver is not called.
                    if (resp.errid == 402) {
                        mDialog.dismiss();
                        selectCarChangeToken = true;
                        if (rightBtnListener != null) {
                            rightBtnListener.onSelectCarInfo(car_plate);
                        }
                        return;
                    } else {
                        // Every other response clears the flag and first reports an empty plate,
                        // then goes on to the success and owner checks below.
                        selectCarChangeToken = false;
                        if (rightBtnListener != null) {
                            rightBtnListener.onSelectCarInfo("");
                        }
                    }
                    if (resp.success()) {
                        ToastUitl.showLong(resp.message);
                    } else {//车主没注册
                        // A failed response without an owner records the server message as the
                        // title. isAddOwner is never set back to false in this builder, so later
                        // requests from it keep reporting true.
                        if (!resp.has_owner) {
                            isAddOwner = true;
                            addOwnerTitle = resp.message;
                        }

                    }
                    // onSelectDriver gets the tapped car, or null when the request came from
                    // isChangeToken without a tap.
                    if (rightBtnListener != null) {
                        rightBtnListener.onSelectDriver(curDriverCarInfo, isAddOwner, addOwnerTitle);
                    }
                }

                @Override
                public void onFailure(Call<BaseResposePlateChoose> call, Throwable t) {
                    // A transport failure only shows a toast, and no listener is told.
                    super.onFailure(call, t);
                    ToastUitl.showLong("选择车辆失败,请重试");
                }
            });
        }


        /**
         * setContentView replaces the content added in the constructor with the same layout. The
         * window is the screen size minus 100 px wide and 300 px high, so a 1080×1920 screen gives
         * 980×1620. Back cancels the dialog; a touch outside does not.
         */
        public SelectCarDialog create() {
            mDialog.setContentView(mLayout);
            WindowManager.LayoutParams params = mDialog.getWindow()
                    .getAttributes();
            params.width = ScreenUtil.getScreenWidth(mContext) - 100;
            params.height = ScreenUtil.getScreenHeight(mContext) - 300;
            mDialog.getWindow().setAttributes(params);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            return mDialog;
        }

    }
}
