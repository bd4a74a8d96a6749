/*
 * Lets the user rename an account and saves the new name to the server. initPresenter takes mineid
 * and accountId from the Intent and registers the screen on the default EventBus; onDestroy
 * unregisters it. The toolbar's save action trims and checks the text and stores it in newName.
 * requestEditAccountName then posts the user id plus whichever ids and name are non-empty, and
 * closes the screen on success. A token-change event whose message names this class repeats the
 * request with the stored newName.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 开户名设置
 */

public class EditAccountNameActivity extends BaseActivity {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    private String mineid;
    private String accountId;
    private String newName;

    @Override
    public void initPresenter() {
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");

        // register can throw; the catch lets the screen start anyway, though without event
        // delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "开户名设置", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // newName is kept in a field rather than passed along, so a retry from
                // onMessageEvent sends the same value.
                newName = editText.getText().toString().trim();
                // A name that is only whitespace trims to empty and is rejected here before any
                // request is made.
                if (TextUtils.isEmpty(newName)){
                    ToastUitl.showLong("请输入开户名");
                    return;
                }
                requestEditAccountName();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while the field has text, including text that is just
                // spaces.
                if (TextUtils.isEmpty(editable.toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_setting_account_name;
    }

    private void requestEditAccountName() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userid", SLBAppCache.getInstance().getUserId());
        // Empty or null ids are left out of the map instead of being sent as blank values.
        if (!TextUtils.isEmpty(mineid)) {
            map.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(accountId)) {
            map.put("account_id", accountId);
        }
        if (!TextUtils.isEmpty(newName)) {
            map.put("new_name", newName);
        }
        Logger.d("request=" + map);
        // The loading dialog is dismissed in both callbacks, so it closes whether the call fails
        // or returns.
        showLoadingDialog();
        Api.getDefault(5).requestEditAccountName(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // On a failed response the screen stays open and shows the server's message.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                // A successful response with errid 402 returns early and leaves the screen open
                // instead of finishing.
                if (response.errid == 402) {

                    return;
                }
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only token-change events whose message contains this class's full name start a retry;
        // events meant for other screens are ignored.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(this.getClass().getName())) {
            requestEditAccountName();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
