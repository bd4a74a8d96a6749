/*
 * Shows the details of one bound bank card or corporate account and lets the user delete or unbind
 * it, re-verify it, or confirm it with an amount and code. The card number comes in through the
 * intent, and requestBankcardInfo uses it to fetch a BindBankCardInfo. setBankCardData then fills
 * the views and decides which rows and buttons respond. Each action calls its own API and, when it
 * succeeds, either reloads the details or leaves for the card list. When a response carries errid
 * 402, the request sets a flag. A token-change EventBus event naming this class then re-sends
 * every flagged request, so registering in initPresenter and unregistering in onDestroy bracket
 * that retry path.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BindBankCardInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.CertificationIDCardDialogActivity;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * One onClick switch serves the unbind button and the two status rows. The rows are only given
 * this listener when their status is -1.
 */
public class BindBankcardDetail extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.headicon)
    ImageView headicon;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_cardnum)
    TextView txtCardnum;
    @BindView(R.id.txt_backname)
    TextView txtBackname;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.btn_reverify)
    Button btnReverify;
    @BindView(R.id.btn_verify)
    Button btnVerify;
    @BindView(R.id.textView_verify)
    TextView textViewVerify;
    @BindView(R.id.img_eye)
    ImageView imgEye;

    @BindView(R.id.layout_tl)
    RelativeLayout layoutTl;

    @BindView(R.id.layout_pa)
    RelativeLayout layoutPa;

    @BindView(R.id.img_arrow_tl)
    ImageView imgArrowTl;

    @BindView(R.id.img_arrow_pa)
    ImageView imgArrowPa;

    @BindView(R.id.tv_tl_status)
    TextView tvTlStatus;

    @BindView(R.id.tv_pa_status)
    TextView tvPaStatus;

    @BindView(R.id.layout_enterprise)
    LinearLayout layoutEnterprise;

    @BindView(R.id.img_parentBankName)
    ImageView imgParentBankName;

    @BindView(R.id.img_bankName)
    ImageView imgBankName;

    @BindView(R.id.img_unionBank)
    ImageView imgUnionBank;

    @BindView(R.id.tv_parentBankName)
    TextView tvParentBankName;

    @BindView(R.id.tv_bankName)
    TextView tvBankName;

    @BindView(R.id.tv_unionBank)
    TextView tvUnionBank;

    @BindView(R.id.tv_category)
    TextView tvCategory;

    /**
     * Holds the last details response. It stays null until the first load succeeds, and
     * setBankCardData returns early while it is null.
     */
    private BindBankCardInfo info;
    /**
     * Starts as the intent extra "cardNum". setBankCardData then replaces it with card_num for
     * category 1 or accountNo for category 2, and every request sends it as "card_num".
     */
    private String cardNum;
    /**
     * Set only when delete_button is 1 or 2, so the unbind dialog shows whatever it held before
     * (initially null) for any other value.
     */
    private String dialogMessage;
    /**
     * Filled from the verify dialog before checkAmountWithCorps reads them, and kept so a retry
     * after a token change resends the same amount and code.
     */
    private String jqAmount, jqCode;

    /**
     * Built once on first use of showVerifyDialog and reused after that.
     */
    private VerifyJqDialog.Builder mDialogBuilder;
    private VerifyJqDialog mDialog;

    /**
     * Each flag goes true when its request gets an errid 402 answer and false on any later non-402
     * answer that reaches the check. onMessageEvent re-sends every request whose flag is true.
     */
    private boolean bankcardInfoToken = false;
    private boolean unbindBankcardToken = false;
    private boolean PaRendVerifyInfoToken = false;
    private boolean checkAmountWithCorpsToken = false;

    @Override
    public void initPresenter() {
        try {
            // Registration must happen before any request, so a token-change event can reach
            // onMessageEvent. Any exception here is caught and not rethrown.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // requestBankcardInfo sends this value, so it must be set before initView starts the first
        // request.
        cardNum = getIntent().getStringExtra("cardNum");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "账户详情", null, null);
        actionSecond.setOnClickListener(this);
        // The views stay unfilled until this asynchronous request answers and calls
        // setBankCardData.
        requestBankcardInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bandcard_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_second://解绑银行卡
                // The message depends on delete_button from the last details load. Only the right
                // button sends the unbind request; the left one just closes the dialog.
                new SimpleDialog.Builder(this)
                        .setMessage(dialogMessage)
                        .setLeftButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setRightButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestUnbindBankcard();
                            }
                        })
                        .create().show();

                break;
            case R.id.layout_pa:
            case R.id.layout_tl:
                //银行卡认证，需要进行第一步的认证，如果没有认证使用，这里需要弹出提示认证的弹出框，弹出框再进行跳转到认证页面
                if (!isValidateDialog()) {
                    return;
                }
                // Enterprise users go to the enterprise add screen instead. The current details
                // are passed along as the "bankCardInfo" extra.
                Class<?> redirectClass = AddBankCardActivity.class;
                if (SLBAppCache.getInstance().isEnterpriseUsers()) {
                    redirectClass = AddBankCardByEnterpriseActivity.class;
                }
                Intent intent = new Intent(BindBankcardDetail.this, redirectClass);
                intent.putExtra("bankCardInfo", info);
                startActivity(intent);

                break;
            case R.id.btn_reverify://重新认证
                //银行卡重新认证
                requestPaRendVerifyInfo();
                break;
            case R.id.btn_verify://认证银行卡
                //认证银行卡
                showVerifyDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when checkHasValidate holds. If it does not, checkNoValidate opens the
     * certification screen titled "未认证", or checkVerifying opens it titled "认证中", and either case
     * returns false. If none of the three checks hold, it falls through and returns true.
     */
    private boolean isValidateDialog() {
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        } else {
            Intent intent = new Intent(BindBankcardDetail.this, CertificationIDCardDialogActivity.class);
            if (SLBAppCache.getInstance().checkNoValidate()) {
                intent.putExtra("title", "未认证");
                startActivity(intent);
                return false;
            }
            if (SLBAppCache.getInstance().checkVerifying()) {
                intent.putExtra("title", "认证中");
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    private void showVerifyDialog() {
        if (mDialogBuilder == null) mDialogBuilder = new VerifyJqDialog.Builder(this,info);
        mDialog = mDialogBuilder.create();
        mDialogBuilder.setClickListener(new VerifyJqDialog.Builder.onClickListener() {
            @Override
            public void onNextClick(String jqamount, String jqcode) {
                // The values must be stored in the fields before checkAmountWithCorps runs,
                // because that method reads the fields rather than parameters.
                jqAmount = jqamount;
                jqCode = jqcode;
                checkAmountWithCorps();
                mDialog.dismiss();
            }
        }).create();
        mDialog.show();

    }

    /**
     * Fills the whole screen from info: the category texts, the card number with its mask toggle,
     * the logos, the two channel status rows and the three action buttons. It runs again after
     * every successful details load.
     */
    private void setBankCardData() {

        if (info == null) {
            return;
        }

        int category = info.getCategory();

        // Category 1 is a personal card and 2 is a corporate account. Any other value leaves the
        // texts, the enterprise block and cardNum as they were.
        if (1 == category) {
            txtNickname.setText("个人银行卡");
            tvCategory.setText("个人银行卡");
            layoutEnterprise.setVisibility(View.GONE);
            cardNum = info.getCard_num();
        } else if (2 == category) {
            txtNickname.setText("对公账户");
            tvCategory.setText("对公账户");
            layoutEnterprise.setVisibility(View.VISIBLE);
            setEnterpriseView();
            cardNum = info.getAccountNo();
        }


        // Images load only when a path is present; otherwise the previous image stays.
        if (!TextUtils.isEmpty(info.getBank_logo())) {
            Glide.with(mContext).load(ApiConstants.getImageUrl(info.getBank_logo())).into(headicon);
        }

        if (!TextUtils.isEmpty(info.getBackground_large())) {
            Glide.with(mContext).load(ApiConstants.getImageUrl(info.getBackground_large())).into(imageBg);
        }

        // Falls back to the parent bank name when card_location is empty.
        txtBackname.setText(TextUtils.isEmpty(info.getCard_location()) ? info.getParentBankName() : info.getCard_location());
        if (!TextUtils.isEmpty(cardNum)) {
            // Keeps the last four characters. For example, "6222020200012345678" gives "5678",
            // which shows as "**** **** **** 5678".
            final String carNumber = cardNum.substring(cardNum.length() - 4, cardNum.length());
            txtCardnum.setText("**** **** **** " + carNumber);
            imgEye.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The current state is read from the image itself. If eye1 is showing, the
                    // full number is visible, so a tap masks it and switches to eye2; otherwise
                    // the tap shows the full number and switches to eye1. This listener is
                    // attached again on every refresh.
                    if (imgEye.getDrawable().getCurrent().getConstantState()
                            .equals(ContextCompat.getDrawable(BindBankcardDetail.this,R.mipmap.button_eye1).getConstantState())) {
                        imgEye.setImageResource(R.mipmap.button_eye2);
                        txtCardnum.setText("**** **** **** " + carNumber);
                    } else {
                        imgEye.setImageResource(R.mipmap.button_eye1);
                        txtCardnum.setText(cardNum);
                    }
                }
            });
        }

        //平安银行
        if (-1 == info.getPa_status()) {
            imgArrowPa.setVisibility(View.VISIBLE);
            tvPaStatus.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
            layoutPa.setOnClickListener(this);
        }
        //通联
        if (-1 == info.getTl_status()) {
            imgArrowTl.setVisibility(View.VISIBLE);
            tvTlStatus.setTextColor(getResources().getColor(R.color.colors_ffffaa05));
            layoutTl.setOnClickListener(this);
        }

        tvPaStatus.setText(info.getPa_status_chn());
        tvTlStatus.setText(info.getTl_status_chn());

        int reverify_button = info.getReverify_button();
        int verify_button = info.getVerify_button();
        int delete_button = info.getDelete_button();

        // A value of 0 hides the button, and any other value shows it.
        if (reverify_button == 0) {//重新认证
            btnReverify.setVisibility(View.GONE);
        } else {
            btnReverify.setVisibility(View.VISIBLE);
        }

        if (verify_button == 0) {//认证银行卡
            btnVerify.setVisibility(View.GONE);
            textViewVerify.setVisibility(View.GONE);
        } else {
            btnVerify.setVisibility(View.VISIBLE);
            textViewVerify.setVisibility(View.VISIBLE);
        }

        // The button is made visible first and hidden only for 0. For values other than 0, 1 or 2
        // it stays visible with its previous text and dialogMessage.
        actionSecond.setVisibility(View.VISIBLE);
        if (delete_button == 0) {//不可删除
            actionSecond.setVisibility(View.GONE);
        } else if (delete_button == 1) { //可删除
            actionSecond.setText("删除");
            dialogMessage = "是否删除该银行卡";
        } else if (delete_button == 2) {//可解绑
            actionSecond.setText("解绑账户");
            dialogMessage = "是否解绑该银行卡";
        }

    }

    /**
     * All three fields start masked. Each has its own gray eye toggle that works like the
     * card-number toggle: when eye1_gray is showing, the tap re-masks the text and switches to
     * eye2_gray; otherwise it shows the full text.
     */
    private void setEnterpriseView() {
        tvParentBankName.setText(StringUtils.maskString(info.getParentBankName(), 0, 2));
        tvBankName.setText(StringUtils.maskString(info.getBankName(), 0, 2));
        tvUnionBank.setText(StringUtils.maskString(info.getUnionBank(), 3, 4));

        imgParentBankName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (imgParentBankName.getDrawable().getConstantState()
                        .equals(ContextCompat.getDrawable(BindBankcardDetail.this,R.mipmap.button_eye1_gray).getConstantState())) {
                    imgParentBankName.setImageResource(R.mipmap.button_eye2_gray);
                    tvParentBankName.setText(StringUtils.maskString(info.getParentBankName(), 0, 2));
                } else {
                    imgParentBankName.setImageResource(R.mipmap.button_eye1_gray);
                    tvParentBankName.setText(info.getParentBankName());
                }
            }
        });

        imgBankName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (imgBankName.getDrawable().getConstantState()
                        .equals(ContextCompat.getDrawable(BindBankcardDetail.this,R.mipmap.button_eye1_gray).getConstantState())) {
                    imgBankName.setImageResource(R.mipmap.button_eye2_gray);
                    tvBankName.setText(StringUtils.maskString(info.getBankName(), 0, 2));
                } else {
                    imgBankName.setImageResource(R.mipmap.button_eye1_gray);
                    tvBankName.setText(info.getBankName());
                }
            }
        });

        imgUnionBank.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (imgUnionBank.getDrawable().getConstantState()
                        .equals(ContextCompat.getDrawable(BindBankcardDetail.this,R.mipmap.button_eye1_gray).getConstantState())) {
                    imgUnionBank.setImageResource(R.mipmap.button_eye2_gray);
                    tvUnionBank.setText(StringUtils.maskString(info.getUnionBank(), 3, 4));
                } else {
                    imgUnionBank.setImageResource(R.mipmap.button_eye1_gray);
                    tvUnionBank.setText(info.getUnionBank());
                }
            }
        });

    }

    /**
     * 获取银行卡详情
     */
    private void requestBankcardInfo() {
        // Both callbacks dismiss this loading dialog, so it closes on network failure as well as
        // on any answer.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("card_num", cardNum);

        Api.getDefault(5).requestBankcardInfo(params).enqueue(new BaseCallBack<BaseRespose<BindBankCardInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BindBankCardInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BindBankCardInfo>> call, BaseRespose<BindBankCardInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A failure with a message stops here after a toast. A failure with an empty
                // message falls through to the 402 check and, if it is not 402, replaces info.
                if (!response.success() && !TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                // A 402 answer leaves info and the views untouched and marks this request for a
                // retry on the next token-change event.
                if (response.errid == 402) {
                    bankcardInfoToken = true;
                    return;
                }
                bankcardInfoToken = false;

                // Replacing info before refilling means the toggles and the unbind dialog all use
                // the new data.
                info = response.data;
                setBankCardData();
            }
        });
    }


    /**
     * 解除银行卡绑定
     */
    private void requestUnbindBankcard() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("card_num", cardNum);

        Api.getDefault(5).requestUnbindBankcard(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // In every early return here the screen is left unchanged apart from an optional
                // toast.
                if (response == null) return;
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUitl.showLong(response.message);
                    }
                    return;
                }
                // A 402 answer only flags the unbind for a retry; it does not leave the screen.
                if (response.errid == 402) {
                    unbindBankcardToken = true;
                    return;
                }
                unbindBankcardToken = false;
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }

                //返回指定的目录
                startActivity(BankCardListActivity.class);
                BindBankcardDetail.this.finish();
            }
        });
    }


    /**
     * 平安银行认证接口
     */
    private void requestPaRendVerifyInfo() {
        showLoadingDialog();
        // The type is always "2" for this call.
        final String type = "2";
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("type", type);
        params.put("card_num", cardNum);

        Api.getDefault(5).requestPaRendVerifyInfo(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) return;
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUitl.showLong(response.message);
                    }
                    return;
                }
                if (response.errid == 402) {
                    PaRendVerifyInfoToken = true;
                    return;
                }
                PaRendVerifyInfoToken = false;
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
                //进行银行卡刷新
                requestBankcardInfo();
            }
        });
    }

    /**
     * 平安银行校验对公账户接口
     */
    private void checkAmountWithCorps() {
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("amount", jqAmount);
        params.put("code", jqCode);
        params.put("card_num", cardNum);

        Api.getDefault(5).checkAmountWithCorps(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Unlike the other requests, a null or failed answer still reloads the details, so
                // the screen reflects the server state after a rejected amount or code.
                if (response == null) {
                    //刷新当前数据
                    requestBankcardInfo();
                    return;
                }
                if (!response.success()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        ToastUitl.showLong(response.message);
                    }
                    //刷新当前数据
                    requestBankcardInfo();
                    return;
                }
                // A 402 answer skips the reload and only flags this check for a retry, which
                // reuses the stored jqAmount and jqCode.
                if (response.errid == 402) {
                    checkAmountWithCorpsToken = true;
                    return;
                }
                checkAmountWithCorpsToken = false;
                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }

                requestBankcardInfo();

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to token-change events whose message contains this class's full name. Each
        // flagged request is re-sent, so several flags can start several requests at once, and the
        // flags only clear when those requests answer without 402.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (bankcardInfoToken) requestBankcardInfo();
            if (unbindBankcardToken) requestUnbindBankcard();
            if (PaRendVerifyInfoToken) requestPaRendVerifyInfo();
            if (checkAmountWithCorpsToken) checkAmountWithCorps();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering keeps the bus from delivering events to a destroyed screen. As with
            // registration, any exception is caught and not rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
