/*
 * Shows a paged list of orders to invoice, in two modes picked by the activityType extra (1 or 2).
 * Each mode has its own list request and its own conflict-check request. Filters come from the
 * search box, the date drawer and three popup menus and are stored in fields; confirming a filter
 * calls refreshList, which resets paging to page 1 and sends requestOrderList. Responses land in
 * updateListView, which replaces or appends rows and then re-applies earlier selections. Row taps
 * and the select-all box keep selOrderDatas, totalPrice and totalNum in step, and the invoice
 * button joins the selected order numbers into a conflict check that opens InvoiceApplyNewActivity
 * on success; an errid of 402 instead raises a flag that a matching EventBus token event uses to
 * repeat the request.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.bean.SelDataInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.WebViewActiviy;
import cn.jalrobex.slb.utils.ArithUtil;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

////开票列表
public class InvoiceApplyListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, View.OnClickListener {


    /**
     * These views are injected by ButterKnife from the layout returned by getLayoutId, and each
     * field stays null until binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.layout_top_sel)
    LinearLayout layoutTopSel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.image_checkbox_all)
    ImageView imageCheckboxAll;
    @BindView(R.id.tv_time_on)
    TextView tvTimeOn;
    @BindView(R.id.tv_time_off)
    TextView tvTimeOff;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    /**
     * Shown only for mode 1 on the payable list; hidden for mode 2 and for the invoiced list.
     */
    @BindView(R.id.layout_invoice_deliver)
    RelativeLayout layoutInvoiceDeliver;
    @BindView(R.id.layout_invoice_type)
    RelativeLayout layoutInvoiceType;
    @BindView(R.id.text_invoice_deliver)
    TextView textInvoiceDeliver;
    @BindView(R.id.text_invoice_type)
    TextView textInvoiceType;
    /**
     * Label of the list-type popup; its text is replaced by the chosen option.
     */
    @BindView(R.id.text_list_type)
    TextView textListType;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * True when rows show a selection checkbox. It is derived from listType in initView and from
     * the list-type popup, then handed to the adapter.
     */
    private boolean showSelectImage;
    private int activityType;////区分用户操式   1: 矿版        2：云仓版
    /**
     * Read from the isInvoiced extra; when true the screen opens on the invoiced list with both
     * invoice filters and the bottom bar hidden.
     */
    private boolean isInvoiced = false;
    /**
     * Running sum of the prices of selected rows, changed only by onSelClick and initSelectAll. A
     * reload does not recompute it.
     */
    private double totalPrice = 0;
    /**
     * Count of selected rows. It is an Integer, so isSelAllByBottom compares it with equals
     * against the boxed row count.
     */
    private Integer totalNum = 0;
    /**
     * Rows handed to the adapter; onSelClick, initSelectAll and updateSelectView read it by
     * position or by iteration.
     */
    private List<InvoiceOrderList> datas = new ArrayList<>();
    private InvoiceApplyListNewAdapter adapter;
    /**
     * Next page to request. refreshList resets it to 1, and updateListView advances it only after
     * a full page of 20 rows.
     */
    private int mStartPage = 1;

    /**
     * Selected orders. After a reload it can hold models that are no longer in datas, because
     * updateSelectView keeps unmatched selections.
     */
    private List<InvoiceOrderList> selOrderDatas = new ArrayList<>();////已选择的数据集
    /**
     * Scratch copy used only inside updateSelectView to rebuild selOrderDatas; it is cleared again
     * before that method ends.
     */
    private List<InvoiceOrderList> getOrderDatas = new ArrayList<>();////已选择的数据集
    /**
     * Set by onClick before the picker opens; the picker callback reads it to decide which date to
     * fill.
     */
    private int timePickerType = 0; ////0 开始时间    1结束时间

    /**
     * A null or empty value leaves the matching date filter out of the request.
     */
    private String startDate;
    private String endDate;
    private String dateFormat = "yyyy-MM-dd";
    /**
     * Sent as list_type; the options built in moreListType use the same ids.
     */
    private String listType = "0"; //0：可开票订单1：已开票订单
    /**
     * Default 2 is the catch-all choice. The mode 1 request sends it only when non-empty, while
     * the mode 2 request always sends it.
     */
    private String invoiceDeliver = "2";//所需发票，0：电子发票；1：纸质发票；2：不限(筛选时)
    private String invoiceType = "3";//发票类型，1:普通发票；2：增值税专用发票；3：不限
    private List<SelDataInfo> typeList = new ArrayList<>();
    private List<SelDataInfo> invoiceDeliverList = new ArrayList<>();
    private List<SelDataInfo> invoiceTypeList = new ArrayList<>();
    /**
     * Points at one of the three option lists while a popup is open. It is assigned the list
     * itself, so the popup adapter and the click handler read the same entries.
     */
    private List<SelDataInfo> dataInfos = new ArrayList<>();
    /**
     * Comma-joined order numbers built by the invoice button. An empty value makes the conflict
     * check stop with a toast.
     */
    private String orderno;////开票的orderno
    /**
     * Raised when the last conflict check got errid 402 and cleared when a check passes;
     * onMessageEvent repeats the check while it is raised.
     */
    private boolean invoiceConflictChangeToken = false;
    /**
     * One map shared by all four request methods; each of them clears it before filling it.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Raised when the last list request got errid 402 and cleared on the next good response;
     * onMessageEvent reloads the list while it is raised.
     */
    private boolean orderListChangeToken = false; ////发起请求刷新列表

    @Override
    public void initPresenter() {
        try {
            // Registration must happen before any token event can reach onMessageEvent. Any
            // exception here is caught and not rethrown, and nothing is reported.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // activityType defaults to 0 when the extra is missing. 0 matches neither branch in
        // requestOrderList or requestInvoiceConflict, so no request is sent.
        activityType = getIntent().getIntExtra("activityType", 0);
        isInvoiced = getIntent().getBooleanExtra("isInvoiced", false);
        // Sets listType to "1" and hides the filter and bottom-bar views. initView derives
        // showSelectImage from listType, so the checkbox column follows this choice when initView
        // runs afterwards.
        if (isInvoiced) {/////显示已开票订单
            listType = "1";
            showSelectImage = false;
            layoutInvoiceDeliver.setVisibility(View.GONE);
            layoutInvoiceType.setVisibility(View.GONE);
            linearLayoutBottom.setVisibility(View.GONE);
            textListType.setText("已开票订单");
        }

    }


    @Override
    public void initView() {
        //加载顶部title和右上角添加按钮等
        if (1 == activityType) {////矿版
            txtTitle.setText("料费开票");
        } else if (2 == activityType) {////云仓版
            txtTitle.setText("服务费开票");
            layoutInvoiceDeliver.setVisibility(View.GONE);
            layoutInvoiceType.setVisibility(View.GONE);
        }

        actionSecond.setVisibility(View.VISIBLE);
        actionSecond.setOnClickListener(this);
        actionSecond.setText("开票说明");

        // Paging state lives in the adapter's page bean together with mStartPage. The refresh and
        // load-more callbacks are this activity's onRefresh and onLoadMore.
        irc.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceApplyListNewAdapter(this, datas);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);
        adapter.setOnItemClickListener(new InvoiceApplyListNewAdapter.OnItemClickListener() {
            @Override
            public void onSelClick(int position) {
                // The handler never toggles the flag itself. The row's current isSelect value
                // decides whether it is added or removed.
                if (null == datas || datas.size() == 0) {
                    return;
                }

                InvoiceOrderList infoModel = datas.get(position);////选中的item数据
                if (infoModel.isSelect()) {///选中
                    selOrderDatas.add(infoModel);
                    // Prices are parsed with Double.parseDouble, so a null or non-numeric price
                    // throws. Example: selecting rows priced "12.5" and "7.5" gives totalPrice
                    // 20.0 and totalNum 2, shown as ¥20.0 and a count of 2.
                    totalPrice = ArithUtil.add(totalPrice, Double.parseDouble(infoModel.getPrice()));
                    totalNum = totalNum + 1;
                } else {////取消
                    selOrderDatas.remove(infoModel);
                    // The price is subtracted only while totalPrice is above zero, and the count
                    // drops only while totalNum is above zero.
                    if (totalPrice > 0) {
                        totalPrice = ArithUtil.sub(totalPrice, Double.parseDouble(infoModel.getPrice()));
                    }
                    if (totalNum > 0) {
                        totalNum = totalNum - 1;
                    }
                }

                tvTotalPrice.setText("¥" + totalPrice);
                tvTotalNum.setText("共" + String.valueOf(totalNum) + "个");
                // Re-syncs the select-all icon after each single change.
                isSelAllByBottom();
            }
        });

        // Derives the checkbox column from listType, which covers the isInvoiced case set in
        // initPresenter.
        if("0".equals(listType)){
            showSelectImage = true;
        }else{
            showSelectImage = false;
        }

        adapter.showSelectImage(showSelectImage);


        imageCheckboxAll.setOnClickListener(new View.OnClickListener() {////全选
            @Override
            public void onClick(View v) {
                // The icon itself holds the select-all state. The current drawable's ConstantState
                // is compared with that of the unchecked icon to decide the direction, so changing
                // either icon resource changes this test.
                if (imageCheckboxAll.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(InvoiceApplyListActivity.this, R.mipmap.icon_checkbox_nornal).getConstantState())) {
                    ///当前未全选，切换为全选
                    imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_select);
                    // The icon is switched before initSelectAll runs. On an empty list the icon
                    // changes even though no row or total does.
                    initSelectAll(true);
                } else {////取消全选
                    imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_nornal);
                    initSelectAll(false);
                }
            }
        });


        // Only the IME search action is handled. Empty trimmed text hides the keyboard and returns
        // without reloading, while the search icon in onClick reloads even when the text is empty.
        // Returning false leaves the editor event unconsumed.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:////点击搜索
                        KeyboardUtils.hideSoftInput(v);
                        if (StringUtils.isEmpty(editSearch.getText().toString().trim())) {
                            return false;
                        }
                        refreshList();
                        break;
                }
                return false;
            }
        });

        tvTimeOn.setOnClickListener(this);
        tvTimeOff.setOnClickListener(this);

        // Wires the drawer's reset and confirm buttons; it has no effect on the list until confirm
        // is pressed.
        initfilterData();

        // Each of these three calls appends entries, so calling them a second time would duplicate
        // every popup option.
        moreListType();////列表类型
        moreInvoiceDeliver();////所需发票
        moreInvoiceType();////发票类型


        // The first load uses the defaults: page 1, list type from the extras, both catch-all
        // invoice filters, and no dates.
        refreshList();
    }

    /**
     * Carries selections across a reload. Earlier selections move to getOrderDatas and are matched
     * by id against the new datas: a match is marked selected and the fresh model is kept,
     * otherwise the old model stays. Example: with ids A and B selected and a new page holding A
     * and C, the result is the new A, now selected, plus the old B. Totals are left unchanged.
     */
    private void updateSelectView() {
        // On an empty list this returns early and the selections are left untouched.
        if (null == datas || datas.size() == 0) {
            return;
        }
        if (selOrderDatas.size() > 0) { ///不为零
            getOrderDatas.clear();
            getOrderDatas.addAll(selOrderDatas);
            selOrderDatas.clear();

        }

        if (null != getOrderDatas && getOrderDatas.size() > 0) {////之前已选集合不为空


            for (InvoiceOrderList selModel : getOrderDatas) {
                String tmpId = selModel.getId();
                boolean isChangeSel = true;////当前列表中是否没有该项

                for (InvoiceOrderList model : datas) {
                    // Empty or null ids never match. Several rows sharing one id would each be
                    // marked and added.
                    if (!TextUtils.isEmpty(tmpId) && tmpId.equals(model.getId())) {////当前列表中已存在
                        isChangeSel = false;
                        model.setSelect(true);
                        selOrderDatas.add(model);
                    }
                }

                // The old model is kept so that a selection from an earlier page or filter
                // survives a list that no longer shows it.
                if (isChangeSel) {
                    selOrderDatas.add(selModel);
                }

            }

            getOrderDatas.clear();

        }
        // With no selection there is nothing to redraw; otherwise the adapter redraws so the
        // re-marked rows show their checks.
        if (selOrderDatas.size() == 0) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from scratch over the rows in datas only. The totals and
     * selOrderDatas are reset, every row is set to allSel, and when allSel is true every price is
     * summed. Selections carried from earlier lists that are not in datas are dropped. Example:
     * three rows priced 1, 2 and 3 give ¥6.0 and a count of 3.
     */
    private void initSelectAll(boolean allSel) {
        if (null == datas || datas.size() == 0) {
            return;
        }
        totalPrice = 0;
        totalNum = 0;
        selOrderDatas.clear();
        for (InvoiceOrderList info : datas) {
            info.setSelect(allSel);
            if (allSel) {
                selOrderDatas.add(info);
                totalPrice = ArithUtil.add(totalPrice, Double.parseDouble(info.getPrice()));
                totalNum = totalNum + 1;
            }
        }

        adapter.notifyDataSetChanged();
        tvTotalPrice.setText("¥" + totalPrice);
        tvTotalNum.setText("共" + totalNum + "个");
    }

    /**
     * Marks the select-all icon as checked only when totalNum equals the row count. It compares
     * counts only, so selections counted on an earlier list also affect the result.
     */
    private void isSelAllByBottom() {
        if (null == datas || datas.size() == 0) {
            return;
        }
        Integer totalSize = datas.size();
        if (totalNum.equals(totalSize)) {
            imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_select);
        } else {
            imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_nornal);
        }

    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id for every view that routes to this listener.
        switch (v.getId()) {
            case R.id.action_second://开票说明
                // Opens the invoicing notes page in WebViewActiviy, passing url and title extras.
                Intent intent = new Intent(this, WebViewActiviy.class);
                intent.putExtra("url", "https://app.example/wap/index/innovicedesc");
                intent.putExtra("title", "开票说明");
                startActivity(intent);
                break;
            case R.id.img_filter://筛选
                // The filter drawer slides in from the right edge and holds the date fields with
                // their reset and confirm buttons.
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.image_search://搜索
                hideSoftInput();
                refreshList();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time_on:
                // timePickerType must be set before the picker is shown, because the selection
                // callback reads it.
                timePickerType = 0;
                showTimePickerView("开始时间");
                break;
            case R.id.tv_time_off:
                timePickerType = 1;
                showTimePickerView("结束时间");
                break;
            case R.id.layout_btn: ////开票

                // Joins the order numbers of selected models whose isSelect flag is still true,
                // separated by commas with no spaces: rows A1 and B2 give "A1,B2". With no
                // selection orderno becomes empty, and the conflict check then shows a toast.
                StringBuffer sb = new StringBuffer();
                if (null != selOrderDatas && selOrderDatas.size() > 0) {////不为零

                    for (InvoiceOrderList selModel : selOrderDatas) {
                        if (selModel.isSelect()) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(selModel.getOrderno());
                        }
                    }
                }
                orderno = sb.toString();

                requestInvoiceConflict();

                break;
            case R.id.text_list_type://列表类型
                // The popup type numbers map to option lists in showMorePopWindow: 1 is the list
                // type, 2 the invoice form, 3 the invoice type.
                showMorePopWindow(1, textListType, false);
                break;
            case R.id.text_invoice_deliver://所需发票
                showMorePopWindow(2, textInvoiceDeliver, false);
                break;
            case R.id.text_invoice_type://发票类型
                showMorePopWindow(3, textInvoiceType, false);
                break;
        }
    }

    ///显示日期选择框
    private void showTimePickerView(String timePickerTitle) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        // The picker shows year, month and day only. The chosen date is formatted with dateFormat
        // into yyyy-MM-dd text and stored in startDate or endDate, depending on timePickerType.
        // Choosing a date does not reload the list; the drawer's confirm button does that.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (timePickerType == 0) { ///开始时间
                    startDate = TimeUtil.getFormatTime(dateFormat, date);
                    tvTimeOn.setText(startDate);
                } else if (1 == timePickerType) {//结束时间
                    endDate = TimeUtil.getFormatTime(dateFormat, date);
                    tvTimeOff.setText(endDate);
                }
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示 年 月 日
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText(timePickerTitle)//标题
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setRangDate(null, null)//起始终止年月日设定
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }


    //状态类型
    private void moreListType() {
        ////0：可开票订单1：已开票订单
        SelDataInfo info0 = new SelDataInfo("0", "可开票订单", false);
        // The ids match the list_type values sent to the server. Position 0 must stay the payable
        // list, because showMorePopWindow branches on the position.
        SelDataInfo info1 = new SelDataInfo("1", "已开票订单", false);
        typeList.add(info0);
        typeList.add(info1);

    }

    ///所需发票，0：电子发票；1：纸质发票；2：不限
    private void moreInvoiceDeliver() {
        // The ids are sent as invoice_deliver; "2" is the catch-all choice.
        SelDataInfo info0 = new SelDataInfo("0", "电子发票", false);
        SelDataInfo info1 = new SelDataInfo("1", "纸质发票", false);
        SelDataInfo info2 = new SelDataInfo("2", "不限", false);
        invoiceDeliverList.add(info0);
        invoiceDeliverList.add(info1);
        invoiceDeliverList.add(info2);
    }


    ///发票类型，1:普通发票；2：增值税专用发票；3：不限
    private void moreInvoiceType() {
        // The ids are sent as invoice_type; "3" is the catch-all choice.
        SelDataInfo info0 = new SelDataInfo("1", "普通发票", false);
        SelDataInfo info1 = new SelDataInfo("2", "增值税专用发票", false);
        SelDataInfo info2 = new SelDataInfo("3", "不限", false);
        invoiceTypeList.add(info0);
        invoiceTypeList.add(info1);
        invoiceTypeList.add(info2);
    }

    /**
     * Opens a dropdown under showTextView listing the options for popupWindowType. Picking one
     * stores its id in the matching filter field, updates the label and view visibility, dismisses
     * the popup and reloads page 1. A type outside 1 to 3 leaves dataInfos pointing at whichever
     * list it held before.
     */
    private void showMorePopWindow(int popupWindowType, TextView showTextView, boolean isChangeImage) {
        if (1 == popupWindowType) {//列表类型
            dataInfos = typeList;
        } else if (2 == popupWindowType) {////所需发票
            dataInfos = invoiceDeliverList;
        } else if (3 == popupWindowType) {//发票类型
            dataInfos = invoiceTypeList;
        }


        final Context context = mContext;
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.dialog_bg_order_more, null, false);
        // The last constructor argument makes the popup focusable.
        final PopupWindow mPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView dialogRecyclerView = popupView.findViewById(R.id.recyclerView);
        final InvoiceListMoreSelAdapter moreAdapter = new InvoiceListMoreSelAdapter(context, dataInfos, isChangeImage);
        dialogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        dialogRecyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 0, 0));
        dialogRecyclerView.setAdapter(moreAdapter);

        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object model, int position) {
                // The item is read from dataInfos, the list the popup adapter was built with, so
                // the positions line up.
                SelDataInfo info = dataInfos.get(position);
                // updateSelectItem is keyed by the option's label text, not by its id.
                if (StringUtils.isNotEmpty(info.getType())) {////添加新的选中
                    moreAdapter.updateSelectItem(info.getType());
                }

                if (1 == popupWindowType) {////列表类型

                    listType = info.getId();

                    showTextView.setText(info.getType());
                    // Position 0 is the payable list: the checkboxes and bottom bar appear, and
                    // the two invoice filters appear only in mode 1. Any other position hides all
                    // of these.
                    if (position == 0) {///可开票订单
                        showSelectImage = true;

                        if (1 == activityType) {////矿版
                            layoutInvoiceDeliver.setVisibility(View.VISIBLE);
                            layoutInvoiceType.setVisibility(View.VISIBLE);
                        } else if (2 == activityType) {////云仓版
                            layoutInvoiceDeliver.setVisibility(View.GONE);
                            layoutInvoiceType.setVisibility(View.GONE);

                        }
                        linearLayoutBottom.setVisibility(View.VISIBLE);

                    } else {/////已开票订单
                        showSelectImage = false;
                        layoutInvoiceDeliver.setVisibility(View.GONE);
                        layoutInvoiceType.setVisibility(View.GONE);
                        linearLayoutBottom.setVisibility(View.GONE);

                    }

                    // Selections and totals are kept when the list type changes; the reload below
                    // re-applies them through updateSelectView.
                    adapter.showSelectImage(showSelectImage);

                } else if (2 == popupWindowType) {////所需发票
                    invoiceDeliver = info.getId();
                    // Choosing the catch-all option restores the placeholder label instead of
                    // showing the option text, while the stored id still becomes "2".
                    if ("不限".equals(info.getType())) {
                        showTextView.setText("开票方式");
                    } else {
                        showTextView.setText(info.getType());
                    }
                } else if (3 == popupWindowType) {//发票类型
                    invoiceType = info.getId();
                    // As above, the catch-all option shows the placeholder label and stores the id
                    // "3".
                    if ("不限".equals(info.getType())) {
                        showTextView.setText("开票类型");
                    } else {
                        showTextView.setText(info.getType());
                    }
                }

                if (null != mPopupWindow) {
                    mPopupWindow.dismiss();
                }

                // The reload runs even when the same option is picked again.
                refreshList();////刷新列表
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object model, int position) {
                return false;
            }
        });
        mPopupWindow.setContentView(popupView);
        mPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.showAsDropDown(showTextView);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the window to half alpha while the popup is open; the dismiss listener restores
        // full alpha however the popup is closed.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole window through its layout params: 1f is fully opaque and
        // 0.5f is half. mContext must be a BaseActivity, otherwise the cast throws a
        // ClassCastException.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    private void initfilterData() {
        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {////重置
                // Reset clears both dates and their labels but sends no request; the next reload
                // leaves the date filters out.
                tvTimeOn.setHint("开始时间");
                tvTimeOn.setText("");
                startDate = "";

                tvTimeOff.setHint("结束时间");
                tvTimeOff.setText("");
                endDate = "";

            }
        });

        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {////确认
                // Both labels must hold text. If either is empty, a toast is shown and the drawer
                // stays open; if both are set, the drawer closes and page 1 reloads with the new
                // dates.
                if (TextUtils.isEmpty(tvTimeOn.getText().toString().trim())) {
                    ToastUitl.showLong("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(tvTimeOff.getText().toString().trim())) {
                    ToastUitl.showLong("请选择结束时间");
                    return;
                }

                drawerLayout.closeDrawers();
                refreshList();////刷新列表


            }
        });
    }

    ///刷新列表数据

    private void requestOrderList() {
        // Only activityType 1 or 2 sends a request.
        if (1 == activityType) {////矿版
            requestMineOrderList();
        } else if (2 == activityType) {////云仓版
            requestFeesOrderList();
        }
    }

    ///开票数据验证

    private void requestInvoiceConflict() {
        if (1 == activityType) {////矿版
            requestMineInvoiceConflict();
        } else if (2 == activityType) {////云仓版
            requestFeesInvoiceConflict();
        }
    }

    ///矿版---验证数据
    private void requestMineInvoiceConflict() {
        // The map is cleared before the empty check, so an empty orderno sends nothing and shows
        // no loading dialog.
        paramMap.clear();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("请选择需要开票的订单");
            return;
        }

        paramMap.put("orderno", orderno);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());


        // Both callbacks dismiss the loading dialog.
        showLoadingDialog();
        Api.getDefault(5).requestInvoiceConflict(paramMap)//
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (null == response) return;
                        // A response that is not a success shows its message and stops. A
                        // successful response with errid 402 raises the flag and stops, so
                        // onMessageEvent can repeat this check.
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }

                        if(response.errid == 402){
                            invoiceConflictChangeToken = true;
                            return;
                        }

                        // Clearing the flag before navigating stops a later token event from
                        // repeating a check that already passed.
                        invoiceConflictChangeToken = false;
                        Intent intent = new Intent(InvoiceApplyListActivity.this, InvoiceApplyNewActivity.class);
                        intent.putExtra("orderno", orderno);
                        intent.putExtra("activityType", activityType);
                        startActivity(intent);
                    }

                });
    }

    ///云仓版---验证数据
    private void requestFeesInvoiceConflict() {
        // Same flow as the mode 1 check, but it goes through requestFeesInvoiceConflict.
        paramMap.clear();
        if (TextUtils.isEmpty(orderno)) {
            ToastUitl.showLong("请选择需要开票的订单");
            return;
        }

        paramMap.put("orderno", orderno);
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());


        showLoadingDialog();
        Api.getDefault(5).requestFeesInvoiceConflict(paramMap)//
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (null == response) return;
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }

                        if(response.errid == 402){
                            invoiceConflictChangeToken = true;
                            return;
                        }

                        invoiceConflictChangeToken = false;
                        Intent intent = new Intent(InvoiceApplyListActivity.this, InvoiceApplyNewActivity.class);
                        intent.putExtra("orderno", orderno);
                        intent.putExtra("activityType", activityType);
                        startActivity(intent);
                    }

                });
    }

    ///矿版---订单列表
    private void requestMineOrderList() {
        // Builds the list query from the current filter fields and mStartPage, asking for 20 rows
        // per page. Optional filters that are empty are left out.
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {//(可选)搜索内容
            paramMap.put("search", editSearch.getText().toString().trim());
        }

        paramMap.put("list_type", listType);//0：可开票订单1：已开票订单
        if (!TextUtils.isEmpty(invoiceDeliver)) {//(可选)所需发票，0：电子发票；1：纸质发票；2：不限(筛选时)
            paramMap.put("invoice_deliver", invoiceDeliver);
        }

        if (!TextUtils.isEmpty(invoiceType)) {//(可选)：发票类型，1:普通发票；2：增值税专用发票；3：不限
            paramMap.put("invoice_type", invoiceType);
        }


        if (!TextUtils.isEmpty(startDate)) {//(可选)筛选开始时间
            paramMap.put("start_date", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {//(可选)筛选结束时间
            paramMap.put("end_date", endDate);
        }

        paramMap.put("pgnow", "" + mStartPage);//页码，首页"1"
        // The page size of 20 must match the threshold in updateListView, which treats any shorter
        // page as the end.
        paramMap.put("pgcount", "20");//当前页数据条数


        showLoadingDialog();
        Api.getDefault(5).requestInvoiceOrderList(paramMap)//
                .enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        // isLoadMore is reset on every outcome so the next load-more can fire. In
                        // this failure path the rows on screen are not changed.
                        isLoadMore = true;
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        if (null == response) return;
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        // errid 402 keeps the current rows and raises the flag; onMessageEvent
                        // then reloads from page 1.
                        if(response.errid == 402){
                            orderListChangeToken = true;
                            return;
                        }
                        orderListChangeToken = false;
                        updateListView(response.data);
                    }

                });
    }

    ///云仓版--订单列表
    private void requestFeesOrderList() {
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {//(可选)搜索内容
            paramMap.put("search", editSearch.getText().toString().trim());
        }

        paramMap.put("list_type", listType);//0：可开票订单1：已开票订单
        // Sent even when empty, unlike in the mode 1 request.
        paramMap.put("invoice_deliver", invoiceDeliver);//所需发票，0：电子发票；1：纸质发票；2：不限(筛选时)

        if (!TextUtils.isEmpty(invoiceType)) {//(可选)：发票类型，1:普通发票；2：增值税专用发票；3：不限
            paramMap.put("invoice_type", invoiceType);
        }


        if (!TextUtils.isEmpty(startDate)) {//(可选)筛选开始时间
            paramMap.put("start_date", startDate);
        }

        if (!TextUtils.isEmpty(endDate)) {//(可选)筛选结束时间
            paramMap.put("end_date", endDate);
        }

        paramMap.put("pgnow", "" + mStartPage);//页码，首页"1"
        paramMap.put("pgcount", "20");//当前页数据条数


        showLoadingDialog();
        Api.getDefault(5).requestFeesOrderList(paramMap)//
                .enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        // A failure is passed on as a null list. That ends paging and, on a
                        // refresh or on page 1, clears the rows.
                        updateListView(null);
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        irc.setRefreshing(false);
                        isLoadMore = true;
                        if (null == response) return;
                        if (!response.success()) {
                            ToastUitl.showLong(response.message);
                            return;
                        }
                        if(response.errid == 402){
                            orderListChangeToken = true;
                            return;
                        }
                        orderListChangeToken = false;
                        updateListView(response.data);
                    }

                });
    }


    /**
     * 数据列表返回
     *
     * @param cardItemList
     */
    public void updateListView(List<InvoiceOrderList> cardItemList) {
        // When the list view is not bound, the page is dropped.
        if (null == irc) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (null == cardItemList || cardItemList.size() == 0) + " cardItemList=" + cardItemList);
        // Applies one page of results. An empty result on a refresh or on page 1 clears the
        // adapter first. Example: a refresh returning 20 rows replaces the list and moves
        // mStartPage from 1 to 2; a later load-more returning 7 rows appends them and shows the
        // end footer.
        if ((null == cardItemList || cardItemList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) { //isRefresh为true表示  下拉刷新
            adapter.clear();///为了防止第一次启动的时候  没有数据  在刷新的时候数据源加入数据
        }
        if (null != cardItemList) {

            // A full page equal to pgcount means more rows may follow.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                // A short page disables load-more until refreshList turns it back on.
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }

            // The refresh flag set by refreshList or onLoadMore decides between replacing and
            // appending.
            if (adapter.getPageBean().isRefresh()) {
                irc.setRefreshing(false);
                adapter.replaceAll(cardItemList);//是下拉刷新直接把数据显示界面
            } else {////增加数据
                adapter.addAll(cardItemList);//一下子加入多个数据
            }
        } else {
            // A null list ends paging and stops the refresh spinner without touching the rows
            // here.
            irc.setLoadMoreEnabled(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            irc.setRefreshing(false);
        }
        // Runs after the rows change so that carried selections are re-marked on the new models.
        updateSelectView();
    }

    /**
     * Blocks a second load-more while one is in flight. It is set false when a load-more starts
     * and true again in each list callback.
     */
    private boolean isLoadMore = true;

    /**
     * 上拉加载回调
     *
     * @param loadMoreFooterView
     */
    @Override
    public void onLoadMore(View loadMoreFooterView) {
        if (isLoadMore) {
            isLoadMore = false;
            // setRefresh(false) makes updateListView append the page instead of replacing the
            // rows.
            adapter.getPageBean().setRefresh(false);
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            requestOrderList();
        }
    }

    /**
     * 下拉刷新回调
     */
    @Override
    public void onRefresh() {
        refreshList();
    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Order matters: the refresh flag and mStartPage must be set before requestOrderList reads
        // them. Load-more is re-enabled because a short page disables it.
        adapter.getPageBean().setRefresh(true);////是刷新
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true);
        mStartPage = 1;
        irc.setRefreshing(true);

        requestOrderList();
    }

    /**
     * EventBus事件管理
     *
     * @param messageBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageBean) {
        // Runs on the main thread. Only EVENT_CHANGE_TOKEN is handled, and only when its message
        // contains this class's fully qualified name. Each request whose flag is raised is then
        // sent again, so one event can rerun both.
        switch (messageBean.code) {

            case MessageEvent.EVENT_CHANGE_TOKEN:
                if (messageBean.message.contains(getClass().getName())) {//判断是否为此activity发送的意图

                    if (orderListChangeToken) {///重新请求列表
                        refreshList();
                    }

                    if (invoiceConflictChangeToken) {///开票数据验证
                        requestInvoiceConflict();
                    }
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering here pairs with the registration in initPresenter; any exception is
            // caught and not rethrown.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout whose views the @BindView fields refer to.
        return R.layout.activity_invoice_apply_list;
    }
}
