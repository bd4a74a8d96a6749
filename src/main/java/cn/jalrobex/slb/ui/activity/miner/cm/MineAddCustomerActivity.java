/*
 * Collects the details for adding a customer account and submits them in one request. Three child
 * screens supply the details: a Miner picker, a user search and a limit dialog. Each returns
 * through onActivityResult, which stores the values and shows them on screen. On start the first
 * page of the user's Miner list is fetched, and a Miner is filled in automatically only when that
 * page holds exactly one. Submitting runs validateForm and then requestConfirmAdd. A reply with
 * errid 402 flags the request, and onMessageEvent resends it when a token-change event naming this
 * class arrives.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.SelecMinerActivity;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineAddCustomerActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each child screen gets its own request code so onActivityResult can tell the replies apart.
     */
    public static final int REQUEST_AUTH_NUM = 98;
    public static final int REQUEST_BIND_USER = 99;
    public static final int REQUEST_LC = 100;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.tv_bind_user)
    TextView tvBindUser;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.img_user_type)
    ImageView imgUserType;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.tv_auth_min_num)
    TextView tvAuthMinNum;
    @BindView(R.id.tv_mini_deposit_auth)
    TextView tvMiniDepositAuth;
    @BindView(R.id.layout_show_auth_num)
    LinearLayout layoutShowAuthNum;
    @BindView(R.id.layout_auth_num)
    LinearLayout layoutAuthNum;

    /**
     * Set from the user search reply; its user id is copied into searchedUserid and sent as
     * searched_userid.
     */
    private KeyAccountInfo selAccountInfo;
    /**
     * Id of the chosen Miner, sent as mineid; set either by the picker reply or by the automatic
     * pick in requestMineListByMiner.
     */
    private String mineid;
    private Miner selMiner;
    private String searchedUserid;
    /**
     * Limit values kept as the strings the limit dialog returned and sent unchanged; validateForm
     * requires authNum, and the other two are optional.
     */
    private String authNum;
    private String authMinNum;
    private String miniDepositAuth;
    /**
     * Read from etName only inside validateForm, so it holds the current text only right after a
     * passing validation.
     */
    private String idName;

    /**
     * Raised when the add request is answered with errid 402 so the token-change event resends it;
     * cleared by any other successful reply.
     */
    private boolean confirmAddChangeToken=false;
    /**
     * Page number for the Miner list; nothing here changes it, so only page 1 is ever requested.
     */
    private int mStartPage=1;
    /**
     * Same resend flag as confirmAddChangeToken, but for the Miner list request.
     */
    private boolean mineChangeToken=false;


    @Override
    public void initPresenter() {
        // Any exception from registering, such as a repeated registration, is swallowed so the
        // screen still opens.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_add;
    }
    @Override
    public void initView() {
        setToolBarInfo(true,"添加大客户",null,null);
        // Starts the Miner list request at once, so a sole Miner can be filled in before the user
        // opens the picker.
        requestMineListByMiner();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine:
                Intent intent = new Intent(this, SelecMinerActivity.class);
                // The picker's reply comes back under REQUEST_LC with the chosen item in the
                // "Miner" extra.
                intent.putExtra("isSelect", false);
                intent.putExtra("isMine", true);
                startActivityForResult(intent, REQUEST_LC);
                break;
            case R.id.tv_bind_user:
                startActivityForResult(new Intent(this, MineSearchUserActivity.class), REQUEST_BIND_USER);
                break;
            case R.id.layout_auth_num:
                startActivityForResult(new Intent(this, LimitSettingDialogActivity.class), REQUEST_AUTH_NUM);
                break;
            case R.id.btn_add:
                // Nothing is sent while a required field is empty; validateForm has already shown
                // the reason as a toast.
                if (!validateForm()) {
                    return;
                }
                requestConfirmAdd();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch runs only for RESULT_OK, so a cancelled child screen leaves the earlier
        // choice untouched.
        if (requestCode == REQUEST_LC && resultCode == RESULT_OK) {
            selMiner = (Miner) data.getSerializableExtra("Miner");
            // A null extra keeps the previous Miner and mineid.
            if (selMiner != null) {
                tvMine.setText(selMiner.getName());
                mineid = selMiner.getId();
            }
        } else if (requestCode == REQUEST_BIND_USER && resultCode == RESULT_OK) {
            selAccountInfo = (KeyAccountInfo) data.getSerializableExtra("KeyAccountInfo");
            if (selAccountInfo != null) {
                searchedUserid=selAccountInfo.getUserid();
                tvBindUser.setText(selAccountInfo.getIdName());
                // Shows the name, or nothing when it is empty, followed by the phone in
                // parentheses, giving "name(phone)".
                tvUserInfo.setText((TextUtils.isEmpty(selAccountInfo.getIdName()) ? "" : selAccountInfo.getIdName()) + "(" + selAccountInfo.getPhone() + ")");
                tvUserInfo.setTextColor(getResources().getColor(R.color.content_color));

                // is_user 0 shows the ID-card badge and 1 the enterprise badge; any other value
                // leaves the image as it was.
                int isUser = selAccountInfo.getIs_user();
                if (isUser == 0) {
                    imgUserType.setImageResource(R.mipmap.btn_has_validate_idcard1);
                } else if (1 == isUser) {
                    imgUserType.setImageResource(R.mipmap.btn_has_validate_enterprise1);
                }
            }
        } else if (requestCode == REQUEST_AUTH_NUM && resultCode == RESULT_OK) {
            authNum = data.getStringExtra("authNum");
            authMinNum = data.getStringExtra("authMinNum");
            miniDepositAuth = data.getStringExtra("miniDepositAuth");
            // Each amount is shown with a ¥ prefix exactly as received, and the summary row
            // becomes visible only once limits have been returned.
            tvAuthNum.setText("¥" + authNum);
            tvAuthMinNum.setText("¥" + authMinNum);
            tvMiniDepositAuth.setText("¥" + miniDepositAuth);
            layoutShowAuthNum.setVisibility(View.VISIBLE);
        }
    }

    private boolean validateForm() {
        // Checks the displayed Miner name rather than mineid, so a name filled in by the automatic
        // pick also passes.
        if (TextUtils.isEmpty(tvMine.getText().toString().trim())) {
            ToastUitl.showLong("请选择所属料场");
            return false;
        }
        idName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(idName)) {
            ToastUitl.showLong("请输入开户名称");
            return false;
        }
        if (TextUtils.isEmpty(tvBindUser.getText().toString().trim())) {
            ToastUitl.showLong("请选择已实名用户");
            return false;
        }
        // Only authNum is required here; authMinNum and miniDepositAuth may stay null and are then
        // left out of the request.
        if (TextUtils.isEmpty(authNum)) {
            ToastUitl.showLong("请设置额度");
            return false;
        }
        return true;

    }

    private void requestConfirmAdd() {
        // Every value except userid is added only when non-empty, so unset fields are omitted
        // instead of being sent blank.
        HashMap request = new HashMap<>();
        request.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(searchedUserid)) {
            request.put("searched_userid", searchedUserid);
        }
        if (!TextUtils.isEmpty(authNum)) {
            request.put("auth_num", authNum);
        }
        if (!TextUtils.isEmpty(authMinNum)) {
            request.put("auth_min_num", authMinNum);
        }
        if (!TextUtils.isEmpty(miniDepositAuth)) {
            request.put("mini_deposit_auth", miniDepositAuth);
        }
        if (!TextUtils.isEmpty(idName)) {
            request.put("idName", idName);
        }
        if (!TextUtils.isEmpty(mineid)) {
            request.put("mineid", mineid);
        }
        Logger.d("request=" + request);
        showLoadingDialog();
        Api.getDefault(5).requestConfirmAdd(request).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // errid 402 inside a successful reply keeps the screen open until onMessageEvent
                // resends the request; any other success closes the screen.
                if (response.success()) {
                    if (response.errid==402){
                        confirmAddChangeToken=true;
                        return;
                    }
                    confirmAddChangeToken=false;
                    finish();
                } else {
                    // On a failed reply the server's message is shown and the form stays as filled
                    // in.
                    showLongToast(response.message);
                }
            }
        });
    }

    private void requestMineListByMiner() {
        HashMap request = new HashMap<>();
        request.clear();
        request.put("mod", "mine");
        request.put("act", "mine_list");
        request.put("userid", SLBAppCache.getInstance().getUserId());
        // The page size is fixed at 20 and the page number comes from mStartPage.
        request.put("pgnow", mStartPage + "");
        request.put("pgcount", "20");

        showLoadingDialog();
        Api.getHost().getMines(request).enqueue(new BaseCallBack<BaseRespose<List<Miner>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<Miner>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("请求异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<Miner>>> call, BaseRespose<List<Miner>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Only a null reply is ignored; success() is not checked here, so data is read
                // from any non-null reply other than errid 402.
                if (response != null) {
                    if (response.errid==402){
                        mineChangeToken=true;
                        return;
                    }
                    mineChangeToken=false;
                    List<Miner> mLists = response.data;
                    // A page with exactly one Miner fills the field, while two or more leave the
                    // choice to the user. A Miner already chosen in the picker is shown again
                    // either way.
                    if (mLists != null && mLists.size() == 1) {
                        selMiner = mLists.get(0);
                    }
                    if (selMiner != null) {
                        tvMine.setText(selMiner.getName());
                        mineid = selMiner.getId();
                    }
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event must carry the token-change code and name this class in its message, so events
        // meant for other screens are ignored. If both flags are raised, both requests are resent.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())){
            if (confirmAddChangeToken){
                requestConfirmAdd();
            }
            if (mineChangeToken){
                requestMineListByMiner();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter so the destroyed activity stops
            // receiving events; any exception is swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }



}
