/*
 * Shows the outcome of an order action as a title, a message, an optional confirmation code and
 * two labelled buttons, all taken from the starting intent. initPresenter copies the extras into
 * fields; initView sets the toolbar and calls initData, which reads those fields, so the extras
 * have to be read first. A click's action is chosen by comparing the button's label with fixed
 * texts, and for the left button also the act extra. Every navigation starts the next screen and
 * then finishes this one.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.preorder.dahu.DahuPreorderDetailActivity;
import cn.jalrobex.slb.ui.activity.price.PriceOrderDetailByPlacedActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.commonutils.ClipboardUtil;
import com.jalrobex.common.commonutils.StringUtils;

public class PayResultActivity extends BaseActivity {
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_left)
    TextView txtLeft;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_confirmcode)
    TextView txtConfirmcode;
    @BindView(R.id.layout_confirmcode)
    LinearLayout layoutConfirmCode;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.txt_copy)
    TextView txtCopy;

    private String title;
    private String content;
    private String leftText;
    private String rightText;
    private String confirmCode;
    private String orderId;
    private String drivingorderid;
    private String act;
    private boolean isUnpaidOrder;
    /**
     * Read with a default of 0 when the extra is absent, and forwarded unchanged to the order
     * detail.
     */
    private int driverOrdertype;

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void initPresenter() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        leftText = getIntent().getStringExtra("leftText");
        rightText = getIntent().getStringExtra("rightText");
        confirmCode = getIntent().getStringExtra("confirmCode");
        orderId = getIntent().getStringExtra("orderId");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        act = getIntent().getStringExtra("act");
        isUnpaidOrder = getIntent().getBooleanExtra("unpaid_order", false);
        driverOrdertype = getIntent().getIntExtra("driverOrdertype",0);

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "订单结果", null, null);
        initData();
    }

    private void initData() {
        textTitle.setText(title);
        txtContent.setText(content);
        // The code row is hidden when no code was passed; its text is still set below, to whatever
        // confirmCode holds.
        if(StringUtils.isNotEmpty(confirmCode)){
            layoutConfirmCode.setVisibility(View.VISIBLE);
        }else{
            layoutConfirmCode.setVisibility(View.GONE);
        }
        txtLeft.setText(leftText);
        txtRight.setText(rightText);
        txtConfirmcode.setText(confirmCode);
        txtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the label text itself, so a caller passing any other label
                // gets a button that does nothing. Within the first label, act picks the
                // destination; any act other than the two named ones goes to the general order
                // detail.
                if ("查看订单".equals(leftText)) {
                    if ("placed_order".equals(act)) {
                        jumpToPriceOrderDetail();
                    } else if ("act_preorder".equals(act)) {
                        jumpToPreorder();
                    } else {
                        jumpToOrderDetail();
                    }
                }
                // This is a separate if rather than else-if, but the two labels differ, so at most
                // one branch runs per click.
                if ("查看已发布".equals(leftText)) {
                    jumpToHuoYuanPage();
                }
            }
        });
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("返回主页".equals(rightText)) {
                    jumpToMainPage();
                }
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        txtCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the code passed in the intent and confirms with a short toast.
                ClipboardUtil.copyText(PayResultActivity.this,confirmCode);
                Toast.makeText(mContext, "已经复制确认码到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Forwards the order id, act, the unpaid flag and driverOrdertype, and sets homeActivity to
     * true on the target. drivingorderid is added only when it is non-empty.
     */
    private void jumpToOrderDetail() {
        Intent intent = new Intent(PayResultActivity.this, OrderDetailByTActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("ACT", act);
        intent.putExtra("unpaid_order", isUnpaidOrder);
        intent.putExtra("homeActivity",true);
        if (StringUtils.isNotEmpty(drivingorderid)) {
            intent.putExtra("drivingorderid", drivingorderid);
        }
        intent.putExtra("driverOrdertype", driverOrdertype);
        startActivity(intent);
        finish();
    }

    /**
     * The price order detail receives only the order id and the homeActivity flag; act and the
     * driver-related extras are not forwarded.
     */
    private void jumpToPriceOrderDetail() {
        Intent intent = new Intent(PayResultActivity.this, PriceOrderDetailByPlacedActivity.class);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("homeActivity",true);
        startActivity(intent);
        finish();
    }

    /**
     * The preorder screen receives the order id under the key "id" rather than ORDER_ID.
     */
    private void jumpToPreorder() {
        Intent intent = new Intent(PayResultActivity.this, DahuPreorderDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("homeActivity",true);
        startActivity(intent);
        finish();
    }

    private void jumpToMainPage() {
        startActivity(HomeActivity.class);
        finish();
    }

    private void jumpToHuoYuanPage() {
        startActivity(MyPublishStoneListActivity.class);
        finish();
    }

    /**
     * Back opens the home screen and closes this one, instead of returning to the screen that
     * started it.
     */
    @Override
    public void onBackPressed() {
        startActivity(HomeActivity.class);
        finish();
        super.onBackPressed();
    }
}
