/*
 * Shows an order so the user can take it, close the screen, or open the order's details.
 * initPresenter reads the order sequence, order item, order detail and current driver info from
 * the starting intent. initView then sets the toolbar and fills the bound views from those
 * objects, so the extras must be read first and must all be present. The submit button opens a
 * dialog whose negative-action callback builds the take-order request. The finish and detail
 * buttons both set result code 1 before closing.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.DriverOrderInfo;
import cn.jalrobex.slb.bean.DriverOrderItem;
import cn.jalrobex.slb.config.SLBAppCache;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;

import java.util.HashMap;

public class OrderConfirmActivity extends BaseActivity {
    @BindView(R.id.txt_start)
    TextView txtStart;
    @BindView(R.id.txt_end)
    TextView txtEnd;
    @BindView(R.id.txt_stonename)
    TextView txtStoneName;
    @BindView(R.id.txt_orderid)
    TextView txtOrderId;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.btn_orderdetail)
    Button btnOrderDetail;
    @BindView(R.id.edit_phone)
    TextView editPhone;
    /**
     * Order sequence value from the "orderXH" extra; it is sent along with the detail bean's order
     * number when the order is taken.
     */
    private String orderXH;


    private DriverOrderItem driverOrderItem;
    /**
     * Detail bean from the intent; it supplies most of the displayed text and the order number and
     * type used by the buttons.
     */
    DriverOrderItem.OrderdetailBean orderdetailBean;
    DriverOrderInfo curDriverOrderInfo;
    @BindView(R.id.edit_cartype)
    TextView txtCarType;

    @BindView(R.id.txt_totalprice)
    TextView txtTotalPrice;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.txt_carnums)
    TextView txtCarnums;
    private Float totalPrice = 0f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail_confirm;
    }

    @Override
    public void initPresenter() {

        // Extras are read by key. An absent key leaves the field null, and initOrderView then
        // throws on its first dereference of that field.
        orderXH = getIntent().getStringExtra("orderXH");

        driverOrderItem = (DriverOrderItem) getIntent().getSerializableExtra("driverOrderItem");
        orderdetailBean = (DriverOrderItem.OrderdetailBean) getIntent().getSerializableExtra("orderdetailBean");
        // Logs both objects as JSON for debugging; the logging does not change them.
        Logger.d("driverOrderItem="+JsonUtils.toJson(driverOrderItem));
        Logger.d("orderdetailBean="+JsonUtils.toJson(orderdetailBean));
        curDriverOrderInfo = (DriverOrderInfo) getIntent().getSerializableExtra("curDriverOrderInfo");
    }

    @Override
    public void initView() {
        setToolBarInfo(true,"订单信息",null,null);

        initOrderView();
    }

    private void initOrderView() {
        txtOrderId.setText(orderdetailBean.getOrder_xh());
        // The start and end names come from the two other extras, curDriverOrderInfo and
        // driverOrderItem, not from the detail bean.
        txtStart.setText(curDriverOrderInfo.minename);
        txtStoneName.setText(orderdetailBean.getMineral_species());

        txtEnd.setText(driverOrderItem.getBmixname());


        editPhone.setText(orderdetailBean.getPhone());
        txtCarType.setText(orderdetailBean.getTruck_type());
        // String.valueOf turns the count into text; a plain int passed to setText would be read as
        // a string resource id.
        txtCarnums.setText(String.valueOf(orderdetailBean.getRemain_carNum()));
        txtDesc.setText(orderdetailBean.getMark());
        txtTotalPrice.setText(orderdetailBean.getTransprice_per_mine());

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads orderdetailBean and orderXH at click time, after
                // initPresenter has set them.
                createOrderConfirm(orderdetailBean.getOrderno(),orderXH);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1 goes back to a caller that started this screen for a result.
                setResult(1);
                finish();
            }
        });
        btnOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Intent intent = new Intent(OrderConfirmActivity.this, OrderDetailActivity.class);
                intent.putExtra("ORDER_ID",orderdetailBean.getOrderno());
                // The type picks the ACT extra: "2" gives pdodetail, "0" gives podetail and "1"
                // gives ponodetail. Any other type, including null, adds no ACT. Comparing from
                // the literal keeps a null type from throwing.
                if("2".equals(orderdetailBean.getType())){
                    intent.putExtra("ACT", "pdodetail");
                }else if("0".equals(orderdetailBean.getType())){
                    intent.putExtra("ACT", "podetail");
                }else if("1".equals(orderdetailBean.getType())){
                    intent.putExtra("ACT", "ponodetail");
                }

                // The detail screen is started and this one is finished, so going back from the
                // details skips this confirmation screen.
                setResult(1);
                startActivity(intent);
                finish();

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the dialog's negative-action callback goes on to createOrder; the positive and neutral
     * callbacks do nothing.
     */
    private void createOrderConfirm(final String orderno, final String orderxh){
        showSimpleDialog("确定要接该订单吗?", "我再想想", "确定接单", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                createOrder(orderno,orderxh);
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        },false);
    }

    /**
     * Shows the loading dialog, then collects the request parameters: fixed module and action
     * keys, the order number and sequence that were passed in, and the user id from the app cache.
     */
    private void createOrder(String orderno,String orderxh) {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("mod", "drivingorder");
        params.put("act", "qd");
        params.put("orderno", orderno);
        params.put("orderxh", orderxh);
        params.put("userid", SLBAppCache.getInstance().getUserId());

    }

}
