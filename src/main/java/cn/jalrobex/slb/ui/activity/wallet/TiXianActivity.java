/*
 * Runs a withdrawal screen that moves wallet balance to a bank card, using Retrofit calls through
 * Api and EventBus for retries. initPresenter registers with EventBus and fills the two wallet
 * rows from a BalanceInfo extra. initView wires the list and buttons, then isShowWalletView picks
 * the wallet type and loads the card list. The withdraw button runs validateForm, then
 * checkHasSign, then requestWithdrawCalculateAmount, which opens the TiIXianPopupWindow; its timer
 * button calls requestWithdrawApply and its submit calls requestWithdrawConfirm, which ends on
 * TixianResultActivity. Shared fields (bankCardinfo, cardNumber, bankCardType, tixianId, smsCode)
 * carry data between these steps. Any request whose response has errid 402 sets its own flag, and
 * onMessageEvent resends every flagged request.
 */
package cn.jalrobex.slb.ui.activity.wallet;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AmountFee;
import cn.jalrobex.slb.bean.BalanceInfo;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserSign;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.ui.activity.wallet.bank.AddBankCardActivity;
import cn.jalrobex.slb.ui.activity.wallet.bank.BankCardListActivity;
import cn.jalrobex.slb.ui.adapter.CashOutListAdapter;
import cn.jalrobex.slb.ui.weight.PaySMSCodeDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Acts as the click listener for the back button, the help icon, the bank card row, the wallet
 * option row and both certification status labels, all dispatched in onClick by view id.
 */
