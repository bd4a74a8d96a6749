/*
 * Invoice center hub screen that sets its title and maps clicked view ids to destinations. The
 * apply-record and my-invoice entries both open InvoiceApplyRecordListActivity and differ only in
 * a boolean extra. The settings entry opens InvoiceSettingActivity, and the back icon finishes the
 * screen.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;

public class InvoiceCoreMianActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    public void initView() {
        txtTitle.setText("发票中心");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_core_main;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_apply_record:
                // The apply-record entry passes true and the my-invoice entry passes false. This
                // one list screen serves both views.
                startRecordListActivity(true);
                break;
            case R.id.layout_invoice_my:
                startRecordListActivity(false);
                break;
            case R.id.layout_invoice_setting:
                startActivity(InvoiceSettingActivity.class);
                break;
        }
    }

    /**
     * The extra key is the literal "isReceivedInvoceActivity", spelled as it stands. The list
     * screen has to read exactly that string, or the boolean falls back to that screen's default.
     */
    private void startRecordListActivity(boolean isReceivedInvoiceActivity) {
        Intent intent = new Intent(InvoiceCoreMianActivity.this, InvoiceApplyRecordListActivity.class);
        intent.putExtra("isReceivedInvoceActivity", isReceivedInvoiceActivity);
        startActivity(intent);
    }
}
