/*
 * Invoicing hub with entry points to invoice titles, invoice records and four fee categories. A
 * category tap stores its type code in startActivityType, then opens one of two apply-list screens
 * and passes that code as the "activityType" extra. Codes 1 and 2 open InvoiceApplyListActivity,
 * and codes 3 and 5 open InvoiceApplyListSecondaryActivity.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.invoice.title.InvoiceTitleListActivity;

import com.jalrobex.common.base.BaseActivity;

/**
 * 开票中心
 */
public class InvoicingMianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    private int startActivityType; //开票页面跳转类型，1-料费，2-服务费，3-运费，5-包干订单

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_main;
    }

    /**
     * Nothing is prepared before the view here.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        txtTitle.setText("开票中心");
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_invoice_title:
                startActivity(InvoiceTitleListActivity.class);
                break;
            case R.id.layout_invoice_record:
                startActivity(InvoiceRecordListActivity.class);
                break;

            // Each category case sets startActivityType before its start method reads it; code 4
            // is never set from this screen.
            case R.id.layout_liaofei:
                startActivityType = 1;
                startInvoiceListActivity();
                break;
            case R.id.layout_service_fee:
                startActivityType = 2;
                startInvoiceListActivity();
                break;
            case R.id.layout_yunfei:
                startActivityType = 3;
                startSecondaryListActivity();
                break;
            case R.id.layout_baogan:
                startActivityType = 5;
                startSecondaryListActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the field rather than taking a parameter, so it must only be called right after a case
     * has set startActivityType.
     */
    private void startInvoiceListActivity(){
        Intent intent = new Intent(this, InvoiceApplyListActivity.class);
        intent.putExtra("activityType", startActivityType);
        startActivity(intent);
    }

    private void startSecondaryListActivity(){
        Intent intent = new Intent(this, InvoiceApplyListSecondaryActivity.class);
        intent.putExtra("activityType", startActivityType);
        startActivity(intent);
    }
}
