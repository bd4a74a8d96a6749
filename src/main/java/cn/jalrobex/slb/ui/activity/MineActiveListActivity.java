/*
 * Shows a list of items for the current user, fetched in a single request that identifies the user
 * by the id in SLBAppCache. Each onResume empties the adapter and calls requestTeacherList. On a
 * successful response, updateListView fills the adapter; an unsuccessful one shows the server
 * message. initView creates the adapter, and onResume relies on it existing.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineActiveBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.MinerActiveListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MineActiveListActivity extends BaseActivity {

    public static final int REQUEST_ADDTEACHER = 102;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    private MinerActiveListAdapter minerListAdapter;
    /**
     * Backing list for the adapter; it is cleared in initView before the adapter is built.
     */
    private List<MineActiveBean> datas = new ArrayList<>();

    HashMap<String, String> paramMap = new HashMap<>();


    private void requestTeacherList() {
        showLoadingDialog();
        paramMap.clear();
        paramMap.put("mod", "member");
        paramMap.put("act", "mainpage_message");
        paramMap.put("type", "1");
        // The user id is read from the cache on every request, so it reflects whoever is stored at
        // that moment.
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());

        showLoadingDialog();

        Api.getDefaultHost().getActiveMineList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<MineActiveBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MineActiveBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();

            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MineActiveBean>>> call, BaseRespose<List<MineActiveBean>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();

                // An unsuccessful response shows the server's message and leaves the list empty,
                // as onResume has already cleared it.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                updateListView(response.data);
            }
        });

    }

    public void updateListView(List<MineActiveBean> teacherItemList) {
        if (mIrc == null) {
            return;
        }
        if (teacherItemList != null) {
            // The request sends no page number, so this 20-row test only switches the footer: 20
            // or more hides it, and fewer shows the end marker.
            if (teacherItemList.size() >= 20) {
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // This class never sets the adapter's refresh flag, so the adapter's own value decides
            // whether rows replace or extend the list.
            if (minerListAdapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                minerListAdapter.replaceAll(teacherItemList);
            } else {
                minerListAdapter.addAll(teacherItemList);
            }
        } else {
            // A null data list empties the adapter.
            minerListAdapter.clear();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Old rows are cleared before the refetch, so they are not shown beside the new results.
        if (minerListAdapter.getSize() > 0) {
            minerListAdapter.clear();
        }
        requestTeacherList();
    }

    @Override
    public void initView() {
        // The back button is not a bound field, so it is looked up directly by id.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        minerListAdapter = new MinerActiveListAdapter(this, datas);
        mIrc.setAdapter(minerListAdapter);
        // 设置分割线
        mIrc.addItemDecoration(new RecycleViewDivider(MineActiveListActivity.this, LinearLayoutManager.VERTICAL, 0, 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miner_active;
    }

    @Override
    public void initPresenter() {

    }
}
