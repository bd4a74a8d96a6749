/*
 * Shows a bound bank card passed in through the intent, and lets the user unbind it after
 * confirming. initPresenter takes the card and registers for EventBus events, initView fills the
 * card views and attaches the click handlers, and the confirm button sends the unbind request. A
 * successful reply returns RESULT_OK and closes the screen. An EVENT_CHANGE_TOKEN event that names
 * this class sends the same request again, and onDestroy removes the EventBus registration.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 解绑银行卡
 */
public class UNBindBankCardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.image_bg)
    ImageView imageBG;
    @BindView(R.id.headicon)
    ImageView headIcon;
    @BindView(R.id.txt_backname)
    TextView txtBankName;
    @BindView(R.id.txt_nickname)
    TextView txtNickName;
    @BindView(R.id.txt_cardnum)
    TextView txtCardNum;
    @BindView(R.id.rayout_unbindbankcard)
    LinearLayout rayoutBindCard;

    private boolean isUpdate = false;

    /**
     * Set only in initPresenter; every method that uses it checks it for null first.
     */
    BankCardinfo.BankCardData bankCardinfo;

    @Override
    public void initPresenter() {
        // The card comes from the intent extra "bankCardinfo"; when it is missing,
        // updateBankCardInfo shows nothing and unBindBankCard sends no request.
        bankCardinfo = (BankCardinfo.BankCardData) getIntent().getSerializableExtra("bankCardinfo");
        // Any exception from registering is caught and not rethrown, so the screen still opens,
        // but then it gets no events.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "银行卡", null, null);
        hideSoftInput();
        // Without a current user the screen closes before any listener is attached or any card
        // data is shown.
        if (SLBAppCache.getInstance().getCurUserInfo() == null) {
            finish();
            return;
        }

        findViewById(R.id.txt_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer service label starts a phone call via PhoneUtil.
                PhoneUtil.callServicePhone(mContext);
            }
        });

        // The card views are filled before the unbind row becomes clickable.
        updateBankCardInfo();

        rayoutBindCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the row only opens the confirmation; the request is sent from the
                // dialog.
                deleteBankCardDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    private void updateBankCardInfo() {
        if (bankCardinfo == null) {
            return;
        }
        // The logo and the large background image are loaded by Glide into their image views.
        Glide.with(mContext).load(bankCardinfo.getLogo()).into(headIcon);
        Glide.with(mContext).load(bankCardinfo.getBackground_large()).into(imageBG);

        txtBankName.setText(bankCardinfo.getCard_location());
        txtNickName.setText(bankCardinfo.getName());

        // only the last four digits are shown
        String str = bankCardinfo.getCard_num();
        // Needs a card number of at least four characters: "12345678" gives "5678", a shorter one
        // throws StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        str = str.substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
        // The three groups of asterisks are fixed text and do not depend on the card's length.
        txtCardNum.setText("****       ****       ****       " + str);
    }

    /***
     * 解绑银行卡确认框
     */
    private void deleteBankCardDialog() {
        // The left button's listener is empty, and only the right button sends the unbind request.
        SimpleDialog dialog = new SimpleDialog.Builder(this).setMessage("是否解绑该银行卡")
                .setLeftButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setRightButton("确认解绑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unBindBankCard();
                    }
                }).create();
        dialog.show();
    }

    /***
     * 解绑银行卡
     */
    private void unBindBankCard() {
        if (bankCardinfo == null) {
            return;
        }
        // The loading dialog is dismissed in both callbacks before any result is shown.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("cardID", bankCardinfo.getCardID());
        params.put("card_num", bankCardinfo.getCard_num());
        // The action is chosen by these fixed values for type, mod and act, so they must stay in
        // step with the server.
        params.put("type", "1");
        params.put("mod", "member");
        params.put("act", "user_bankcard_op");
        Call<BaseRespose> call = Api.getHost().editBankCard(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null reply is treated like a network failure and shows the same retry alert.
                if (response == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                // For errid 402 the handler ends with no toast or alert, and the screen stays
                // open.
                if (response.errid == 402) {
                    return;
                }
                // On success the server message is shown, then RESULT_OK is set before finish so
                // the caller receives it.
                if (response.success()) {
                    showLongToast(response.message);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showLongToast(response.message);
                }
            }

            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                // A network failure leaves the screen open so the user can try again.
                showAlertMsg("操作失败,请重试!");
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread; an EVENT_CHANGE_TOKEN event sends the unbind request again only if
     * its message contains this class's full name, and other event codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {
            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (event.message.contains(this.getClass().getName())) {
                    unBindBankCard();
                }
                break;
        }
    }

    /**
     * Unregisters what initPresenter registered; a failure here is caught, as it is there.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    /**
     * Layout whose ids the generated binding looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_bankcard_unbind;
    }

}
