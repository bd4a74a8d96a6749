/*
 * Lets the user bind an Alipay account by entering a real name and account, then pressing the
 * toolbar's save button. The trimmed values and the cached user id go to the server through an
 * asynchronous call. On success, the account is written into the cached user info and the screen
 * closes. The cached user is read in initPresenter, and the screen finishes at once if it is
 * missing, because the success callback writes into it.
 */
package cn.jalrobex.slb.ui.activity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import retrofit2.Call;

/**
 * 绑定支付宝
 */
public class BindAlipayActivity extends BaseActivity {
    private Drawable defaultIcon;
    UserInfo curUserInfo;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_aliaccount)
    EditText editAliAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initPresenter() {
        // The user is kept in a field so the success callback can update it and store it back into
        // the cache.
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo == null) {
            showLongToast("加载当前用户信息失败!");
            finish();
        }
    }

    private boolean validateForm() {
        if (StringUtils.isEmpty(etName.getText().toString().trim())) {
            showAlertMsg("请输入姓名!");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // Shows the back arrow, the title and a save action. Pressing save runs bindAlipay.
        setToolBarInfo(true, "绑定支付宝", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindAlipay();
            }
        });
        updateInfo();
    }

    private void bindAlipay() {
        String name = etName.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showAlertMsg("真实姓名不能为空!");
            return;
        }
        String aliAccount = editAliAccount.getText().toString().trim();
        if (StringUtils.isEmpty(aliAccount)) {
            showAlertMsg("支付宝账户不能为空!");
            return;
        }
        // Reached only when neither trimmed field is empty; otherwise an alert is shown and no
        // request is sent. The reply arrives later on one of the callbacks below.
        Api.getDefault(5).bindAlipay(name, aliAccount, SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
                ToastUitl.showLong("绑定失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("绑定失败,请重试!");
                    return;
                }
                if (respose.success()) {
                    // This stores the field's text as it stands now, not the trimmed value that
                    // was sent.
                    curUserInfo.setAli_account(editAliAccount.getText()
                            .toString());
                    SLBAppCache.getInstance().setCurUserInfo(curUserInfo);
                    ToastUitl.showLong("绑定成功");
                    finish();
                } else {
                    // Shows the server's own message, and the screen stays open so the user can
                    // edit the fields and save again.
                    ToastUitl.showLong(respose.message);
                }
            }
        });

    }

    private void updateInfo() {

    }

}
