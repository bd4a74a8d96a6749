/*
 * Lists the user's bank cards and, when started with IS_SELECT true, returns the tapped card to
 * the caller. Four triggers call requestTeacherList: onResume, pull-to-refresh, a matching
 * EventBus event and a successful result from the add or detail screen. requestTeacherList sends
 * the user id and action to the server and hands the returned list to updateListView.
 * updateListView replaces or appends rows depending on the adapter's page refresh flag. initView
 * must create the adapter before any request completes, and EventBus registration in initPresenter
 * pairs with unregistration in onDestroy.
 */
package cn.jalrobex.slb.ui.activity.wallet.bank;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BankCardinfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.utils.PhoneUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class BankCardListActivity extends BaseActivity implements OnRefreshListener{

    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.rayout_addbankcar)
    LinearLayout layoutAddBankCard;
    @BindView(R.id.textView_dg)
    TextView textViewDg;
    @BindView(R.id.image_bg)
    ImageView imageBg;
    @BindView(R.id.headicon)
    ImageView headicon;
    @BindView(R.id.txt_backname)
    TextView txtBackname;
    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.txt_cardnum)
    TextView txtCardnum;
    @BindView(R.id.textView_ds)
    TextView textViewDs;
    @BindView(R.id.rayout_root)
    RelativeLayout rayoutRoot;

    /**
     * Starts as the list handed to the adapter; each successful response then replaces this
     * reference with the server's list.
     */
    private List<BankCardinfo.BankCardData> datas = new ArrayList<BankCardinfo.BankCardData>();
    /**
     * Corporate cards read by the rayout_root click; in select mode the first entry is returned.
     */
    private List<BankCardinfo.BankCardData> dgDatas = new ArrayList<BankCardinfo.BankCardData>();
    private  BackCardListAdapter newsListAdapter;
    /**
     * Reused for every request and cleared first, so only the current call's keys are sent.
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    /**
     * When true, tapping a row returns the card as the activity result instead of opening the
     * detail screen.
     */
    private boolean isSelect = false;
    private List<BankCardinfo.BankCardData> ds = new ArrayList<BankCardinfo.BankCardData>();


    /**
     * Request code for both the add screens and the detail screen; a RESULT_OK under this code
     * reloads the list.
     */
    public static final int REQUEST_ADDTEACHER = 102;
    public static final int REQUEST_UNBIND = 103;

    @Override
    public void initPresenter() {
        // Read from the launching intent, with false when the extra is absent.
        isSelect = getIntent().getBooleanExtra("IS_SELECT", false);
        //注册事件分发
        try {
            // Registration lets onMessageEvent receive posts; an exception here is caught and not
            // rethrown, so the screen still opens.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume refreshes the list whenever the user returns from any other
        // screen.
        requestTeacherList();
    }

    private void requestTeacherList (){
        showLoadingDialog();

        // The request sends userid, mod and act to getBankCarListNew.
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        paramMap.put("mod", "member");
        paramMap.put("act", "user_bankcard_info");
        showLoadingDialog();
        Api.getDefaultHost().getBankCarListNew(paramMap).enqueue(new BaseCallBack<BaseRespose<List<BankCardinfo.BankCardData>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, Throwable e) {
                super.onFailure(call, e);
                // On failure only the dialog is dismissed here; the rows already shown stay in
                // place.
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<BankCardinfo.BankCardData>>> call, BaseRespose<List<BankCardinfo.BankCardData>> respose) {
                super.onBaseResponse(call, respose);

                dismissLoadingDialog();
                // A null response leaves the current rows untouched.
                if (respose == null) {
                    return;
                }
                // A response flagged unsuccessful shows its message as a toast and keeps the
                // previous rows.
                if (!respose.success()) {
                    showLongToast(respose.message);

                    return;
                }
                // An empty or null list clears the previous rows and leaves the list visibility
                // unchanged.
                datas = respose.data;
                if(datas != null && datas.size() >0){
                    mIrc.setVisibility(View.VISIBLE);
                    updateListView(datas);

                } else {
                    // Stops the refresh spinner, which would otherwise keep spinning because
                    // updateListView is skipped on this path.
                    mIrc.setRefreshing(false);
                    newsListAdapter.clear();
                    newsListAdapter.notifyDataSetChanged();
                }
            }

        });



    }

    /**
     * Shows the first card of list in the header views, so list must be non-empty and its card
     * number must be at least four characters. For example, "…5678" is shown as "****       5678".
     */
    public void updateDgData(List<BankCardinfo.BankCardData> list){
        BankCardinfo.BankCardData data = list.get(0);
        Glide.with(mContext).load(ApiConstants.getImageUrl(data.getLogo())).into(headicon);
        Glide.with(mContext).load(ApiConstants.getImageUrl(data.getBackground_large())).into(imageBg);
        txtBackname.setText(data.getCard_location());
        txtNickname.setText(data.getName());
        String s = data.getCard_num().substring(data.getCard_num().length() - 4, data.getCard_num().length());
        txtCardnum.setText("****       " + s);
    }

    public void updateListView(List<BankCardinfo.BankCardData> list) {
        // Returns early while the recycler is not bound, before any adapter or recycler calls.
        if (mIrc == null) {
            return;
        }
        if (list == null) {
            list = new ArrayList<BankCardinfo.BankCardData>();
        }


        // Twenty or more cards hides the footer and leaves loading more possible. Fewer disables
        // loading more and shows the end footer; for example, 5 cards gives THE_END.
        if (list != null && list.size() >= 20) {
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        } else {
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        }

        // With the refresh flag set, the rows are replaced and the spinner is stopped; otherwise
        // the new cards are appended after the existing ones.
        if (newsListAdapter.getPageBean().isRefresh()) {
            mIrc.setRefreshing(false);
            newsListAdapter.replaceAll(list);
        } else {
            newsListAdapter.addAll(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "银行卡", null, null);
        // The txt_kf view hands the call to PhoneUtil.callServicePhone.
        findViewById(R.id.txt_kf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhoneUtil.callServicePhone(mContext);

            }
        });
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        // The adapter is created here before the first request in onResume, because the response
        // callback uses it.
        datas.clear();
        newsListAdapter = new BackCardListAdapter(this, datas);
        mIrc.setAdapter(newsListAdapter);
        mIrc.setOnRefreshListener(this);
        mIrc.addItemDecoration(new RecycleViewDivider(
                this, LinearLayout.VERTICAL, 0, 0));

        // In select mode the corporate card area acts like a row and returns its card as the
        // result.
        rayoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSelect && !dgDatas.isEmpty()) {
                    Intent intent = new Intent();
                    // Returns the first corporate card; nothing happens while dgDatas is
                    // empty.
                    intent.putExtra("bankCardinfo", (Serializable) dgDatas.get(0));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        newsListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View itemView, Object o, int position) {
                if (isSelect) {
                    Intent intent = new Intent();
                    intent.putExtra("bankCardinfo", (Serializable) newsListAdapter.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(BankCardListActivity.this, BindBankcardDetail.class);
                    intent.putExtra("bankCardinfo", (Serializable) newsListAdapter.get(position));
                    // The card number travels both inside the record and as its own extra.
                    intent.putExtra("cardNum", newsListAdapter.get(position).getCard_num());

                    // Opened for a result under the same request code, so a RESULT_OK from the
                    // detail screen reloads the list.
                    startActivityForResult(intent, BankCardListActivity.REQUEST_ADDTEACHER);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View itemView, Object o, int position) {
                return false;
            }
        });
        layoutAddBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Enterprise users get the enterprise form and others the personal form; both
                // return under REQUEST_ADDTEACHER.
                if (SLBAppCache.getInstance().isEnterpriseUsers()) {
                    startActivityForResult(AddBankCardByEnterpriseActivity.class, REQUEST_ADDTEACHER);
                } else {
                    startActivityForResult(AddBankCardActivity.class, REQUEST_ADDTEACHER);
                }
            }
        });

        // Personal users never see the corporate label or card area.
        if (SLBAppCache.getInstance().isPersonalUsers()) {
            textViewDg.setVisibility(View.GONE);
            rayoutRoot.setVisibility(View.GONE);
        }

    }

    @Override
    public void onRefresh() {
        refreshOrderList();
    }

    /**
     * 刷新列表
     */
    private void refreshOrderList() {
        // Loading more is re-enabled because a short earlier page may have turned it off in
        // updateListView.
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        // Setting the refresh flag makes updateListView replace the rows rather than append to
        // them.
        newsListAdapter.getPageBean().setRefresh(true);
        requestTeacherList();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Only token-change events whose message contains this class's full name trigger a reload;
        // other events are ignored.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(this.getClass().getName())) {
            //刷新列表
            refreshOrderList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            //解除注册
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDTEACHER && resultCode == RESULT_OK) {
            // The old rows are cleared right away, so stale cards are not shown while the reload
            // is pending.
            newsListAdapter.clear();
            newsListAdapter.notifyDataSetChanged();
            newsListAdapter.getPageBean().setRefresh(true);
            mIrc.setLoadMoreEnabled(true);

            newsListAdapter.getPageBean().setRefresh(true);
            requestTeacherList();
        }
    }
}
