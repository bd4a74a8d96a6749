/*
 * Shows the user's invoice titles in a pull-to-refresh, load-more list, 20 per page, and opens the
 * edit screen for adding or changing one. Each load goes through requestInvoiceTitleList, which
 * posts the user id, type and page number. updateListView then either replaces the rows on a
 * refresh or appends them, and advances the page only when a full page arrives. The list reloads
 * from page 1 on every resume, on pull-to-refresh, and when a token-change event names this class.
 * The page counter, the refresh flag in the adapter's page bean and isLoadMore are shared by these
 * paths.
 */
package cn.jalrobex.slb.ui.activity.invoice.title;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceTitleListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.irc)
    IRecyclerView irc;
    private InvoiceTitleAdapter adapter;
    /**
     * Passed to the adapter at creation; the edit callback indexes this list with the position the
     * adapter reports.
     */
    private List<InvoiceOrderList> datas = new ArrayList<>();
    /**
     * One-based page number sent as pgnow. It resets to 1 on refresh or resume and increases only
     * after a full page.
     */
    private int mStartPage = 1;
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Blocks a second load-more request while one is in flight. It is cleared in onLoadMore and
     * set again when the request succeeds or fails.
     */
    private boolean isLoadMore = true;
    private int invoiceType;

    /**
     * Registers for EventBus here so the token-change handler receives events. Any exception from
     * registering is swallowed.
     */
    @Override
    public void initPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Reloads from the first page each time the screen returns to the front, so titles added or
     * edited on the edit screen show up. This relies on initView having already created the
     * adapter.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        mStartPage = 1;
        requestInvoiceTitleList();
    }

    @Override
    public void initView() {
        txtTitle.setText("抬头管理");
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceTitleAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        // Opens the edit screen for the tapped row, passing its id as "invoiceId". Adding a title
        // in onClick starts the same screen without an id.
        adapter.setOnItemClickListener(new InvoiceTitleAdapter.OnItemClickListener() {
            @Override
            public void onEditClick(int position) {
                InvoiceOrderList item = datas.get(position);
                if (item==null){
                    return;
                }
                Intent intent=new Intent(InvoiceTitleListActivity.this,InvoiceEditTitleActivity.class);
                intent.putExtra("invoiceId",item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_title;
    }

    /**
     * Dispatches by view id: the add button opens an empty edit screen and the back button closes
     * this one.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_add) {
            startActivity(InvoiceEditTitleActivity.class);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * The map is cleared and rebuilt on each call, so no parameters are left over from an earlier
     * page. The page size sent here, 20, is the same threshold updateListView uses to decide
     * whether more pages exist.
     */
    private void requestInvoiceTitleList() {
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("invoce_type",invoiceType+"");
        paramMap.put("pgnow", mStartPage + "");
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).requestInvoiceTitles(paramMap)
                .enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        isLoadMore = true;
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> response) {
                        // The dialog, the refresh spinner and the load-more guard are all reset
                        // before the response checks, so each early return below still leaves the
                        // list usable.
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        if (response == null) {
                            return;
                        }
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        // A successful response with errid 402 is dropped without touching the
                        // list.
                        if (response.errid == 402) {
                            return;
                        }
                        updateListView(response.data);
                    }
                });
    }

    /**
     * With 20 or more items, the page moves on (for example from 1 to 2) and the footer hides.
     * With fewer, such as 7, load-more is turned off and the footer shows THE_END. A null list
     * also ends paging but keeps the current rows.
     */
    public void updateListView(List<InvoiceOrderList> cardItemList) {
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage
                + " " + (cardItemList == null || cardItemList.size() == 0)
                + " cardItemList=" + cardItemList);

        // An empty result on a refresh or on the first page clears the rows, so stale titles are
        // not left after everything has been deleted.
        if ((cardItemList == null || cardItemList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
        }

        if (cardItemList != null) {
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag chooses between replacing every row (refresh or resume) and
            // appending (load more).
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(cardItemList);
            } else {
                adapter.addAll(cardItemList);
            }
        } else {
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }


    }

    /**
     * Marks the next load as an append and fetches the page that mStartPage already points to.
     * Calls that arrive while isLoadMore is false are ignored.
     */
    @Override
    public void onLoadMore(View loadMoreView) {
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestInvoiceTitleList();
        }

    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Resets to page 1 in replace mode and turns load-more back on, since a previous short page
     * may have turned it off.
     */
    private void refreshList() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestInvoiceTitleList();
    }

    /**
     * Refreshes only for token-change events whose message contains this class's name, so other
     * screens' events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            refreshList();
        }
    }


    /**
     * Unregisters so EventBus holds no reference to the destroyed activity. Exceptions are
     * swallowed, as they are when registering.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
