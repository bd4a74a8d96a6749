/*
 * Lists the account's trusted login devices, lets the user delete one after a confirm dialog, and
 * lets the user add one through an SMS verification-code dialog. initView sets up browse mode, the
 * list and the delete callback, then loads the list. A successful delete or code submission
 * reloads it. Each of the three requests sets its own flag when the server answers errid 402. A
 * main-thread EventBus EVENT_CHANGE_TOKEN event then replays each flagged request with the stored
 * deviceId or verifyCode. The EventBus registration made in initPresenter is undone in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.LoginDeviceInfo;
import cn.jalrobex.slb.bean.LoginPhoneInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.LoginVerificationCodeDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.SlideRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * @description : 登录设备列表
 */
public class LoginDeviceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    @BindView(R.id.recyclerView)
    SlideRecyclerView mIrc;
    /**
     * Built in initView over datas. The toolbar handlers switch it between showing and hiding the
     * delete icons.
     */
    private LoginDeviceAdapter adapter;
    @BindView(R.id.btn_add)
    Button btnAdd;

    /**
     * Passed to the adapter. The delete confirmation reads the chosen device back from this list
     * by position.
     */
    private List<LoginDeviceInfo.DeviceList> datas = new ArrayList<>();

    /**
     * Built by addDeviceDialog and reused when showDialog rebuilds the dialog after a token-change
     * event.
     */
    private LoginPhoneInfo loginPhoneInfo;

    /**
     * Id of the device picked for deletion. It is kept so that a replay after errid 402 sends the
     * same id again.
     */
    private String deviceId;

    /**
     * Last code entered in the dialog, kept so that requestVerifyCode can be replayed unchanged.
     */
    private String verifyCode;

    /**
     * Server's show_button flag from the latest list. Leaving edit mode uses it to decide whether
     * the add button comes back.
     */
    private boolean showButton;

    /**
     * True while the latest verify-code reply had errid 402. Any other reply clears it. The two
     * flags below follow the same rule for their own requests.
     */
    private boolean verifyCodeChangeToken = false;

    private boolean deviceListChangeToken = false;

    private boolean deleteChangeToken = false;

    @Override
    public void initPresenter() {
        // EventBus throws if this instance is already registered; the catch keeps that from ending
        // initPresenter.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "常用登录设备", "", null);
        // Starts in browse mode, with "编辑" shown and the "完成" button hidden.
        actionSecond.setText("编辑");
        actionSecond.setVisibility(View.VISIBLE);
        actionFourth.setVisibility(View.GONE);
        actionSecond.setOnClickListener(this::onClick);
        actionFourth.setOnClickListener(this::onClick);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new LoginDeviceAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setLoadMoreEnabled(false);
        mIrc.setRefreshEnabled(false);
        // Rows slide open in browse mode. Edit mode turns sliding off and shows the delete icons
        // instead.
        mIrc.setSlide(true);

        adapter.setOnItemClickListener(new LoginDeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemDeleteClick(int position) {
                new SimpleDialog.Builder(LoginDeviceActivity.this)
                        .setMessage("是否删除该设备")
                        .setLeftButton("确认删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position comes already shifted by the adapter. The chosen
                                // device's id is stored before the request so that a token-change
                                // replay can reuse it.
                                LoginDeviceInfo.DeviceList deviceList = datas.get(position);
                                if (deviceList == null) {
                                    return;
                                }
                                deviceId = deviceList.getId();
                                requestDeleteDevice();
                            }
                        }).setRightButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).create().show();
            }
        });
        // Initial load. It also sets whether the add button is visible.
        requestTrustedDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_device_list;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Enters edit mode: the add button and "编辑" are hidden, "完成" is shown, delete icons
            // appear and row sliding is turned off.
            case R.id.action_second:
                btnAdd.setVisibility(View.GONE);
                actionSecond.setVisibility(View.GONE);
                actionFourth.setVisibility(View.VISIBLE);
                actionFourth.setText("完成");
                adapter.showDeleteImage(true);
                mIrc.setSlide(false); //设置禁止滑动
                break;
            case R.id.btn_add:

                addDeviceDialog();

                break;

            // Leaves edit mode and restores browse mode. The add button returns only if the last
            // list reply allowed it.
            case R.id.action_fourth:
                actionFourth.setVisibility(View.GONE);
                actionSecond.setVisibility(View.VISIBLE);
                actionSecond.setText("编辑");
                adapter.notifyDataSetChanged();
                adapter.showDeleteImage(false);
                mIrc.setSlide(true);
                if (showButton) {
                    btnAdd.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 添加设备弹框
     */
    private void addDeviceDialog() {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        // With no cached user there is no phone to verify, so no dialog is shown.
        if (userInfo == null) {
            return;
        }

        loginPhoneInfo = new LoginPhoneInfo();
        loginPhoneInfo.setType(1);
        loginPhoneInfo.setPhone(userInfo.getPhone());
        loginPhoneInfo.setMessage("常用登录设备，请确认是本人登录该账号");
        showDialog();
    }

    LoginVerificationCodeDialog mDialog;

    /**
     * Each call builds a new dialog and replaces mDialog. A code entered there is stored first and
     * then submitted.
     */
    private void showDialog() {
        mDialog = new LoginVerificationCodeDialog.Builder(this, loginPhoneInfo)
                .setClickListener(new LoginVerificationCodeDialog.Builder.onClickListener() {
                    @Override
                    public void onVerifyCode(String verifyCode) {
                        LoginDeviceActivity.this.verifyCode = verifyCode;
                        requestVerifyCode();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * 提交验证码
     */
    private void requestVerifyCode() {
        // A null reply only shows a toast. errid 402 sets the replay flag and stops without a
        // toast, leaving the dialog open. Any other reply clears the flag and shows the server
        // message; on success it closes the dialog and reloads the list. A transport failure shows
        // a toast and leaves the dialog open.
        Api.getDefault(5).requestVerifyCode(SLBAppCache.getInstance().getUserId(),
                verifyCode).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                ToastUitl.showLong("请求失败,请重试");
            }


            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);

                if (response == null) {
                    ToastUitl.showLong("请求失败,请稍后重试");
                    return;
                }
                if (response.errid == 402) {
                    verifyCodeChangeToken = true;
                    return;
                } else {
                    verifyCodeChangeToken = false;
                }

                if (!TextUtils.isEmpty(response.message)) {
                    ToastUitl.showLong(response.message);
                }
                if (response.success()) {
                    mDialog.dismiss();
                    requestTrustedDevice();
                }
            }
        });
    }


    /**
     * A null info changes nothing. Otherwise the add button follows show_button, then the list is
     * cleared and refilled. A null or empty list leaves it empty, and no open slide menu is closed
     * in that case.
     */
    public void updateListView(LoginDeviceInfo loginDeviceInfo) {

        if (loginDeviceInfo == null) {
            return;
        }
        //状态改变
        this.showButton = loginDeviceInfo.isShow_button();
        if (showButton) {
            btnAdd.setVisibility(View.VISIBLE);
        } else {
            btnAdd.setVisibility(View.GONE);
        }

        // Stops here when the list view is no longer bound, so the list is not refreshed.
        if (mIrc == null) {
            return;
        }
        //刷新数据
        adapter.clear();
        List<LoginDeviceInfo.DeviceList> list = loginDeviceInfo.getList();
        if (list != null && list.size() > 0) {
            adapter.addAll(list);
            mIrc.closeMenu(); //关闭已经打开的条目
            mIrc.releaseVelocity(); //释放
        }
    }

    /**
     * 获取登录设备信息
     */
    private void requestTrustedDevice() {
        // The loading dialog is dismissed in both callbacks, so a failed call does not leave it
        // showing.
        showLoadingDialog();
        Api.getDefault(5).requestTrustedDevice(SLBAppCache.getInstance().getUserId())
                .enqueue(new BaseCallBack<BaseRespose<LoginDeviceInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<LoginDeviceInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<LoginDeviceInfo>> call,
                                               BaseRespose<LoginDeviceInfo> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        // The response is checked for null here, as in the other two
                        // callbacks.
                        if (response == null) {
                            return;
                        }
                        // Unlike the other two callbacks, the error message is shown before the
                        // 402 check, so a 402 reply that carries a message still shows a toast.
                        if (!response.success() && !TextUtils.isEmpty(response.message)) {
                            showLongToast(response.message);
                        }
                        if (response.errid == 402) {
                            deviceListChangeToken = true;
                            return;
                        } else {
                            deviceListChangeToken = false;
                        }
                        // data may be null, and updateListView then returns without changing
                        // anything.
                        updateListView(response.data);
                    }
                });
    }

    /**
     * 删除登录设备
     */
    private void requestDeleteDevice() {

        // With no stored id, no request is sent, and the delete flag keeps its previous value.
        if (TextUtils.isEmpty(deviceId)) {
            ToastUitl.showLong("设备id不能为空");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("id", deviceId);

        showLoadingDialog();
        Api.getDefault(5).requestDeleteTrustedDevice(params).enqueue(
                new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            return;
                        }
                        if (response.errid == 402) {
                            deleteChangeToken = true;
                            return;
                        } else {
                            deleteChangeToken = false;
                        }
                        if (!TextUtils.isEmpty(response.message)) {
                            showLongToast(response.message);
                        }

                        // Only a successful delete reloads the list. Any failure leaves the old
                        // rows on screen.
                        if (response.success()) {
                            requestTrustedDevice();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The event message is tested with contains, so it must not be null. An event naming this
        // class replays every request whose flag is set, so more than one request can be sent. An
        // event naming the dialog reopens it only when the dialog's static sendCodeChangeToken is
        // set.
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            String name = messageEvent.message;

            if (name.contains(getClass().getName())) {
                if (verifyCodeChangeToken) {
                    requestVerifyCode();
                }
                if (deviceListChangeToken) {
                    requestTrustedDevice();
                }
                if (deleteChangeToken) {
                    requestDeleteDevice();
                }
            } else if (name.contains("LoginVerificationCodeDialog") && LoginVerificationCodeDialog.sendCodeChangeToken) {

                // The old dialog is dismissed and a new one is built from the same loginPhoneInfo.
                mDialog.dismiss();
                showDialog();
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Mirrors the registration in initPresenter, so the destroyed activity stops receiving
            // token events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
