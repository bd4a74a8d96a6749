/*
 * Confirmation screen shown after a withdrawal. initPresenter reads the card from the intent, and
 * initView formats it or hides the card line when no card was passed. The finish button only
 * closes the screen and sets no result.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.BankCardinfo;

import com.jalrobex.common.base.BaseActivity;

/**
 * Shown after a withdrawal was submitted: the card the money goes to ("bankCardinfo") and a
 * button back to the wallet.
 */
public class TixianResultActivity extends BaseActivity {

    @BindView(R.id.tv_card_info)
    TextView tvCardInfo;
    @BindView(R.id.btn_finish)
    Button btnFinish;

    private BankCardinfo.BankCardData bankCardinfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixian_result;
    }

    @Override
    public void initPresenter() {
        // Null when the extra is missing; the cast throws if the extra holds a Serializable of
        // another type.
        bankCardinfo = (BankCardinfo.BankCardData) getIntent().getSerializableExtra("bankCardinfo");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "提现", null, null);
        if (bankCardinfo != null) {
            String cardNum = bankCardinfo.getCard_num() == null ? "" : bankCardinfo.getCard_num();
            // Only the last four characters are shown, so "6222001234" gives "1234". A number of
            // four or fewer characters is shown whole, and a null number gives empty brackets.
            String tail = cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
            tvCardInfo.setText("到账银行卡：" + bankCardinfo.getCard_location() + "（" + tail + "）");
        } else {
            tvCardInfo.setVisibility(View.GONE);
        }
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
