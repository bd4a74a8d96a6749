/*
 * Lets the user create a fleet and follow its review. At start the screen registers with EventBus,
 * stops spaces in the name field and requests the fleet info. returnData picks the layout from the
 * fleet status and the audit status. A create request is checked on the device first, sent, and on
 * success followed by a new info request. A reply with errid 402 sets a flag for its own request,
 * and when a token-change MessageEvent naming this class arrives, the flagged requests are sent
 * again.
 */
package cn.jalrobex.slb.ui.activity.fleet;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.FleetInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class FleetCreateActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.textView_fleet_info)
    TextView textViewFleetInfo;
    @BindView(R.id.textView_state)
    TextView textViewState;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.edittext_fleet_name)
    EditText edittextFleetName;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.img_shz)
    ImageView imgShz;
    @BindView(R.id.tv_shz)
    TextView tvShz;
    @BindView(R.id.img_shcg)
    ImageView imgShcg;
    @BindView(R.id.tv_shcg)
    TextView tvShcg;
    @BindView(R.id.tv_add_time)
    TextView tvAddTime;
    @BindView(R.id.tv_shcg_time)
    TextView tvShcgTime;
    @BindView(R.id.view_line2)
    View viewLine2;
    /**
     * Fleet status from the latest info reply: 0 means no fleet, 1 means a fleet exists.
     */
    private int status;
    /**
     * Set when the info request was answered with errid 402, so onMessageEvent repeats it after a
     * token change.
     */
    private boolean fleetInfoChangeToken = false;
    /**
     * The same flag for the create request.
     */
    private boolean creatChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_create;
    }

    @Override
    public void initPresenter() {
        try {
            // Registration errors are caught so the screen still opens, in which case no
            // token-change events reach it.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        // The filter is set before the info request, which may fill the name field.
        inputFilter();
        requestFleetInfo();
    }

    /**
     * 禁止输入空格
     */
    private void inputFilter() {
        InputFilter limitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = " ";
                // String.equals is true only for a String source equal to one space; "" drops that
                // input. Returning null keeps any other input, such as "a b", as typed.
                if (speChat.equals(source)) {
                    return "";
                }
                return null;
            }
        };
        edittextFleetName.setFilters(new InputFilter[]{limitFilter});
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen and next sends the create request; any other id is ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                requestCreatFleet();
                break;
            default:
                break;
        }
    }

    private void returnData(FleetInfo fleetInfo) {
        if (fleetInfo == null) {
            return;
        }
        status = fleetInfo.getStatus();

        // Status 0 hides the review panel and leaves the name field and the next button as laid
        // out.
        if (status == 0) { // 未创建车队
            layoutInfo.setVisibility(View.GONE);

        } else if (status == 1) { // 已创建车队
            // Status 1 shows the review panel, hides the button, locks the name and fills the name
            // and both times.
            layoutInfo.setVisibility(View.VISIBLE);
            btnNext.setVisibility(View.GONE);
            edittextFleetName.setEnabled(false);

            edittextFleetName.setText(fleetInfo.getFleet_name());
            tvAddTime.setText(fleetInfo.getAdd_time());
            tvShcgTime.setText(fleetInfo.getAudit_time());

            int audit_status = fleetInfo.getAudit_status();

            // Under review: the first step is highlighted at 14sp in black, the second step shows
            // a grey placeholder, and the connector and the second time are greyed or hidden.
            if (audit_status == 0) { // 审核中

                shz(R.color.black_color, 14.0f, R.mipmap.img_fleet_state2);
                shcg("审核成功", R.color.txt_color, 13.0f, R.mipmap.img_fleet_state_gray);
                viewLine2.setBackgroundColor(getResources().getColor(R.color.colors_ffd2d2d2));
                tvShcgTime.setVisibility(View.GONE);

            } else if (audit_status == 1) { // 审核成功

                // Approved: the first step is dimmed and the second highlighted, with a coloured
                // connector.
                shz(R.color.txt_color, 13.0f, R.mipmap.img_fleet_state1);
                shcg("审核成功", R.color.black_color, 14.0f, R.mipmap.img_fleet_state2);
                viewLine2.setBackgroundColor(getResources().getColor(R.color.colors_ff00bf81));

            } else if (audit_status == 2) { // 审核失败

                // Rejected: the reason follows the red failure label, and the button returns as a
                // resubmit button with the name editable again.
                shz(R.color.txt_color, 13.0f, R.mipmap.img_fleet_state1);
                shcg("审核失败：" + fleetInfo.getFail_reason(), R.color.colors_e61515, 14.0f, R.mipmap.img_fleet_state_fail);
                viewLine2.setBackgroundColor(getResources().getColor(R.color.colors_ff00bf81));
                btnNext.setText("重新提交");
                btnNext.setVisibility(View.VISIBLE);
                edittextFleetName.setEnabled(true);
            }
        }
    }

    /**
     * Styles the first review step; setTextSize(float) takes sp units.
     */
    private void shz(int color, float size, int resId) {
        tvShz.setTextColor(getResources().getColor(color));
        tvShz.setTextSize(size);
        imgShz.setImageResource(resId);
    }

    /**
     * Styles the second review step in the same way and also sets its label.
     */
    private void shcg(String text, int color, float size, int resId) {
        tvShcg.setText(text);
        tvShcg.setTextColor(getResources().getColor(color));
        tvShcg.setTextSize(size);
        imgShcg.setImageResource(resId);
    }

    /**
     * 查询车队信息{@link Api#requestFleetInfo(String)}
     */
    private void requestFleetInfo() {
        // Both the failure callback and the response callback close this dialog.
        showLoadingDialog();
        Api.getDefault(5).requestFleetInfo(SLBAppCache.getInstance().getUserId()).enqueue(new BaseCallBack<BaseRespose<FleetInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<FleetInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<FleetInfo>> call, BaseRespose<FleetInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // An unsuccessful reply returns with no message. The 402 check runs only on
                // successful replies.
                if (!response.success()) {
                    return;
                }
                // Without this flag, onMessageEvent would not repeat the request after the token
                // is renewed.
                if (response.errid == 402) {
                    fleetInfoChangeToken = true;
                    return;
                }
                fleetInfoChangeToken = false;

                returnData(response.data);
            }
        });
    }

    /**
     * 车队创建{@link Api#creatFleet(HashMap)}
     */
    private void requestCreatFleet() {

        // Trimming removes leading and trailing spaces before the checks, so "  " counts as empty.
        String fleetName = edittextFleetName.getText().toString().trim();

        if (TextUtils.isEmpty(fleetName)) {
            ToastUitl.showLong("请输入车队名称");
            return;
        } else if (fleetName.length() > 20) {
            ToastUitl.showLong("车队名称不能超过20个字");
            return;
        }

        showLoadingDialog();

        // The server gets the cached user id and the trimmed name.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("fleetName", fleetName);

        Api.getDefault(5).creatFleet(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    // The server's message is shown on failure and also on success below.
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    creatChangeToken = true;
                    return;
                }
                creatChangeToken = false;

                ToastUitl.showLong(response.message);

                // Fetching the info again moves the screen to the status 1 layout once the fleet
                // exists.
                requestFleetInfo();
            }
        });
    }

    /**
     * eventBus 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Both tests must pass: the event code must be the token-change code, and the message must
        // contain this class's full name. If both flags are set, both requests are sent again, and
        // the create request reads the name field as it is now.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {

            if (fleetInfoChangeToken) {
                requestFleetInfo();
            }
            if (creatChangeToken) {
                requestCreatFleet();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Ends the EventBus registration made in initPresenter; errors here are caught too.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
