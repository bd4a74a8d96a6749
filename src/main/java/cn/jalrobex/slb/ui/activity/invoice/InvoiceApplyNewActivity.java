/*
 * Collects the data for one invoice application and passes it to the confirmation screen. At start
 * it reads the launch extras and, by activityType, calls one of four server requests for the item,
 * amount, delivery options and type options. Those options fill two horizontal lists. User choices
 * set shared fields (invoiceDeliver, invoiceType, type, isInputNotNull), and these fields decide
 * which form sections are shown and which fields submit requires. A saved-title popup and a tax-id
 * lookup fill the form from the server. Any request whose answer has errid 402 sets its own flag,
 * and a later token-change EventBus event sends each flagged request again.
 */
package cn.jalrobex.slb.ui.activity.invoice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.InvoiceApplyListInfo;
import cn.jalrobex.slb.bean.InvoiceInfo;
import cn.jalrobex.slb.bean.InvoiceOrderList;
import cn.jalrobex.slb.bean.TaxidInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.invoice.title.InvoiceTitleListPopupWindow;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.widget.RecycleViewDivider;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.KeyBordUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.weight.ScreenUtil;
import com.lljjcoder.citypickerview.model.CityInfo;
import com.lljjcoder.citypickerview.model.DistrictInfo;
import com.lljjcoder.citypickerview.model.ProvinceInfo;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class InvoiceApplyNewActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;// 标题
    @BindView(R.id.grid_view_deliver)
    GridView gridViewDeliver;// 发票寄送方式
    @BindView(R.id.grid_view_type)
    GridView gridViewType;// 发票类型
    @BindView(R.id.radio_rise1)
    RadioButton radioRise1;// 抬头类型：个人
    @BindView(R.id.radio_rise2)
    RadioButton radioRise2;// 抬头类型：单位
    @BindView(R.id.ll_personal)
    RelativeLayout llPersonal;// 个人抬头布局
    @BindView(R.id.ll_unit)
    LinearLayout llUnit;// 单位抬头布局
    @BindView(R.id.edt_personal_name)
    EditText edtPersonalName;// 个人抬头
    @BindView(R.id.edt_unit_name)
    EditText edtUnitName;// 单位抬头
    @BindView(R.id.edt_tax_id)
    EditText edtTaxId;// 纳税人识别号
    @BindView(R.id.ll_isopen)
    LinearLayout llIsopen;
    @BindView(R.id.img_arrow_isopen)
    ImageView imgArrowIsopen;
    @BindView(R.id.tv_isopen)
    TextView tvIsopen;
    @BindView(R.id.edt_address)
    EditText edtAddress;// 注册地址
    @BindView(R.id.edt_phone)
    EditText edtPhone;// 注册电话
    @BindView(R.id.edt_bank)
    EditText edtBank;// 开户银行
    @BindView(R.id.edt_account_num)
    EditText edtAccountNum;// 银行账号
    @BindView(R.id.layout_receiver_info)
    LinearLayout layoutReceiverInfo;// 收件人信息布局
    @BindView(R.id.et_marks)
    EditText etMarks;// 开票备注
    @BindView(R.id.et_receiver_name)
    EditText etReceiverName;// 收件人姓名
    @BindView(R.id.et_receiver_phone)
    EditText etReceiverPhone;// 收件人手机号
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;// 收件人所在地
    @BindView(R.id.et_receiver_address)
    EditText etReceiverAddress;// 收件人详细地址
    @BindView(R.id.btn_submit)
    Button btnSubmit;// 提交
    @BindView(R.id.ll_unit_open)
    LinearLayout llUnitOpen;//展开选填项
    @BindView(R.id.irc_deliver)
    RecyclerView ircDeliver;
    @BindView(R.id.irc_type)
    RecyclerView ircType;
    @BindView(R.id.recyclerView)
    IRecyclerView recyclerView;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_invoice_detail)
    TextView tvInvoiceDetail;
    @BindView(R.id.tv_invoice_item)
    TextView tvInvoiceItem;
    @BindView(R.id.tv_invoice_amount)
    TextView tvInvoiceAmount;
    @BindView(R.id.btn_get_tax_id)
    TextView btnGetTaxId;//自动获取纳税人识别号

    /**
     * Compared with equals() at submit and passed unchanged to InvoiceInfo.setType. It is changed
     * by the radio clicks, by initInvoiceType (type 2 forces "1"), and by initInvoiceTitle.
     */
    private String type = "0";//  抬头类型 : 0:个人 , 1:单位
    /**
     * Read from the "invoiceId" extra; sent as the "id" parameter when interfaceType selects it,
     * and forwarded to the confirmation screen.
     */
    private String invoiceId;
    /**
     * Values 1, 2, 3 and 5 each select a request in requestInvoiceInterface. Any other value sends
     * nothing, so the type list stays empty and submit stops at the category check.
     */
    private int activityType;//来源标志
    /**
     * For activityType 1 and 2, the value 0 sends orderno and any other value sends id. For 3 and
     * 5, the value 1 sends id and any other value sends selJsonData as "data". It is also
     * forwarded twice: as an int and as the string extra "style".
     */
    private int interfaceType;
    /**
     * Sent as the "data" parameter by the trans and fixed requests, and copied into InvoiceInfo.
     */
    private String selJsonData;//接口数据
    private String orderno;

    /**
     * Starts as the first delivery option's value and then follows list clicks. The value 1 shows
     * the receiver layout and makes all four receiver fields required at submit.
     */
    private int invoiceDeliver;//发票寄送方式: 0:电子发票，1:纸质发票
    private String invoiceTypeName;
    /**
     * The value 2 forces a unit title and makes the four registration fields required. The value 1
     * makes them optional. initInvoiceType ignores any other value and leaves the form as it was.
     */
    private int invoiceType;//发票类型：1:普通；2:专用
    /**
     * Set to 3 when the response lists two types, otherwise to the first type's value. It stays 0
     * until a response with types arrives, and is sent as "invoce_type" when the title list is
     * requested.
     */
    private int invoiceTypeByTitle;//查询发票抬头列表时传入的发票类型

    //发票申请列表实体类
    private InvoiceApplyListInfo invoiceApplyListInfo;
    private List<InvoiceApplyListInfo> datas = new ArrayList<>();
    /**
     * Replaced by the list in each response, so it can become null when the response has no
     * delivery options.
     */
    private List<InvoiceApplyListInfo.DetailBean> deliverDatas = new ArrayList<>();//发票寄送方式
    /**
     * Replaced from the response like deliverDatas. getCategory reads the isSelect flags of these
     * items at submit.
     */
    private List<InvoiceApplyListInfo.DetailBean> typeDatas = new ArrayList<>();//发票类型

    /**
     * Filled only while submit validates, from the name field that matches type.
     */
    private String name;//抬头
    /**
     * Set true only when initInvoiceType handles type 2. It decides whether submit checks the
     * address, phone, bank and account fields.
     */
    private boolean isInputNotNull = false;
    /**
     * Remembers the expander state so that going back to type 1 restores the optional section as
     * the user left it.
     */
    private boolean isUnitOpen = false;//选填项是否开启

    private CityPicker cityPicker;
    private ProvinceInfo mProvinceInfo;
    private CityInfo mCityInfo;
    private DistrictInfo mDistrictInfo;
    /**
     * The city picker fills this and the next two fields with its ids as strings. All three stay
     * null until a place is picked and are passed on unchanged.
     */
    private String provno;//省编号
    private String cityno;//城市编号
    private String areano;//区域编号

    /**
     * Created on first use and reused for every later title list.
     */
    private InvoiceTitleListPopupWindow popupWindow;

    private InvoiceApplyGridListAdapter deliverAdapter;
    private InvoiceApplyGridListAdapter typeAdapter;

    //刷新数据标志
    private boolean applyListChangeToken = false;//发票申请列表token
    private boolean taxidChangeToken = false;//自动获取纳税人识别号token
    private boolean titleListChangeToken = false;//发票抬头列表token

    @Override
    public void initPresenter() {
    	// If registration throws, the exception is dropped and the screen just gets no token
    	// events; fillInStackTrace only refreshes the trace.
    	try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
        	e.fillInStackTrace();
        }
        // Missing string extras read as null and missing int extras as 0.
        invoiceId = getIntent().getStringExtra("invoiceId");
        activityType = getIntent().getIntExtra("activityType", 0);
        interfaceType = getIntent().getIntExtra("interfaceType", 0);
        orderno = getIntent().getStringExtra("orderno");
        selJsonData = getIntent().getStringExtra("selJsonData");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_apply_new;
    }

    /**
     * Sets the title and list, then starts the request chosen by activityType before attaching the
     * colour listeners.
     */
    public void initView() {
        txtTitle.setText("申请发票");

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 0, 0));
        // Turning off nested scrolling lets the outer scroll container scroll this list together
        // with the rest of the form.
        recyclerView.setNestedScrollingEnabled(false);
        requestInvoiceInterface();

        //根据点击改变字体颜色
        checkedChanage(radioRise1);
        checkedChanage(radioRise2);
    }

    //根据点击改变字体颜色
    private void checkedChanage(RadioButton radioButton) {
        // Gives a checked button the highlight colour and an unchecked one txt_color. Programmatic
        // setChecked calls in initInvoiceType and initInvoiceTitle also trigger it.
        radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    radioButton.setTextColor(getResources().getColor(R.color.colors_ffff803f));
                } else {
                    radioButton.setTextColor(getResources().getColor(R.color.txt_color));
                }
            }
        });
    }

    /**
     * Runs on the main thread, and only for EVENT_CHANGE_TOKEN events whose message contains this
     * class's full name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
    	if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
    		if(event.message.contains(this.getClass().getName())) {
    		// The three flags are independent, so one event can send up to three requests.
    		if (applyListChangeToken) {
                    requestInvoiceInterface();
                }
                if (taxidChangeToken) {
                    getTaxid();
                }
                if (titleListChangeToken) {
                    requestInvoiceTitleList();
                }
            }
        }
    }

    //单选框
    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_rise1:
                type = "0";
                llPersonal.setVisibility(View.VISIBLE);
                llUnit.setVisibility(View.GONE);
                break;
            case R.id.radio_rise2:
                type = "1";
                llPersonal.setVisibility(View.GONE);
                llUnit.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_get_tax_id, R.id.img_more_title, R.id.img_unit_more_title, R.id.ll_isopen, R.id.layout_address_sel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_tax_id://自动获取纳税人识别号
                getTaxid();
                break;
            case R.id.img_more_title://个人抬头列表点击
            case R.id.img_unit_more_title://单位抬头列表点击
                requestInvoiceTitleList();
                break;
            case R.id.ll_isopen://显示更多(展示"单位抬头"布局里的选填项)
                // Reads the expander state from the arrow image: if its constant state matches
                // img_xiala_g, the section is closed and gets opened. Otherwise it is closed
                // again. isUnitOpen copies the result for initInvoiceType.
                if (imgArrowIsopen.getDrawable().getCurrent().getConstantState().equals(
                        ContextCompat.getDrawable(this, R.mipmap.img_xiala_g).getConstantState())) {
                    isUnitOpen = true;
                    imgArrowIsopen.setImageResource(R.mipmap.img_shangla_g);
                    tvIsopen.setText("收起");
                    llUnitOpen.setVisibility(View.VISIBLE);
                } else {
                    isUnitOpen = false;
                    imgArrowIsopen.setImageResource(R.mipmap.img_xiala_g);
                    tvIsopen.setText("更多选填项");
                    llUnitOpen.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_address_sel://收件人所在地
                // Hides the keyboard first so it does not cover the picker.
                KeyBordUtil.hideSoftKeyboard(etReceiverPhone);
                showCityPicker();
                break;
            case R.id.btn_submit://提交
                // Validation runs in a fixed order: category, then the title fields for the
                // current type, then the registration fields when isInputNotNull, then the
                // receiver fields when invoiceDeliver is 1. The first check that fails shows its
                // message and returns, so the user sees one message at a time.
                if (TextUtils.isEmpty(getCategory())) {
                    ToastUitl.showLong("请选择开票方式");
                    return;
                } else if (TextUtils.isEmpty(getCategory())) {
                    ToastUitl.showLong("请选择开票类型");
                    return;
                }
                if ("0".equals(type)) {
                    if (TextUtils.isEmpty(edtPersonalName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写“个人”或您的姓名");
                        return;
                    }
                    name = edtPersonalName.getText().toString().trim();
                }
                // name is set before the tax-id check, so it holds the unit name even when a later
                // check stops the submit.
                if ("1".equals(type)) {
                    if (TextUtils.isEmpty(edtUnitName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写单位名称");
                        return;
                    }
                    name = edtUnitName.getText().toString().trim();
                    if (TextUtils.isEmpty(edtTaxId.getText().toString().trim())) {
                        ToastUitl.showLong("请填写纳税人识别号");
                        return;
                    }

                    if (isInputNotNull) {
                        if (TextUtils.isEmpty(edtAddress.getText().toString().trim())) {
                            ToastUitl.showLong("请填写注册地址");
                            return;
                        }
                        if (TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                            ToastUitl.showLong("请填写注册电话");
                            return;
                        }
                        if (TextUtils.isEmpty(edtBank.getText().toString().trim())) {
                            ToastUitl.showLong("请填写开户银行");
                            return;
                        }
                        if (TextUtils.isEmpty(edtAccountNum.getText().toString().trim())) {
                            ToastUitl.showLong("请填写开户银行账号");
                            return;
                        }
                    }
                }

                //当“发票寄送方式”选中“纸质发票”时，“收件人信息”才是必填项
                if (1 == invoiceDeliver) {
                    if (TextUtils.isEmpty(etReceiverName.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(etReceiverPhone.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人手机号");
                        return;
                    }
                    // tvAddressInfo gets text only from the city picker, so this check passes only
                    // after a place has been picked.
                    if (TextUtils.isEmpty(tvAddressInfo.getText().toString().trim())) {
                        ToastUitl.showLong("请选择收件人所在地");
                        return;
                    }
                    if (TextUtils.isEmpty(etReceiverAddress.getText().toString().trim())) {
                        ToastUitl.showLong("请填写收件人详细地址");
                        return;
                    }
                }

                // Runs only when every check above has passed.
                invoiceInfo();
                break;
        }
    }

    /**
     * 更新申请发票里的布局显示
     */
    private void updateInvoiceInterface() {
        // Does nothing until a response has stored invoiceApplyListInfo.
        if (invoiceApplyListInfo == null) {
            return;
        }
        tvInvoiceDetail.setText(invoiceApplyListInfo.getInvoice_detail());
        tvInvoiceItem.setText(invoiceApplyListInfo.getInvoice_item());
        // The amount text is shown after a "¥" sign, e.g. "¥" + "20.00" gives "¥20.00".
        tvInvoiceAmount.setText("¥" + invoiceApplyListInfo.getInvoice_amount());

        //发票寄送方式
        deliverDatas = invoiceApplyListInfo.getDeliver();
        if (deliverDatas != null && deliverDatas.size() > 0) {
            invoiceDeliver = deliverDatas.get(0).getValue();
            initInvoiceDeliver();
        }

        // A new adapter is built on each response, including a repeat after a token event, which
        // replaces the previous one.
        deliverAdapter = new InvoiceApplyGridListAdapter(deliverDatas);
        ircDeliver.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ircDeliver.setAdapter(deliverAdapter);
        deliverAdapter.setOnItemClickListener(new InvoiceApplyGridListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads deliverDatas at click time, so the list from the latest response is used.
                InvoiceApplyListInfo.DetailBean detailBean = deliverDatas.get(position);
                if (detailBean == null) {
                    return;
                }
                invoiceDeliver = detailBean.getValue();
                initInvoiceDeliver();
            }
        });

        //发票类型
        typeDatas = invoiceApplyListInfo.getType();
        if (typeDatas != null && typeDatas.size() > 0) {
            invoiceType = typeDatas.get(0).getValue();
            invoiceTypeName = typeDatas.get(0).getName();
            initInvoiceType();
            if (typeDatas.size() == 2) {//有两种发票类型时传3
                invoiceTypeByTitle = 3;
            } else {//只有一种发票类型时传该类型
                invoiceTypeByTitle = invoiceType;
            }
        }
        typeAdapter = new InvoiceApplyGridListAdapter(typeDatas);
        ircType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ircType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new InvoiceApplyGridListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                InvoiceApplyListInfo.DetailBean detailBean = typeDatas.get(position);
                if (detailBean == null) {
                    return;
                }
                // Marks the clicked item in the adapter before the fields and form change to the
                // new type.
                typeAdapter.changeState(position);
                invoiceType = detailBean.getValue();
                invoiceTypeName = detailBean.getName();
                initInvoiceType();
            }
        });

    }

    /**
     * 根据选中的发票寄送方式，添加发票信息
     */
    private void initInvoiceDeliver() {
        if (1 == invoiceDeliver) {
            layoutReceiverInfo.setVisibility(View.VISIBLE);
        } else {
            layoutReceiverInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 根据选中的发票类型，添加发票信息
     */
    private void initInvoiceType() {
        // For type 1 the four registration fields become optional, the expander comes back, and
        // the optional section follows isUnitOpen. Type and radio choice stay as they were, so a
        // form earlier forced to unit stays on unit until the user picks personal.
        if (1 == invoiceType) {//普通发票
            isInputNotNull = false;

            edtAddress.setHint("选填");
            edtPhone.setHint("选填");
            edtBank.setHint("选填");
            edtAccountNum.setHint("选填");

            llIsopen.setVisibility(View.VISIBLE);
            if (isUnitOpen) {
                llUnitOpen.setVisibility(View.VISIBLE);
            } else {
                llUnitOpen.setVisibility(View.GONE);
            }

            radioRise1.setVisibility(View.VISIBLE);
            radioRise2.setVisibility(View.VISIBLE);
        } else if (2 == invoiceType) {//增值税专用发票
            // For type 2 the form is locked to a unit title: radioRise2 is checked, the personal
            // radio and the expander are hidden, and the registration section stays open with all
            // four fields required.
            isInputNotNull = true;
            radioRise2.setChecked(true);
            type = "1";
            llPersonal.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);

            edtAddress.setHint("必填");
            edtPhone.setHint("必填");
            edtBank.setHint("必填");
            edtAccountNum.setHint("必填");

            llIsopen.setVisibility(View.GONE);
            llUnitOpen.setVisibility(View.VISIBLE);

            radioRise1.setVisibility(View.GONE);
            radioRise2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择发票抬头列表弹窗-显示
     *
     * @param datas
     */
    private void showTitleInfo(List<InvoiceOrderList> datas) {
        // The width is set to the screen width and the window is anchored to relativeLayout. The
        // selection listener is set again on each show.
        if (popupWindow == null) {
            popupWindow = new InvoiceTitleListPopupWindow(this);
        }
        popupWindow.setWidth(ScreenUtil.getScreenWidth(this));
        popupWindow.showWindow(datas, relativeLayout);
        popupWindow.setOnSubmitDismissListener(new InvoiceTitleListPopupWindow.setOnSubmitDismissListener() {
            @Override
            public void onItemClick(InvoiceOrderList info) {
                if (info == null) {
                    return;
                }

                // The invoice type comes from the saved title and is applied before the title
                // fields, so a saved type-2 title switches the form to type-2 rules.
                invoiceType = info.getInvoce_type();
                initInvoiceType();//初始化"发票类型"

                // Runs after initInvoiceType, so the title kind and name saved with the title
                // decide which layout is finally shown.
                initInvoiceTitle(info);//初始化"发票抬头"信息

                //选中对应的发票类型
                if (typeDatas != null && typeDatas.size() > 0) {
                    for (int i = 0; i < typeDatas.size(); i++) {
                        InvoiceApplyListInfo.DetailBean tempInfo = typeDatas.get(i);
                        if (invoiceType == tempInfo.getValue()) {
                            typeAdapter.changeState(i);
                            invoiceTypeName = tempInfo.getName();
                        }
                    }
                }
            }
        });
    }

    /**
     * 选择发票抬头信息-操作
     *
     * @param info
     */
    private void initInvoiceTitle(InvoiceOrderList info) {
        // The local type shadows the field, which is why the field is written as this.type.
        // title_sort 1 maps to "0" and 2 maps to "1"; any other value leaves the form unchanged.
        int type = info.getTitle_sort();//抬头类型 1:个人；2单位
        if (1 == type) {
            this.type = "0";
            radioRise1.setChecked(true);
            llPersonal.setVisibility(View.VISIBLE);
            llUnit.setVisibility(View.GONE);

            edtPersonalName.setText(info.getTitle());
        } else if (2 == type) {
            this.type = "1";
            radioRise2.setChecked(true);
            llPersonal.setVisibility(View.GONE);
            llUnit.setVisibility(View.VISIBLE);

            // For a unit title all six fields are overwritten from the saved title; for a personal
            // title only the name is set.
            edtUnitName.setText(info.getTitle());//单位名称
            edtTaxId.setText(info.getTax_id());//纳税人识别号
            edtAddress.setText(info.getAddress());//注册地址
            edtPhone.setText(info.getPhone());//注册电话
            edtBank.setText(info.getBankname());//开户银行
            edtAccountNum.setText(info.getAccountNo());//开户银行账号
        }
    }

    //1.配置自己想要的属性
    private void showCityPicker() {
        // Passes the previous choice to the picker so it opens on it; before the first pick all
        // three names are empty strings.
        String provinceName = "";
        if (mProvinceInfo != null) {
            provinceName = mProvinceInfo.provinceName;
        }
        String cityName = "";
        if (mCityInfo != null) {
            cityName = mCityInfo.cityName;
        }
        String districtName = "";
        if (mDistrictInfo != null) {
            districtName = mDistrictInfo.districtName;
        }

        //2.创建选择器
        cityPicker = new CityPicker.Builder(this)
                .onlyShowProvinceAndCity(false)
                .isAddDefaultProvince(false)
                .province(provinceName)
                .city(cityName)
                .district(districtName)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();

        //3.监听选择点
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceInfo provinceInfo, CityInfo cityInfo, DistrictInfo districtInfo) {
                mProvinceInfo = provinceInfo;
                mCityInfo = cityInfo;
                mDistrictInfo = districtInfo;

                // Joins the three names with "·"; this text is also what submit checks and what
                // goes into InvoiceInfo.setAddressInfo.
                tvAddressInfo.setText(mProvinceInfo.provinceName + "·" + mCityInfo.cityName + "·" + districtInfo.districtName);

                // The numeric ids are turned into strings here and passed on as provno, cityno and
                // areano.
                provno = String.valueOf(mProvinceInfo.id);
                cityno = String.valueOf(mCityInfo.id);
                areano = String.valueOf(mDistrictInfo.id);
            }

            @Override
            public void onCancel() {

            }
        });
        cityPicker.show();
    }

    /**
     * Builds a comma-joined list of the selected type values. With values 1 and 2 both selected it
     * returns "1,2"; with only 2 selected, "2"; with none selected or no types, "". Submit only
     * checks whether the result is empty.
     */
    private String getCategory() {
        List<String> categorys = new ArrayList<>();
        if (typeDatas == null || typeDatas.size() == 0) {
            return "";
        }
        for (InvoiceApplyListInfo.DetailBean info : typeDatas) {
            if (info.isSelect()) {
                categorys.add(info.getValue() + "");
            }
        }
        if (categorys.size() == 0) {
            return "";
        }
        StringBuffer code = new StringBuffer();
        for (String s : categorys) {
            if (code.length() > 0) {
                code.append(",");
            }
            code.append(s);
        }
        return code.toString();
    }

    //发票申请界面信息获取
    private void requestInvoiceInterface() {
        // Maps activityType 1 to mine, 3 to trans, 5 to fixed and 2 to fees.
        if (1 == activityType) {
            requestMineInvoiceInterface();
        } else if (3 == activityType) {
            requestTransInvoiceInterface();
        } else if (5 == activityType) {
            requestFixedInvoiceInterface();
        } else if (2 == activityType) {
            requestFeesInvoiceInterface();
        }
    }

    //申请发票,参数：orderno 或 id
    private void requestMineInvoiceInterface() {
        // The loading dialog is closed in both callbacks, so it never stays open after an answer
        // or a failure.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("interface_type", interfaceType + "");
        if (interfaceType == 0){
            params.put("orderno", orderno);
        }else{
            params.put("id", invoiceId);
        }
        Api.getDefault(5).requestMineInvoiceInterface(params).enqueue(new BaseCallBack<BaseRespose<InvoiceApplyListInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                // A network failure only closes the dialog; no message is shown and the form stays
                // empty.
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceApplyListInfo>> call, BaseRespose<InvoiceApplyListInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // Handling order: a null response shows a retry message and keeps the screen open;
                // success() false shows the server message and closes the screen; errid 402 sets
                // the flag and stops; anything else stores the data and renders it. Because
                // success() is checked first, errid 402 is only acted on in a response that
                // reports success.
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    finish();
                    return;
                }
                if (response.errid == 402){
                    applyListChangeToken = true;
                    return;
                }
                applyListChangeToken = false;
                invoiceApplyListInfo = response.data;
                updateInvoiceInterface();
            }
        });
    }

    //申请发票,参数：id 或 data
    private void requestTransInvoiceInterface() {
        // Same handling as requestMineInvoiceInterface, but interfaceType 1 sends id and any other
        // value sends the selected data.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("interface_type", interfaceType + "");
        if (1 == interfaceType) {
            params.put("id", invoiceId);
        } else {
            params.put("data", selJsonData);
        }
        Api.getDefault(5).requestTransInvoiceInterface(params).enqueue(new BaseCallBack<BaseRespose<InvoiceApplyListInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceApplyListInfo>> call, BaseRespose<InvoiceApplyListInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    finish();
                    return;
                }
                if (response.errid == 402) {
                    applyListChangeToken = true;
                    return;
                }
                applyListChangeToken = false;
                invoiceApplyListInfo = response.data;
                updateInvoiceInterface();
            }
        });
    }

    //申请发票,参数：id 或 data
    private void requestFixedInvoiceInterface() {
        // Same parameters and handling as requestTransInvoiceInterface, sent to the fixed
        // endpoint.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("interface_type", interfaceType + "");
        if (1 == interfaceType) {
            params.put("id", invoiceId);
        } else {
            params.put("data", selJsonData);
        }
        Api.getDefault(5).requestFixedInvoiceInterface(params).enqueue(new BaseCallBack<BaseRespose<InvoiceApplyListInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceApplyListInfo>> call, BaseRespose<InvoiceApplyListInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    finish();
                    return;
                }
                if (response.errid == 402) {
                    applyListChangeToken = true;
                    return;
                }
                applyListChangeToken = false;
                invoiceApplyListInfo = response.data;
                updateInvoiceInterface();
            }
        });
    }

    //费用-申请发票,参数：orderno 或 id
    private void requestFeesInvoiceInterface() {
        // Same parameters and handling as requestMineInvoiceInterface, sent to the fees endpoint.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("interface_type", interfaceType + "");
        if (interfaceType == 0){
            params.put("orderno", orderno);
        }else{
            params.put("id", invoiceId);
        }
        Api.getDefault(5).requestFeesInvoiceInterface(params).enqueue(new BaseCallBack<BaseRespose<InvoiceApplyListInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<InvoiceApplyListInfo>> call, BaseRespose<InvoiceApplyListInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    finish();
                    return;
                }
                if (response.errid == 402) {
                    applyListChangeToken = true;
                    return;
                }
                applyListChangeToken = false;
                invoiceApplyListInfo = response.data;
                updateInvoiceInterface();
            }
        });
    }

    /**
     * 自动获取纳税人识别号
     */
    private void getTaxid() {
        // Needs the unit name first. Unlike the list requests, a failed answer shows a message but
        // keeps the screen open.
        String companyName = edtUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUitl.showLong("请填写单位名称");
            return;
        }

        showLoadingDialog();
        Api.getDefault(5).getTaxid(companyName).enqueue(new BaseCallBack<BaseRespose<TaxidInfo>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
                showLongToast("获取数据失败,请重试!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<TaxidInfo>> call, BaseRespose<TaxidInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.errid == 402) {
                    taxidChangeToken = true;
                    return;
                }
                taxidChangeToken = false;
                // Only the tax-id field changes; the other unit fields are kept.
                if (response.data != null){
                    edtTaxId.setText(response.data.getCreditcode());
                }
            }
        });
    }

    //获取发票抬头列表
    private void requestInvoiceTitleList() {
        // Shows no loading dialog. A network failure or a null response ends without any message,
        // and a fixed pgcount of 200 is sent.
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("invoce_type", invoiceTypeByTitle + "");
        params.put("pgcount", 200 + "");
        Api.getDefault(5).requestInvoiceTitles(params).enqueue(new BaseCallBack<BaseRespose<List<InvoiceOrderList>>>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<InvoiceOrderList>>> call, BaseRespose<List<InvoiceOrderList>> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    return;
                }

                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    return;
                }

                if (response.errid == 402) {
                    titleListChangeToken = true;
                    return;
                }
                titleListChangeToken = false;
                // The popup opens only for a normal answer, which also clears the 402 flag.
                showTitleInfo(response.data);
            }
        });
    }

    //发送到下一个界面：拼装参数
    private void invoiceInfo() {
        // The detail, category and amount come from the last response, if there was one; all other
        // values come from the current fields. Text values are trimmed, and the three place ids
        // stay null when no place was picked.
        InvoiceInfo invoiceInfo = new InvoiceInfo();
        if (invoiceApplyListInfo != null) {
            invoiceInfo.setInvoice_detail(invoiceApplyListInfo.getInvoice_detail());
            // category takes the invoice item text from the response, not the value built by
            // getCategory.
            invoiceInfo.setCategory(invoiceApplyListInfo.getInvoice_item());
            invoiceInfo.setAmount(invoiceApplyListInfo.getInvoice_amount());
        }
        invoiceInfo.setSelJsonData(selJsonData);
        invoiceInfo.setInvoice_deliver(invoiceDeliver);
        invoiceInfo.setInvoice_type(invoiceType + "");
        invoiceInfo.setInvoice_type_name(invoiceTypeName);
        invoiceInfo.setType(type);
        invoiceInfo.setName(name);
        invoiceInfo.setTax_id(edtTaxId.getText().toString().trim());
        invoiceInfo.setAddress(edtAddress.getText().toString().trim());
        invoiceInfo.setPhone(edtPhone.getText().toString().trim());
        invoiceInfo.setBank(edtBank.getText().toString().trim());
        invoiceInfo.setAccount_num(edtAccountNum.getText().toString().trim());
        invoiceInfo.setMarks(etMarks.getText().toString().trim());
        invoiceInfo.setReceiver_name(etReceiverName.getText().toString().trim());
        invoiceInfo.setReceiver_phone(etReceiverPhone.getText().toString().trim());
        invoiceInfo.setAddressInfo(tvAddressInfo.getText().toString().trim());
        invoiceInfo.setProvno(provno);
        invoiceInfo.setCityno(cityno);
        invoiceInfo.setAreano(areano);
        invoiceInfo.setReceiver_address(etReceiverAddress.getText().toString().trim());

        Intent intent = new Intent(InvoiceApplyNewActivity.this, InvoiceApplyConfirmNewActivity.class);
        intent.putExtra("activityType", activityType);
        intent.putExtra("interfaceType", interfaceType);
        intent.putExtra("invoiceInfo", invoiceInfo);
        intent.putExtra("orderno", orderno);
        // "style" carries the same interfaceType value as the int extra, but as a string.
        intent.putExtra("style", interfaceType + "");
        intent.putExtra("invoiceId", invoiceId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the super call so that no token event reaches this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
