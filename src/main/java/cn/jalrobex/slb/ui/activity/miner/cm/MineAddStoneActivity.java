/*
 * Lets the user pick a stone type and enter a price, then submits that pair for the Miner and
 * account passed in the intent. loadStoneInfo fetches the stone list and keeps only entries whose
 * open_status is 0. It hands them to loadStoneData, which fills the spinner and tracks the chosen
 * id in mineralId. The submit button validates the price and calls requestAddMineral. A request
 * answered with errid 402 is flagged, and onMessageEvent resends it when a token-change event
 * naming this class arrives.
 */
package cn.jalrobex.slb.ui.activity.miner.cm;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MineAddStoneActivity extends BaseActivity {
    @BindView(R.id.spinner_stone)
    MaterialSpinner mSpinnerStone;
    @BindView(R.id.et_price)
    EditText editPrice;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.action_fourth)
    Button actionFourth;
    /**
     * Id of the chosen stone, sent as mineral_id; set to the first entry when the spinner is
     * filled and updated on each selection.
     */
    private String mineralId;
    private String accountId;
    private String mineid;
    /**
     * Holds only stones with open_status 0; its positions match the spinner's positions, which
     * onItemSelected relies on.
     */
    private List<StoneInfo> mStoneInfos = new ArrayList<>();
    private StoneInfo curStoneInfo;
    private List<String> stoneArrays;
    private ArrayAdapter<String> stoneAdapter;
    /**
     * Trimmed price text, set by validateForm just before submitting.
     */
    private String price;
    /**
     * One resend flag per request, raised after an errid 402 reply and cleared by any other
     * successful reply.
     */
    private boolean stoneInfoChangeToken=false;
    private boolean addMineralChangeToken=false;

    @Override
    public void initPresenter() {
        // Both ids may be absent; empty values are then left out of both requests.
        mineid = getIntent().getStringExtra("mineid");
        accountId = getIntent().getStringExtra("accountId");
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_stone_mine;
    }

    @Override
    public void initView() {
        setToolBarInfo(true,"添加石料",null,null);
        // The toolbar's extra button is made visible and serves as the submit action.
        actionFourth.setVisibility(View.VISIBLE);
        actionFourth.setText("提交");
        actionFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden first, even when validation then fails.
                KeyBordUtil.hideSoftKeyboard(editPrice);
                if (!validateForm()) {
                    return;
                }
                requestAddMineral();
            }
        });

        initPrice();
        loadStoneInfo();
    }

    private boolean validateForm() {
        price = editPrice.getText().toString().trim();
        if (StringUtils.isEmpty(price)) {
            showLongToast("请输入石料价格");
            return false;
        }
        return true;
    }

    private void initPrice() {
        editPrice.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged and read in afterTextChanged of the same edit; it is only
            // recomputed while the text contains a dot.
            boolean deleteLastChar;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // True when three or more characters follow the last dot: for "12.345" the
                    // length 6 minus the dot index 2 gives 4, so the flag is set; for "12.34" the
                    // difference is 3 and it is not.
                    deleteLastChar = s.length() - s.toString().lastIndexOf(".") >= 4;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    return;
                }
                if (deleteLastChar) {
                    // Drops the last character to keep at most two decimals, turning "12.345" into
                    // "12.34". setText runs this watcher again, and that pass recomputes the flag
                    // from the shorter text.
                    editPrice.setText(s.toString().substring(0, s.toString().length() - 1));
                    editPrice.setSelection(editPrice.getText().length());
                }
                // A leading dot gets a zero in front, turning ".5" into "0.5"; after each rewrite
                // the cursor is moved to the end.
                if (s.toString().startsWith(".")) {
                    editPrice.setText("0" + s);
                    editPrice.setSelection(editPrice.getText().length());
                }

            }
        });
    }


    private void loadStoneData() {
        stoneArrays = new ArrayList<>();
        for (StoneInfo stoneInfo : mStoneInfos) {
            stoneArrays.add(stoneInfo.getMineral_species());
        }
        stoneAdapter = new ArrayAdapter<String>(this, R.layout.item_spinselect, stoneArrays);
        mSpinnerStone.setAdapter(stoneAdapter);
        // Reading the first entry relies on loadStoneInfo calling this method only after the
        // filtered list is known to be non-empty.
        curStoneInfo = mStoneInfos.get(0);
        mineralId = curStoneInfo.getId();
        stoneAdapter.setDropDownViewResource(R.layout.item_spinselect);
        // Makes the drop-down popup as wide as its parent and as tall as its content.
        mSpinnerStone.getPopupWindow().setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mSpinnerStone.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // mineralId starts as the first item, which the spinner shows as selected, and
                // follows the user's pick.
                curStoneInfo = mStoneInfos.get(position);
                mineralId = curStoneInfo.getId();
            }
        });
    }

    /**
     * 加载石料数据
     */
    private void loadStoneInfo() {
        HashMap<String, String> request = new HashMap<>();
        request.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            request.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(accountId)) {
            request.put("account_id", accountId);
        }
        Api.getDefault(5).getMineralList(request).enqueue(new BaseCallBack<BaseRespose<List<StoneInfo>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<StoneInfo>>> call, Throwable t) {
                super.onFailure(call, t);
                showLongToast("获取石料信息失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<StoneInfo>>> call, BaseRespose<List<StoneInfo>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    showLongToast("获取石料信息失败!");
                    return;
                }
                if (response.success()) {
                    if (response.errid==402){
                        stoneInfoChangeToken=true;
                        return;
                    }
                    stoneInfoChangeToken=false;
                    // This local list shadows the field; the field is refilled below from it with
                    // only the filtered entries.
                    List<StoneInfo> mStoneInfos = response.data;
                    // An empty or missing list closes the screen, since there is nothing to
                    // choose.
                    if (mStoneInfos == null || mStoneInfos.size() == 0) {
                        showLongToast("该料场无石料可买!");
                        finish();
                        return;
                    }
                    // Cleared first, so a resend after a token change does not append the entries
                    // a second time.
                    MineAddStoneActivity.this.mStoneInfos.clear();
                    for (StoneInfo stoneInfo : mStoneInfos) {
                        int open_status = stoneInfo.getOpen_status();
                        // Only entries with open_status 0 are kept; if none are left, the screen
                        // closes the same way.
                        if (open_status == 0) {
                            MineAddStoneActivity.this.mStoneInfos.add(stoneInfo);
                        }
                    }
                    if (MineAddStoneActivity.this.mStoneInfos == null || MineAddStoneActivity.this.mStoneInfos.size() == 0) {
                        showLongToast("该料场无石料可买!");
                        finish();
                        return;
                    }
                    loadStoneData();
                } else {
                    showLongToast("获取石料信息失败!");
                }
            }
        });
    }

    /**
     * 提交添加石料
     */
    private void requestAddMineral() {
        HashMap request = new HashMap<>();
        request.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(mineid)) {
            request.put("mineid", mineid);
        }
        if (!TextUtils.isEmpty(accountId)) {
            request.put("account_id", accountId);
        }
        // mineralId comes from the spinner and price from validateForm; empty values are left out
        // of the request.
        if (!TextUtils.isEmpty(mineralId)) {
            request.put("mineral_id", mineralId);
        }
        if (!TextUtils.isEmpty(price)) {
            request.put("price", price);
        }

        Logger.d("request=" + request);
        showLoadingDialog();
        Api.getDefault(5).requestAddMineral(request).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // errid 402 inside a successful reply keeps the screen open until the token-change
                // event resends; any other success closes it, and a failed reply shows the
                // server's message.
                if (response.success()) {
                    if (response.errid==402){
                        addMineralChangeToken=true;
                        return;
                    }
                    addMineralChangeToken=false;
                    MineAddStoneActivity.this.finish();
                } else {
                    showLongToast(response.message);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Reacts only to a token-change event whose message names this class; each flagged request
        // is resent.
        if (event.code == MessageEvent.EVENT_CHANGE_TOKEN && event.message.contains(getClass().getName())) {
            if (stoneInfoChangeToken){
                loadStoneInfo();
            }
            if (addMineralChangeToken){
                requestAddMineral();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with the registration in initPresenter so the destroyed activity stops
            // receiving events; any exception is swallowed.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
