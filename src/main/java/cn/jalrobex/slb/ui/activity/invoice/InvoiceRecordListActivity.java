/*
 * Shows the user's submitted invoice records as a paged list fetched from the server 20 at a time,
 * with search by order number, pull-to-refresh and load-more. Each row can open its detail, revoke
 * the application, or reopen the apply screen to reissue or modify it. The list request and the
 * revoke request share paramMap and the page counter. Each clears the map before it builds its
 * parameters. When the server answers with errid 402, a flag records which request to resend. The
 * EventBus token-change event then replays that request. onResume reloads from page 1 each time
 * the screen comes back.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.SimpleDialog;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Serves as the refresh, load-more and click listener itself, so the paging callbacks below all
 * act on the same mStartPage and isLoadMore state.
 */
public class InvoiceRecordListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.irc)
    IRecyclerView irc;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * The backing list is handed to the adapter, and every row callback indexes into it by
     * position. Positions therefore have to match what the adapter displays.
     */
    private List<InvoiceOrderList> datas = new ArrayList<>();

    private InvoiceSubmittedRecordAdapter adapter;

    /**
     * One-based page number sent as pgnow. It is reset to 1 on refresh and advanced only after a
     * full page of 20 items arrives.
     */
    private int mStartPage = 1;
    /**
     * Reused by both network calls. Each call clears it first, so parameters from one request
     * never leak into the other.
     */
    private HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set when the revoke call gets errid 402, so onMessageEvent knows to resend the revoke once
     * the token has changed.
     */
    private boolean cancelChangeToken = false;
    /**
     * Same retry marker for the list request; it is cleared again by the next list response that
     * is not 402.
     */
    private boolean orderListChangeToken = false;
    /**
     * Gate that stops a second load-more while one is in flight. It is dropped in onLoadMore and
     * restored in both callbacks of requestOrderList.
     */
    private boolean isLoadMore = true;
    /**
     * Id of the record chosen for revoking. It is kept in a field so a retry triggered by the
     * token-change event can reuse it without the row.
     */
    private String invoiceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_record;
    }

    @Override
    public void initPresenter() {
        // Registration failures are caught so screen setup continues. In that case no token-change
        // events arrive and the 402 retries never happen.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Reloads from the first page every time the screen resumes. This uses adapter and irc, so
     * initView must already have run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        this.mStartPage = 1;
        requestOrderList();
    }

    @Override
    public void initView() {
        txtTitle.setText("开票记录");
        editSearch.setHint("搜索订单编号");
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceSubmittedRecordAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        // Each callback looks up the record at the clicked position and does nothing if that entry
        // is null.
        adapter.setOnItemClickListener(new InvoiceSubmittedRecordAdapter.OnItemClickListener() {
            @Override
            public void onClickDetail(int p) {
                InvoiceOrderList invoiceData = datas.get(p);
                if (invoiceData == null) {
                    return;
                }
                Intent intent = new Intent(InvoiceRecordListActivity.this, InvoiceRecordDetailActivity.class);
                intent.putExtra("invoiceId", invoiceData.getId());
                startActivity(intent);
            }

            @Override
            public void onClickRevoke(int p) {
                InvoiceOrderList invoiceData = datas.get(p);
                if (invoiceData == null) {
                    return;
                }
                invoiceId = invoiceData.getId();
                // Dialog type 0 means revoke, 1 means reissue and 2 means modify; showDialog
                // dispatches on this number.
                showDialog("是否撤销申请", 0, invoiceData);
            }

            @Override
            public void onClickChongkai(int p) {
                InvoiceOrderList invoiceData = datas.get(p);
                if (invoiceData == null) {
                    return;
                }
                showDialog("是否申请重开发票", 1, invoiceData);
            }

            @Override
            public void onClickUpdate(int p) {
                InvoiceOrderList invoiceData = datas.get(p);
                if (invoiceData == null) {
                    return;
                }
                showDialog("是否修改申请", 2, invoiceData);
            }

            @Override
            public void onFailReason(int p) {
                InvoiceOrderList invoiceData = datas.get(p);
                if (invoiceData == null) {
                    return;
                }
                showFailReasonDialog(invoiceData.getFail_reason());
            }
        });
        // On the keyboard's search action, the soft keyboard is hidden and a blank or
        // whitespace-only query is ignored. Otherwise the list reloads from page 1 with the query.
        // Every branch returns false.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
                    if (StringUtils.isEmpty(editSearch.getText().toString().trim())) {
                        return false;
                    }
                    refreshList();
                    return false;
                }
                return false;
            }
        });
    }

    private void showFailReasonDialog(String msg){
        new AlertDialog.Builder(mContext)
                .setTitle("审核失败")
                .setMessage(msg)
                .setPositiveButton("我知道了",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create().show();
    }

    /**
     * 跳转申请发票界面
     *
     * @param invoiceId 发票id
     */
    private void invoiceApplyActivity(int type, String invoiceId, int activityType) {
        Intent intent = new Intent(this, InvoiceApplyNewActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        intent.putExtra("interfaceType", type);
        intent.putExtra("activityType", activityType);
        startActivity(intent);
    }

    /**
     * Confirming type 0 revokes using the invoiceId field, not invoiceData. Types 1 and 2 both
     * open the apply screen with interfaceType 1 and the record's category as activityType.
     */
    private void showDialog(String msg, int type, InvoiceOrderList invoiceData) {
        new SimpleDialog.Builder(this).setMessage(msg).setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 0) {
                    cancelSubmittedInvoce();
                } else if (1 == type) {
                    invoiceApplyActivity(1, invoiceData.getId(), invoiceData.getCategory());
                } else if (2 == type) {
                    invoiceApplyActivity(1, invoiceData.getId(), invoiceData.getCategory());
                }
            }
        }).create().show();
    }

    /**
     * The search icon reloads even when the query is empty, unlike the keyboard action, so an
     * empty query lists all records. layout_btn opens a blank apply screen with no extras.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_search:
                hideSoftInput();
                refreshList();
                break;
            case R.id.layout_btn:
                startActivity(new Intent(this, InvoiceApplyNewActivity.class));
                break;
            default:
                break;
        }
    }

    // 撤销开票申请
    private void cancelSubmittedInvoce() {
        // The map is cleared before the id check, so an empty id leaves it empty and sends
        // nothing.
        paramMap.clear();
        if (TextUtils.isEmpty(invoiceId)) {
            ToastUitl.showLong("发票ID为空");
            return;
        }
        paramMap.put("id", invoiceId);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefault(5).cancelSubmittedInvoce(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (null == response) {
                    return;
                }
                // A response that fails success() shows the server message. errid 402 is checked
                // only after success() passes, and in that case the revoke is marked for retry
                // instead of being reported.
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    cancelChangeToken = true;
                    return;
                }
                cancelChangeToken = false;
                ToastUitl.showLong("撤销成功");
                // After a successful revoke, the list reloads from page 1 so the revoked record's
                // new state is shown.
                refreshList();
            }
        });
    }

    private void requestOrderList() {
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        // The trimmed search text is sent only when it is non-empty, so an empty query requests
        // the unfiltered list.
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            paramMap.put("search", editSearch.getText().toString().trim());
        }
        paramMap.put("pgnow", "" + mStartPage);
        // pgcount 20 must stay in step with the size check in updateListView, which treats 20 or
        // more items as a full page that may have a successor.
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).submittedInvoce(paramMap).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // On failure, the refresh spinner stops and load-more is allowed again; the
                // current page and list contents stay as they were.
                irc.setRefreshing(false);
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                if (null == response) {
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }
                if (response.errid == 402) {
                    orderListChangeToken = true;
                    return;
                }
                orderListChangeToken = false;
                updateListView(response.data);
            }
        });
    }

    /**
     * A full page advances the counter. For example, 20 items on page 1 set mStartPage to 2 and
     * hide the footer. Fewer items, such as 7, disable load-more and show the end footer. A
     * refresh replaces the adapter's contents, while a load-more appends to them.
     */
    public void updateListView(List<InvoiceOrderList> cardItemList) {
        if (irc == null) return;
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // An empty result clears the list only when refreshing or on the first page. An empty
        // load-more page keeps the rows already shown and just reaches the end state below.
        if (cardItemList == null || cardItemList.size() == 0) {
            if (adapter.getPageBean().isRefresh() || mStartPage == 1) {
                adapter.clear();
            }
        }
        if (cardItemList != null) {
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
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

    @Override
    public void onLoadMore(View view) {
        // Only one load-more runs at a time. Setting refresh to false makes updateListView append
        // the next page instead of replacing the list.
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * Resets to page 1 and re-enables load-more, which may have been switched off after the last
     * page, before requesting the list.
     */
    private void refreshList() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        this.mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderList();
    }

    /**
     * 更新token信息后的回调信息
     * @param event 消息类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to token-change events whose message contains this class's name. It then
        // resends whichever requests were flagged by a 402, and both are resent if both flags are
        // set.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (orderListChangeToken) {
                refreshList();
            }
            if (cancelChangeToken) {
                cancelSubmittedInvoce();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering mirrors initPresenter, so the destroyed activity no longer receives
            // token-change events.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
