/*
 * Lets the user create, edit or delete an unloading address. When an existing record arrives in
 * the "editInfo" extra, the form is prefilled and a delete action appears; otherwise the form
 * starts empty. Picking a unit opens a selection screen, and its result sets bmixid and the shown
 * name and address. Saving validates the form into fields and then sends an add or edit request
 * built from them, while a confirmed delete sends the record id. On an errid of 402 each request
 * sets its own flag and keeps the screen open, and an EventBus token event naming this class
 * resends every flagged request.
 */
package cn.jalrobex.slb.ui.activity.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.bean.BMixInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;
import cn.jalrobex.slb.ui.activity.SelectBmixActivity;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 地址编辑页面
 */

public class EditAddressActivity extends BaseActivity {

    /**
     * Request code that links the unit selection result in onActivityResult to the launch in
     * onViewClicked.
     */
    public static final int REQUEST_BMIX = 101;

    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.txt_shz_address)
    TextView txtAddress;
    @BindView(R.id.txt_shz)
    TextView txtShz;
    @BindView(R.id.image_gomap)
    ImageView imageGomap;
    @BindView(R.id.ed_unloadinfo)
    EditText edUnloadinfo;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.switch_default)
    SwitchCompat switchDefault;

    /**
     * Set only from the selection result, so it stays null until a unit is picked on this screen,
     * even when editing.
     */
    private BMixInfo selectBMix;
    private AddressReceiveInfo editInfo;

    private String unloadinfo;  //收货人
    private String phone;       //手机号码
    /**
     * Unit id sent to the server; it comes from the edited record or from a picked unit, and
     * validateForm checks it.
     */
    private String bmixid;
    /**
     * Sent as "0" or "1"; it stays 0 for a new address until the switch is turned on.
     */
    private int isDefault;      //默认

    /**
     * Each flag marks a request that got errid 402 and should be resent by onMessageEvent; a flag
     * is cleared only when its request later succeeds without that code.
     */
    private boolean addChangeToken = false;
    private boolean editInfoChangeToken = false;
    private boolean deleteChangeToken = false;


    @Override
    public void initPresenter() {

        // Null means a new address is being created; initTitleView, the save button and the
        // request methods branch on this.
        editInfo = (AddressReceiveInfo) getIntent().getSerializableExtra("editInfo");

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    private void initTitleView() {

        // Relies on editInfo having been read in initPresenter.
        setToolBarInfo(true, editInfo == null ? "新建卸货地" : "编辑卸货地", null, null);

        if (editInfo != null) {
            actionSecond.setText("删除");
            actionSecond.setTextColor(getResources().getColor(R.color.red));
            actionSecond.setVisibility(View.VISIBLE);
        }

        if (editInfo != null) {
            bmixid = editInfo.getBmixid();
            edUnloadinfo.setText(editInfo.getUnloadinfo());
            edPhone.setText(editInfo.getPhone());
            txtShz.setText(editInfo.getName());
            txtAddress.setText(editInfo.getAddress());
            isDefault = editInfo.getIs_default();

            // The listener is attached after this, in initView, so this setChecked call does not
            // run it; isDefault was already copied from the record above.
            if (1 == isDefault) {
                switchDefault.setChecked(true);
            } else {
                switchDefault.setChecked(false);
            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_address_edit;
    }


    @Override
    public void initView() {
        initTitleView();

        switchDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                } else {
                    isDefault = 0;
                }
            }
        });

    }

    @OnClick({R.id.action_second, R.id.layout_select_shz, R.id.image_gomap, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_select_shz:

                Intent intent = new Intent(EditAddressActivity.this, SelectBmixActivity.class);
                startActivityForResult(intent, REQUEST_BMIX);

                break;
            case R.id.action_second:  //删除卸货地
                deleteInfo();

                break;

            case R.id.image_gomap:  //显示详细地图

                // Without a picked unit there are no coordinates to pass to the map screen.
                if (selectBMix == null) {
                    ToastUitl.showLong("请选择卸货单位");
                    return;
                }

                intent = new Intent(EditAddressActivity.this, MapViewActivity.class);
                intent.putExtra("lat", selectBMix.getLatitude());
                intent.putExtra("lon", selectBMix.getLongitude());
                intent.putExtra("address", selectBMix.getAddress());
                startActivity(intent);

                break;

            case R.id.btn_next:

                // The same button saves in both modes; which request is sent depends only on
                // whether a record was passed in.
                if (editInfo == null) {  //新建卸货地址
                    requestAddInfo();

                } else {    //编辑
                    requestEditInfo();
                }

                break;
        }
    }


    /**
     * 删除卸货地址
     */
    private void deleteInfo() {
        // The delete request is sent only after the user confirms with the left button; the right
        // button's handler is empty.
        new SimpleDialog.Builder(EditAddressActivity.this)
                .setMessage("是否删除卸货地")
                .setLeftButton("确认删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestDeleteInfo();
                    }
                })
                .setRightButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or a cancelled selection leaves the current unit unchanged, and a
        // result without a "BMix" extra is ignored as well.
        if (requestCode == REQUEST_BMIX && resultCode == RESULT_OK) {
            BMixInfo info = (BMixInfo) data.getSerializableExtra("BMix");   //选择的交易单位
            if (info == null) return;

            selectBMix = info;
            bmixid = selectBMix.getId();
            txtShz.setText(selectBMix.getBmixname());
            txtAddress.setText(selectBMix.getAddress());
        }

    }


    /**
     * 表单输入验证
     */
    private boolean validateForm() {
        // Stores the trimmed inputs in the fields the request methods read, so it must run before
        // their params are built; checking stops at the first failure, with a toast.
        unloadinfo = edUnloadinfo.getText().toString().trim();
        if (TextUtils.isEmpty(unloadinfo)) {
            showLongToast("请输入卸货户名");
            return false;
        }

        phone = edPhone.getText().toString().trim();
        // The phone format rule is whatever FormatUtil.isMobileNO accepts.
        if (!FormatUtil.isMobileNO(phone)) {
            showLongToast("请输入正确格式的手机号");
            return false;
        }


        if (TextUtils.isEmpty(bmixid)) {
            showLongToast("请选择卸货单位");
            return false;
        }

        return true;
    }


    /**
     * 请求新建卸货地址
     */
    private void requestAddInfo() {

        // An invalid form returns here before the loading dialog is shown, so no dialog is left
        // open.
        if (!validateForm()) return;


        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("bmixid", bmixid);
        params.put("phone", phone);
        params.put("unloadinfo", unloadinfo);
        params.put("is_default", isDefault + "");

        showLoadingDialog();

        Call<BaseRespose> call = Api.getDefault(5).requestAddInfo(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();

                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseResponse) {
                super.onBaseResponse(call, baseResponse);

                dismissLoadingDialog();

                // Order matters: a failed response shows its message and stops before the 402
                // check, so the retry flag is set only for responses that report success.
                if (!baseResponse.success()) {
                    showLongToast(baseResponse.message);

                    return;
                }

                // Leaves the screen open with no toast; the request is resent when the token event
                // arrives.
                if (baseResponse.errid == 402) {

                    addChangeToken = true;
                    return;
                }

                addChangeToken = false;
                if (!TextUtils.isEmpty(baseResponse.message)) {
                    ToastUitl.showLong(baseResponse.message);
                }
                // Closes the screen only after a save that succeeded without 402.
                finish();

            }
        });
    }


    /**
     * 编辑修改卸货地址
     */
    private void requestEditInfo() {

        if (!validateForm()) return;

        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("bmixid", bmixid);
        params.put("phone", phone);
        params.put("unloadinfo", unloadinfo);
        params.put("is_default", isDefault + "");
        // The record id tells the server which address to update; editInfo is non-null here
        // because btn_next calls this only when a record was passed in.
        params.put("id", editInfo.getId() + "");

        showLoadingDialog();

        Call<BaseRespose> call = Api.getDefault(5).requestEditInfo(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();

                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseResponse) {
                super.onBaseResponse(call, baseResponse);

                dismissLoadingDialog();

                if (!baseResponse.success()) {
                    showLongToast(baseResponse.message);
                    return;
                }

                if (baseResponse.errid == 402) {
                    editInfoChangeToken = true;
                    return;
                }

                editInfoChangeToken = false;
                if (!TextUtils.isEmpty(baseResponse.message)) {
                    ToastUitl.showLong(baseResponse.message);
                }

                finish();
            }
        });

    }


    /**
     * 请求 删除卸货地址
     */
    private void requestDeleteInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        // Reads editInfo's id, so this path assumes an existing record; the delete action is made
        // visible only when one was passed in.
        params.put("id", editInfo.getId() + "");

        showLoadingDialog();

        Call<BaseRespose> call = Api.getDefault(5).requestDeleteInfo(params);
        call.enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();

                ToastUitl.showLong("操作失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseResponse) {
                super.onBaseResponse(call, baseResponse);

                dismissLoadingDialog();

                if (!baseResponse.success()) {
                    showLongToast(baseResponse.message);
                    return;
                }

                if (baseResponse.errid == 402) {

                    deleteChangeToken = true;
                    return;
                }

                deleteChangeToken = false;
                if (!TextUtils.isEmpty(baseResponse.message)) {
                    ToastUitl.showLong(baseResponse.message);
                }
                finish();
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.code) {

            case MessageEvent.EVENT_CHANGE_TOKEN:

                // The event message must contain this class's full name; token events meant for
                // other screens are ignored.
                if (event.message.contains(this.getClass().getName())) {
                    // Every flagged request is resent, so if several flags are set, several
                    // requests go out, in the order edit, delete, add.
                    if (editInfoChangeToken) {
                        requestEditInfo();
                    }

                    if (deleteChangeToken) {
                        requestDeleteInfo();
                    }

                    if (addChangeToken) {
                        requestAddInfo();
                    }
                }

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Paired with the registration in initPresenter so the bus stops delivering events to
            // a destroyed screen.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
