/*
 * Confirmation screen after an invoice application, with two ways out. The record button closes
 * the application screens and opens the invoice record list. The back-to-list button reopens the
 * apply list that matches activityType, passing isInvoiced and the type along. Screens are closed
 * by class through AppManager before a new one is started.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.view.View;

import cn.jalrobex.slb.R;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;

public class InvoiceSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent; 0 when absent, and in that case the back-to-list button does nothing.
     */
    private int activityType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_success;
    }

    @Override
    public void initPresenter() {
        activityType = getIntent().getIntExtra("activityType", 0);
    }

    @Override
    public void initView() {
        // Shows the toolbar with a single-space title.
        setToolBarInfo(true, " ", "", null);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        switch (id) {
            case R.id.btn_invoice_record:
                // Closes the confirm, apply and apply-list screens first, so the record list opens
                // without the application flow left behind it.
                AppManager.getAppManager().finishActivity(InvoiceApplyConfirmNewActivity.class);
                AppManager.getAppManager().finishActivity(InvoiceApplyNewActivity.class);
                AppManager.getAppManager().finishActivity(InvoiceApplyListActivity.class);

                startActivity(InvoiceRecordListActivity.class);
                finish();
                break;
            case R.id.btn_back_list:
                // Types 1 and 2 return to InvoiceApplyListActivity, and types 3 and 5 return to
                // InvoiceApplyListSecondaryActivity. Any other value leaves this screen open.
                if(1 == activityType || 2 == activityType){
                    // Closes any open instance of the target list before starting a new one, so
                    // the new one receives the extras below.
                    AppManager.getAppManager().finishActivity(InvoiceApplyListActivity.class);
                    startApplyListActivity(InvoiceApplyListActivity.class);
                } else if (3 == activityType || 5 == activityType){
                    AppManager.getAppManager().finishActivity(InvoiceApplyListSecondaryActivity.class);
                    startApplyListActivity(InvoiceApplyListSecondaryActivity.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also closes the confirm and apply screens, then starts cls with isInvoiced set to true and
     * the same activityType.
     */
    private void startApplyListActivity(Class<?> cls){
        AppManager.getAppManager().finishActivity(InvoiceApplyConfirmNewActivity.class);
        AppManager.getAppManager().finishActivity(InvoiceApplyNewActivity.class);

        Intent intent = new Intent(this, cls);
        intent.putExtra("isInvoiced", true);//有开过票
        intent.putExtra("activityType", activityType);
        startActivity(intent);
    }
}
