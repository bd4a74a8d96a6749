/*
 * Shows the signed-in user's real-name verification details: name, ID number, validity dates and
 * two status texts. Each time the screen resumes, it posts the user id to the real-info endpoint.
 * A successful response with data is stored in realInfo and written into the views by
 * setIDCardInfo. Guests, failed requests and empty or unsuccessful responses leave the views as
 * they were. Tapping the date row opens the ID card update screen with realInfo attached, and the
 * next resume fetches the details again.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;

import java.util.HashMap;

import retrofit2.Call;

public class CertificationInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_top_state)
    LinearLayout layoutTopState;

    @BindView(R.id.linear_idcard)
    LinearLayout layoutIDCar;

    @BindView(R.id.txt_idcard)
    TextView txtIDCard;

    @BindView(R.id.txt_realname)
    TextView txtRealName;

    @BindView(R.id.txt_date)
    TextView txtDate;

    @BindView(R.id.tv_auth_info)
    TextView tvAuthInfo;

    @BindView(R.id.imageview_arrow_auth_info)
    ImageView imageviewArrowAuthInfo;

    @BindView(R.id.layout_date)
    RelativeLayout layoutDate;

    private UserInfo realInfo;

    @BindView(R.id.txt_pa_status)
    TextView txtPaStatus;

    @BindView(R.id.ll_pa_status)
    LinearLayout llPaStatus;

    @BindView(R.id.view_pa_status)
    View viewPaStatus;

    @BindView(R.id.txt_tl_status)
    TextView txtTlStatus;

    @BindView(R.id.ll_tl_status)
    LinearLayout llTlStatus;

    @BindView(R.id.view_tl_status)
    View viewTlStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_result;
    }

    @Override
    public void initPresenter() {

        // This hook touches bound views, so it depends on view binding having run before it. The
        // two status rows and their companion views are forced visible here.
        llPaStatus.setVisibility(View.VISIBLE);
        viewPaStatus.setVisibility(View.VISIBLE);
        llTlStatus.setVisibility(View.VISIBLE);
        viewTlStatus.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {


    }


    @Override
    public void initView() {
        setToolBarInfo(true, "认证信息", null, null);
        // This screen reuses the result layout: its top result banner is hidden, while the ID card
        // block and the action label with its arrow are shown.
        layoutTopState.setVisibility(View.GONE);
        layoutIDCar.setVisibility(View.VISIBLE);
        tvAuthInfo.setVisibility(View.VISIBLE);

        imageviewArrowAuthInfo.setVisibility(View.VISIBLE);

        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // realInfo holds whatever the last successful fetch stored; before any response
                // arrives it is still null, and the extra carries null.
                Intent intent = new Intent(CertificationInfoActivity.this, CertificationIDCardUpdateActivity.class);
                intent.putExtra("realInfo", realInfo);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once in initView refreshes the details on every return to the
        // foreground, including coming back from the update screen launched by the date row.
        requestRealInfoDetail();
    }

    /**
     * Only called after a successful response with non-null data, so realInfo is set when this
     * runs.
     */
    private void setIDCardInfo() {
        txtPaStatus.setText(realInfo.getPa_status_chs());
        txtTlStatus.setText(realInfo.getTl_status_chs());

        txtRealName.setText(realInfo.getIdName());
        txtIDCard.setText(realInfo.getIdentityNo());
        String date = realInfo.getStart_end_date();
        txtDate.setText(date);

        // An empty date and the all-zero range string both count as no dates on file and give the
        // upload label. Any other value, such as a real range, gives the update label.
        if (TextUtils.isEmpty(date) || "0000.00.00-0000.00.00".equals(date)) {
            tvAuthInfo.setText("上传");
        } else {
            tvAuthInfo.setText("更新");
        }

    }


    private void requestRealInfoDetail() {
        // Guests get no request, so the views keep their layout defaults.
        if (TGJApplication.getInstance().isGuest()) {
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("userid", SLBAppCache.getInstance().getUserId());

        Api.getDefault(5).requestRealInfoDetail(param).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                // Failures are left to the base callback; realInfo and the views keep their
                // earlier values.
                super.onFailure(call, t);

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);

                // Unsuccessful or empty responses return early, leaving the previous realInfo and
                // view contents in place.
                if (!response.success()) {
                    return;
                }

                if (response.data == null) {
                    return;
                }

                realInfo = response.data;
                setIDCardInfo();

            }
        });
    }



}
