/*
 * Shows whether a reseller is visible at one mine to all users or only to appointed users, and
 * keeps a paged list of those appointed users that can be hidden, reopened, deleted or extended
 * through ResellerAddUserActivity. The reseller and mine ids come from the launching intent. Every
 * request sends them with the cached user id. The fields setAccessType, userAccessType and
 * userAccessTd hold the parameters for requestSetAccess and requestSetUserAccess, so they must be
 * set before those calls. A response with errid 402 sets a per-request flag, and onMessageEvent
 * replays each flagged request when a matching token-change event arrives.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.ResellerMineInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class ResellerSettingActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener {
    /**
     * Request code for the add-user screen; an RESULT_OK result for it reloads the list from page
     * 1.
     */
    private static final int REQUEST_ADD_USER = 99;
    @BindView(R.id.img_all_user)
    ImageView imgAllUser;
    @BindView(R.id.layout_all_user)
    RelativeLayout layoutAllUser;
    @BindView(R.id.img_appoint_user)
    ImageView imgAppointUser;
    @BindView(R.id.layout_appoint_user)
    RelativeLayout layoutAppointUser;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.btn_add)
    Button btnAdd;


    private ResellerSettingListAdapter adapter;
    /**
     * Both ids default to 0 when the intent lacks them and are sent as strings in every request.
     */
    private int reseller_id;
    private int mineid;
    /**
     * One-based page number sent as "pgnow"; it advances only when a page returns at least 20
     * rows.
     */
    private int mStartPage = 1;
    /**
     * List passed to the adapter constructor; rows are accessed by data index in the item
     * callbacks.
     */
    private List<ResellerMineInfo.ResellerListData> datas = new ArrayList<>();
    /**
     * Keeps onLoadMore from starting a second list request; it is cleared when the response or
     * failure arrives.
     */
    private boolean isLoadMore = true;
    /**
     * Holds "0" for all users or "1" for appointed users, and is read again when the set-access
     * response is handled.
     */
    private String setAccessType;//设置是否公开类型
    /**
     * Holds TYPE_OPEN, TYPE_HIDE or TYPE_DELETE and is sent as "type" together with userAccessTd
     * as "id".
     */
    private int userAccessType;//设置用户列表类型
    private int userAccessTd;//用户Id
    private static int TYPE_HIDE = 1;
    private static int TYPE_OPEN = 0;
    private static int TYPE_DELETE = 2;
    /**
     * Each flag is set when its request returns errid 402 and tells onMessageEvent which request
     * to repeat.
     */
    private boolean resellerAccessListToken = false;
    private boolean resellerSetAccessToken = false;
    private boolean setUserAccessToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reseller_setting;
    }

    @Override
    public void initPresenter() {
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
        mineid = getIntent().getIntExtra("mineid", 0);

        try {
            // Any exception from registration is caught here, so the screen opens even if events
            // cannot be delivered.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    public void initView() {
        setToolBarInfo(true, "权限设置", null, null);

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new ResellerSettingListAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnLoadMoreListener(this);
        // Loading more starts enabled and pull-to-refresh is off; updateListView turns loading
        // more off once a short page arrives.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshEnabled(false);
        adapter.setOnItemClickListener(new ResellerSettingListAdapter.OnItemClickListener() {
            @Override
            public void onClickHiede(int position) {
                ResellerMineInfo.ResellerListData data = datas.get(position);
                if (data == null)
                    return;
                int status = data.getStatus();
                // A visible user (status 0) is hidden only after confirmation; a hidden user
                // (status 1) is reopened at once without a dialog.
                if (status == 0) {
                    showConfirmDialog("确认隐藏", "隐藏后，此用户的该料场主页中不显示该分销商，确认隐藏吗？", true, data.getId());

                } else if (1 == status) {
                    userAccessType = TYPE_OPEN;
                    userAccessTd = data.getId();
                    requestSetUserAccess();
                }
            }

            @Override
            public void onClickDelete(int position) {
                ResellerMineInfo.ResellerListData data = datas.get(position);
                if (data == null)
                    return;
                // Deletion is sent straight away, without a confirmation dialog.
                userAccessType = TYPE_DELETE;
                userAccessTd = data.getId();
                requestSetUserAccess();
            }
        });

        requestResellerAccessList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_all_user:
                // The all-users view is shown before the server answers, and the response handler
                // for "0" does not reload the list.
                isAllUserView();
                setAccessType = "0";
                requestSetAccess();
                break;
            case R.id.layout_appoint_user:
                // Appointed-user mode is requested only from the dialog's confirm button; the id
                // -1 is ignored because isHide is false.
                showConfirmDialog("指定用户公开", "选择指定用户公开后，默认对已添加的指定用户开启。如需增加用户，请点击添加指定用户进行操作", false, -1);
                break;
            case R.id.btn_add:
                Intent addUserIntent = new Intent(this, ResellerAddUserActivity.class);
                addUserIntent.putExtra("mineid", mineid);
                addUserIntent.putExtra("reseller_id", reseller_id);
                startActivityForResult(addUserIntent, REQUEST_ADD_USER);
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_USER:
                    // This reloads from page 1 and replaces the rows shown.
                    mStartPage = 1;
                    adapter.getPageBean().setRefresh(true);
                    requestResellerAccessList();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * The list and add button appear only in appointed-user mode; the check images mark which mode
     * is selected.
     */
    private void isAllUserView() {
        imgAllUser.setVisibility(View.VISIBLE);
        imgAppointUser.setVisibility(View.GONE);
        mIrc.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
    }

    private void isAppointUserView() {
        imgAllUser.setVisibility(View.GONE);
        imgAppointUser.setVisibility(View.VISIBLE);
        mIrc.setVisibility(View.VISIBLE);
        btnAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Confirm either hides the user with the given id (isHide true) or switches access to "1"; the
     * cancel listener has no action of its own.
     */
    private void showConfirmDialog(String msg, String content, boolean isHide, int id) {
        new SimpleDialog.Builder(this)
                .setMessage(msg)
                .setContent(content)
                .setContentVisibility(View.VISIBLE)
                .setCloseViewVisibility(View.GONE)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isHide) {
                    userAccessType = TYPE_HIDE;
                    userAccessTd = id;
                    requestSetUserAccess();
                } else {
                    setAccessType = "1";
                    requestSetAccess();
                }
            }
        })
                .create()
                .show();
    }

    /**
     * is_public values other than 0 or 1 leave the current view unchanged.
     */
    private void updateIsPublic(int is_public) {
        if (is_public == 0) {
            isAllUserView();
        } else if (1 == is_public) {
            isAppointUserView();
        }
    }

    /**
     * Merges one page into the adapter. With 20 rows on page 1, mStartPage becomes 2 and more can
     * load; with 7 rows, loading more is disabled and the footer shows the end. The page bean's
     * refresh flag decides between replacing and appending.
     */
    public void updateListView(List<ResellerMineInfo.ResellerListData> orderInfoList) {
        // Drops the page when the list view field is null, as it is after the view binding's
        // unbind.
        if (mIrc == null)
            return;
        if (orderInfoList == null || orderInfoList.size() == 0) {
            // On page 1 or a refresh, an empty result clears the old rows; the size check below
            // then marks the list as ended.
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();
            }
        }
        if (null != orderInfoList) {
            // 20 matches the "pgcount" sent in requestResellerAccessList, so a full page means
            // more may exist.
            if (orderInfoList.size() >= 20) {
                mStartPage++;              //页码加1
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(orderInfoList);
            } else {
                adapter.addAll(orderInfoList);
            }
        } else {
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    /**
     * Requests page mStartPage. Both callbacks close the loading dialog and re-allow load-more.
     */
    private void requestResellerAccessList() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", SLBAppCache.getInstance().getUserId());
        maps.put("reseller_id", String.valueOf(reseller_id));
        maps.put("mineid", String.valueOf(mineid));
        maps.put("pgnow", "" + mStartPage);
        maps.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).getResellerAccessList(maps).enqueue(new BaseCallBack<BaseRespose<ResellerMineInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ResellerMineInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ResellerMineInfo>> call, BaseRespose<ResellerMineInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                isLoadMore = true;
                // A failed response shows its message and stops here, so the 402 check only runs
                // for successful responses that carry data.
                if (!respose.success()) {
                    showLongToast(respose.message);
                    return;
                }
                if (respose.data == null)
                    return;
                if (respose.errid == 402) {
                    resellerAccessListToken = true;
                    return;
                } else
                    resellerAccessListToken = false;
                updateIsPublic(respose.data.getIs_public());
                updateListView(respose.data.getList());
            }
        });
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            // Load-more appends instead of replacing; isLoadMore stays false until this request
            // finishes.
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestResellerAccessList();
        }
    }

    /**
     * Sends setAccessType as "type"; callers set that field first.
     */
    private void requestSetAccess() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", SLBAppCache.getInstance().getUserId());
        maps.put("reseller_id", String.valueOf(reseller_id));
        maps.put("mineid", String.valueOf(mineid));
        maps.put("type", setAccessType);
        showLoadingDialog();
        Api.getDefault(5).getResellerSetAccess(maps).enqueue(new BaseCallBack<BaseRespose<ResellerMineInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ResellerMineInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ResellerMineInfo>> call, BaseRespose<ResellerMineInfo> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                // On 402 no message is shown and the request waits for a token-change event.
                if (respose.errid == 402) {
                    resellerSetAccessToken = true;
                    return;
                } else
                    resellerSetAccessToken = false;

                if (!TextUtils.isEmpty(respose.message)) {
                    showLongToast(respose.message);
                }
                // Only a successful switch to "1" reveals and reloads the list; a switch to "0"
                // already hid it in onClick.
                if (respose.success() && "1".equals(setAccessType)) {
                    isAppointUserView();
                    requestResellerAccessList();
                }

            }
        });
    }

    private void requestSetUserAccess() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", SLBAppCache.getInstance().getUserId());
        maps.put("reseller_id", String.valueOf(reseller_id));
        maps.put("mineid", String.valueOf(mineid));
        // Type and id are read when the request is built, so a replay after a token change uses
        // whatever the fields hold at that moment.
        maps.put("type", "" + userAccessType);
        maps.put("id", "" + userAccessTd);
        showLoadingDialog();
        Api.getDefault(5).getSetUserAccess(maps).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose.errid == 402) {
                    setUserAccessToken = true;
                    return;
                }
                if (!TextUtils.isEmpty(respose.message))
                    showLongToast(respose.message);
                // On success the list reloads from page 1 and replaces its rows so the changed
                // status or removal shows.
                if(respose.success()) {
                    setUserAccessToken = false;
                    mStartPage = 1;
                    adapter.getPageBean().setRefresh(true);
                    requestResellerAccessList();
                }

            }
        });
    }

    /**
     * Runs on the main thread; the event message must contain this class's full name. Several
     * flagged requests can be replayed by one event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            if (setUserAccessToken)
                requestSetUserAccess();
            if (resellerAccessListToken)
                requestResellerAccessList();
            if (resellerSetAccessToken)
                requestSetAccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Mirrors the registration in initPresenter; any exception is swallowed here too.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
