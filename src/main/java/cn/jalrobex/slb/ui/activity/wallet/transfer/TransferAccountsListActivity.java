/*
 * Searches an account by phone number and offers it as the target of a transfer. search checks the
 * typed number, clears any old result, and on success stores the answer in searchResult and shows
 * the result row; tapping that row hands searchResult on. An answer with errid 402 sets
 * searchChangeToken, and a matching EVENT_CHANGE_TOKEN event runs search again.
 */
package cn.jalrobex.slb.ui.activity.wallet.transfer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.SearchTransferBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.FormatUtil;
import com.jalrobex.common.commonutils.ToastUitl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 转账: finds the account a user wants to pay by its phone number and shows it; tapping the found
 * account opens TransferAccountActivity with it as "SearchTransferData".
 */
public class TransferAccountsListActivity extends BaseActivity {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.layout_result)
    LinearLayout layoutResult;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Null whenever no found account is shown, so the result row never opens a transfer for an
     * older search.
     */
    private SearchTransferBean searchResult;
    private boolean searchChangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_accounts_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "转账", null, null);
        // Hidden until a search succeeds.
        layoutResult.setVisibility(View.GONE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layoutResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchResult == null) {
                    return;
                }
                Intent intent = new Intent(TransferAccountsListActivity.this, TransferAccountActivity.class);
                intent.putExtra("SearchTransferData", searchResult);
                startActivity(intent);
            }
        });
    }

    private void search() {
        // Spaces around the number are trimmed before both checks and before sending.
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUitl.showLong("请输入对方手机号");
            return;
        }
        // Numbers failing FormatUtil.isMobileNO never reach the server.
        if (!FormatUtil.isMobileNO(phone)) {
            ToastUitl.showLong("请输入正确的手机号");
            return;
        }
        // The old result is cleared before the request, so a failed or 402 search leaves nothing
        // to tap.
        layoutResult.setVisibility(View.GONE);
        searchResult = null;
        showLoadingDialog();
        Api.getDefault(5).reqSearchTransferList(SLBAppCache.getInstance().getUserId(), phone)
                .enqueue(new BaseCallBack<BaseRespose<SearchTransferBean>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<SearchTransferBean>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<SearchTransferBean>> call, BaseRespose<SearchTransferBean> respose) {
                        super.onBaseResponse(call, respose);
                        dismissLoadingDialog();
                        if (respose == null) {
                            ToastUitl.showLong("查询失败,请重试");
                            return;
                        }
                        // errid 402 is tested before success(), and the flag clears on any other
                        // non-null answer.
                        if (respose.errid == 402) {
                            searchChangeToken = true;
                            return;
                        }
                        searchChangeToken = false;
                        if (!respose.success() || respose.data == null) {
                            // Both a rejected answer and an accepted one without data land here;
                            // the server message is preferred, with a fixed fallback when it is
                            // empty.
                            ToastUitl.showLong(TextUtils.isEmpty(respose.message) ? "未找到该用户" : respose.message);
                            return;
                        }
                        searchResult = respose.data;
                        // Shown as the nickname with the real name in brackets; for example "A"
                        // and "B" give "A(B)".
                        tvNickname.setText(searchResult.getNickname() + "(" + searchResult.getRealname() + ")");
                        tvPhone.setText(searchResult.getPhone());
                        layoutResult.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName()) && searchChangeToken) {
            // The repeat reads the edit box again, so it searches whatever number is typed now and
            // runs the checks again.
            search();
        }
    }
}
