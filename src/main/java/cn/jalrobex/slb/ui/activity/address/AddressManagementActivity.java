/*
 * Loads the signed-in user's receiving addresses into one list that the adapter shares, then turns
 * row callbacks into a result, a map view or the edit screen. requestInfoList is the only writer
 * of that list: it clears and refills it, then sets the loading tip. Adding and editing both come
 * back through REQUEST_EDIT and reload the list. A 402 answer sets a flag, so the change-token
 * event sends the same request again for this screen only.
 */
package cn.jalrobex.slb.ui.activity.address;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.AddressReceiveInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.MapViewActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.LoadingTip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 收货地址管理: the user's receiving addresses. Opened for a result (the default, "isSelAddress"
 * true) a tapped address goes back as "BMixInfo", with the caller's current "BMixInfo" ticked; from
 * the settings (isSelAddress false) the list is only managed. Adding and editing go through
 * EditAddressActivity and reload the list on return. Leaving posts event 28.
 */
public class AddressManagementActivity extends BaseActivity {

    /**
     * One request code serves both the add button and a row's edit action, and onActivityResult
     * does not tell them apart.
     */
    private static final int REQUEST_EDIT = 101;

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.btn_add_address)
    Button btnAddAddress;

    /**
     * Final because the adapter holds this instance. Replacing the list would leave the adapter
     * drawing the old rows, so it is only ever cleared and refilled.
     */
    private final List<AddressReceiveInfo> datas = new ArrayList<>();
    private AddressManagementAdapter adapter;
    private boolean isSelAddress;
    private AddressReceiveInfo selInfo;
    /**
     * True only while the latest list request got errid 402. It gates the resend in
     * onMessageEvent, and any other non-null answer clears it.
     */
    private boolean infoListChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_management;
    }

    @Override
    public void initPresenter() {
        // Defaults to true when the caller passes nothing, so a plain start opens in picking mode.
        // initView needs both values for the title and the adapter.
        isSelAddress = getIntent().getBooleanExtra("isSelAddress", true);
        // May be null when the caller has no current address, and is handed to the adapter as is.
        selInfo = (AddressReceiveInfo) getIntent().getSerializableExtra("BMixInfo");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, isSelAddress ? "选择收货地址" : "收货地址管理", null, null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setRefreshEnabled(false);
        irc.setLoadMoreEnabled(false);
        adapter = new AddressManagementAdapter(this, datas, isSelAddress, selInfo);
        irc.setAdapter(adapter);
        adapter.setOnItemClickListener(new AddressManagementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Ignores a position outside the list, such as -1 or one equal to datas.size(),
                // instead of throwing. The map and edit callbacks below use the same check.
                if (pos < 0 || pos >= datas.size()) {
                    return;
                }
                Intent data = new Intent();
                // The whole record goes back serialized, under the same key the caller used to
                // pass in its current choice.
                data.putExtra("BMixInfo", datas.get(pos));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onClickMap(int pos) {
                if (pos < 0 || pos >= datas.size()) {
                    return;
                }
                AddressReceiveInfo info = datas.get(pos);
                Intent intent = new Intent(AddressManagementActivity.this, MapViewActivity.class);
                intent.putExtra("lat", info.getLatitude());
                intent.putExtra("lon", info.getLongitude());
                intent.putExtra("address", info.getAddress());
                startActivity(intent);
            }

            @Override
            public void onClickEdit(int pos) {
                if (pos < 0 || pos >= datas.size()) {
                    return;
                }
                Intent intent = new Intent(AddressManagementActivity.this, EditAddressActivity.class);
                // Editing hands the row's record over as "editInfo". The add button passes none,
                // which is how the two starts differ.
                intent.putExtra("editInfo", datas.get(pos));
                startActivityForResult(intent, REQUEST_EDIT);
            }
        });
        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(AddressManagementActivity.this, EditAddressActivity.class), REQUEST_EDIT);
            }
        });
        // First load. Later loads follow each return from the edit screen and each matching
        // change-token event.
        requestInfoList();
    }

    private void requestInfoList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
        Api.getDefault(5).requestInfoList(params).enqueue(new BaseCallBack<BaseRespose<List<AddressReceiveInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AddressReceiveInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddressReceiveInfo>>> call, BaseRespose<List<AddressReceiveInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    return;
                }
                // The tip stays on loading and the list is left untouched. The flag lets the
                // change-token event repeat this call.
                if (response.errid == 402) {
                    infoListChangeToken = true;
                    return;
                }
                infoListChangeToken = false;
                if (!response.success()) {
                    loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    showLongToast(response.message);
                    return;
                }
                // The adapter keeps this same list, so it is refilled in place.
                datas.clear();
                if (response.data != null) {
                    datas.addAll(response.data);
                }
                adapter.notifyDataSetChanged();
                // An empty or null data list ends in the empty state rather than finish.
                loadedTip.setLoadingTip(datas.isEmpty() ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EDIT) {
            // Reloads for any result code, a cancelled edit included, so the list never lags
            // behind an add or edit that did go through.
            requestInfoList();
        }
    }

    /**
     * Event 28 tells the order screens that this list was left, so they reload their addresses
     * (one may have been edited or removed here) while keeping the one they show.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new MessageEvent(MessageEvent.EVENT_RECEIVER_INFO_MANAGEMEN, ""));
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The event's message names the screens waiting on a token, so only a screen whose own
        // last request hit 402 reloads. Without the flag, an event arriving after a successful
        // load would reload needlessly.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && infoListChangeToken) {
            requestInfoList();
        }
    }
}
