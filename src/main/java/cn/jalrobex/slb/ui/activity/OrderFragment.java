/*
 * Shows the order home screen with two entries. layoutXd opens OrderListActivity with an empty
 * orderState. layoutJd opens NewOrderListActivity with orderType 2, a fixed state, a single act
 * driver_received_po and a title. Both launches first call showGuestDialog, which shows a login
 * prompt to a guest user and cancels the launch. initView needs both layouts to be bound already,
 * because it attaches this fragment as their click listener.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.baseapp.AppManager;

import java.util.ArrayList;

/**
 * 订单模块模块
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.layout_xd)
    RelativeLayout layoutXd;
    @BindView(R.id.layout_jd)
    RelativeLayout layoutJd;


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        setToolBarInfo(false, "我的订单", null, null);
        layoutXd.setOnClickListener(OrderFragment.this);
        layoutJd.setOnClickListener(OrderFragment.this);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_xd:
                // An empty state is passed here, unlike the fixed state used for layoutJd.
                startXdActivity("");
                break;
            case R.id.layout_jd:
                startJdActivity("进行中");
                break;
        }
    }

    /**
     * Returns true when the launch may go ahead. For a guest it shows the dialog and returns false
     * at once, without waiting for the user's choice.
     */
    private boolean showGuestDialog() {
        if (TGJApplication.getInstance().isGuest()) {
            SimpleDialog simpleDialog = new SimpleDialog.Builder(getContext())
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    })
                    .setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    })
                    .create();
            simpleDialog.show();
            return false;
        } else {
            return true;
        }
    }

    private void startXdActivity(final String orderState) {
        if (!showGuestDialog()) return;
        Intent intent = new Intent();
        intent.setClass(getContext(), OrderListActivity.class);

        intent.putExtra("orderState", orderState);
        startActivity(intent);
    }

    private void startJdActivity(String orderState) {
        if (!showGuestDialog()) return;
        Intent intent = new Intent();
        intent.setClass(getContext(), NewOrderListActivity.class);

        // These extra keys must match what NewOrderListActivity reads, so renaming one here loses
        // that value on the receiving side.
        intent.putExtra("orderType", "2");
        intent.putExtra("orderState", orderState);
        ArrayList<String> actList = new ArrayList<>();
        actList.add("driver_received_po");
        intent.putStringArrayListExtra("actList", actList);
        intent.putExtra("showTitle", "我接的单");
        startActivity(intent);
    }


}
