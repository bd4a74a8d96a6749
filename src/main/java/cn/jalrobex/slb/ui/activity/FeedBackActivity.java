/*
 * Lets a signed-in user submit feedback text plus a contact method. Pressing submit runs
 * validateForm; when both fields are non-empty after trimming, feedbackReq posts the user id,
 * content and contact through the API and closes the screen on success. The activity listens on
 * the EventBus from initPresenter until onDestroy. A token-change event naming this class re-sends
 * the request with whatever the fields hold at that moment.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 用户反馈
 */

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText editContent;
    @BindView(R.id.et_mobile)
    EditText editMobile;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public void initPresenter() {
        // Any exception from registering is caught and not rethrown, so the screen still opens
        // without event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Content is checked first, then contact, and only the first failing field is reported, so
     * with both empty the user sees just the content prompt. Text is trimmed first, so "   "
     * counts as empty.
     */
    private boolean validateForm() {
        String content = editContent.getText().toString().trim();
        String mobile = editMobile.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showAlertMsg("请输入要反馈的内容!");
            return false;
        }
        if (StringUtils.isEmpty(mobile)) {
            showAlertMsg("请输入联系方式!");
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "问题反馈", null, null);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) {
                    return;
                }
                feedbackReq();
            }
        });
    }

    private void feedbackReq() {
        String userid = SLBAppCache.getInstance().getUserId();
        String content = editContent.getText().toString().trim();
        String mobile = editMobile.getText().toString().trim();
        // The loading dialog shown here is dismissed on every callback path, including a null
        // response.
        showLoadingDialog();
        Api.getDefault(5).addFeedback(userid, content, mobile).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                ToastUitl.showLong("问题反馈失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("问题反馈失败,请重试!");
                    return;
                }
                // Success and failure both show the server's message text; only success also
                // finishes the activity.
                if (response.success()) {
                    ToastUitl.showLong(response.message);
                    finish();
                } else {
                    ToastUitl.showLong(response.message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The message must contain this class's fully qualified name, so token-change events aimed
        // at other screens are ignored here.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            feedbackReq();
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }
}
