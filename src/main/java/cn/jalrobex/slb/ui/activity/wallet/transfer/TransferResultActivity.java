/*
 * Result screen shown after a transfer. initPresenter reads the server's result from the intent,
 * and initView fills the screen from it. Without that extra the screen says the outcome is
 * unknown, points to the bill details and hides the amount and recipient, so a missing extra never
 * reads as a success.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.TransferResultInfo;

import com.jalrobex.common.base.BaseActivity;

/**
 * Shown after a transfer went through ("TransferInfo" is the server's answer): the amount sent and
 * its recipient; "完成" closes it.
 */
public class TransferResultActivity extends BaseActivity {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.txt_money)
    TextView txtMoney;
    @BindView(R.id.tv_receiver_info)
    TextView tvReceiverInfo;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    private TransferResultInfo transferInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_result;
    }

    @Override
    public void initPresenter() {
        // Null when the extra is absent; a Serializable of another type makes this cast throw.
        transferInfo = (TransferResultInfo) getIntent().getSerializableExtra("TransferInfo");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "转账", null, null);
        tvResult.setText(transferInfo != null ? "转账成功" : "转账结果未知，请在账单明细中查看");
        if (transferInfo != null) {
            txtMoney.setText("¥" + transferInfo.getAmount());
            // A null name or phone in the result prints as "null" through string concatenation.
            tvReceiverInfo.setText("收款人：" + transferInfo.getRealname() + "（" + transferInfo.getPhone() + "）");
        } else {
            txtMoney.setVisibility(View.GONE);
            tvReceiverInfo.setVisibility(View.GONE);
        }
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
