/*
 * Lets the user pick one or more car plates from a server-backed plate history list and hands the
 * picked plates back to the calling screen. initView reads the preselected plate from the intent,
 * wires the list adapter and fetches the history through requestStudentList. Tapping a row toggles
 * its plate in mCheckList and adds or removes a chip in addLayout; adding a plate also sends a
 * plate validity check. Confirming returns mCheckList with RESULT_OK. A token-change event
 * received through EventBus repeats the history fetch when the last fetch came back with errid
 * 402.
 */
package cn.jalrobex.slb.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.amap.util.ToastUtil;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.AddCarHistoryBean;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.SelectCarPlateListAdapter;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 选择车牌界面
 */

public class SelectCarPlateActivity extends BaseActivity implements OnRefreshListener{
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.searchImage)
    ImageView searchImage;
    @BindView(R.id.addLayout)
    LinearLayout addLayout;
    @BindView(R.id.resetText)
    TextView resetText;
    @BindView(R.id.sureText)
    TextView sureText;

    private List<AddCarHistoryBean> datas = new ArrayList<>();
    private SelectCarPlateListAdapter selectCarPlateListAdapter;

    /**
     * Kept as a field and reused by every history fetch, so each call overwrites the same five
     * keys; deleteHistory builds its own local map instead.
     */
    HashMap<String, String> requestMap = new HashMap<>();
    private String carPlateNumber;
    private boolean carPlateValidChangeToken = false;    //车牌验证  true需要重新计算车牌状态
    /**
     * Set when a history fetch answers errid 402 and cleared by any other successful fetch;
     * onMessageEvent reads it to decide whether to fetch again.
     */
    private boolean carPlateDataToken = false;    //车牌数据刷新  true需要重新加载车牌数据
    @Override
    public int getLayoutId() {
        return R.layout.activity_carplate_select;
    }

    @Override
    public void initPresenter() {
        // Registration lets onMessageEvent receive events; onDestroy unregisters, so the two calls
        // must stay paired.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){
            e.fillInStackTrace();
        }
    }

    /**
     * Set by addItemView just before carPlateValid and reset to empty on every row tap, so a check
     * only carries the plate that was just added.
     */
    private String plateNumber = "";//车牌号码
    /**
     * Posts a car_plate_valid request to /slb.php, leaving out the car_plate key when plateNumber
     * is empty. Only errid 1 is shown to the user, as a short toast with the server message; other
     * results and request errors change nothing, and the plate stays selected either way.
     */
    private void carPlateValid() {
        HashMap<String, String> datumEditingParameters = new HashMap<>();
        datumEditingParameters.put("mod", "car");
        datumEditingParameters.put("act", "car_plate_valid");
        if (!TextUtils.isEmpty(plateNumber)) {
            datumEditingParameters.put("car_plate", plateNumber);
        }
        RequestUtils.getInstance().oldPost(Api.getDefaultHost(), "/slb.php", datumEditingParameters, new RequestUtils.OnRequestListener<Object>() {
            @Override
            public void onRequestResponse(BaseRespose<Object> respose) {
                if (respose==null){
                    return;
                }
                Log.e("xgw","errorId:"+respose.errid);
                if (respose.errid == 1) {
                    ToastUitl.showShort(respose.message);
                }
            }

            @Override
            public void onRequestError(String error) {

            }
        });
    }

    /**
     * Fetches the plate history filtered by the search box text, sending the plate the caller
     * preselected as select_car_plate along with the cached user id. The loading dialog stays up
     * until one of the callbacks dismisses it, and successful data replaces the whole list through
     * updateListView.
     */
    private void requestStudentList() {
        showLoadingDialog();
        requestMap.put("mod", "member");
        requestMap.put("act", "car_plate_history_new");
        requestMap.put("select_car_plate", carPlateNumber);
        requestMap.put("car_plate", editText.getText().toString().trim());
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getCarPlateNew(requestMap).enqueue(new BaseCallBack<BaseRespose<List<AddCarHistoryBean>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<AddCarHistoryBean>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<AddCarHistoryBean>>> call, BaseRespose<List<AddCarHistoryBean>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("网络异常,请重试!");
                    return;
                }
                if (!respose.success()) {
                    showLongToast(respose.message);
                } else {
                    // An errid of 402 inside a successful response marks the list as stale and
                    // leaves the rows unchanged; the next matching token-change event repeats this
                    // fetch.
                    if(respose.errid == 402){
                        carPlateDataToken = true;
                        return;
                    }
                    carPlateDataToken = false;
                    // Null data keeps whatever rows were already on screen.
                    if (respose.data == null) {
                        return;
                    }
                    updateListView(respose.data);
                }
            }
        });
    }

    /**
     * Stops the refresh spinner and replaces every row, or clears the rows when given null. mIrc
     * is null once the view binding has been unbound, and then nothing is touched.
     */
    public void updateListView(List<AddCarHistoryBean> historyList) {
        if (mIrc == null) {
            return;
        }
        mIrc.setRefreshing(false);
        if (historyList != null) {
            selectCarPlateListAdapter.replaceAll(historyList);
        } else {
            selectCarPlateListAdapter.clear();
        }
    }

    /**
     * Selected plates in tap order. The same list object is given to the adapter through
     * setCheckList and returned as the result, so it is cleared in place and never replaced.
     */
    private ArrayList<String> mCheckList = new ArrayList<>();

    @Override
    public void initView() {
        setToolBarInfo(true, "选择车牌号", null, null);
        // Null when the caller sets no such extra; the null is then sent as select_car_plate.
        carPlateNumber = getIntent().getStringExtra("carPlateNumber");
        selectCarPlateListAdapter = new SelectCarPlateListAdapter(this, datas);
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        datas.clear();
        mIrc.setRefreshEnabled(true);
        mIrc.setLoadMoreEnabled(false);
        mIrc.setOnRefreshListener(this);
        mIrc.setAdapter(selectCarPlateListAdapter);
        mIrc.addItemDecoration(new RecycleViewDivider(this, 1, 0,
                0));
        // The fetch is asynchronous, so the check list and listeners below are attached before its
        // rows arrive.
        requestStudentList();
        selectCarPlateListAdapter.setCheckList(mCheckList);
        selectCarPlateListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object item, int position) {
                // Cleared first so a tap that removes a plate leaves no stale value for a later
                // validity check.
                plateNumber = "";
                AddCarHistoryBean addCarHistoryBean = selectCarPlateListAdapter.get(position);
                // Rows whose is_select is 1 cannot be toggled.
                if (addCarHistoryBean.getIs_select() == 1) {
                    return;
                }
                if (mCheckList.contains(addCarHistoryBean.getCar_plate())) {
                    removeItemView(addCarHistoryBean.getCar_plate());
                } else {
                    addItemView(addCarHistoryBean.getCar_plate());
                }
                selectCarPlateListAdapter.notifyItemChanged(position);
                // The button shows the selection count; for example, two selected plates give
                // "确定(已选2)".
                sureText.setText("确定(已选" + mCheckList.size() + ")");

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object item, int position) {
                return false;
            }
        });
        selectCarPlateListAdapter.setOnSelectCarPlateListener(new SelectCarPlateListAdapter.OnSelectCarPlateListener() {
            @Override
            public void onClickDelete(AddCarHistoryBean value, int position) {
                showSimpleDialog("确定要删除该车牌吗?", "确定", "取消", new OnDialogClickListener() {
                    @Override
                    public void onPositiveActionClicked(DialogFragment fragment) {
                        // The delete request is sent only after the user confirms; the other two
                        // buttons do nothing.
                        deleteHistory(value);
                    }

                    @Override
                    public void onNegativeActionClicked(DialogFragment fragment) {

                    }

                    @Override
                    public void onNeutralActionClicked(DialogFragment fragment) {

                    }
                }, false);
            }
        });
        sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // The ArrayList is passed as a Serializable extra under "CarPlate" and is empty
                // when nothing was picked.
                returnIntent.putExtra("CarPlate", mCheckList);
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        });
        resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search text is cleared before the fetch because requestStudentList reads the
                // box right away; the fetch then runs with an empty filter, and the selection and
                // chips are dropped.
                editText.setText("");
                requestStudentList();
                mCheckList.clear();
                addLayout.removeAllViews();
                selectCarPlateListAdapter.notifyDataSetChanged();
                sureText.setText("确定(已选" + mCheckList.size() + ")");
            }
        });

    }

    /**
     * Removes the plate from the selection and drops its chip, found by the tag addItemView set,
     * removing only the first match. When no plates remain, the chip row is emptied and hidden.
     * After a server delete the plate may not have been selected; then the list is left unchanged
     * and no chip matches.
     */
    private void removeItemView(String carPlate){
        mCheckList.remove(carPlate);
        sureText.setText("确定(已选" + mCheckList.size() + ")");
        if (mCheckList.size() == 0) {
            addLayout.removeAllViews();
            addLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0;i<addLayout.getChildCount();i++){
                View view = addLayout.getChildAt(i);
                if(view != null && view.getTag() != null && (view.getTag() instanceof String) && view.getTag().equals(carPlate)){
                    addLayout.removeView(view);
                    break;
                }
            }

        }
    }
    /**
     * Records the plate for the validity check and sends it, appends the plate to mCheckList, then
     * inflates a chip tagged with the plate text. The chip's delete button removes the plate and
     * that exact chip, hides the row when nothing is left, and refreshes every adapter row because
     * the plate's row position is not known here.
     */
    private void addItemView(String carPlate){
        plateNumber = carPlate;
        carPlateValid();
        mCheckList.add(carPlate);
        addLayout.setVisibility(View.VISIBLE);
        final View rootView = LayoutInflater.from(this).inflate(R.layout.select_car_item_layout, null);
        TextView title = rootView.findViewById(R.id.title);
        View delete = rootView.findViewById(R.id.delete);
        rootView.setTag(carPlate);
        title.setText(carPlate);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckList.remove(carPlate);
                selectCarPlateListAdapter.notifyDataSetChanged();
                if (mCheckList.size() == 0) {
                    addLayout.removeAllViews();
                    addLayout.setVisibility(View.GONE);
                    sureText.setText("确定(已选" + mCheckList.size() + ")");
                } else {
                    addLayout.removeView(rootView);
                    sureText.setText("确定(已选" + mCheckList.size() + ")");
                }
            }
        });
        addLayout.addView(rootView);
    }

    /**
     * Deletes one history entry by its id. On success it removes the first adapter row with the
     * same plate text, then deselects that plate through removeItemView.
     */
    private void deleteHistory(final AddCarHistoryBean addCarHistoryBean) {
        showLoadingDialog();
        // A local map, so the delete request carries none of the history fetch's filter keys.
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("mod", "member");
        requestMap.put("act", "delete_car_plate_history");
        requestMap.put("car_plate_id", addCarHistoryBean.getId());
        requestMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getCarPlate(requestMap).enqueue(new BaseCallBack<BaseRespose<List<String>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<String>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showAlertMsg("网络异常,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<String>>> call, BaseRespose<List<String>> respose) {
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    showAlertMsg("网络异常,请重试!");
                    return;
                }
                if (respose.success()) {
                    ToastUtil.show(SelectCarPlateActivity.this, "删除成功");
                    for (int i = 0; i < selectCarPlateListAdapter.getItemCount(); i++) {
                        AddCarHistoryBean value = selectCarPlateListAdapter.get(i);
                        if (value.getCar_plate().equals(addCarHistoryBean.getCar_plate())) {
                            selectCarPlateListAdapter.removeAt(i);
                            break;
                        }
                    }
                    removeItemView(addCarHistoryBean.getCar_plate());
                } else {
                    showLongToast(respose.message);
                }


            }
        });
    }


    @OnClick(R.id.searchImage)
    public void clickSearchImage() {
        requestStudentList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The list is emptied before the fetch starts, so a failed fetch leaves it empty.
     */
    @Override
    public void onRefresh() {
        mIrc.setLoadMoreEnabled(true);
        mIrc.setRefreshing(true);
        selectCarPlateListAdapter.getPageBean().setRefresh(true);
        selectCarPlateListAdapter.clear();

        requestStudentList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only EVENT_CHANGE_TOKEN events whose message contains this activity's full class name
        // are handled.
        if (messageEvent.code != MessageEvent.EVENT_CHANGE_TOKEN || !messageEvent.message.contains(getClass().getName())) {
            return;
        }
        if(carPlateDataToken){
            requestStudentList();
        }
        if(carPlateValidChangeToken){
            carPlateValid();
        }

    }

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
