/*
 * Shows the result of a personal certification submission and lets the user follow up on it.
 * initView sets the title, text and icon from isVarify, copies the phone-check flags and type from
 * the cached UserInfo, and calls requestUserVerifyInfo. Its callback stores the UserVerifyInfo in
 * realInfo, and setIDCardInfo then draws the status colours, the masked ID number and the dates,
 * and decides which follow-up buttons appear. An errid of 402 sets isVerifyInfoToken, so that a
 * later token-change event naming this class repeats the request.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.UserVerifyInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.setting.BindPhoneByPaActivity;
import cn.jalrobex.slb.ui.activity.setting.VerifyBankCardByPaActivity;
import cn.jalrobex.slb.utils.DesensitizeUtil;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CertificationSubmitByPersonalActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_pa_status)
    TextView tvPaStatus;
    @BindView(R.id.tv_tl_status)
    TextView tvTlStatus;
    @BindView(R.id.txt_realname)
    TextView txtRealName;
    @BindView(R.id.txt_idcard)
    TextView txtIDCard;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.btn_varify)
    Button btnVarify;
    @BindView(R.id.btn_bind_phone)
    Button btnBindPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.img_icon_safety)
    ImageView imgIconSafety;


    /**
     * Null until a response with an errid other than 402 arrives; it is passed on to
     * CertificationIDCardActivity for re-verification.
     */
    private UserVerifyInfo realInfo;
    private UserInfo userInfo;
    /**
     * Copied from the cached UserInfo in initView. The string "0" in either flag makes
     * getChangePage and setIDCardInfo offer phone binding.
     */
    private String phoneChecked;
    private String paPhoneChecked;
    //跳转单位
    private int changePageType;
    private String is_user = "0";
    /**
     * True while the last response carried errid 402; onMessageEvent repeats the request only when
     * it is set.
     */
    private boolean isVerifyInfoToken;
    private boolean isVarify;//为true时显示重新认证

    @Override
    public void initPresenter() {
        is_user = getIntent().getStringExtra("is_user");
        isVarify = getIntent().getBooleanExtra("isVarify", false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_sub_personal;
    }

    @Override
    public void initView() {
        if (isVarify) {
            tvTitle.setText("重新认证");
            tvText.setText("认证信息暂未成功，请根据指示进行操作");
            imgIconSafety.setImageResource(R.mipmap.icon_safety2);

        } else {
            tvTitle.setText("提交成功");
            tvText.setText("认证信息提交成功，审核通过后会有客服致电");
            imgIconSafety.setImageResource(R.mipmap.icon_safety1);
        }

        // With no cached user these fields keep their null or 0 defaults. Then neither branch of
        // getChangePage runs, and setIDCardInfo never shows the bind button.
        userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo != null) {
            paPhoneChecked = userInfo.getPa_phone_checked();
            phoneChecked = userInfo.getPhone_checked();
            changePageType = userInfo.getType();
        }

        // Only setIDCardInfo makes this button visible, after its null check, so by the time it
        // can be tapped realInfo is non-null.
        btnVarify.setVisibility(View.GONE);

        requestUserVerifyInfo();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_varify:
                Intent intent = new Intent(this, CertificationIDCardActivity.class);
                intent.putExtra("realInfo", realInfo);
                startActivity(intent);
                break;
            case R.id.btn_bind_phone:
                getChangePage();
                break;
            case R.id.iv_back:
                startActivity(HomeActivity.class);
                finish();
                break;
        }
    }

    /**
     * 获得需要跳转的页面
     */
    private void getChangePage() {
        Class<?> cls = BindPhoneByPaActivity.class;
        // The plain phone check comes first: when phoneChecked is "0" the user goes to
        // CheckPhoneActivity whatever paPhoneChecked holds. If neither flag is "0", nothing is
        // started.
        if ("0".equals(phoneChecked)) {
            Intent intent = new Intent(this, CheckPhoneActivity.class);
            intent.putExtra("userInfo", userInfo);
            startActivity(intent);
        } else if ("0".equals(paPhoneChecked)) {
            // A changePageType of 3 switches the target to VerifyBankCardByPaActivity; every other
            // type keeps BindPhoneByPaActivity, and both get the same three extras.
            if (changePageType == 3) {
                cls = VerifyBankCardByPaActivity.class;
            }
            Intent intent = new Intent(this, cls);
            intent.putExtra("new_phone", userInfo.getNew_phone());
            intent.putExtra("bankCardNumber", userInfo.getCardNo());
            intent.putExtra("mobile", userInfo.getPhone());
            startActivity(intent);
        }
    }


    /**
     * EventBus delivers this on the main thread, so the repeated request starts on the UI thread.
     * The class-name check limits the retry to events whose message names this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (isVerifyInfoToken) {
                requestUserVerifyInfo();
            }
        }
    }


    private void requestUserVerifyInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("is_user", is_user);
        Api.getDefault(5).getUserVerifyInfo(map).enqueue(new BaseCallBack<BaseRespose<UserVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserVerifyInfo>> call, BaseRespose<UserVerifyInfo> response) {
                super.onBaseResponse(call, response);
                // A null body is ignored without a message. A response that success() rejects
                // shows its message as a long toast and leaves the screen unchanged.
                if (response == null) {
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                // errid is checked only on responses that success() accepted. A 402 keeps the old
                // realInfo and waits for the token-change event; any other errid replaces realInfo
                // and redraws the screen.
                if (response.errid == 402) {
                    isVerifyInfoToken = true;
                } else {
                    isVerifyInfoToken = false;
                    realInfo = response.data;
                    setIDCardInfo();
                }
            }
        });

    }

    private void setIDCardInfo() {
        if (realInfo == null) {
            return;
        }

        // Each of the two statuses is coloured on its own: 1 gives colors_70d080 and any other
        // value gives red.
        int tl_status = realInfo.getTl_status();
        int pa_status = realInfo.getPa_status();
        if (pa_status == 1) {
            tvPaStatus.setTextColor(getResources().getColor(R.color.colors_70d080));
        } else {
            tvPaStatus.setTextColor(getResources().getColor(R.color.red));
        }
        if (tl_status == 1) {
            tvTlStatus.setTextColor(getResources().getColor(R.color.colors_70d080));
        } else {
            tvTlStatus.setTextColor(getResources().getColor(R.color.red));
        }
        tvPaStatus.setText(realInfo.getPa_status_chs());
        tvTlStatus.setText(realInfo.getTl_status_chs());
        txtRealName.setText(realInfo.getIdName());
        txtIDCard.setText(DesensitizeUtil.desensitizeId(realInfo.getIdentityNo(), 3, 10));

        // The range is shown as "start-end" only when both ends are non-empty; otherwise txtDate
        // keeps its current text.
        if (StringUtils.isNotEmpty(realInfo.getStart_date()) && StringUtils.isNotEmpty(realInfo.getEnd_date())) {
            txtDate.setText(realInfo.getStart_date() + "-" + realInfo.getEnd_date());
        }

        if (realInfo.getCan_varify() == 1) {
            btnVarify.setVisibility(View.VISIBLE);
        } else {
            btnVarify.setVisibility(View.GONE);
        }
        // The bind button needs both statuses at 1 and at least one phone flag at "0". For
        // example, tl 1, pa 1, phoneChecked "1" and paPhoneChecked "0" show it, while a tl of 0
        // hides it whatever the flags hold.
        if (tl_status == 1 && pa_status == 1) {
            if ("0".equals(paPhoneChecked) || "0".equals(phoneChecked)) {
                btnBindPhone.setVisibility(View.VISIBLE);
                return;
            }
        }
        btnBindPhone.setVisibility(View.GONE);

    }

}