public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult reloads the card list when this request code returns RESULT_OK. Card
     * selection uses request code 101 instead.
     */
    public static final int REQUEST_ADDBANK_CODE = 102;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.img_illustrate)
    ImageView imgIllustrate;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rlBankCard;
    /**
     * Holds the amount the user types; validateForm, the dialogs and
     * requestWithdrawCalculateAmount all read the amount from here rather than from a field.
     */
    @BindView(R.id.txt_money)
    EditText editText;
    @BindView(R.id.txt_tixian)
    TextView txtTixian;
    /**
     * Filled by requestBalanceInfo with the withdrawable text, plus the frozen amount when the
     * server sends one.
     */
    @BindView(R.id.txt_moneys)
    TextView txtMoney;
    @BindView(R.id.txt_pay)
    TextView txtPayChannel;
    @BindView(R.id.image_pay)
    ImageView imagePay;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_bindalipay)
    TextView txtBindAlipay;
    @BindView(R.id.relay_account)
    RelativeLayout rayoutPayChannel;
    @BindView(R.id.img_wallet_arrow)
    ImageView imgWalletArrow;
    @BindView(R.id.tv_wallet_tl)
    TextView tvWalletTl;
    @BindView(R.id.check_wallet_tl)
    CheckBox checkWalletTl;
    @BindView(R.id.layout_tl)
    RelativeLayout layoutTl;
    @BindView(R.id.tv_wallet_pa)
    TextView tvWalletPa;
    @BindView(R.id.check_wallet_pa)
    CheckBox checkWalletPa;
    @BindView(R.id.layout_pa)
    RelativeLayout layoutPa;
    @BindView(R.id.tv_pa_status)
    TextView tvPaStatus;
    @BindView(R.id.tv_pa_money)
    TextView tvPaMoney;
    @BindView(R.id.tv_tl_status)
    TextView tvTlStatus;
    @BindView(R.id.tv_tl_money)
    TextView tvTlMoney;
    @BindView(R.id.layout_wallet_item)
    LinearLayout layoutWalletItem;
    @BindView(R.id.layout_wallet_option)
    RelativeLayout layoutWalletOption;
    @BindView(R.id.tv_now_money)
    TextView tvNowMoney;
    /**
     * Built in initView over datas; it must exist before requestBankCardList runs, because the
     * response handler and getSelBankCardType both use it.
     */
    private TiXianAccountAdapter adapter;
    CashOutListAdapter classesAdapter;
    AmountFee amountFee;
    private BankCardinfo bankCardinfos;
    private List<BankCardinfo.BankCardData> dsInfos = new ArrayList<>();
    private List<BankCardinfo.BankCardData> dgInfos;
    /**
     * The list the adapter shows. requestBankCardList replaces it with each response, so the
     * item-click position indexes the same cards the adapter was last given.
     */
    private List<BankCardinfo.BankCardData> datas = new ArrayList<>();
    /**
     * The card the withdrawal targets. It stays null until a list item is clicked, a card comes
     * back from BankCardListActivity, or the first listed card is selectable. validateForm refuses
     * to continue while it is null.
     */
    private BankCardinfo.BankCardData bankCardinfo = null;
    private String price;
    private String smsCode;
    /**
     * 1 when only the tl wallet box is checked, 2 when only pa is checked, 3 when both are
     * checked. It keeps its previous value, 0 at start, when neither is checked. Sent as "type" to
     * the card list and calculate-amount requests.
     */
    private int bankCardType;
    /**
     * Each ...Token flag is set when its request gets errid 402 and reset when a later response of
     * that request gets past the 402 check; onMessageEvent resends every request whose flag is
     * set.
     */
    private boolean paySMSCodeChangeToken = false;
    private boolean withdrawApplyToken = false;
    private boolean withdrawConfirmToken = false;
    private boolean feilvChangeToken = false;
    private String mobile = "";
    private String cardNumber = "";
    private String dialogPrice = "";
    private boolean confirmPayChangeToken = false;
    private boolean bankCardChangeToken = false;
    private String nowMoney = "0";
    private boolean balanceInfoChangeToken = false;
    private boolean checkHasSignChangeToken = false;
    private boolean withdrawCalculateAmountToken = false;
    /**
     * Withdrawal id returned by requestWithdrawCalculateAmount; requestWithdrawApply and
     * requestWithdrawConfirm send it as "id", so both depend on the calculate step having run
     * first.
     */
    private int tixianId;
    private BalanceInfo balanceInfo;
    /**
     * Copied from the intent's BalanceInfo; the "withdraw all" text puts it into the amount field.
     * It stays null when no extra was passed.
     */
    private String nowMoneyTx;

    @Override
    public void initPresenter() {
        // Any exception from registering is caught and only fillInStackTrace is called on it, so
        // the screen still opens without event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // When the extra is missing, every wallet view keeps its layout state and the status
        // labels get no click listener.
        balanceInfo = (BalanceInfo) getIntent().getSerializableExtra("balanceInfo");
        if (balanceInfo != null) {
            nowMoneyTx = balanceInfo.now_money_tx;
            tvNowMoney.setText(balanceInfo.now_money_tx);
            tvTlMoney.setText("¥" + balanceInfo.tl_money_tx);
            tvPaMoney.setText("¥" + balanceInfo.pa_money_tx);
            // A status of "1" shows the withdrawable and frozen amounts and hides the status
            // label. Any other value shows the label instead; tapping it opens certification
            // through onClick.
            if ("1".equals(balanceInfo.pa_status)) {
                tvWalletPa.setVisibility(View.VISIBLE);
                tvWalletPa.setText("可提现" + balanceInfo.pa_money_tx + "元，不可提现" + balanceInfo.pa_money_frozen + "元");
                tvPaStatus.setVisibility(View.GONE);
                tvPaMoney.setVisibility(View.VISIBLE);
            } else {
                tvWalletPa.setVisibility(View.GONE);
                tvPaStatus.setVisibility(View.VISIBLE);
                tvPaMoney.setVisibility(View.GONE);
            }
            if ("1".equals(balanceInfo.tl_status)) {
                tvWalletTl.setVisibility(View.VISIBLE);
                tvWalletTl.setText("可提现" + balanceInfo.tl_money_tx + "元，不可提现" + balanceInfo.tl_money_frozen + "元");
                tvTlStatus.setVisibility(View.GONE);
                tvTlMoney.setVisibility(View.VISIBLE);
            } else {
                tvWalletTl.setVisibility(View.GONE);
                tvTlStatus.setVisibility(View.VISIBLE);
                tvTlMoney.setVisibility(View.GONE);
            }
            tvTlStatus.setOnClickListener(this);
            tvPaStatus.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        SLBAppCache.getInstance().getCurUserInfo();
        irc.setLayoutManager(new LinearLayoutManager(this));
        dsInfos.clear();
        // The adapter is given datas here; later responses reach it through updateListView.
        adapter = new TiXianAccountAdapter(this, datas);
        // Paging and pull-to-refresh are turned off, so the list only changes when
        // requestBankCardList delivers a new set.
        irc.setLoadMoreEnabled(false);
        irc.setRefreshEnabled(false);
        irc.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Marks the tapped row in the adapter and makes its card the one every later
                // request uses; cardNumber is kept in step because several requests send it
                // instead of reading bankCardinfo.
                adapter.changeState(position);
                bankCardinfo = datas.get(position);
                cardNumber = bankCardinfo.getCard_num();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        rayoutPayChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the card list in selection mode with request code 101; the chosen card
                // comes back through onActivityResult.
                Intent intent = new Intent(TiXianActivity.this, BankCardListActivity.class);
                intent.putExtra("IS_SELECT", true);
                startActivityForResult(intent, 101);
            }
        });
        findViewById(R.id.btn_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chain begins only when validateForm passes; checkHasSign then decides
                // between the signing page and the calculate-amount step.
                if (!validateForm()) {
                    return;
                }
                checkHasSign();
            }
        });
        txtTixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the amount from the BalanceInfo extra, not with nowMoney
                // from requestBalanceInfo.
                editText.setText(nowMoneyTx);
            }
        });
        imgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showMessage comes from requestBalanceInfo; while it is null or empty, tapping
                // the icon does nothing.
                if (TextUtils.isEmpty(showMessage)) return;
                ToastUitl.showLong(showMessage);
            }
        });
        layoutWalletOption.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        imgIllustrate.setOnClickListener(this);
        rlBankCard.setOnClickListener(this);
        // Called last because it triggers requestBankCardList, whose response handler needs the
        // adapter created above.
        isShowWalletView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_illustrate:
                startActivity(TiXianDialog.class);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_wallet_option:
                // The arrow image holds the open/closed state: if the current drawable shares
                // img_xiala_g's constant state, the item list is collapsed and the gray arrow
                // shown; otherwise the list is expanded and the img_xiala_g arrow set.
                if (imgWalletArrow.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(this, R.mipmap.img_xiala_g).getConstantState())) {
                    imgWalletArrow.setImageResource(R.mipmap.icon_jiantou_gray);
                    layoutWalletItem.setVisibility(View.GONE);
                } else {
                    imgWalletArrow.setImageResource(R.mipmap.img_xiala_g);
                    layoutWalletItem.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_bank_card:
                startActivity(BankCardListActivity.class);
                break;
            case R.id.tv_pa_status:
            case R.id.tv_tl_status:
                // Both unverified-wallet labels open the same certification dialog, passed a title
                // extra.
                Intent intent=new Intent(TiXianActivity.this,CertificationIDCardDialogActivity.class);
                intent.putExtra("title","未认证");
                startActivity(intent);
                break;
        }
    }

    /**
     * Decides which wallets are offered and sets bankCardType before the first card list load.
     * When checkHasValidate is true both rows are shown and the boxes keep their layout state.
     * Otherwise a wallet whose user status is not "1" is hidden and unchecked, and the other box
     * is checked and locked. Example: pa status "0", tl "1" gives pa hidden, tl checked and
     * disabled, so bankCardType becomes 1. If both statuses fail, the tl block runs second and
     * leaves pa checked and locked.
     */
    private void isShowWalletView() {
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (SLBAppCache.getInstance().checkHasValidate()) {
            layoutTl.setVisibility(View.VISIBLE);
            layoutPa.setVisibility(View.VISIBLE);
        } else {
            if (!"1".equals(curUserInfo.getPa_status())) {//未认证
                layoutPa.setVisibility(View.GONE);
                checkWalletPa.setChecked(false);
                checkWalletTl.setChecked(true);
                checkWalletTl.setEnabled(false);
            }
            if (!"1".equals(curUserInfo.getTl_status())) {//未认证
                layoutTl.setVisibility(View.GONE);
                checkWalletTl.setChecked(false);
                checkWalletPa.setChecked(true);
                checkWalletPa.setEnabled(false);
            }
        }
        if (checkWalletTl.isChecked() && checkWalletPa.isChecked()) {
            bankCardType = 3;
        } else if (checkWalletTl.isChecked()) {
            bankCardType = 1;
        } else if (checkWalletPa.isChecked()) {
            bankCardType = 2;
        }
        // Listeners are attached only after the programmatic setChecked calls above, so those
        // calls do not trigger getSelBankCardType or an extra list request.
        checkWalletTl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSelBankCardType();
            }
        });
        checkWalletPa.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSelBankCardType();
            }
        });
        requestBankCardList();
    }

    /**
     * Runs after either box changes. It re-enables both boxes, then disables the one that is the
     * only box checked, so the user cannot uncheck the last selected wallet. Example: tl checked
     * and pa unchecked leaves tl disabled and bankCardType 1. Checking pa too gives type 3 with
     * both enabled.
     */
    private void getSelBankCardType() {
        checkWalletTl.setEnabled(true);
        checkWalletPa.setEnabled(true);
        if (checkWalletTl.isChecked() && !checkWalletPa.isChecked()) {
            checkWalletTl.setEnabled(false);
            checkWalletPa.setEnabled(true);
        } else if (!checkWalletTl.isChecked() && checkWalletPa.isChecked()) {
            checkWalletTl.setEnabled(true);
            checkWalletPa.setEnabled(false);
        }
        if (checkWalletTl.isChecked() && checkWalletPa.isChecked()) {
            bankCardType = 3;
        } else if (checkWalletTl.isChecked()) {
            bankCardType = 1;
        } else if (checkWalletPa.isChecked()) {
            bankCardType = 2;
        }
        // The old card may not belong to the new type, so the selection is cleared and the adapter
        // state moved to row 0 before the list for the new type is fetched.
        bankCardinfo = null;
        adapter.changeState(0);
        requestBankCardList();
    }

    private void gotoAddBankPage() {
        // Opens the add-card screen with hasResult set and request code 101, then finishes this
        // activity.
        Intent intent = new Intent(this, AddBankCardActivity.class);
        intent.putExtra("hasResult", true);
        startActivityForResult(intent, 101);
        finish();
    }

    /**
     * Sends the "withdrawApply" action through Api.getHost with the amount and card that
     * onClickTimeBtn copied into dialogPrice and cardNumber just before. Empty values are left out
     * of the request. On success it keeps the returned AmountFee, shows the masked phone number in
     * the dialog and starts the resend countdown.
     */
    private void requestPaySMSCode() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        if (!TextUtils.isEmpty(dialogPrice)) {
            params.put("amount", dialogPrice);
        }
        if (!TextUtils.isEmpty(cardNumber)) {
            params.put("card_num", cardNumber);
        }
        params.put("mod", "payment");
        params.put("act", "withdrawApply");
        Api.getHost().withdrawApply(params).enqueue(new BaseCallBack<BaseRespose<AmountFee>>() {
            @Override
            public void onFailure(Call<BaseRespose<AmountFee>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AmountFee>> call, BaseRespose<AmountFee> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("操作失败,请重试!");
                    return;
                }
                // A 402 response only sets the flag, with no toast; the request is resent from
                // onMessageEvent.
                if (respose.errid == 402) {
                    paySMSCodeChangeToken = true;
                    return;
                }
                paySMSCodeChangeToken = false;
                if (respose.success()) {
                    amountFee = respose.data;
                    showLongToast(respose.message);
                    updateSMCCodeInfo(mobile);
                    // Needs payCodeBuilder, which showSMSCodeDialog creates before its timer
                    // button can trigger this request.
                    payCodeBuilder.getTimerButton().startTime();
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    /**
     * Asks the server to send a code for the withdrawal identified by tixianId; on success it
     * starts the popup's countdown.
     */
    private void requestWithdrawApply() {
        showLoadingDialog();
        HashMap params = new HashMap();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("id", tixianId + "");
        Api.getDefault(5).requestWithdrawApply(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    return;
                }
                // The 402 check comes after success(), so a response that fails success() is only
                // toasted and never sets withdrawApplyToken.
                if (!respose.success()) {
                    if (!TextUtils.isEmpty(respose.message)) {
                        ToastUitl.showLong(respose.message);
                    }
                    return;
                }

                if (respose.errid == 402) {
                    withdrawApplyToken = true;
                    return;
                }

                withdrawApplyToken = false;
                if (!TextUtils.isEmpty(respose.message)) {
                    ToastUitl.showLong(respose.message);
                }
                // tixianBuilder is the popup created by showTiXianInfo; this request is started
                // from that popup's timer button.
                tixianBuilder.getTimerButton().startTime();
            }
        });
    }

    /**
     * Confirms withdrawal tixianId with the entered smsCode. The popup is torn down on both
     * failure and response: the timer is stopped, the dialog dismissed and tixianBuilder cleared,
     * so a later showTiXianInfo builds a new one.
     */
    private void requestWithdrawConfirm() {
        showLoadingDialog();
        HashMap params = new HashMap();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("id", tixianId + "");
        params.put("code", smsCode);
        Api.getDefault(5).requestWithdrawConfirm(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                if (tixianDialog != null) {
                    tixianBuilder.getTimerButton().onDestroy();
                    tixianDialog.dismiss();
                    tixianBuilder = null;
                }
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // The popup closes before the response is inspected, so a rejected code still
                // closes it and the user must start again from the withdraw button.
                if (tixianDialog != null) {
                    tixianBuilder.getTimerButton().onDestroy();
                    tixianDialog.dismiss();
                    tixianBuilder = null;
                }
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    if (!TextUtils.isEmpty(respose.message)) {
                        ToastUitl.showLong(respose.message);
                    }
                    return;
                }
                if (respose.errid == 402) {
                    withdrawConfirmToken = true;
                    return;
                }
                withdrawConfirmToken = false;
                if (!TextUtils.isEmpty(respose.message)) {
                    ToastUitl.showLong(respose.message);
                }
                // gotoResultPage finishes this activity, so the withdrawal screen is not left on
                // the back stack.
                gotoResultPage();
            }
        });
    }

    /**
     * Asks the server to calculate the fee for price ("calculate_fee"); on success the fee is
     * passed to showSMSCodeDialog, otherwise the server message is shown.
     */
    private void requestFeilv() {
        HashMap<String, String> params = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        if (!TextUtils.isEmpty(price)) {
            params.put("amount", price);
        }
        params.put("mod", "payment");
        params.put("act", "calculate_fee");
        Api.getHost().getAmountFee(params).enqueue(new BaseCallBack<BaseRespose<AmountFee>>() {
            @Override
            public void onFailure(Call<BaseRespose<AmountFee>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<AmountFee>> call, BaseRespose<AmountFee> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) return;
                if (respose.errid == 402) {
                    feilvChangeToken = true;
                    return;
                }
                feilvChangeToken = false;
                if (respose.success()) {
                    showSMSCodeDialog(respose.data.fee);
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    /**
     * The builder is created once and reused; a new dialog is created from it on every
     * showSMSCodeDialog call, and its listener is replaced each time.
     */
    PaySMSCodeDialog simpleSMSCodeDialog;
    PaySMSCodeDialog.Builder payCodeBuilder;

    private void showSMSCodeDialog(String fee) {
        if (payCodeBuilder == null) {
            payCodeBuilder = new PaySMSCodeDialog.Builder(this, true, null);
        }
        simpleSMSCodeDialog = payCodeBuilder.create();
        payCodeBuilder.setOnClickListener(new PaySMSCodeDialog.OnSMSCodeListener() {
            @Override
            public void onDismiss() {
                simpleSMSCodeDialog.dismiss();
            }

            @Override
            public void onSubmit(String smsCode) {
                // Codes shorter than three characters are refused. The form is checked again
                // because the amount or card may have changed while the dialog was open.
                if (StringUtils.isEmpty(smsCode) || smsCode.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                if (!validateForm()) {
                    return;
                }
                TiXianActivity.this.smsCode = smsCode;
                confirmPayRequest();
            }

            @Override
            public void onClickTimeBtn() {
                Logger.d("onClickTimeBtn()");
                // Without a selected card no code is requested; the phone, card number and current
                // amount are captured here for requestPaySMSCode.
                if (bankCardinfo == null) return;
                UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (curUserInfo != null) {
                    mobile = curUserInfo.getPhone();
                }
                cardNumber = bankCardinfo.getCard_num();
                dialogPrice = editText.getText().toString();
                requestPaySMSCode();
            }
        });
        // Shows the amount exactly as typed, for example "¥ 100.5".
        String money = editText.getText().toString();
        payCodeBuilder.getTxtMoney().setText("¥ " + money);
        payCodeBuilder.getTxtTitle().setText("提现金额");
        payCodeBuilder.getTxtMessage().setText("");
        payCodeBuilder.getTimerButton().isSMSCodeDialog = true;
        // The countdown lasts 60 * 1000 ms, 60 seconds; its button text changes from the
        // before-label to the after-label.
        payCodeBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60 * 1000);
        payCodeBuilder.getTxtFeilv().setVisibility(View.VISIBLE);
        payCodeBuilder.getTxtFeilv().setText("服务费:" + fee);
        payCodeBuilder.getImageMore().setVisibility(View.GONE);
        payCodeBuilder.getImageMore().setVisibility(View.VISIBLE);
        payCodeBuilder.getBtnSubmit().setText("确认提现");
        Glide.with(TiXianActivity.this).load(bankCardinfo.getLogo()).into(payCodeBuilder.getImagePay());
        // Keeps the last four characters of the card number, so "6222020012345678" shows as
        // "5678"; this needs a card number of at least four characters.
        String lastNum = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
        payCodeBuilder.getTxtPayChanel().setText(bankCardinfo.getCard_location() + "（" + lastNum + "）");
        simpleSMSCodeDialog.show();
    }

    /**
     * Stores the typed amount in price, which requestFeilv reads when building its request.
     */
    private void requestSmsCode() {
        String mobile = bankCardinfo.getPhone();
        String cardNum = bankCardinfo.getCard_num();
        price = editText.getText().toString();
        requestFeilv();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 returns a card picked in BankCardListActivity. A missing card ends the screen
        // after a toast; otherwise the card becomes the target and the pay-channel row is
        // refreshed.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            bankCardinfo = (BankCardinfo.BankCardData) data.getSerializableExtra("bankCardinfo");
            if (bankCardinfo == null) {
                ToastUitl.showLong("选择银行卡失败,请重试");
                finish();
                return;
            }
            cardNumber = bankCardinfo.getCard_num();
            updateSelectBankCardInfo();
        }
        if (requestCode == REQUEST_ADDBANK_CODE && resultCode == RESULT_OK) {
            requestBankCardList();
        }
    }


    /**
     * Sends "withdrawConfirm" through Api.getHost with the SMS code, the device IP address from
     * NetworkUtils and the selected card number. On success the code dialog's timer is stopped,
     * the dialog dismissed and the result page opened; on a 402 response only the retry flag is
     * set.
     */
    private void confirmPayRequest() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        if (!TextUtils.isEmpty(smsCode)) {
            params.put("code", smsCode);
        }
        params.put("ipaddress", NetworkUtils.getIPAddress(true));
        params.put("mod", "payment");
        if (bankCardinfo != null && !TextUtils.isEmpty(bankCardinfo.getCard_num())) {
            params.put("card_num", bankCardinfo.getCard_num());
        }
        params.put("act", "withdrawConfirm");
        Api.getHost().editBankCard(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("提现失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("提现失败,请重试");
                    return;
                }
                if (respose.errid == 402) {
                    confirmPayChangeToken = true;
                    return;
                }
                confirmPayChangeToken = false;
                if (respose.success()) {
                    if (simpleSMSCodeDialog != null) {
                        payCodeBuilder.getTimerButton().onDestroy();
                        simpleSMSCodeDialog.dismiss();
                    }
                    showLongToast(respose.message);
                    gotoResultPage();
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }

    public void updateSMCCodeInfo(String mobile) {
        // Keeps the first three characters and everything from index 7, so "13812345678" becomes
        // "138****5678"; this needs a number of at least seven characters.
        String message = "验证码已发送至机号" + mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()) + ", ";
        payCodeBuilder.getTxtMessage().setText(message);
    }

    /**
     * Loads the cards available for bankCardType, with "type" sent as its number, for example "3"
     * when both wallets are checked. On success it replaces datas and selects the first card when
     * that card is marked can_selected; otherwise the current selection is kept.
     */
    private void requestBankCardList() {
        HashMap params = new HashMap();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("type", bankCardType + "");
        showLoadingDialog();
        Api.getDefault(5).requestWithdrawlCardList(params).enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取银行卡信息失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }
                if (respose.errid == 402) {
                    bankCardChangeToken = true;
                    return;
                }
                bankCardChangeToken = false;
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                // datas is replaced so the item-click handler indexes the same list the adapter is
                // about to show.
                datas = respose.data;
                if (datas != null && datas.size() > 0 && datas.get(0) != null) {
                    if (datas.get(0).isCan_selected()) {
                        bankCardinfo = datas.get(0);
                        cardNumber = bankCardinfo.getCard_num();
                    }
                }
                updateListView(datas);
            }
        });
    }

    /**
     * When the adapter's page bean is in refresh mode, the list content is replaced; otherwise the
     * new cards are appended. More than four cards caps the list at 200dp (600 px at density 3) so
     * it scrolls; four or fewer lets it wrap its content.
     */
    public void updateListView(List<BankCardinfo.BankCardData> datas) {
        // Does nothing when the list view is not bound.
        if (irc == null) return;
        // A null list is treated as empty, so the adapter is still updated and the height falls
        // back to wrap content.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        if (adapter.getPageBean().isRefresh()) {
            irc.setRefreshing(false);
            adapter.replaceAll(datas);
        } else {
            adapter.addAll(datas);
        }
        ViewGroup.LayoutParams layoutParams = irc.getLayoutParams();
        if (datas != null && datas.size() > 4) {
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, this.getResources().getDisplayMetrics());
        } else {
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        irc.setLayoutParams(layoutParams);
    }

    private void updateSelectBankCardInfo() {
        // Shows the card's logo, plus its location with the last four digits, in the pay-channel
        // row.
        if (bankCardinfo == null) return;
        Glide.with(this).load(bankCardinfo.getLogo()).into(imagePay);
        String lastNum = bankCardinfo.getCard_num().substring(bankCardinfo.getCard_num().length() - 4, bankCardinfo.getCard_num().length());
        txtPayChannel.setText(bankCardinfo.getCard_location() + "（" + lastNum + "）");
    }


    private void gotoResultPage() {
        // The selected card, including any amounts and fees copied onto it by
        // requestWithdrawCalculateAmount, is passed to the result page.
        Intent intent = new Intent(this, TixianResultActivity.class);
        intent.putExtra("bankCardinfo", bankCardinfo);
        startActivity(intent);
        finish();
    }

    /**
     * Loads the withdrawable and frozen amounts and the info-icon message. Its result goes to
     * nowMoney and txtMoney only; the "withdraw all" text keeps using nowMoneyTx.
     */
    private void requestBalanceInfo() {
        showLoadingDialog();
        String userId = SLBAppCache.getInstance().getUserId();
        Api.getDefault(5).requestWithdrawableAmount(userId).enqueue(new BaseCallBack<BaseRespose<BalanceInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BalanceInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BalanceInfo>> call, BaseRespose<BalanceInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取余额失败");
                    return;
                }
                if (respose.errid == 402) {
                    balanceInfoChangeToken = true;
                    return;
                }
                balanceInfoChangeToken = false;
                if (respose.success()) {
                    BalanceInfo dataBean = respose.data;
                    if (dataBean != null) {
                        showMessage = dataBean.message;
                        nowMoney = dataBean.withdrawable_amount;
                        // A null or empty frozen amount shows only the withdrawable part, for
                        // example "可提现100元".
                        if (dataBean.freezenAmount == null || dataBean.freezenAmount.isEmpty()) {
                            txtMoney.setText("可提现" + nowMoney + "元");
                        } else {
                            txtMoney.setText("可提现" + nowMoney + "元，不可提现" + dataBean.freezenAmount + "元");
                        }
                    }
                } else {
                    ToastUitl.showLong(respose.message);
                }
            }
        });
    }

    /**
     * Runs its checks in order: logged-in user, non-empty amount, amount at least 1, selected
     * card. It stops at the first failure with a toast. Example: "0.5" parses below 1 and is
     * refused, while "1" passes on to the card check.
     */
    private boolean validateForm() {
        UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo == null) {
            ToastUitl.showLong("请先登录!");
            // Without a current user the screen closes as well as returning false.
            finish();
            return false;
        }
        String price = editText.getText().toString();
        if (StringUtils.isEmpty(price)) {
            ToastUitl.showLong("提现金额不能为空!");
            return false;
        }
        Double aDouble = StringUtils.parseDouble(price);
        if (aDouble == 0 || aDouble < 1) {
            ToastUitl.showLong("提现金额不能小于1!");
            return false;
        }
        if (bankCardinfo == null) {
            ToastUitl.showLong("请选择要提现的银行卡账户!");
            return false;
        }
        return true;
    }

    /**
     * Created by showTiXianInfo and cleared by requestWithdrawConfirm; requestWithdrawApply uses
     * the builder's timer, so that request assumes the popup is open.
     */
    private TiIXianPopupWindow.Builder tixianBuilder;
    private TiIXianPopupWindow tixianDialog;


    /**
     * 设置屏幕背景透明度
     *
     * @param alpha
     */
    public void backgroundAlpha(float alpha) {
        // mContext must be a BaseActivity; the value is applied to the window's attributes, so 1f
        // leaves it opaque and 0.5f dims it to half.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    private void isPopupShowLayout(ImageView imgView, LinearLayout layout) {
        // Toggles a section using the arrow's drawable as state: if it matches img_xiala_g, it
        // switches to img_shangla_g and hides the layout; otherwise it switches back and shows the
        // layout.
        if (imgView.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(mContext, R.mipmap.img_xiala_g).getConstantState())) {
            imgView.setImageResource(R.mipmap.img_shangla_g);
            layout.setVisibility(View.GONE);
        } else {
            imgView.setImageResource(R.mipmap.img_xiala_g);
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new popup each time around the card data returned by the calculate step. Its timer
     * button requests the code through requestWithdrawApply, and its submit checks the code and
     * the form before requestWithdrawConfirm.
     */
    private void showTiXianInfo(BankCardinfo.BankCardData data) {
        tixianBuilder = new TiIXianPopupWindow.Builder(this, data);
        tixianDialog = tixianBuilder.create();
        tixianBuilder.setOnClickListener(new TiIXianPopupWindow.setOnSubmitDismissListener() {
            @Override
            public void onDismiss() {
                tixianDialog.dismiss();
            }

            @Override
            public void onSubmit(String smsCode) {
                // Same checks as the fee dialog: a code of at least three characters, then a form
                // that still passes, before the code is stored for the confirm request.
                if (StringUtils.isEmpty(smsCode) || smsCode.length() < 3) {
                    ToastUitl.showLong("请输入验证码");
                    return;
                }
                if (!validateForm()) {
                    return;
                }
                TiXianActivity.this.smsCode = smsCode;
                requestWithdrawConfirm();
            }

            @Override
            public void onClickTimeBtn() {
                // Refreshes the phone, card number and amount from the current screen state before
                // requestWithdrawApply, which itself sends only the user id and tixianId.
                if (bankCardinfo == null) return;
                UserInfo curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
                if (curUserInfo != null) {
                    mobile = curUserInfo.getPhone();
                }
                cardNumber = bankCardinfo.getCard_num();
                dialogPrice = editText.getText().toString();
                requestWithdrawApply();
            }
        });
        tixianBuilder.getTimerButton().isSMSCodeDialog = true;
        tixianBuilder.getTimerButton().setTextBefore("获取验证码").setTextAfter("重新发送").setLength(60 * 1000);
        tixianDialog.show();
    }

    /**
     * Checks whether the user has signed the electronic contract ("check_sign_contract"). A null
     * data object only shows a toast. A status other than 1 opens the signing page in
     * WebViewActiviy with the server's url. Status 1 continues to requestWithdrawCalculateAmount.
     */
    private void checkHasSign() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("mod", "member");
        params.put("act", "check_sign_contract");
        Api.getHost().checkHasSign(params).enqueue(new BaseCallBack<BaseRespose<UserSign>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserSign>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserSign>> call, BaseRespose<UserSign> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("操作失败,请重试!");
                    return;
                }
                if (respose.errid == 402) {
                    checkHasSignChangeToken = true;
                    return;
                }
                checkHasSignChangeToken = false;
                if (respose.success()) {
                    if (respose.data == null) {
                        ToastUitl.showLong("请先电子签约");
                        return;
                    }
                    if (respose.data.status != 1) {
                        ToastUitl.showLong("请先电子签约");
                        Intent intent = new Intent(TiXianActivity.this, WebViewActiviy.class);
                        intent.putExtra("url", respose.data.url);
                        intent.putExtra("title", "电子签约");
                        startActivity(intent);
                    } else {
                        requestWithdrawCalculateAmount();
                    }
                } else {
                    showLongToast(respose.message);
                }
            }
        });
    }


    /**
     * Message for the info icon, set only by requestBalanceInfo.
     */
    private String showMessage;

    /**
     * Sends the wallet type, card number and trimmed amount so the server can split the withdrawal
     * between wallets. The per-wallet amounts and fees, totals, withdraw account and the
     * withdrawal id are copied from the response, then the confirmation popup is shown.
     */
    private void requestWithdrawCalculateAmount() {
        HashMap params = new HashMap();
        String userId = SLBAppCache.getInstance().getUserId();
        params.put("userid", userId);
        params.put("type", bankCardType + "");
        params.put("card_num", cardNumber);
        params.put("amount", editText.getText().toString().trim());
        showLoadingDialog();
        Api.getDefault(5).requestWithdrawCalculateAmount(params).enqueue(new BaseCallBack<BaseRespose<BankCardinfo.BankCardData>>() {
            @Override
            public void onFailure(Call<BaseRespose<BankCardinfo.BankCardData>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("获取银行卡信息失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BankCardinfo.BankCardData>> call, BaseRespose<BankCardinfo.BankCardData> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("获取银行卡信息失败,请重试");
                    return;
                }
                if (respose.errid == 402) {
                    withdrawCalculateAmountToken = true;
                    return;
                }
                withdrawCalculateAmountToken = false;
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                BankCardinfo.BankCardData data = respose.data;
                if (data != null) {
                    // Copies onto the selected card object itself; when that card came from datas,
                    // the list entry changes too.
                    bankCardinfo.setPa_amount(data.getPa_amount());
                    bankCardinfo.setPa_fee(data.getPa_fee());
                    bankCardinfo.setTl_amount(data.getTl_amount());
                    bankCardinfo.setTl_fee(data.getTl_fee());
                    bankCardinfo.setTotal_amount(data.getTotal_amount());
                    bankCardinfo.setTotal_fee(data.getTotal_fee());
                    bankCardinfo.setWithdraw_account(data.getWithdraw_account());
                    // When data is null, tixianId keeps its previous value and the popup still
                    // opens with the card's earlier figures.
                    tixianId = data.getId();
                }
                showTiXianInfo(bankCardinfo);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's name are handled, so events
        // meant for other screens are ignored.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            if (messageEvent.message.contains(getClass().getName())) {
                // resend the requests that were rejected with 402
                if (bankCardChangeToken) {
                    // Each resend reads the current field values (amount, card, smsCode,
                    // tixianId), not the values held when the request was first rejected; a flag
                    // stays set until its request's response gets past the 402 check.
                    requestBankCardList();
                }
                if (feilvChangeToken) {
                    requestFeilv();
                }
                if (confirmPayChangeToken) {
                    confirmPayRequest();
                }
                if (balanceInfoChangeToken) {
                    requestBalanceInfo();
                }
                if (checkHasSignChangeToken) {
                    checkHasSign();
                }
                if (paySMSCodeChangeToken) {
                    requestPaySMSCode();
                }
                if (withdrawCalculateAmountToken) {
                    requestWithdrawCalculateAmount();
                }
                if (withdrawApplyToken) {
                    requestWithdrawApply();
                }
                if (withdrawConfirmToken) {
                    requestWithdrawConfirm();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter; an exception here is caught the same
            // way.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; every @BindView id above must exist in it.
        return R.layout.activity_tixian;
    }
}
