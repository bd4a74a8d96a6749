/*
 * Loads the current user's MineActiveBean entries from the server and shows them in an
 * IRecyclerView list. initView builds the list from a FullyLinearLayoutManager, a
 * MinerActiveListByTAdapter over the datas list, and a divider. Every onResume empties the adapter
 * and calls requestTeacherList, which fills paramMap, shows the loading dialog and enqueues
 * getActiveMineList. The callback hides the dialog and passes the returned list to updateListView.
 * onResume dereferences minerListAdapter, which initView creates, so initView must run first.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.MineActiveBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.MinerActiveListByTAdapter;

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

public class MineActiveListByTActivity extends BaseActivity {

    public static final int REQUEST_ADDTEACHER = 102;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    /**
     * Backing list handed to the adapter when it is created in initView.
     */
    private List<MineActiveBean> datas = new ArrayList<>();
    private MinerActiveListByTAdapter minerListAdapter;
    /**
     * Reused for every request, so requestTeacherList clears it before filling it.
     */
    HashMap<String, String> paramMap = new HashMap<>();

    private void requestTeacherList() {
        showLoadingDialog();
        // Clearing first keeps keys from an earlier request out of this one.
        paramMap.clear();
        paramMap.put("mod", "member");
        paramMap.put("act", "mainpage_message");
        paramMap.put("type", "3");
        // The user id comes from the shared app cache at the moment of the call, not when the
        // screen opened.
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();

        Api.getDefaultHost().getActiveMineList(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<List<MineActiveBean>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<MineActiveBean>>> call, Throwable e) {
                        super.onFailure(call, e);
                        // The dialog must also close on a network failure, or it would stay on
                        // screen with nothing to end it.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<MineActiveBean>>> call, BaseRespose<List<MineActiveBean>> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        // A reply the server marks as unsuccessful only shows its message; the
                        // list keeps whatever it held.
                        if (!respose.success()) {
                            showLongToast(respose.message);
                            return;
                        }
                        updateListView(respose.data);
                    }
                });
    }

    /**
     * Decides the load-more footer from the size of the batch, then either replaces or appends the
     * adapter's rows.
     */
    public void updateListView(List<MineActiveBean> list) {

        // mIrc is nulled when the view bindings are cleared, so a reply that arrives after that is
        // dropped.
        if (mIrc == null) {
            return;
        }
        if (list != null) {
            // A batch of 20 or more leaves load-more as it is and hides the footer; a batch of 12
            // turns load-more off and shows the end footer.
            if (list.size() >= 20) {
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The adapter's page bean says whether this batch is a refresh (replace all rows and
            // stop the refresh spinner) or a further page (append).
            if (minerListAdapter.getPageBean().isRefresh()) {

                mIrc.setRefreshing(false);
                minerListAdapter.replaceAll(list);
            } else {
                minerListAdapter.addAll(list);
            }
        } else {
            // A null list empties the adapter instead of keeping old rows.
            minerListAdapter.clear();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Emptying first means each return to the screen rebuilds the list from the new reply.
        if (minerListAdapter.getSize() > 0) {
            minerListAdapter.clear();
        }
        requestTeacherList();
    }

    @Override
    public void initView() {

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        minerListAdapter = new MinerActiveListByTAdapter(this, datas);
        mIrc.setAdapter(minerListAdapter);
        // 1 = vertical orientation
        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0, 0));

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_miner_active;
    }
}
