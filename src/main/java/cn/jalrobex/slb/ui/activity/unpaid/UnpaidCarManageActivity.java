/*
 * Shows the current user's car plates for unpaid orders, 20 per page, and lets each row ban or
 * delete its plate after a confirmation dialog. Pull-to-refresh and load-more both go through
 * requestCarList. The adapter page bean's refresh flag is set before each request, and the
 * callback reads it to choose between replacing and appending rows and to decide where a failure
 * shows. mStartPage is the shared page cursor: onRefresh resets it to 1, and it advances only
 * after a full page arrives. A successful ban or delete calls onRefresh, so the list reloads from
 * page one.
 */
package cn.jalrobex.slb.ui.activity.unpaid;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.weight.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 车辆管理 of fixed-vehicle (unpaid) orders: the plates the user has used, 20 a page, each of which
 * can be banned or removed after a confirmation; the list reloads after either.
 */
public class UnpaidCarManageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as the page size and also used as the threshold for whether another page may exist.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Handed to CarAdapter when it is created; after that, rows change only through the adapter's
     * replaceAll and addAll.
     */
    private final List<DriverCarInfo> datas = new ArrayList<>();
    private CarAdapter adapter;
    /**
     * One-based number of the next page to request; after two full pages of 20 it is 3.
     */
    private int mStartPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unpaid_car_manage;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "车辆管理", null, null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setRefreshEnabled(true);
        irc.setLoadMoreEnabled(true);
        // The first load runs only after the adapter exists, because onRefresh and the callback
        // read adapter.getPageBean().
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mStartPage = 1;
        adapter.getPageBean().setRefresh(true);
        // Re-enables load-more, which a previous short page may have turned off.
        irc.setLoadMoreEnabled(true);
        requestCarList();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // A false flag makes the callback append rows and report errors in the footer; mStartPage
        // already points past the last full page.
        adapter.getPageBean().setRefresh(false);
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        requestCarList();
    }

    private void requestCarList() {
        Api.getDefault(5).getCarPlateByUnpaid(SLBAppCache.getInstance().getUserId(),
                String.valueOf(mStartPage), String.valueOf(PAGE_SIZE))
                .enqueue(new BaseCallBack<BaseRespose<List<DriverCarInfo>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<DriverCarInfo>>> call, Throwable t) {
                        super.onFailure(call, t);
                        irc.setRefreshing(false);
                        // A failed refresh shows the error tip; a failed load-more only hides the
                        // footer and keeps the loaded rows, and because mStartPage is unchanged
                        // the next load-more asks for the same page.
                        if (adapter.getPageBean().isRefresh()) {
                            loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                        } else {
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        }
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<DriverCarInfo>>> call, BaseRespose<List<DriverCarInfo>> response) {
                        super.onBaseResponse(call, response);
                        irc.setRefreshing(false);
                        // A missing or unsuccessful reply is handled like a network failure, and
                        // the server's message is toasted when a reply exists.
                        if (response == null || !response.success()) {
                            if (adapter.getPageBean().isRefresh()) {
                                loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                            } else {
                                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                            }
                            if (response != null) {
                                ToastUitl.showLong(response.message);
                            }
                            return;
                        }
                        // Null data counts as an empty page, so it ends paging and, on refresh,
                        // clears the list.
                        List<DriverCarInfo> list = response.data == null ? new ArrayList<DriverCarInfo>() : response.data;
                        // A full page means another may follow.
                        if (list.size() >= PAGE_SIZE) {
                            // Example: page 1 returns 20 rows, so mStartPage becomes 2; page 2
                            // returns 7, so load-more is disabled and the footer shows THE_END.
                            // With exactly 20 plates, one extra request returns 0 rows.
                            mStartPage++;
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                        } else {
                            irc.setLoadMoreEnabled(false);
                            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        }
                        if (adapter.getPageBean().isRefresh()) {
                            adapter.replaceAll(list);
                        } else {
                            adapter.addAll(list);
                        }
                        // The empty tip shows only when the adapter holds no rows after the merge,
                        // so an empty load-more page after earlier rows still shows finish.
                        loadedTip.setLoadingTip(adapter.getSize() == 0 ? LoadingTip.LoadStatus.empty : LoadingTip.LoadStatus.finish);
                    }
                });
    }

    /**
     * Builds a two-button dialog in which onOk runs only for the 确定 button.
     */
    private void confirm(String message, View.OnClickListener onOk) {
        new SimpleDialog.Builder(this)
                .setMessage(message)
                .setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes itself; nothing else to do.
                    }
                })
                .setRightButton("确定", onOk)
                .create()
                .show();
    }

    /**
     * Sends the user id and the plate; ResultCallBack reports the outcome.
     */
    private void banCar(final DriverCarInfo info) {
        confirm("确定禁用车辆" + info.car_plate + "吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Api.getDefault(5).requestCarPlateBan(SLBAppCache.getInstance().getUserId(), info.car_plate)
                        .enqueue(new ResultCallBack());
            }
        });
    }

    private void deleteCar(final DriverCarInfo info) {
        confirm("确定删除车辆" + info.car_plate + "吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike a ban, a delete also sends the row's id.
                Api.getDefault(5).requestCarPlateDel(SLBAppCache.getInstance().getUserId(), info.car_plate, info.getId())
                        .enqueue(new ResultCallBack());
            }
        });
    }

    /**
     * Shows the server's answer to a ban or delete and reloads the list after a success.
     */
    private class ResultCallBack extends BaseCallBack<BaseRespose> {
        @Override
        public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
            super.onBaseResponse(call, response);
            // A null reply shows nothing and leaves the list as it is.
            if (response == null) {
                return;
            }
            ToastUitl.showLong(response.success() ? "操作成功" : response.message);
            if (response.success()) {
                // Reloads from page one, so the list shows the server's state after the change.
                onRefresh();
            }
        }
    }

    private class CarAdapter extends MultiItemRecycleViewAdapter<DriverCarInfo> {

        CarAdapter(Context context, List<DriverCarInfo> list) {
            // There is one view type, so every row uses the same item layout and type 0.
            super(context, list, new MultiItemTypeSupport<DriverCarInfo>() {
                @Override
                public int getLayoutId(int itemType) {
                    return R.layout.item_unpaid_car_manage;
                }

                @Override
                public int getItemViewType(int position, DriverCarInfo info) {
                    return 0;
                }
            });
        }

        @Override
        public void convert(ViewHolderHelper helper, final DriverCarInfo item) {
            // Null rows are left unbound.
            if (item == null) {
                return;
            }
            helper.setText(R.id.tv_car_plate, item.car_plate);
            // Listeners are set on every bind, so a recycled row acts on the item it currently
            // shows.
            helper.setOnClickListener(R.id.btn_ban, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    banCar(item);
                }
            });
            helper.setOnClickListener(R.id.btn_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCar(item);
                }
            });
        }
    }
}
