/*
 * Shows a paged list of invoice records in one of two modes, chosen by an intent extra: records
 * from the received-invoice request or from the issued-invoice request. Refresh, resume, search,
 * filter selection and token-change events all go through refreshList, which resets to page 1 and
 * calls requestListData. Load-more calls the same request without resetting. Each request sends
 * the current search text, status filter and page number, and updateListView then either replaces
 * or appends rows according to the adapter page bean's refresh flag. EventBus is registered in
 * initPresenter and unregistered in onDestroy. isLoadMore keeps only one load-more request in
 * flight at a time.
 */
package cn.jalrobex.slb.ui.activity.invoice.receive;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.bean.SelDataInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.invoice.InvoiceListMoreSelAdapter;
import cn.jalrobex.slb.ui.activity.invoice.InvoiceRecordDetailActivity;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceApplyRecordListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener{
    @BindView(R.id.tv_more_state)
    TextView tvMoreState;

    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.edit_search)
    EditText editSearch;
    /**
     * Item clicks look up the record by indexing datas directly with the clicked position.
     */
    private InvoiceRecordAdapter adapter;
    private List<InvoiceOrderList> datas = new ArrayList<>(); // 列表
    /**
     * Null until a filter is picked. The "全部" option sets it to an empty id, and in both cases no
     * status parameter is sent.
     */
    private String status;
    /**
     * Defaults to true when the extra is absent. initView and stateData both read it for the title
     * and the filter options, so it must be set before initView runs.
     */
    private boolean isReceivedInvoceActivity;
    /**
     * One-based page number sent as pgnow. It only advances when a response holds a full page of
     * 20 rows.
     */
    private int mStartPage = 1;
    /**
     * Set to false when a load-more request starts, and set back to true by both the success and
     * failure callbacks. Further load-more triggers are dropped in between.
     */
    private boolean isLoadMore = true;
    @Override
    public void initPresenter() {
        try {
            // Any exception thrown while registering is caught and not rethrown, so the activity
            // still opens without event delivery.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        isReceivedInvoceActivity = getIntent().getBooleanExtra("isReceivedInvoceActivity", true);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_apply_record;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, isReceivedInvoceActivity ? "申请记录" : "我开的发票", null, null);
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceRecordAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                InvoiceOrderList item = datas.get(position);
                if(item == null){
                    return;
                }
                Intent intent = new Intent(InvoiceApplyRecordListActivity.this, InvoiceRecordDetailActivity.class);
                intent.putExtra("isInvoiceApplyDetail", false);
                intent.putExtra("invoiceId", item.getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        // The search key hides the keyboard. A blank query then skips the reload, so clearing the
        // text and pressing search keeps the current list. Returning false in both cases leaves
        // the event for default handling.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    if (StringUtils.isEmpty(editSearch.getText().toString().trim())) {
                        return false;
                    }
                    refreshList();
                }
                return false;
            }
        });
        // The filter options are built once here. Each call appends to dataInfos, so repeated
        // calls would duplicate the entries.
        stateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first display, so the list always
        // reloads from page 1.
        refreshList();
    }

    private void requestListData(){
        if(isReceivedInvoceActivity){
            requestReceivedInvoce();
        }else{
            requestDrawwedInvoice();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike the keyboard search action, this reloads even when the search text is empty.
            case R.id.image_search:
                hideSoftInput();
                refreshList();
                break;
            case R.id.tv_more_state:
                showMorePopWindow(tvMoreState);
                break;
        }
    }

    private List<SelDataInfo> dataInfos = new ArrayList<>(); // 状态
    /**
     * The received mode offers all, 0, 1, 2, 3 and 5. The issued mode offers all, 4 and 6. The id
     * becomes the status request parameter and the label is shown in tvMoreState.
     */
    private void stateData (){
        SelDataInfo selDataInfo0 = new SelDataInfo("", "全部");
        SelDataInfo selDataInfo1 = new SelDataInfo("0", "未提交");
        SelDataInfo selDataInfo2 = new SelDataInfo("1", "待审核");
        SelDataInfo selDataInfo3 = new SelDataInfo("2", "待开票");
        SelDataInfo selDataInfo4 = new SelDataInfo("3", "审核失败");
        SelDataInfo selDataInfo5 = new SelDataInfo("4", "已开票");
        SelDataInfo selDataInfo6 = new SelDataInfo("5", "重开中");
        SelDataInfo selDataInfo7 = new SelDataInfo("6", "已重开");
        dataInfos.add(selDataInfo0);
        if(isReceivedInvoceActivity){
            dataInfos.add(selDataInfo1);
            dataInfos.add(selDataInfo2);
            dataInfos.add(selDataInfo3);
            dataInfos.add(selDataInfo4);
            dataInfos.add(selDataInfo6);
        }else{
            dataInfos.add(selDataInfo5);
            dataInfos.add(selDataInfo7);
        }
    }


    /**
     * Builds a new focusable popup and selection adapter on each tap. Picking an option stores its
     * id in status, shows its label, highlights it, reloads from page 1 and closes the popup.
     */
    private void showMorePopWindow(final TextView showTextView) {
        View popupView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_bg_order_more, null, false);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView recyclerView =  popupView.findViewById(R.id.recyclerView);
        final InvoiceListMoreSelAdapter adapter = new InvoiceListMoreSelAdapter(mContext, dataInfos, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new RecycleViewDivider(mContext, 0, 0, 0));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The position indexes dataInfos, the same list given to the popup adapter, so the
                // two must stay in the same order.
                SelDataInfo selDataInfo = dataInfos.get(position);
                if (selDataInfo != null) {
                    status = selDataInfo.getId();
                    showTextView.setText(selDataInfo.getType());
                    if (StringUtils.isNotEmpty(selDataInfo.getType())) {
                        adapter.updateSelectItem(selDataInfo.getType());
                    }
                    refreshList();
                }
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        mPopupWindow.setContentView(popupView);
        //显示PopupWindow
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(showTextView);
        //点击其他地方消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is dimmed to half opacity while the popup is open, and the dismiss listener
        // restores full opacity however the popup closes.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Casts mContext to BaseActivity, so mContext must be an activity for this to work.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * 我收到的发票
     */
    private void requestReceivedInvoce(){
        // Search text is trimmed and sent only when non-empty. pgcount 20 must match the full-page
        // threshold in updateListView, or paging stops early or too late.
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            params.put("search", editSearch.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("pgnow", "" + mStartPage);
        params.put("pgcount", "20");
        showLoadingDialog();
        // Both callbacks hide the loading dialog, stop the refresh spinner and re-arm isLoadMore
        // before looking at the result, so a failed page can be retried.
        Api.getDefault(5).requestReceivedInvoce(params).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // A response with errid 402 returns without touching the list or the paging state.
                if (respose.errid == 402) {
                    return;
                }
                updateListView(respose.data);
            }

        });
    }

    /**
     * 我开的发票
     */
    private void requestDrawwedInvoice(){
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            params.put("search", editSearch.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        params.put("pgnow", "" + mStartPage);
        params.put("pgcount", "20");
        showLoadingDialog();
        // Uses the same parameters and result handling as the received-invoice request. Only the
        // endpoint differs.
        Api.getDefault(5).requestDrawwedInvoice(params).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                if (respose == null) {
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                if (respose.errid == 402) {
                    return;
                }
                updateListView(respose.data);
            }

        });
    }

    /**
     * Trace for a refresh: page 1 returns 20 rows, so the rows replace the list and mStartPage
     * becomes 2. A load-more then returns 7 rows, which are appended, and load-more is disabled
     * with the end footer. An empty or null result on a refresh or on page 1 clears the list
     * first.
     */
    public void updateListView(List<InvoiceOrderList> cardItemList) {
        //防止调用时，当前界面已经关闭
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // Clearing only on a refresh or on page 1 keeps the rows already shown when a later page
        // comes back empty.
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
            // The page bean's refresh flag, set by refreshList or onLoadMore, decides between
            // replacing and appending.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(cardItemList);
            } else {
                adapter.addAll(cardItemList);
            }
        } else {
            // A null list is treated like a final page: no more load-more, end footer shown and
            // spinner stopped.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
    }


    @Override
    public void onLoadMore(View loadMoreView) {
        // Clears the refresh flag so the result is appended, and blocks further triggers until a
        // callback re-arms isLoadMore.
        if(isLoadMore){
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestListData();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Sets the refresh flag and resets to page 1, and re-enables load-more that an earlier short
     * page may have turned off.
     */
    private void refreshList() {
        adapter.getPageBean().setRefresh(true);// 修改判断刷新标识
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);
        requestListData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reloads only when the event is a token change and its message contains this class's
        // name. ThreadMode.MAIN runs this on the main thread.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            refreshList();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Registration mirrors initPresenter. Any exception during unregistering is also
            // caught and not rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
