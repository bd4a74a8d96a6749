/*
 * Links an owner to the car plate passed in the "car_plate" intent extra. A spinner chooses
 * between "the owner is me", which uses the current user's id at once, and "the owner is someone
 * else", which shows a phone field. For someone else, tapping the relation-account text validates
 * the phone and sends a car_owner lookup. Confirming the resulting dialog stores the returned
 * link_owner id. Submit then checks the chosen type, the phone and link_owner in that order before
 * sending add_owner, and it closes the screen on success.
 */
package cn.jalrobex.slb.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.CarOwnerInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.RelationAccountDialog;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;

import java.util.HashMap;

import retrofit2.Call;

public class CarAddOwnerActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.spinner_relation_owner)
    MaterialSpinner spinnerRelationOwner;
    @BindView(R.id.tv_relation_account)
    TextView tvRelationAccount;
    @BindView(R.id.rl_relation_account)
    RelativeLayout rlRelationAccount;
    @BindView(R.id.ll_relation_account)
    LinearLayout llRelationAccount;
    @BindView(R.id.et_relation_account)
    EditText etRelationAccount;
    @BindView(R.id.txt_carplate)
    TextView txtCarplate;


    /**
     * Plate read from the intent extra; it is null if the extra is absent, and it is sent as
     * car_plate by requestAddOwner.
     */
    private String carPlate;
    /**
     * Text of the selected spinner item; it stays null until onItemSelected runs, and submit is
     * refused while it is empty.
     */
    private String carOwnerType;
    /**
     * Owner id sent as link_owner; set to the user's id for position 0, emptied for position 1,
     * and filled only when the lookup dialog is confirmed.
     */
    private String link_owner;
    /**
     * Starts true, so validateInfo skips the phone checks until the user picks "someone else".
     */
    private boolean isRelationOwner = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_add_owner;
    }

    @Override
    public void initPresenter() {
        // Uses bound views, so the view binding must already have run when this method is called.
        carPlate = getIntent().getStringExtra("car_plate");
        txtCarplate.setText(carPlate);
        tvRelationAccount.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加关联用户", null, null);
        getRelationOwner();
    }

    private void getRelationOwner() {
        // Item order matters: the listener treats position 0 as the current user being the owner
        // and any other position as another person.
        spinnerRelationOwner.setItems("车主是我", "车主是他人");
        spinnerRelationOwner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                carOwnerType = item.toString();
                if (position == 0) {
                    isRelationOwner = true;
                    rlRelationAccount.setVisibility(View.GONE);
                    // No lookup is needed for the user's own car, so link_owner is filled straight
                    // from the cached user id.
                    link_owner = SLBAppCache.getInstance().getUserId();

                } else {
                    isRelationOwner = false;
                    rlRelationAccount.setVisibility(View.VISIBLE);
                    // Emptying the id forces a fresh phone lookup and dialog confirmation before
                    // submit can pass its link_owner check.
                    link_owner = "";
                }
                spinnerRelationOwner.setText(item.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (TextUtils.isEmpty(carOwnerType)) {
                    showLongToast("请选择关联车主类型");
                    return;
                }
                if (!validateInfo()) {
                    return;
                }
                // With "someone else" selected, this stays empty until the lookup dialog's confirm
                // button runs, and submit stops here.
                if (TextUtils.isEmpty(link_owner)) {
                    showLongToast("请先关联");
                    return;
                }
                requestAddOwner();
                break;
            case R.id.tv_relation_account:
                // The lookup uses the same phone checks as submit, so an empty or malformed number
                // never reaches the car_owner request.
                if (!validateInfo()) {
                    return;
                }
                requestCarOwner(etRelationAccount.getText().toString().trim());
                break;
        }
    }

    /**
     * Returns true without checks when the user is the owner; otherwise the phone must be
     * non-empty and pass FormatUtil.isMobileNO. Each failure shows its own toast.
     */
    private boolean validateInfo() {
        if (!isRelationOwner) {
            String phone = etRelationAccount.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                showLongToast("请填写关联账号手机号");
                return false;
            }
            if (!FormatUtil.isMobileNO(phone)) {
                showLongToast("请输入正确格式的手机号");
                return false;
            }
        }
        return true;
    }

    private void requestCarOwner(String phone) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "car_owner");
        map.put("phone", phone);

        Api.getDefaultHost().getCarOwner(map).enqueue(new BaseCallBack<BaseRespose<CarOwnerInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarOwnerInfo>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取关联用户信息失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarOwnerInfo>> call, final BaseRespose<CarOwnerInfo> response) {
                super.onBaseResponse(call, response);
                // A null body is handled like a network failure; a non-null body with success
                // false shows the server's message instead.
                if (response == null) {
                    showLongToast("获取关联用户信息失败,请重试!");
                } else {
                    if (response.success()) {
                        String nickName = response.data.getNickname();
                        String idName = response.data.getIdName();
                        String phone = response.data.getPhone();

                        // The title combines the two names, for example nickname "Li" and id name
                        // "Wang" give "Li(Wang)".
                        new RelationAccountDialog.Builder(CarAddOwnerActivity.this)
                                .setTitle(nickName + "(" + idName + ")")
                                .setPhone(phone)
                                .setLeftButton("取消", new View.OnClickListener() {
                                    public void onClick(View v) {

                                    }
                                })
                                .setRightButton("确定", new View.OnClickListener() {
                                    public void onClick(View v) {
                                        // Only confirm stores the looked-up id, and cancel leaves
                                        // link_owner as it was, so submit remains blocked after a
                                        // cancelled first lookup.
                                        link_owner = response.data.getLink_owner();
                                    }
                                }).create().show();

                    } else {
                        showLongToast(response.message);
                    }
                }
            }
        });
    }

    /**
     * Sends the current user, the plate and the chosen owner id as the add_owner action; it is
     * only reached after the checks in onClick pass.
     */
    private void requestAddOwner() {
        HashMap<String, String> map = new HashMap<>();
        map.put("mod", "car");
        map.put("act", "add_owner");
        map.put("userid", SLBAppCache.getInstance().getUserId());
        map.put("car_plate", carPlate);
        map.put("link_owner", link_owner);

        Api.getDefaultHost().addOwner(map).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("关联用户失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                // On success the server's message is shown and the screen closes; a null body or
                // any failure shows the same generic retry message.
                if (response != null && response.success()) {
                    showLongToast(response.message);
                    finish();
                } else {
                    showLongToast("关联用户失败,请重试!");
                }
            }
        });
    }


}
