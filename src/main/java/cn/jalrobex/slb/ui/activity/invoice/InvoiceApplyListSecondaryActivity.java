/*
 * Lists orders for one of two fee kinds, chosen by the activityType extra (3 or 5), either as
 * invoiceable orders the user can select or as already-invoiced orders, and sends the selection to
 * a conflict check that opens InvoiceApplyNewActivity on success. The filters (search text, list
 * type, delivery, invoice type and date range) are kept in fields, and each change calls
 * refreshList. refreshList resets to page 1 and dispatches the order-list request for
 * activityType; responses go through updateListView, which handles paging. The selection lives in
 * selectAllData (parent orderno to child userids), and addChildOrderData and selectParentData keep
 * the running totalPrice and totalNum in step with it. An errid of 402 sets a retry flag so that
 * the token-change EventBus event can replay the request.
 */
package cn.jalrobex.slb.ui.activity.invoice;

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
import com.blankj.utilcode.util.KeyboardUtils;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.JsonUtils;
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

/**
 * 运费开票/包干费用选择
 */
public class InvoiceApplyListSecondaryActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.action_second)
    Button actionSecond;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.text_list_type)
    TextView textListType;
    @BindView(R.id.tv_time_on)
    TextView tvTimeOn;
    @BindView(R.id.tv_time_off)
    TextView tvTimeOff;
    @BindView(R.id.layout_invoice_type)
    RelativeLayout layoutInvoiceType;
    @BindView(R.id.text_invoice_type)
    TextView textInvoiceType;
    @BindView(R.id.layout_invoice_deliver)
    RelativeLayout layoutInvoiceDeliver;
    @BindView(R.id.text_invoice_deliver)
    TextView textInvoiceDeliver;
    @BindView(R.id.irc)
    IRecyclerView irc;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.image_checkbox_all)
    ImageView imageCheckboxAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.filter_btn_reset)
    Button filterBtnReset;
    @BindView(R.id.filter_btn_confirm)
    Button filterBtnConfirm;
    @BindView(R.id.layout_top_sel)
    LinearLayout layoutTopSel;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    private InvoiceApplyListSecondaryAdapter adapter;
    /**
     * Only 3 and 5 have branches; any other value leaves the title unset and makes
     * requestOrderList and requestInvoiceConflict do nothing.
     */
    private int activityType;
    private String orderno;
    /**
     * Set in initView (false for 3, true for 5) and passed to the adapter constructor, so it must
     * be set before the adapter is built.
     */
    private boolean isFixedInvoice; //是否固定费用
    /**
     * Read from the intent; when true, initPresenter switches the screen to the invoiced list and
     * hides the selection controls.
     */
    private boolean isInvoiced = false; //是否已开票
    /**
     * Maps a parent orderno to the userids of its selected children. Entries are removed when
     * their child list empties, so an empty map means nothing is selected, which
     * requestInvoiceConflict relies on. The same map instance is handed to the adapter.
     */
    private HashMap<String, List<String>> selectAllData = new HashMap<>();  //选择的数据信息
    /**
     * The same list instance given to the adapter; onSelClick, initSelectAll and isSelAllByBottom
     * read parents from it.
     */
    private List<InvoiceOrderList> datas = new ArrayList<>();       //开票数据
    /**
     * Sent as pgnow. refreshList resets it to 1, and updateListView increments it only when a full
     * page of 20 arrives.
     */
    private int mStartPage = 1;  //当前页码

    /**
     * The picker callback reads this to decide whether the chosen date becomes startDate or
     * endDate, so onClick sets it before opening the picker.
     */
    private int timePickerType = 0;  //0:开始时间 1：结束时间
    /**
     * Dates are stored as yyyy-MM-dd strings. While null or empty they are left out of the
     * request; the reset button sets them to "".
     */
    private String startDate, endDate;
    private String dateFormat = "yyyy-MM-dd";

    /**
     * Sent as list_type; "0" also turns on the selection checkboxes and the bottom bar.
     */
    private String listType = "0";      //0：可开票订单 1：已开票订单
    /**
     * Always sent as invoice_deliver, even for activityType 5, where its selector is hidden.
     */
    private String invoiceDeliver = "0";//0:电子发票 1：纸质发票 2：不限
    /**
     * Null until a value is picked, and omitted from the request while empty.
     */
    private String invoiceType;         //1:普通发票 2：增值税专用发票 3：不限
    private List<SelDataInfo> typeList = new ArrayList<>();     //订单类型
    private List<SelDataInfo> invoiceDeliverList = new ArrayList<>();   //开票方式
    private List<SelDataInfo> invoiceTypeList = new ArrayList<>();      //开票类型
    /**
     * Points at one of the three option lists while a popup is open; the popup click handler
     * indexes into whichever list was assigned last.
     */
    private List<SelDataInfo> dataInfos = new ArrayList<>();

    /**
     * Set when the conflict check answers with errid 402, so that onMessageEvent reruns
     * requestInvoiceConflict after the token change.
     */
    private boolean invoiceConflictChangeToken = false;      //token失效，刷新后重试
    /**
     * Shared by all four request methods; each one clears and refills it before enqueueing.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Set when an order-list request answers with errid 402, so that onMessageEvent reruns
     * refreshList.
     */
    private boolean orderListChangeToken = false;      //token失效，刷新后重试
    /**
     * Blocks repeated load-more requests: onLoadMore sets it false, and both callbacks of the
     * order-list requests set it back to true.
     */
    private boolean isLoadMore = true;  //当前是否可以操作下拉加载更多
    private boolean showSelectImage; //是否显示选择框
    /**
     * Kept in step with selectAllData by addChildOrderData and selectParentData, then shown in
     * tvTotalPrice.
     */
    private double totalPrice = 0; //选中订单金额;
    /**
     * Compared against the loaded child count by isSelAllByBottom to decide the bottom select-all
     * icon.
     */
    private Integer totalNum = 0;   //选中订单数量;

    @Override
    public void initPresenter() {
        // Registration is wrapped so that an exception from EventBus does not stop the rest of
        // setup.
        try {
            //注册
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        // The extra decides which fee kind is listed; 0 is the fallback when the extra is missing.
        activityType = getIntent().getIntExtra("activityType", 0);  //3:运费开票 5：包干费用开票
        isInvoiced = getIntent().getBooleanExtra("isInvoiced", false); //是否已开票
        //判断是否进入到已开票页面
        if (isInvoiced) {
            listType = "1"; //设置为已开票
            showSelectImage = false;
            layoutInvoiceDeliver.setVisibility(View.GONE);
            layoutInvoiceType.setVisibility(View.GONE);
            linearLayoutBottom.setVisibility(View.GONE);
            textListType.setText("\u5df2\u5f00\u7968\u8ba2\u5355");
        }
    }

    @Override
    public void initView() {
        // Sets the title and isFixedInvoice. For 5 the delivery filter is hidden, matching the
        // popup handler, which also keeps it hidden for 5.
        if (3 == activityType) {
            txtTitle.setText("\u8fd0\u8d39\u5f00\u7968");
            isFixedInvoice = false;
        } else if (5 == activityType) {
            txtTitle.setText("\u5305\u5e72\u8d39\u7528");
            layoutInvoiceDeliver.setVisibility(View.GONE);
            isFixedInvoice = true;
        }
        actionSecond.setVisibility(View.VISIBLE);
        actionSecond.setOnClickListener(this);
        actionSecond.setText("\u5f00\u7968\u8bf4\u660e");

        // Resets the selection and totals before the adapter is built with this same map, so rows
        // and totals start out consistent.
        selectAllData.clear();
        totalPrice = 0;  //选中订单初始化为0
        totalNum = 0;    //选中订单数量初始化为0

        irc.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives datas and selectAllData by reference, so later changes to them in
        // this activity are what the rows read when redrawn.
        adapter = new InvoiceApplyListSecondaryAdapter(this, datas, selectAllData, isFixedInvoice);
        irc.setAdapter(adapter);
        irc.setOnRefreshListener(this);
        irc.setOnLoadMoreListener(this);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshEnabled(true);

        adapter.setOnItemClickListener(new InvoiceApplyListSecondaryAdapter.OnItemClickListener() {

            //一级数据 全选/取消
            @Override
            public void onSelClick(int position) {
                if (datas == null || datas.size() == 0) {
                    return;
                }
                InvoiceOrderList invoiceList = datas.get(position);
                if (null == invoiceList) {
                    return;
                }
                List<InvoiceOrderList.OrderList> childList = invoiceList.getOrderlist();
                //当前父选状态
                boolean bChecked = invoiceList.isSelect();
                selectParentData(invoiceList.getOrderno(), childList, bChecked, selectAllData);

                // The double is concatenated directly after the prefix literal, so 30 shows as
                // "30.0" and 12.5 as "12.5".
                tvTotalPrice.setText("\u00a5" + totalPrice);
                tvTotalNum.setText("\u5171" + String.valueOf(totalNum) + "\u4e2a");


            }

            //二级数据 单独勾选
            @Override
            public void onDriverClick(String noparent, InvoiceOrderList invoiceList, InvoiceOrderList.OrderList childList) {
                addChildOrderData(noparent, childList.getUserid(), Double.valueOf(childList.getPrice()), selectAllData);

                tvTotalPrice.setText("\u00a5" + totalPrice);
                tvTotalNum.setText("\u5171" + String.valueOf(totalNum) + "\u4e2a");

                // Redraws the rows so the checkboxes reflect the updated selectAllData.
                adapter.notifyDataSetChanged();
            }
        });

        // Selection checkboxes are shown only for the invoiceable list ("0").
        if ("0".equals(listType)) {
            showSelectImage = true;
        } else {
            showSelectImage = false;
        }
        adapter.showSelectImage(showSelectImage);

        //底部全选
        imageCheckboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断当前底部选状态
                if (imageCheckboxAll.getDrawable().getCurrent().getConstantState().equals(ContextCompat.getDrawable(InvoiceApplyListSecondaryActivity.this, R.mipmap.icon_checkbox_nornal).getConstantState())) {
                    imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_select);
                    initSelectAll(true);
                } else {
                    imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_nornal);
                    initSelectAll(false);
                }
            }
        });

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action with non-blank text refreshes the list, so clearing
                // the text and pressing search does not reload. Returning false either way lets
                // the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyboardUtils.hideSoftInput(v);
                    if (StringUtils.isEmpty(editSearch.getText().toString().trim())) {
                        return false;
                    } else {
                        refreshList();
                    }
                }
                return false;
            }
        });

        tvTimeOn.setOnClickListener(this);
        tvTimeOff.setOnClickListener(this);

        // The three option builders append to their lists, so each is meant to run once per
        // activity; a second call would duplicate the popup entries.
        initfilterData(); //筛选条件
        moreListType(); //更多列表类型
        moreInvoiceDeliver(); //开票方式
        moreInvoiceType(); //开票类型
        refreshList(); //刷新列表
    }

    /**
     * Applies selectParentData to every loaded parent, so only orders from pages already fetched
     * are selected or cleared. The totals are then repainted and the rows redrawn.
     */
    private void initSelectAll(boolean bSelect) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        for (InvoiceOrderList invoiceList : datas) {
            selectParentData(invoiceList.getOrderno(), invoiceList.getOrderlist(), bSelect, selectAllData);
        }
        tvTotalPrice.setText("\u00a5" + totalPrice);
        tvTotalNum.setText("\u5171" + totalNum + "\u4e2a");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. The time fields set timePickerType before opening the
        // picker, and the apply action goes through the conflict check rather than straight to the
        // next screen.
        switch (v.getId()) {
            case R.id.action_second: //开票说明
                Intent intent = new Intent(this, WebViewActiviy.class);
                // Opens the invoice-notes page in WebViewActiviy, passing the page address and
                // title as extras.
                intent.putExtra("url", "https://app.example/wap/index/innovicedesc");
                intent.putExtra("title", "\u5f00\u7968\u8bf4\u660e");
                startActivity(intent);
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.image_search: //搜索
                hideSoftInput();
                refreshList();
                break;
            case R.id.img_filter: //筛选
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.text_list_type: //列表类型
                showMorePopWindow(1, textListType, false);
                break;
            case R.id.tv_time_on: //开始时间
                timePickerType = 0;
                showTimePickerView("\u5f00\u59cb\u65f6\u95f4");
                break;
            case R.id.tv_time_off: //结束时间
                timePickerType = 1;
                showTimePickerView("\u7ed3\u675f\u65f6\u95f4");
                break;
            case R.id.text_invoice_type: //开票类型
                showMorePopWindow(3, textInvoiceType, false);
                break;
            case R.id.text_invoice_deliver: //开票方式
                showMorePopWindow(2, textInvoiceDeliver, false);
                break;
            case R.id.layout_btn: //申请开票
                requestInvoiceConflict();
                break;
            default:
                break;
        }
    }

    private void showTimePickerView(String showTitle) {
        Calendar selectedDate = Calendar.getInstance();
        // Sets the calendar to the current year, month, day, hour and minute.
        selectedDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.MONTH),
                selectedDate.get(Calendar.DAY_OF_MONTH),
                selectedDate.get(Calendar.HOUR_OF_DAY),
                selectedDate.get(Calendar.MINUTE));

        // The picker shows year, month and day only. Each confirmed pick formats the date, stores
        // it in the start or end field chosen by timePickerType, and refreshes the list right
        // away.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (timePickerType == 0) { //开始时间
                    startDate = TimeUtil.getFormatTime(dateFormat, date);
                    tvTimeOn.setText(startDate);
                } else if (1 == timePickerType) {  //结束时间
                    endDate = TimeUtil.getFormatTime(dateFormat, date);
                    tvTimeOff.setText(endDate);
                }
                refreshList();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitText("\u786e\u5b9a")
                .setCancelText("\u53d6\u6d88").setTitleText(showTitle)
                .setOutSideCancelable(false)
                .isCyclic(false)
                .setRangDate(null, null)
                .isDialog(false).build().show();
    }

    //订单状态选择
    private void moreListType() {

        SelDataInfo entity1 = new SelDataInfo("0", "\u53ef\u5f00\u7968\u8ba2\u5355", false);
        SelDataInfo entity2 = new SelDataInfo("1", "\u5df2\u5f00\u7968\u8ba2\u5355", false);
        typeList.add(entity1);
        typeList.add(entity2);
    }

    //开票方式选择(电子发票/纸质发票)
    private void moreInvoiceDeliver() {
        SelDataInfo entity1 = new SelDataInfo("0", "\u7535\u5b50\u53d1\u7968", false);
        SelDataInfo entity2 = new SelDataInfo("1", "\u7eb8\u8d28\u53d1\u7968", false);
        SelDataInfo entity3 = new SelDataInfo("2", "\u4e0d\u9650", false);
        invoiceDeliverList.add(entity1);
        invoiceDeliverList.add(entity2);
        invoiceDeliverList.add(entity3);
    }

    //开票类型选择(普通发票/增值税专用发票)
    private void moreInvoiceType() {
        SelDataInfo entity1 = new SelDataInfo("1", "\u666e\u901a\u53d1\u7968", false);
        SelDataInfo entity2 = new SelDataInfo("2", "\u589e\u503c\u7a0e\u4e13\u7528\u53d1\u7968", false);
        SelDataInfo entity3 = new SelDataInfo("3", "\u4e0d\u9650", false);
        invoiceTypeList.add(entity1);
        invoiceTypeList.add(entity2);
        invoiceTypeList.add(entity3);
    }

    //更多弹窗处理
    private void showMorePopWindow(final int popupWindowType, final TextView showTextView, final boolean singleType) {

        // Types 1, 2 and 3 pick the list-type, delivery and invoice-type options; any other value
        // leaves dataInfos as it was.
        if (1 == popupWindowType) {
            dataInfos = typeList;
        } else if (2 == popupWindowType) {
            dataInfos = invoiceDeliverList;
        } else if (3 == popupWindowType) {
            dataInfos = invoiceTypeList;
        }
        final View view = ((LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_bg_order_more, null, false);
        // Passing true makes the popup focusable.
        final PopupWindow mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        final RecyclerView tipsRecyclerView = view.findViewById(R.id.recyclerView);
        // Every caller passes false for singleType.
        final InvoiceListMoreSelAdapter moreAdapter = new InvoiceListMoreSelAdapter(mContext, dataInfos, singleType);
        tipsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        tipsRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 0, 0));
        tipsRecyclerView.setAdapter(moreAdapter);
        moreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                // The type label is handed to updateSelectItem. The id is what gets stored in
                // listType, invoiceDeliver or invoiceType, depending on popupWindowType.
                SelDataInfo dataInfo = dataInfos.get(position);
                if (StringUtils.isNotEmpty(dataInfo.getType())) {
                    moreAdapter.updateSelectItem(dataInfo.getType());
                }
                if (1 == popupWindowType) {
                    listType = dataInfo.getId(); //订单类型
                    showTextView.setText(dataInfo.getType());
                    // Position 0 is the "0" entry, which shows checkboxes, the invoice-type filter
                    // and the bottom bar. The delivery filter is shown only for activityType 3.
                    if (position == 0) {
                        showSelectImage = true;
                        layoutInvoiceType.setVisibility(View.VISIBLE); //开票类型
                        if (3 == activityType) { //运费开票
                            layoutInvoiceDeliver.setVisibility(View.VISIBLE);
                        } else if (5 == activityType) { //包干费用开票
                            layoutInvoiceDeliver.setVisibility(View.GONE);
                        }
                        linearLayoutBottom.setVisibility(View.VISIBLE);
                    } else {
                        showSelectImage = false;

                        layoutInvoiceDeliver.setVisibility(View.GONE);
                        layoutInvoiceType.setVisibility(View.GONE);
                        linearLayoutBottom.setVisibility(View.GONE);
                    }

                    adapter.showSelectImage(showSelectImage);

                } else if (2 == popupWindowType) {
                    invoiceDeliver = dataInfo.getId(); //开票方式
                    // When the picked label equals the third entry's label, the selector goes back
                    // to its placeholder label while the id is still stored.
                    if ("\u4e0d\u9650".equals(dataInfo.getType())) {
                        showTextView.setText("\u5f00\u7968\u65b9\u5f0f");
                    } else {
                        showTextView.setText(dataInfo.getType());
                    }
                } else if (3 == popupWindowType) {
                    invoiceType = dataInfo.getId(); //开票类型
                    if ("\u4e0d\u9650".equals(dataInfo.getType())) {
                        showTextView.setText("\u5f00\u7968\u7c7b\u578b");
                    } else {
                        showTextView.setText(dataInfo.getType());
                    }
                }
                // Dismissing fires the OnDismissListener set below, which restores the window
                // alpha; then the list reloads with the new filter.
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                refreshList();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                return false;
            }
        });
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow显示的位置
        mPopupWindow.showAsDropDown(showTextView);
        //设置PopupWindow的背景
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Dims the activity window to half opacity while the popup is shown; the dismiss listener
        // sets it back to 1.0.
        backgroundAlpha(0.5f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {   //监听窗口 背景恢复不透明
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Casts mContext to BaseActivity to reach the window, so this only works when mContext is
        // that activity.
        WindowManager.LayoutParams lp = ((BaseActivity) mContext).getWindow().getAttributes();
        //不能为0
        lp.alpha = bgAlpha;
        ((BaseActivity) mContext).getWindow().setAttributes(lp);
    }

    //筛选条件
    private void initfilterData() {
        //重置
        filterBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTimeOn.setHint("\u5f00\u59cb\u65f6\u95f4");
                tvTimeOn.setText("");
                startDate = "";
                tvTimeOff.setHint("\u7ed3\u675f\u65f6\u95f4");
                tvTimeOff.setText("");
                endDate = "";
            }
        });
        //确定
        filterBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始时间
                if (TextUtils.isEmpty(tvTimeOn.getText().toString().trim())) {
                    ToastUitl.showLong("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4");
                    return;
                }
                //结束时间
                if (TextUtils.isEmpty(tvTimeOff.getText().toString().trim())) {
                    ToastUitl.showLong("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4");
                    return;
                }
                drawerLayout.closeDrawers();
                refreshList();
            }
        });
    }

    /**
     * Dispatches to the list endpoint for the fee kind. Both endpoints take the same parameters
     * and feed updateListView.
     */
    private void requestOrderList() {
        if (3 == activityType) {
            requestTransOrderList(); //运费开票
        } else if (5 == activityType) {
            requestFixedOrderList(); //包干费用开票
        }
    }

    //发票冲突校验
    private void requestInvoiceConflict() {
        // An empty map means no child is selected, because addChildOrderData removes parents whose
        // list empties.
        if (selectAllData.isEmpty()) {
            ToastUitl.showLong("\u8bf7\u9009\u62e9\u9700\u8981\u5f00\u7968\u7684\u8ba2\u5355");
            return;
        }
        // activityType 3 calls requestFixedInvoiceConflict and 5 requestTransInvoiceConflict, but
        // ApiService maps each to the other's path, so freight (3) is checked at
        // transInvoiceConflict and fixed fees (5) at fixedInvoiceConflict, as requestOrderList's
        // lists are; both requests send the same "data" and "userid" parameters.
        if (3 == activityType) {
            requestFixedInvoiceConflict(); //固定车辆费用
        } else if (5 == activityType) {
            requestTransInvoiceConflict(); //运费
        }
    }

    //固定车辆费用发票冲突校验
    private void requestFixedInvoiceConflict() {
        // The selection map is converted by ListDataUtil and serialized as the data parameter. The
        // same JSON is built again on success for the next screen, so it reflects selectAllData at
        // response time.
        paramMap.clear();
        paramMap.put("data", JsonUtils.toJson(ListDataUtil.getJsonForMap(selectAllData)));
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefault(5).requestFixedInvoiceConflict(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose result) {
                super.onBaseResponse(call, result);
                dismissLoadingDialog();
                // A null result does nothing. A result that is not success() shows its message.
                // errid 402 is examined only after success() passes, and it sets the retry flag
                // instead of navigating.
                if (result == null) {
                    return;
                }
                if (!result.success()) {
                    ToastUitl.showLong(result.message);
                    return;
                }
                if (result.errid == 402) {
                    invoiceConflictChangeToken = true;
                    return;
                } else {
                    // Clearing the flag stops a later token event from rerunning a check that has
                    // already passed.
                    invoiceConflictChangeToken = false;
                    //进入开票信息页
                    Intent intent = new Intent(InvoiceApplyListSecondaryActivity.this, InvoiceApplyNewActivity.class);
                    intent.putExtra("activityType", activityType);
                    intent.putExtra("selJsonData", JsonUtils.toJson(ListDataUtil.getJsonForMap(selectAllData)));
                    startActivity(intent);
                }
            }
        });
    }

    //运费发票冲突校验
    private void requestTransInvoiceConflict() {
        // Same flow as requestFixedInvoiceConflict: identical parameters, the same handling of
        // null, failed and 402 results, and the same navigation on success.
        paramMap.clear();
        paramMap.put("data", JsonUtils.toJson(ListDataUtil.getJsonForMap(selectAllData)));
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        showLoadingDialog();
        Api.getDefault(5).requestTransInvoiceConflict(paramMap).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose result) {
                super.onBaseResponse(call, result);
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                if (!result.success()) {
                    ToastUitl.showLong(result.message);
                    return;
                }
                if (result.errid == 402) {
                    invoiceConflictChangeToken = true;
                    return;
                } else {
                    invoiceConflictChangeToken = false;
                    //进入开票信息页
                    Intent intent = new Intent(InvoiceApplyListSecondaryActivity.this, InvoiceApplyNewActivity.class);
                    intent.putExtra("activityType", activityType);
                    intent.putExtra("selJsonData", JsonUtils.toJson(ListDataUtil.getJsonForMap(selectAllData)));
                    startActivity(intent);
                }
            }
        });
    }

    //获取我的运费订单列表
    private void requestTransOrderList() {
        // Optional filters are added only when non-empty, while list_type and invoice_deliver are
        // always sent. pgcount 20 matches the full-page threshold in updateListView.
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            paramMap.put("search", editSearch.getText().toString().trim());
        }
        paramMap.put("list_type", listType);
        paramMap.put("invoice_deliver", invoiceDeliver);
        if (!TextUtils.isEmpty(invoiceType)) {
            paramMap.put("invoice_type", invoiceType);
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("end_date", endDate);
        }
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).requestTransOrderList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> result) {
                super.onBaseResponse(call, result);
                dismissLoadingDialog();
                // Spinner and load-more guard are reset before the result checks, so paging is
                // unblocked even when the response is rejected.
                irc.setRefreshing(false);
                isLoadMore = true;
                if (result == null) {
                    return;
                }
                if (!result.success()) {
                    ToastUitl.showLong(result.message);
                    return;
                }
                if (result.errid == 402) {
                    orderListChangeToken = true;
                    return;
                } else {
                    orderListChangeToken = false;
                    updateListView(result.data);
                }
            }
        });
    }

    //固定费用订单列表
    private void requestFixedOrderList() {
        // Builds the same parameters as requestTransOrderList and sends them to the fixed-fee list
        // endpoint.
        paramMap.clear();
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        if (!TextUtils.isEmpty(editSearch.getText().toString().trim())) {
            paramMap.put("search", editSearch.getText().toString().trim());
        }
        paramMap.put("list_type", listType);
        paramMap.put("invoice_deliver", invoiceDeliver);
        if (!TextUtils.isEmpty(invoiceType)) {
            paramMap.put("invoice_type", invoiceType);
        }
        if (!TextUtils.isEmpty(startDate)) {
            paramMap.put("start_date", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            paramMap.put("end_date", endDate);
        }
        paramMap.put("pgnow", "" + mStartPage);
        paramMap.put("pgcount", "20");
        showLoadingDialog();
        Api.getDefault(5).requestFixedOrderList(paramMap).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<InvoiceOrderList>>> call, Throwable t) {
                // Unlike the freight request, a failure here calls updateListView(null). On a
                // refresh or on page 1 that clears the list, and in every case it disables
                // load-more with the end footer.
                super.onFailure(call, t);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                updateListView(null);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> result) {
                super.onBaseResponse(call, result);
                dismissLoadingDialog();
                irc.setRefreshing(false);
                isLoadMore = true;
                if (result == null) {
                    return;
                }
                if (!result.success()) {
                    ToastUitl.showLong(result.message);
                    return;
                }
                if (result.errid == 402) {
                    orderListChangeToken = true;
                    return;
                } else {
                    orderListChangeToken = false;
                    updateListView(result.data);
                }
            }
        });
    }

    //更新列表信息
    public void updateListView(List<InvoiceOrderList> cardItemList) {
        if (irc == null) {
            return;
        }
        Logger.d("returnCardListData:mStartPage=" + mStartPage + " " + (cardItemList == null || cardItemList.size() == 0) + " cardItemList=" + cardItemList);

        // An empty or null page clears the adapter only on a refresh or on the first page, so an
        // empty later page keeps the rows already shown.
        if ((cardItemList == null || cardItemList.size() == 0) && (adapter.getPageBean().isRefresh() || mStartPage == 1)) {
            adapter.clear();
        }
        if (cardItemList != null) {
            // A full page (20 or more) suggests more may follow, so the page number advances; a
            // shorter page is treated as the last.
            if (cardItemList.size() >= 20) {
                mStartPage++;
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
            } else {
                irc.setLoadMoreEnabled(false);
                irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
            }
            // The refresh flag set by refreshList or onLoadMore decides between replacing and
            // appending.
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
        if (isLoadMore) {
            adapter.getPageBean().setRefresh(false);
            //加载更多...
            irc.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            isLoadMore = false;
            requestOrderList();
        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    //刷新列表
    private void refreshList() {
        adapter.getPageBean().setRefresh(true);
        irc.setLoadMoreEnabled(true);
        irc.setRefreshing(true); //刷新
        mStartPage = 1;
        irc.setRefreshing(true);
        requestOrderList();
    }

    /**
     * Counts every child across the loaded parents and compares the count with totalNum. For
     * example, parents with 3 and 2 children and totalNum 5 show the checked icon; any other count
     * shows the unchecked one.
     */
    private void isSelAllByBottom() {
        //判断底部全选是否选中
        if (datas == null || datas.size() == 0) {
            return;
        }
        Integer sum = 0;
        List<String> orderSerial = new ArrayList<>();
        for (InvoiceOrderList invoiceOrderList : datas
        ) {
            List<InvoiceOrderList.OrderList> orderLists = invoiceOrderList.getOrderlist();
            sum = sum + orderLists.size();
        }
        // equals compares the two Integer values rather than the object references.
        if (totalNum.equals(sum)) {
            imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_select);
        } else {
            imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_nornal);
        }
    }

    //二级订单数据操作
    public void addChildOrderData(String noparent, String noChild, Double price, HashMap<String, List<String>> selectAllData) {
        boolean bExist1 = selectAllData.containsKey(noparent);
        if (bExist1) {
            List<String> childData = selectAllData.get(noparent);
            boolean bExist2 = childData.contains(noChild);
            if (bExist2) {
                childData.remove(noChild);  //在二级数据中已存在，移除
                totalPrice = ArithUtil.sub(totalPrice, price);
                totalNum = totalNum - 1;

                if (childData.isEmpty()) {
                    selectAllData.remove(noparent);  //二级数据为空时移除一级数据
                }
            } else {
                childData.add(noChild);  //二级数据中不存在，添加
                totalPrice = ArithUtil.add(totalPrice, price);
                totalNum = totalNum + 1;
            }
        } else {
            List<String> childData = new ArrayList<>();
            childData.add(noChild);  //二级数据中不存在，添加
            totalPrice = ArithUtil.add(totalPrice, price);
            totalNum = totalNum + 1;
            selectAllData.put(noparent, childData);
        }
        // 判断底部全选状态
        isSelAllByBottom();
    }

    //一级订单数据操作
    public void selectParentData(String noparent, List<InvoiceOrderList.OrderList> childList, boolean bParentCheck, HashMap<String, List<String>> selectAllData) {
        double tmpPrice = 0;
        int tmpNum = 0;
        boolean bExist1 = selectAllData.containsKey(noparent);
        if (bExist1) {
            List<String> childData = selectAllData.get(noparent);
            // Only children in childList that are also in the stored selection are subtracted, so
            // userids stored for this parent but missing from childList are dropped from the map
            // without being subtracted from the totals.
            for (InvoiceOrderList.OrderList order : childList) {
                boolean bExist2 = childData.contains(order.getUserid());
                if (bExist2) {
                    tmpPrice = ArithUtil.add(tmpPrice, Double.valueOf(order.getPrice()));
                    tmpNum = tmpNum + 1;
                }
            }
        }
        // The totals are reduced only while positive.
        if (totalPrice > 0) {
            totalPrice = ArithUtil.sub(totalPrice, tmpPrice);
        }
        if (totalNum > 0) {
            totalNum = totalNum - tmpNum;
        }

        // Removing the key before re-adding keeps addChildOrderData from toggling off children
        // that were already selected.
        selectAllData.remove(noparent);
        if (bParentCheck) {
            for (InvoiceOrderList.OrderList order : childList) {
                addChildOrderData(noparent, order.getUserid(), Double.valueOf(order.getPrice()), selectAllData);
            }
        } else {
            imageCheckboxAll.setImageResource(R.mipmap.icon_checkbox_nornal);
        }
    }

    /**
     * Acts only on EVENT_CHANGE_TOKEN events whose message contains this class's name. Each
     * flagged request is replayed, and its flag is cleared once the replay succeeds without 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        //刷新token，失败页面重试
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN && messageEvent.message.contains(getClass().getName())) {
            if (orderListChangeToken) {
                refreshList();
            }
            if (invoiceConflictChangeToken) {
                requestInvoiceConflict();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering from EventBus here pairs with the registration in initPresenter; it is
        // wrapped in a try so an exception does not disturb teardown.
        super.onDestroy();
        try {
            //反注册
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_apply_list;
    }

}
