/*
 * Lets the user look up one account by mobile number and return the chosen account to the calling
 * screen. The mine and reseller ids arrive as intent extras. The search icon, the keyboard search
 * action, pull-to-refresh and load-more all call requestUserList. That method validates the
 * number, posts userid, mineid and phone, and passes the single returned account to updateView,
 * which refills datas. Tapping a row reads datas by position, so datas must stay in step with what
 * the adapter shows.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.KeyAccountInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class MineSearchUserActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.recyclerView)
    IRecyclerView mIrc;
    @BindView(R.id.linear_layout_no_data)
    LinearLayout linearLayoutNoData;        // 无数据显示
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    private MineSearchUserAdapter adapter;

    /**
     * Read from the intent in initPresenter and sent as "mineid" with both requests.
     */
    private int mineid;
    /**
     * Read from the intent in initPresenter and sent only by requestAddUser.
     */
    private int reseller_id;
    /**
     * Page counter that starts at 1. onRefresh resets it, and updateListView advances it when a
     * full page of 20 arrives.
     */
    private int mStartPage = 1;
    /**
     * Handed to the adapter at construction; the item click handler indexes into it by position.
     */
    private List<KeyAccountInfo> datas = new ArrayList<>();
    /**
     * Gate that lets only one load-more search run at a time. onLoadMore clears it, and either
     * search callback sets it back.
     */
    private boolean isLoadMore = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_search;
    }

    @Override
    public void initPresenter() {
        // A missing extra defaults to 0, which is then sent as the string "0".
        reseller_id = getIntent().getIntExtra("reseller_id", 0);
        mineid = getIntent().getIntExtra("mineid", 0);
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "添加指定用户",null,null);
        editText.setHint("请输入手机号搜索");
        // Phone keypad plus an 11-character cap, matching the length of the mobile numbers the
        // search validates.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        editText.setFilters(filters);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        adapter = new MineSearchUserAdapter(this, datas);
        mIrc.setAdapter(adapter);
        mIrc.setOnRefreshListener(this);
        mIrc.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, final int position) {
                // The click position indexes datas directly; a null entry is ignored and the
                // screen stays open.
                KeyAccountInfo keyAccountInfo = datas.get(position);
                if (keyAccountInfo == null)
                    return;
                Intent intent = new Intent();
                intent.putExtra("KeyAccountInfo", keyAccountInfo);
                // The caller receives the account under the key "KeyAccountInfo" together with
                // RESULT_OK.
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, final int position) {
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text; onClick's setText("") runs this
                // watcher too and hides it again.
                if (TextUtils.isEmpty(editable.toString())) {
                    imgClear.setVisibility(View.GONE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a lookup. Returning false leaves the
                // event unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestUserList();
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the search icon, which runs the lookup, and the clear icon, which empties the
        // field.
        switch (v.getId()) {
            case R.id.image_search:
                requestUserList();
                break;
            case R.id.img_clear:
                editText.setText("");
                break;
        }
    }

    public void updateView(KeyAccountInfo keyAccountInfo) {
        // mIrc is null once the bindings are cleared, so a response arriving after that does
        // nothing.
        if (mIrc == null)
            return;
        mIrc.setRefreshing(false);
        // A null account empties the adapter. Otherwise datas is cleared and holds only the new
        // account, then the adapter redraws.
        if (keyAccountInfo == null) {
            adapter.clear();
            return;
        }
        if (datas != null) {
            datas.clear();
        }
        datas.add(keyAccountInfo);
        adapter.notifyDataSetChanged();
    }

    public void updateListView(List<KeyAccountInfo> listData) {
        if (mIrc == null)
            return;

        if ((listData == null || (listData != null && listData.size() == 0)) &&
                (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
            linearLayoutNoData.setVisibility(View.VISIBLE);
        }

        if (listData != null) {
            linearLayoutNoData.setVisibility(View.GONE);
            // A page of 20 or more means more may follow, so the page counter advances. For
            // example, 20 items on page 1 move mStartPage to 2, while 7 items disable load-more
            // and show the end footer.
            if (listData.size() >= 20) {
                mStartPage += 1;
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                mIrc.setLoadMoreEnabled(false);
                mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // On a refresh the list is replaced; on a load-more the new items are appended.
            if (adapter.getPageBean().isRefresh()) {
                mIrc.setRefreshing(false);
                adapter.replaceAll(listData);
            } else {
                adapter.addAll(listData);
            }
        } else {
            // A null list ends paging and stops the refresh spinner.
            mIrc.setLoadMoreEnabled(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            mIrc.setRefreshing(false);
        }
    }

    /**
     * Validates the typed number and searches for it. Empty or badly formatted input only shows a
     * toast, ends any refresh and sends nothing, so isLoadMore stays false in that case.
     */
    private void requestUserList() {
        KeyboardUtils.hideSoftInput(editText);
        String name = editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showLongToast("请输入手机号");
            mIrc.setRefreshing(false);
            return;
        }
        if (!FormatUtil.isMobileNO(name)) {
            ToastUitl.showLong("请输入正确格式的手机号");
            mIrc.setRefreshing(false);
            return;
        }
        // The number has passed both checks, so it is sent as "phone" with the cached user id and
        // mine id.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("mineid", String.valueOf(mineid));
        params.put("phone", name);
        // The loading dialog is dismissed in both callbacks below.
        showLoadingDialog();
        Api.getDefault(5).getSearchUser(params).enqueue(new BaseCallBack<BaseRespose<KeyAccountInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<KeyAccountInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                // Re-arms load-more after a failure so the next scroll-to-end can search again.
                isLoadMore = true;
                if (mIrc != null)
                    mIrc.setRefreshing(false);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<KeyAccountInfo>> call, BaseRespose<KeyAccountInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                isLoadMore = true;
                // A non-success response still reaches updateView, so a null data field clears the
                // list.
                if (!response.success()) {
                    showLongToast(response.message);
                }
                updateView(response.data);
            }
        });
    }

    @Override
    public void onLoadMore(View view) {
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            mIrc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestUserList();
        }
    }

    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        adapter.getPageBean().setRefresh(true);
        mStartPage = 1;
        requestUserList();
    }

    /**
     * Posts userid, reseller_id, mineid and, when non-empty, searched_userid. On success it
     * returns RESULT_OK with no data and closes; any non-empty server message is shown as a toast
     * in either case.
     */
    private void requestAddUser(String user_Id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("reseller_id", String.valueOf(reseller_id));
        params.put("mineid", String.valueOf(mineid));
        if (!TextUtils.isEmpty(user_Id))
            params.put("searched_userid", user_Id);
        showLoadingDialog();
        Api.getDefault(5).getResellerAddUser(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null body stops here, leaving the screen open with no message.
                if (response == null)
                    return;

                if (response.success()) {
                    setResult(RESULT_OK);
                    finish();
                }
                if (!TextUtils.isEmpty(response.message))
                    ToastUitl.showLong(response.message);
            }
        });
    }
}
