/*
 * Builds the account tab: a header with avatar, nickname and verification state, role-specific
 * order shortcuts, a tip banner, a member-rank strip and a grid of feature entries that open other
 * screens. initView reads the cached user, picks the guest, driver, showBMixView, miner or
 * showBigBusView layout by user type, and builds the full grid. Each onVisible call fetches the
 * user record and the tip list. A successful user fetch stores the record in SLBAppCache and calls
 * loadUserInfo, which redraws the header and then removes or reinserts entries in filterList
 * according to role, permissions, driver audit and fleet flags. EventBus messages refresh the
 * avatar, show first-run guides, toggle the pending-order hint and trigger a re-fetch after a
 * token change.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.ChangePageInfo;
import cn.jalrobex.slb.bean.CompanyVerifyInfo;
import cn.jalrobex.slb.bean.MineTipResult;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.activity.collect.CollectListActivity;
import cn.jalrobex.slb.ui.activity.coupon.CouponListActivity;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationFailureActivity;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseCertificationOneActivity;
import cn.jalrobex.slb.ui.activity.enterprise.EnterpriseInfomationDialogActivity;
import cn.jalrobex.slb.ui.activity.enterprise.update.EnterpriseCertificationInfoActivity;
import cn.jalrobex.slb.ui.activity.fleet.FleetManagementActivity;
import cn.jalrobex.slb.ui.activity.level.MemberCenterActivity;
import cn.jalrobex.slb.ui.activity.mine.MineGridAdapter;
import cn.jalrobex.slb.ui.activity.mine.MineGridInfo;
import cn.jalrobex.slb.ui.activity.miner.MineOrderListActivity;
import cn.jalrobex.slb.ui.activity.miner.ResellerManageListActivity;
import cn.jalrobex.slb.ui.activity.miner.ResellerOrderListActivity;
import cn.jalrobex.slb.ui.activity.miner.StoneListByResellerActivity;
import cn.jalrobex.slb.ui.activity.miner.cm.KeyMineListActivity;
import cn.jalrobex.slb.ui.activity.preorder.PreorderListActivity;
import cn.jalrobex.slb.ui.activity.preorder.dahu.DahuPreorderListActivity;
import cn.jalrobex.slb.ui.activity.setting.BindPhoneByPaActivity;
import cn.jalrobex.slb.ui.activity.setting.SettingActivity;
import cn.jalrobex.slb.ui.activity.setting.VerifyBankCardByPaActivity;
import cn.jalrobex.slb.ui.activity.unpaid.UnpaidOrderListActivity;
import cn.jalrobex.slb.ui.activity.wallet.MyMoneyActivity;
import cn.jalrobex.slb.ui.weight.CerfiticationDialog;
import cn.jalrobex.slb.ui.weight.GradientDrawableView;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.LoginOut;
import cn.jalrobex.slb.utils.QnUploadHelper;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.widget.MineTipItem;
import cn.jalrobex.slb.widget.MineTipView;
import cn.jalrobex.slb.widget.MyMarqueeView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.NetWorkUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.orhanobut.logger.Logger;
import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity, cast in initView; the cast assumes the fragment sits in a BaseActivity
     * subclass.
     */
    private BaseActivity baseActivity;

    public static final int REQUEST_ADDTEACHER = 103;
    @BindView(R.id.image_invite)
    ImageView imgInvite;
    @BindView(R.id.img_coupon)
    ImageView imgCoupon;
    @BindView(R.id.img_coupon_red)
    ImageView imgCouponRed;

    /**
     * 头像
     */
    @BindView(R.id.login_image_head)
    ImageView mLoginImageHead;
    @BindView(R.id.txt_nickname)
    TextView mTxtNickname;
    /**
     * 账号
     */
    @BindView(R.id.txt_userid)
    TextView txtUserId;
    @BindView(R.id.txt_myorder)
    TextView txtMyorder;
    /**
     * 待接订单
     */
    @BindView(R.id.txt_wjdd)
    TextView txtWjdd;
    @BindView(R.id.txt_feiordernum)
    TextView txtFeiOrderNum;
    @BindView(R.id.txt_ordernum)
    TextView txtOrderNum;
    @BindView(R.id.linear_layout_jd)
    LinearLayout linearLayoutJd;
    @BindView(R.id.layout_bmix)
    LinearLayout layoutBmix;
    @BindView(R.id.layout_lcgl)
    LinearLayout layoutLCGL;
    @BindView(R.id.relay_coupon)
    RelativeLayout relayCoupon;

    @BindView(R.id.layout_xiadan)
    LinearLayout layoutXiadan;//主要用于货车司机和矿主
    @BindView(R.id.layout_level)
    RelativeLayout layoutLevel;
    @BindView(R.id.img_grade_logo)
    ImageView imgGradeLogo;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * 废车运
     */
    @BindView(R.id.layout_feichengyun)
    RelativeLayout layoutFeichengxu;


    /**
     * 平台承运
     */
    @BindView(R.id.layout_ptchengyun)
    LinearLayout layoutPTchengyun;

    /**
     * 我要拉货
     */
    @BindView(R.id.layout_findcar)
    RelativeLayout layoutFindCar;

    /**
     * 拉货的订单数，多少个订单
     */
    @BindView(R.id.txt_findcarordernum)
    TextView txtFindCarOrderNum;

    /**
     * 拉货的标题，司机的情况下
     */
    @BindView(R.id.txt_findcar)
    TextView txtFindCar;


    /**
     * 资金钱包
     */
    @BindView(R.id.relay_money)
    RelativeLayout relayMoney;

    /**
     * 正在参与的订单
     */
    @BindView(R.id.relay_joinorder)
    RelativeLayout relativeLayoutJoinOrder;

    @BindView(R.id.view_joinorder)
    View line_joinorder;


    /**
     * 发货源
     */
    @BindView(R.id.relay_huoyuan)
    LinearLayout relativeLayoutHuoyuan;


    /**
     * 设置
     */
    @BindView(R.id.relay_setting)
    ImageView relativeSetting;

    /**
     * 实名认证
     **/
    @BindView(R.id.layout_validate_idcard)
    LinearLayout layoutValidateIdCard;
    @BindView(R.id.txt_validate_idcard)
    TextView txtValidateIdCard;

    @BindView(R.id.txt_has_validate_idcard)
    ImageView txtHasValidateIdCard;

    @BindView(R.id.layout_validate)
    LinearLayout layoutValidate;
    @BindView(R.id.txt_validate_state)
    TextView txtValidateState;
    @BindView(R.id.txt_validate_btn)
    TextView txtValidateBtn;

    /***
     * 企业认证
     */
    @BindView(R.id.layout_validate_enterprise)
    LinearLayout layoutValidateEnterprise;
    @BindView(R.id.txt_validate_enterprise)
    TextView txtValidateEnterprise;
    @BindView(R.id.txt_has_validate_enterprise)
    ImageView txtHasValidateEnterprise;

    @BindView(R.id.layout_xd_jxz)
    TextView layoutXdJxz;
    @BindView(R.id.layout_xd_ywc)
    TextView layoutXdYwc;
    @BindView(R.id.layout_xd_dsh)
    TextView layoutXdDsh;
    @BindView(R.id.layout_xd_dzf)
    TextView layoutXdDzf;
    @BindView(R.id.layout_all_order)
    TextView layoutAllOrder;

    /**
     * 今日订单
     */
    @BindView(R.id.relay_todayorder)
    RelativeLayout relativeLayoutTodyOrder;

    /**
     * 车辆订单
     */
    @BindView(R.id.rayout_carorder)
    RelativeLayout relativeLayoutCarOrder;
    @BindView(R.id.view_carorder)
    View viewCarOrder;

    /**
     * 我的订单(我下的订单)
     */
    @BindView(R.id.rayout_mineorder)
    RelativeLayout relativeLayoutMineOrder;
    @BindView(R.id.view_mineorder)
    View viewMineOrder;

    /**
     * 货源信息
     */
    @BindView(R.id.relay_stoneinfo)
    LinearLayout layoutStoneInfo;

    @BindView(R.id.marqueeView)
    MyMarqueeView marqueeView;
    @BindView(R.id.mineTipOneView)
    MineTipView mineTipOneView;
    @BindView(R.id.tipLayout)
    View tipLayout;
    @BindView(R.id.relay_bmix_manage)
    TextView relayBmixManage;
    @BindView(R.id.relay_mine_manage)
    TextView relayMineManage;
    @BindView(R.id.layout_mine_order)
    TextView layoutMineOrder;
    @BindView(R.id.layout_mine_order_confirm)
    TextView layoutMineOrderConfirm;
    @BindView(R.id.layout_bmix_tj_order)
    TextView layoutBmixTjOrder;
    @BindView(R.id.layout_bmix_carorder)
    TextView layoutBmixCarorder;
    @BindView(R.id.layout_bmixorder)
    TextView layoutBmixorder;
    @BindView(R.id.layout_mine_carorder)
    TextView layoutMineCarorder;
    @BindView(R.id.txt_order_msg)
    TextView txtOrderMsg;
    @BindView(R.id.layout_jd_all_order)
    TextView layoutJdAllOrder;
    @BindView(R.id.layout_jd_ywc)
    TextView layoutJdYwc;
    @BindView(R.id.layout_jd_jxz)
    TextView layoutJdJxz;
    @BindView(R.id.layout_jiedan)
    RelativeLayout layoutJiedan;
    @BindView(R.id.txt_jiedan)
    TextView txtJiedan;
    @BindView(R.id.img_mine_manage_arrow)
    ImageView imgMineManageArrow;
    @BindView(R.id.img_cooperate_partner)
    ImageView imgCooperatePartner;

    @BindView(R.id.txt_unread_count)
    TextView txtMsgCount;

    /**
     * Glide options used by setHeadIcon: icon_default_user is shown while loading and when a load
     * fails. They are built in initView, so setHeadIcon must not run before initView.
     */
    RequestOptions requestOptions;
    /**
     * 默认头像
     **/
    private Drawable defaultIcon;
    /**
     * One shared listener that showGuestView attaches to the header and order entries, so every
     * tap in guest mode opens the login prompt.
     */
    private OnGuestToLoginListener onGuestToLoginListener;
    /**
     * 当前的账户信息
     **/
    private UserInfo curUserInfo;
    /**
     * Copy of the user's company_auth taken in loadUserInfo and read by onClick for the enterprise
     * badge; it stays null until the first successful user fetch.
     */
    private String company_auth;
    /**
     * Assigned by isEnterpriseCertification, even when the value is empty, and compared with
     * AppConstant.IS_USER_PERSONAL by the fleet grid entry and checkVerifyingClick.
     */
    private String is_user;
    /**
     * Filled from the company skip-page response and passed on as the url extra of the WebView,
     * with skipUrl as its copyUrl extra.
     */
    private String H5Url;
    private String skipUrl;//跳转的URL
    /**
     * Set when the tip request comes back with errid 402 and cleared on any other successful
     * reply. A change-token event aimed at this class re-runs initTipsData only while this is set.
     */
    private boolean isGetTipChangeToken;
    /**
     * Adapter over filterList. Every change to the list must be followed by notifyDataSetChanged,
     * and each grid-editing method ends with that call.
     */
    private MineGridAdapter gridAdapter;
    @BindView(R.id.grid_view)
    GridView gridView;
    /**
     * Live backing list of the grid, which the click handler indexes by position. It starts with
     * thirteen entries (info71 is not among them). Later methods remove entries and reinsert some
     * at the fixed indexes 2 and 3, so where an entry lands depends on which earlier entries are
     * present at that moment.
     */
    private List<MineGridInfo> filterList = new ArrayList<>();
    private MineGridInfo info;//我的收藏
    private MineGridInfo info1;//约车订单
    private MineGridInfo info2;//我的预约单
    private MineGridInfo info3;//固定车辆订单
    private MineGridInfo info4;//邀请收益
    private MineGridInfo info5;//司机认证
    private MineGridInfo info6;//车辆管理
    /**
     * info7 and info71 share type 7, so both open fleet management; they differ only in the fourth
     * constructor argument. initCarFleet removes one before it adds the other, so the list never
     * holds both.
     */
    private MineGridInfo info7;//车队管理
    private MineGridInfo info71;//车队管理(创建车队)
    private MineGridInfo info8;//开户料场
    private MineGridInfo info9;//我的发布
    private MineGridInfo info10;//数据统计
    private MineGridInfo info11;//分销商管理
    private MineGridInfo info12;//问卷调查
    /**
     * Refreshed from curUserInfo on each survey tap; when curUserInfo is null it keeps whatever
     * value it had before.
     */
    private String isQuestionnaireSurveyUrl;//问卷调查的Url
    /**
     * Set only for non-drivers in loadUserInfo, and forwarded as the can_unpaid extra when the
     * type-3 entry opens UnpaidOrderListActivity.
     */
    private int can_unpaid;//为1或2时显示固定车辆订单

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Runs once the views are bound. A logged-in session whose cached user is missing is unbound,
     * and the method returns at once, leaving no event registration, grid or listeners. Otherwise
     * it registers for events, builds the grid, routes clicks to this fragment's onClick, and then
     * lets the role-specific show*View method change visibility and add its own listeners.
     */
    @Override
    protected void initView() {
        requestOptions = new RequestOptions().error(R.mipmap.icon_default_user).placeholder(R.mipmap.icon_default_user);
        onGuestToLoginListener = new OnGuestToLoginListener();
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        // Guest sessions have no cached user, so only a non-guest with a null record is treated as
        // expired.
        if (curUserInfo == null && !TGJApplication.getInstance().isGuest()) {
            LoginOut.reqUnBind(getActivity());
            showLongToast("登录信息过期,请重新登录!");
            return;
        }

        // Registering the same subscriber twice makes EventBus throw, so the call is wrapped to
        // keep a repeat from crashing the view setup.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }

        // The grid must exist before any role view or loadUserInfo edits filterList or calls
        // gridAdapter.
        initGridData();

        // Hidden for every role at start-up; nothing in this class makes it visible again.
        linearLayoutJd.setVisibility(View.GONE);
        defaultIcon = getResources().getDrawable(R.mipmap.icon_default_user);
        baseActivity = (BaseActivity) getActivity();
        mLoginImageHead.setOnClickListener(this);
        relativeSetting.setOnClickListener(this);
        layoutFeichengxu.setOnClickListener(this);
        layoutPTchengyun.setOnClickListener(this);
        layoutFindCar.setOnClickListener(this);
        relayMoney.setOnClickListener(this);
        relativeLayoutJoinOrder.setOnClickListener(this);
        txtHasValidateEnterprise.setOnClickListener(this);
        layoutValidateEnterprise.setOnClickListener(this);
        relayBmixManage.setOnClickListener(this);
        layoutBmixCarorder.setOnClickListener(this);
        layoutBmixorder.setOnClickListener(this);
        layoutBmixTjOrder.setOnClickListener(this);
        relayMineManage.setOnClickListener(this);
        layoutMineCarorder.setOnClickListener(this);
        layoutMineOrder.setOnClickListener(this);
        layoutMineOrderConfirm.setOnClickListener(this);
        relayCoupon.setOnClickListener(this);
        layoutJdAllOrder.setOnClickListener(this);

        layoutLevel.setOnClickListener(this);
        //如果是游客模式走登录
        if (TGJApplication.getInstance().isGuest()) {
            // This runs after the setOnClickListener(this) calls above, so the guest listener
            // replaces them on the shared views.
            showGuestView();
        } else {
            // curUserInfo is non-null here because the expired case returned above. A user_type
            // that matches none of the four constants keeps the layout's default visibility.
            if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
                showDriverView();
            } else if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_BUSINESS)) {
                showBMixView();
            } else if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_MINER)) {
                showMinerView();
            } else if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_BIG)) {
                showBigBusView();
            }
            // Only logged-in users get this listener; in guest mode showGuestView has already
            // given the view the login prompt.
            relativeLayoutHuoyuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(MyPublishStoneListActivity.class);
                }
            });
        }
        relativeLayoutTodyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(TodayOrderListActivity.class);
            }
        });

        imgInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests get the login dialog; otherwise the user's invite code is appended as the
                // invite_code query parameter of the share page.
                if (!showGuestDialog()) return;

                Intent intent = new Intent(getContext(), WebViewActiviy.class);
                intent.putExtra("url", "https://app.example" + "//admin99/slb_share.html" + "?invite_code=" + curUserInfo.getInvite_code());
                intent.putExtra("title", "邀请好友");
                startActivity(intent);
            }
        });
        // Order-state shortcuts are wired for every role; each one first asks a guest to log in.
        startOrderListByXd();
        marqueeView.setInAndOutAnim(R.anim.out_top, R.anim.in_bottom);
    }

    /**
     * Fetches the tip list for the current user and returns at once when there is none. An
     * unsuccessful reply shows its message. errid 402 on an otherwise successful reply sets
     * isGetTipChangeToken so that the next token-change event retries. Any other reply is handed
     * to toMarqueeData.
     */
    private void initTipsData() {
        if (curUserInfo == null) return;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("userid", curUserInfo.getUid());
        Api.getDefault(5).getMineTipMsg(paramMap).enqueue(new BaseCallBack<BaseRespose<List<MineTipResult>>>() {
            @Override
            public void onFailure(Call<BaseRespose<List<MineTipResult>>> call, Throwable t) {
                // A transport failure leaves the tip area as it was.
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<List<MineTipResult>>> call, BaseRespose<List<MineTipResult>> response) {
                super.onBaseResponse(call, response);
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                // This is checked only after success(), so the retry flag reflects successful
                // replies alone.
                if (response.errid == 402) {
                    isGetTipChangeToken = true;
                    return;
                } else {
                    isGetTipChangeToken = false;
                }

                toMarqueeData(response.data);
            }
        });
    }

    /**
     * Chooses the tip display by count. None hides the whole tip area; exactly one goes into the
     * static mineTipOneView; two or more are wrapped in a MineTipItem factory, handed to the
     * marquee and flipped. The view being filled is cleared first, so repeated calls don't stack
     * entries.
     */
    private void toMarqueeData(List<MineTipResult> data) {
        // The reply arrives asynchronously; once the fragment is detached there is no activity to
        // build tip views with, so the update is dropped.
        if (getActivity() == null) return;
        if (data == null || data.size() == 0) {
            tipLayout.setVisibility(View.GONE);
        } else {
            tipLayout.setVisibility(View.VISIBLE);
            // One tip shows in the single view and hides the marquee; the else branch does the
            // reverse, so exactly one of the two is visible whenever the tip area is shown.
            if (data.size() == 1) {
                mineTipOneView.removeAllViews();
                mineTipOneView.setVisibility(View.VISIBLE);
                mineTipOneView.init(data.get(0));
                marqueeView.setVisibility(View.GONE);
            } else {
                marqueeView.removeAllViews();
                marqueeView.setVisibility(View.VISIBLE);
                mineTipOneView.setVisibility(View.GONE);
                MineTipItem tipItem = new MineTipItem(getActivity());
                tipItem.setData(data);
                marqueeView.setMarqueeFactory(tipItem);
                marqueeView.startFlipping();
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initGridData() {
        // The list is cleared and the entries are created anew, so the info fields and the list
        // always refer to the same instances, which the later remove and contains calls rely on.
        if (filterList != null && filterList.size() > 0) {
            filterList.clear();
        }
        info = new MineGridInfo(0, "我的收藏", R.mipmap.icon_collect_mine, 0);
        info1 = new MineGridInfo(1, "约车订单", R.mipmap.icon_dahupre, 0);
        info2 = new MineGridInfo(2, "我的预约单", R.mipmap.icon_myappointment, 0);
        info3 = new MineGridInfo(3, "固定车辆订单", R.mipmap.icon_offline_order, 0);
        info4 = new MineGridInfo(4, "邀请收益", R.mipmap.icon_invite_money1, 0);
        info5 = new MineGridInfo(5, "司机认证", R.mipmap.icon_sjrz, 0);
        info6 = new MineGridInfo(6, "车辆管理", R.mipmap.icon_clgl, 0);
        info7 = new MineGridInfo(7, "车队管理", R.mipmap.mine_fleet_management, 0);
        info71 = new MineGridInfo(7, "车队管理", R.mipmap.mine_fleet_management, R.mipmap.mine_create_fleet);
        info8 = new MineGridInfo(8, "开户料场", R.mipmap.icon_khlc, 0);
        info9 = new MineGridInfo(9, "我的发布", R.mipmap.icon_mypublish, 0);
        info10 = new MineGridInfo(10, "数据统计", R.mipmap.icon_tongji, 0);
        info11 = new MineGridInfo(11, "分销商管理", R.mipmap.icon_myreseller, 0);
        info12 = new MineGridInfo(12, "问卷调查", R.mipmap.icon_survey_red, 0);
        // The survey entry goes first, at index 0, ahead of the fixed insert points 2 and 3 used
        // later.
        filterList.add(info12);
        filterList.add(info);
        filterList.add(info1);
        filterList.add(info2);
        filterList.add(info3);
        filterList.add(info4);
        filterList.add(info5);
        filterList.add(info6);
        filterList.add(info7);
        filterList.add(info8);
        filterList.add(info9);
        filterList.add(info10);
        filterList.add(info11);
        gridAdapter = new MineGridAdapter(getContext(), filterList);
        gridView.setAdapter(gridAdapter);
        // Dispatches on the entry's type, not its position, so reordering the list never changes
        // what a tile opens. The position is only used to fetch the entry, which works because the
        // adapter shows filterList itself.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MineGridInfo item = filterList.get(position);
                if (item == null) return;
                int type = item.getType();
                if (0 == type) {//我的收藏
                    startActivity(CollectListActivity.class);
                } else if (1 == type) {//约车订单
                    startActivity(DahuPreorderListActivity.class);

                } else if (2 == type) {//我的预约单
                    startActivity(PreorderListActivity.class);

                } else if (3 == type) {//固定车辆单
                    // Passes the can_unpaid value of 1 or 2 that made loadUserInfo show this
                    // entry.
                    Intent intent = new Intent(getContext(), UnpaidOrderListActivity.class);
                    intent.putExtra("can_unpaid", can_unpaid);
                    startActivity(intent);

                } else if (4 == type) {//邀请收益
                    // Needs a logged-in user with an invite code; loadUserInfo also removes this
                    // entry when the code is empty.
                    if (curUserInfo == null || StringUtils.isEmpty(curUserInfo.getInvite_code())) {
                        ToastUitl.showLong("请先登录");
                        return;
                    }
                    Intent intent = new Intent(getContext(), InviteMoneyListActivity.class);

                    startActivity(intent);
                } else if (5 == type) {//司机认证
                    // Driver certification first needs a verified identity; see isValidateDialog.
                    if (!isValidateDialog()) return;
                    DriverCertificationActivity.showActivity(getActivity());

                } else if (6 == type) {//车辆管理
                    startActivity(CarListActivity.class);
                } else if (7 == type) {//车队管理
                    // Personal accounts must pass two checks in order, identity verified and then
                    // driver verified, and each failure opens its own prompt screen. All other
                    // accounts go through isValidateDialog instead.
                    if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {
                        if (!SLBAppCache.getInstance().checkHasValidateID()) {
                            startActivity(new Intent(getContext(), CertificationIDCardDialogActivity.class));
                            return;
                        } else if (!SLBAppCache.getInstance().checkDriverValidate()) {
                            startActivity(new Intent(getContext(), CertificationDriverDialogActivity.class));
                            return;
                        }
                    } else {
                        if (!isValidateDialog()) return;
                    }

                    startActivity(FleetManagementActivity.class);
                } else if (8 == type) {//开户料场
                    startActivity(KeyMineListActivity.class);

                } else if (9 == type) {//我的发布
                    // The guest check stays here because initGrid leaves this entry visible to
                    // guests.
                    if (!showGuestDialog()) return;

                    startActivity(MyPublishMsgListActivity.class);
                } else if (10 == type) {//数据统计
                    // Also kept for guests by initGrid, so the login prompt guards it here.
                    if (!showGuestDialog()) return;
                    startActivity(OrderSummarizeListActivity.class);
                } else if (11 == type) {//分销商管理
                    startActivity(ResellerManageListActivity.class);
                } else if (12 == type) {//问卷调查
                    // The URL is re-read on each tap so that a refreshed user record takes effect
                    // without rebuilding the grid.
                    if (curUserInfo != null) {
                        isQuestionnaireSurveyUrl = curUserInfo.getIs_questionnaire_survey_url();
                    }
                    Intent intent = new Intent(getContext(), WebViewActiviy.class);
                    intent.putExtra("url", isQuestionnaireSurveyUrl);
                    intent.putExtra("title", "问卷调查");
                    startActivity(intent);
                }
            }
        });

        // Removes the entries the current role may not see before the first display.
        initGrid();
    }

    /**
     * Removes role-restricted entries. The role checks are exclusive and tested in the order
     * guest, big bus, driver, miner, business; afterwards the reseller entry is dropped for anyone
     * who is not a mine reseller. Example: a driver who is a reseller keeps info12, info, info2,
     * info4, info5, info6, info7, info8, info9, info11, and a guest keeps only info12, info9,
     * info10. Later methods may add some of the removed entries back.
     */
    private void initGrid() {
        if (TGJApplication.getInstance().isGuest()) {
            filterList.remove(info);
            filterList.remove(info1);
            filterList.remove(info2);
            filterList.remove(info3);
            filterList.remove(info4);
            filterList.remove(info5);
            filterList.remove(info6);
            filterList.remove(info7);
            filterList.remove(info8);
            filterList.remove(info11);
        } else if (SLBAppCache.getInstance().isBigBus()) {
            filterList.remove(info2);
            filterList.remove(info5);
            filterList.remove(info6);
            filterList.remove(info7);
        } else if (SLBAppCache.getInstance().isDriver()) {
            filterList.remove(info1);
            filterList.remove(info3);
            filterList.remove(info10);
        } else if (SLBAppCache.getInstance().isMiner()) {
            filterList.remove(info2);
            filterList.remove(info3);
            filterList.remove(info5);
            filterList.remove(info6);
            filterList.remove(info7);
            filterList.remove(info10);
        } else if (SLBAppCache.getInstance().isBusiness()) {
            filterList.remove(info2);
            filterList.remove(info3);
            filterList.remove(info5);
            filterList.remove(info6);
            filterList.remove(info7);
            filterList.remove(info10);
        }
        if (!SLBAppCache.getInstance().isMineReseller()) {
            filterList.remove(info11);
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 更新列表
     */
    private void getGridData() {
        if (curUserInfo != null) {
            if (curUserInfo.getIs_key_account() == 0) {
                filterList.remove(info8);
            }
            if (curUserInfo.getIs_questionnaire_survey() == 0) {
                filterList.remove(info12);
            }
        }


        if (gridAdapter != null) {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the new-coupon dot for has_new_coupon 1 and hides it for 0; any other value leaves the
     * dot as it was.
     */
    private void initCoupon(UserInfo info) {
        if (info == null) return;
        int has_new_coupon = info.getHas_new_coupon();
        if (has_new_coupon == 0) {//没有新优惠券
            imgCouponRed.setVisibility(View.GONE);
        } else if (has_new_coupon == 1) {//有新优惠券
            imgCouponRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the fleet entry in step with the user's fleet flags. carFleet 0 removes both variants.
     * Otherwise fleet_new 0 keeps info7 and fleet_new 1 keeps info71, inserting the chosen one at
     * index 3 when it is absent. This can restore an entry that initGrid removed: a big-bus user
     * with carFleet 1 and fleet_new 0 gets info7 back at index 3.
     */
    private void initCarFleet(UserInfo info) {
        if (info == null) return;
        int carFleet = info.getCarFleet();//是否是车队
        int fleet_new = info.getFleet_new();
        // This branch notifies and returns on its own; other fleet_new values change nothing in
        // the list but still reach the final notify.
        if (carFleet == 0) {//不是车队
            filterList.remove(info7);
            filterList.remove(info71);
            gridAdapter.notifyDataSetChanged();
            return;
        } else {
            if (fleet_new == 0) {//没有待接单
                filterList.remove(info71);
                if (!filterList.contains(info7)) {
                    filterList.add(3, info7);
                }
            } else if (fleet_new == 1) {//有待接单

                filterList.remove(info7);
                if (!filterList.contains(info71)) {
                    filterList.add(3, info71);
                }
            }
        }
        gridAdapter.notifyDataSetChanged();
    }


    /**
     * 小单跳转的页面开始跳转的方法
     **/
    private void startOrderListByXd() {
        layoutXdDsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startXdOrderListActivity("待审核");
            }
        });
        layoutXdDzf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startXdOrderListActivity("待支付");
            }
        });
        layoutXdJxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startXdOrderListActivity("进行中");
            }
        });
        layoutXdYwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startXdOrderListActivity("已完成");
            }
        });

        layoutAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startXdOrderListActivity("");
            }
        });
    }

    /**
     * 小单的跳转
     *
     * @param orderState
     */
    private void startXdOrderListActivity(String orderState) {
        if (!showGuestDialog()) return;

        Intent intent = new Intent();
        intent.setClass(getContext(), OrderListActivity.class);
        intent.putExtra("orderState", orderState);
        startActivity(intent);
    }

    /**
     * 小单的跳转
     *
     * @param act
     */
    private void startXdOrderListActivity1(String act) {
        Intent intent = new Intent();
        intent.setClass(getContext(), NewOrderListActivity.class);
        intent.putExtra("orderType", "2");
        intent.putExtra("act", act);
        intent.putExtra("showTitle", "我下的单");
        startActivity(intent);
    }


    /**
     * Draws the verification badge from the cached user. is_user is stored first, but an empty
     * value stops the method before the partner badge or badge state is touched. Three SLBAppCache
     * states (verified, under review, unverified) each set the badge image and its click target;
     * when none holds, the views keep their previous state. Listeners are replaced on every call,
     * so the latest state decides where a tap goes.
     */
    private void isEnterpriseCertification() {
        if (curUserInfo == null) return;
        is_user = curUserInfo.getIs_user();
        if (TextUtils.isEmpty(is_user)) {
            return;
        }
        if (1 == curUserInfo.getCooperate_partner()) {
            imgCooperatePartner.setVisibility(View.VISIBLE);
        } else {
            imgCooperatePartner.setVisibility(View.GONE);
        }

        txtHasValidateIdCard.setVisibility(View.VISIBLE);
        // Verified users lose the prompt row; the badge opens the personal details screen for
        // personal accounts and the company details screen for all others.
        if (SLBAppCache.getInstance().checkHasValidate()) {//认证
            layoutValidate.setVisibility(View.GONE);
            if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {
                txtHasValidateIdCard.setImageResource(R.mipmap.btn_has_list_idcard);

                txtHasValidateIdCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(CertificationInfoActivity.class);
                    }
                });
            } else {
                txtHasValidateIdCard.setImageResource(R.mipmap.btn_has_list_enterprise);

                txtHasValidateIdCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(EnterpriseCertificationInfoActivity.class);
                    }
                });
            }

        } else if (SLBAppCache.getInstance().checkVerifying()) {//审核中
            // Under review, both the badge and the button go through checkVerifyingClick, so the
            // account type decides the target screen.
            txtValidateState.setText("认证中");
            layoutValidate.setVisibility(View.VISIBLE);
            txtHasValidateIdCard.setImageResource(R.mipmap.btn_has_validate2);

            txtHasValidateIdCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkVerifyingClick();


                }
            });
            txtValidateBtn.setText("查看信息");
            txtValidateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkVerifyingClick();


                }
            });

        } else if (SLBAppCache.getInstance().checkNoValidate()) {//未认证
            // Unverified users reach the identity-type selection screen from both the badge and
            // the button.
            txtValidateState.setText("未认证");
            layoutValidate.setVisibility(View.VISIBLE);
            txtHasValidateIdCard.setImageResource(R.mipmap.btn_has_validate1);

            txtHasValidateIdCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CertificationIDCardSelectActivity.class);


                }
            });
            txtValidateBtn.setText("立即认证");
            txtValidateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(CertificationIDCardSelectActivity.class);


                }
            });
        }
    }

    /**
     * Personal accounts reopen their submitted data in review mode, with isVarify set to true.
     * Every other account asks the server for the company verification page through
     * requestCompanySkipPage.
     */
    private void checkVerifyingClick() {
        if (AppConstant.IS_USER_PERSONAL.equals(is_user)) {//个人认证审核中
            Intent intent = new Intent(getContext(), CertificationSubmitByPersonalActivity.class);
            intent.putExtra("is_user", is_user);
            intent.putExtra("isVarify", true);
            startActivity(intent);
        } else {
            requestCompanySkipPage();
        }
    }

    /**
     * Re-reads the cached user. For drivers, an audit status of 1 swaps the certification entry
     * for car management and any other status does the reverse, inserting the missing entry at
     * index 2. Example: for a driver whose audit has just passed, info5 is removed, and info6,
     * already present from initGrid, stays where it is. The coupon dot and the fleet entries are
     * then refreshed for every role that has a record.
     */
    private void updateDriverInfo() {
        UserInfo info = SLBAppCache.getInstance().getCurUserInfo();
        if (info != null && SLBAppCache.getInstance().isDriver()) {
            int driver_audit_status = info.driver_audit_status;
            if (1 == driver_audit_status) {//成功认证司机
                filterList.remove(info5);
                if (!filterList.contains(info6)) {
                    filterList.add(2, info6);
                }
            } else {//待审核或者认证失败的司机
                filterList.remove(info6);
                if (!filterList.contains(info5)) {
                    filterList.add(2, info5);
                }
            }
            gridAdapter.notifyDataSetChanged();
        }

        initCoupon(info);
        initCarFleet(info);
    }

    /**
     * 游客模式点击触发的点击事件
     * <p>
     * 主要是用户点击邀请、资金钱包等触发的点击事件，弹出请先登录弹窗
     */
    private boolean showGuestDialog() {
        if (TGJApplication.getInstance().isGuest()) {
            new SimpleDialog.Builder(getContext())
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(LoginCodeActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                }
            }).create().show();
            return false;
        }
        return true;
    }


    /**
     * The same prompt as showGuestDialog, but shown without a guest check, because only
     * showGuestView attaches it, and only in guest mode.
     */
    class OnGuestToLoginListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            new SimpleDialog.Builder(getContext())
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).setRightButton("去登录", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(LoginCodeActivity.class);
                    AppManager.getAppManager().finishAllActivity();
                }
            }).create().show();
        }
    }

    private void showCerfiticationDialog() {
        CerfiticationDialog.Builder builder = new CerfiticationDialog.Builder(getContext());
        builder.create().show();
    }


    /**
     * 司机视图
     **/
    private void showDriverView() {
        relativeLayoutJoinOrder.setVisibility(View.GONE);
        line_joinorder.setVisibility(View.GONE);
        txtFindCar.setText("我要拉货");
        layoutXiadan.setVisibility(View.VISIBLE);
        layoutFeichengxu.setVisibility(View.GONE);
        layoutPTchengyun.setVisibility(View.GONE);
        layoutFindCar.setVisibility(View.GONE);

        layoutJdJxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startJdActivity("进行中");
            }
        });
        layoutJdYwc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startJdActivity("已完成");
            }
        });

        layoutJiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startJdActivity("");
            }
        });
    }

    /**
     * Shows the ordering block and the layoutLCGL row and hides the other shortcut rows. The
     * yard-order listener asks NewOrderListActivity for three act values at once through the
     * actList extra, and the car-order listener asks for two.
     */
    private void showMinerView() {
        layoutXiadan.setVisibility(View.VISIBLE);
        viewMineOrder.setVisibility(View.GONE);
        layoutFeichengxu.setVisibility(View.GONE);
        layoutPTchengyun.setVisibility(View.GONE);
        layoutFindCar.setVisibility(View.GONE);
        relativeLayoutMineOrder.setVisibility(View.GONE);
        layoutStoneInfo.setVisibility(View.GONE);
        relativeLayoutCarOrder.setVisibility(View.GONE);
        relativeLayoutTodyOrder.setVisibility(View.GONE);
        viewCarOrder.setVisibility(View.GONE);
        layoutLCGL.setVisibility(View.VISIBLE);
        layoutLCGL.setOnClickListener(this);
        layoutStoneInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(StoneListByResellerActivity.class);
            }
        });

        relativeLayoutMineOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewOrderListActivity.class);
                intent.putExtra("orderType", "2");
                ArrayList<String> actList = new ArrayList<>();
                actList.add("mine_received_po");
                actList.add("mine_received_pono");
                actList.add("mine_received_pdo");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "料场订单");
                startActivity(intent);
            }
        });
        relativeLayoutCarOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewOrderListActivity.class);
                ArrayList<String> actList = new ArrayList<>();
                actList.add("car_order_slb");
                actList.add("car_order_other");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "车辆订单");
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the showBMixView block and the three platform entries and hides the today and
     * car-order rows. Its car-order listener asks only for car_order_other, unlike the miner
     * version, which also asks for car_order_slb.
     */
    private void showBMixView() {
        layoutBmix.setVisibility(View.VISIBLE);
        layoutXiadan.setVisibility(View.GONE);
        layoutFeichengxu.setVisibility(View.VISIBLE);
        layoutPTchengyun.setVisibility(View.VISIBLE);
        layoutFindCar.setVisibility(View.VISIBLE);

        relativeLayoutTodyOrder.setVisibility(View.GONE);
        viewCarOrder.setVisibility(View.GONE);
        relativeLayoutCarOrder.setVisibility(View.GONE);
        relativeLayoutCarOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getContext(), NewOrderListActivity.class);
                ArrayList<String> actList = new ArrayList<>();
                actList.add("car_order_other");
                intent.putStringArrayListExtra("actList", actList);
                intent.putExtra("showTitle", "车辆订单");
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the click targets of the header and the order entries with the shared guest
     * listener, and fills every count label with the 现在下单 placeholder, since there is no user
     * record to read.
     */
    private void showGuestView() {
        // 游客模式：入口点击后提示登录，订单数显示为现在下单
        mTxtNickname.setText("请先登录");
        mTxtNickname.setOnClickListener(onGuestToLoginListener);
        mLoginImageHead.setOnClickListener(onGuestToLoginListener);

        layoutFeichengxu.setOnClickListener(onGuestToLoginListener);
        layoutPTchengyun.setOnClickListener(onGuestToLoginListener);
        layoutFindCar.setOnClickListener(onGuestToLoginListener);
        relativeLayoutHuoyuan.setOnClickListener(onGuestToLoginListener);
        relayMoney.setOnClickListener(onGuestToLoginListener);
        txtUserId.setText("游客模式");
        txtFeiOrderNum.setText("(现在下单)");
        txtOrderNum.setText("(现在下单)");
        txtFindCarOrderNum.setText("(现在下单)");
    }

    /**
     * Redraws everything driven by the cached user and is called after requestUserInfo stores a
     * fresh record. It fills the header and counts, adjusts the invite and unpaid-order entries
     * and notifies the grid. It then calls isEnterpriseCertification, showRankView,
     * updateDriverInfo and getGridData in that order, and each of these may edit filterList
     * further.
     */
    private void loadUserInfo() {
        if (TGJApplication.getInstance().isGuest()) return;
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (curUserInfo == null) return;
        company_auth = curUserInfo.getCompany_auth();
        String nickname = curUserInfo.getNickname();
        String user_type = curUserInfo.getUser_type();
        String userRole = AppConstant.getRoleName(user_type);
        // The role name comes from AppConstant.getRoleName, e.g. a nickname with its role label in
        // brackets after it.
        mTxtNickname.setText(nickname + "(" + userRole + ")");
        txtUserId.setText("ID:" + curUserInfo.getAccount());
        txtUserId.setVisibility(View.GONE);
        String avatar = curUserInfo.getAvatar();
        if (StringUtils.isNotEmpty(avatar)) {
            setHeadIcon(avatar);
        }
        if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            // Counts arrive as strings and are compared with "0" literally: "0" shows the 现在下单
            // placeholder and any other string is shown as a count, e.g. "5" becomes (5个订单).
            if ("0".equals(curUserInfo.getDrivier_placed())) {
                txtMyorder.setText("(现在下单)");
            } else {
                txtMyorder.setText("(" + curUserInfo.getDrivier_placed() + "个订单)");
            }
            if ("0".equals(curUserInfo.getDrivier_received())) {
                txtWjdd.setText("(现在下单)");
            } else {
                txtWjdd.setText("(" + curUserInfo.getDrivier_received() + "个订单)");
            }
        } else if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_MINER)) {
            if ("0".equals(curUserInfo.getMine_placed())) {
                txtMyorder.setText("(现在下单)");
            } else {
                txtMyorder.setText("(" + curUserInfo.getMine_placed() + "个订单)");
            }
        } else {
            // Every user type other than the two above uses the three platform counts, with the
            // same "0" placeholder rule.
            if ("0".equals(curUserInfo.getNumofpono())) {
                txtFeiOrderNum.setText("(现在下单)");
            } else {
                txtFeiOrderNum.setText("(" + curUserInfo.getNumofpono() + "个订单)");
            }
            if ("0".equals(curUserInfo.getNumofpo())) {
                txtOrderNum.setText("(现在下单)");
            } else {
                txtOrderNum.setText("(" + curUserInfo.getNumofpo() + "个订单)");
            }
            if ("0".equals(curUserInfo.getNumofpdo())) {
                txtFindCarOrderNum.setText("(现在下单)");
            } else {
                txtFindCarOrderNum.setText("(" + curUserInfo.getNumofpdo() + "个订单)");
            }
        }
        // An empty invite code hides the invite button and removes the invite-earnings entry for
        // this session.
        if (StringUtils.isEmpty(curUserInfo.getInvite_code())) {
            imgInvite.setVisibility(View.GONE);
            filterList.remove(info4);
        } else {
            imgInvite.setVisibility(View.VISIBLE);
        }
        // Drivers skip this, so can_unpaid keeps its last value for them. For others, 1 or 2 puts
        // info3 at index 2 (a business list info12, info, info1, info4, … becomes info12, info,
        // info3, info1, info4, …), and any other value removes it.
        if (!SLBAppCache.getInstance().isDriver()) {
            can_unpaid = curUserInfo.getCan_unpaid();
            if (1 == can_unpaid || 2 == can_unpaid) {
                if (!filterList.contains(info3)) {
                    filterList.add(2, info3);
                }
            } else {
                filterList.remove(info3);
            }
        }

        // Notifies before the helper calls below, which notify again after their own edits.
        gridAdapter.notifyDataSetChanged();

        isEnterpriseCertification();
        showRankView(curUserInfo);
        updateDriverInfo();
        getGridData();
    }

    /**
     * Runs on the main thread, so views are updated directly. The avatar event re-reads the cached
     * user. The user-info event shows the miner guide to miners and the key-account guide to
     * everyone else, each at most once. The mine-order event toggles the pending-order hint. The
     * token event re-fetches only when its message names this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        Logger.d("onMessageEvent:" + event.code);
        if (event.code == MessageEvent.EVENT_UPDATE_HEADICON) {
            //更新头像和昵称
            curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
            String avatar = curUserInfo.getAvatar();
            if (StringUtils.isNotEmpty(avatar)) {
                setHeadIcon(avatar);
            }
            // Unlike loadUserInfo, this sets the nickname without the role suffix.
            mTxtNickname.setText(curUserInfo.getNickname());
        } else if (event.code == MessageEvent.EVENT_UPDATE_USERINFO) {
            if (curUserInfo != null) {
                if (AppConstant.USERTYPE_MINER.equals(curUserInfo.getUser_type())) {
                    showGuideByMine();
                } else {
                    showGuideByKeyAccount();
                }
            }
        } else if (event.code == MessageEvent.EVENT_ACCOUNT_UPDATE) {
            // 不处理
        } else if (event.code == MessageEvent.EVENT_MINE_ORDER_UPDATE) {
            // The message carries the pending count as text. 0 hides the count view and shows the
            // none text; any other value shows the count view and the red notice.
            int msgCount = StringUtils.parseInt(event.message);
            if (0 == msgCount) {
                txtMsgCount.setVisibility(View.GONE);
                txtOrderMsg.setText("无待确认订单");
            } else {

                txtMsgCount.setVisibility(View.VISIBLE);
                txtOrderMsg.setText(Html.fromHtml("<font color='#EC0000'>(有待确认订单)</font>"));
            }
        } else if (event.code == MessageEvent.EVENT_CHANGE_TOKEN) {
            // Token-change events list the classes that should refresh. Only when this class is
            // named is the user fetched again, and the tips as well if the last tip call returned
            // 402.
            if (event.message.contains(getClass().getName())) {
                requestUserInfo();
                if (isGetTipChangeToken) {
                    initTipsData();
                }
            }
        }
    }

    /**
     * Routes by company_auth: "0" starts the first certification step, "2" opens the failure
     * screen and "3" only shows a toast; "1" and any other value do nothing.
     */
    private void startEnterpriseCertification(String company_auth) {
        if ("0".equals(company_auth)) {//0：未认证。2：拒绝。3：审核中。1：审核通过
            startActivity(EnterpriseCertificationOneActivity.class);
        } else if ("2".equals(company_auth)) {//认证失败
            startActivity(EnterpriseCertificationFailureActivity.class);
        } else if ("3".equals(company_auth)) {//审核中
            ToastUitl.showLong("企业认证审核中");
        }
    }


    /**
     * Resolves the stored path through ApiConstants.getImageUrl and loads it into the avatar with
     * requestOptions.
     */
    private void setHeadIcon(String icon) {
        Glide.with(getContext()).load(ApiConstants.getImageUrl(icon)).apply(requestOptions).into(mLoginImageHead);
    }

    private void uploadHeadIcon() {
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Unregisters from EventBus; the try keeps any exception from unregister from escaping
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Shared handler for every view wired with this. The id checks are separate ifs, not else-ifs,
     * and only the join-order branch returns early; since each view has a single id, at most one
     * branch matches. The money, received-order, coupon and level branches return without
     * navigating when their guest or verification check fails.
     */
    @Override
    public void onClick(View v) {
        // This intent is used by the branches that only add extras for OrderListActivity; the
        // branches that send list extras build their own intent1.
        Intent intent = new Intent();

        if (v.getId() == R.id.relay_money) {
            // Opening the wallet requires a logged-in user with verified identity.
            if (!isValidateDialog()) return;
            startActivity(MyMoneyActivity.class);
        }
        //加入订单
        if (v.getId() == R.id.relay_joinorder) {
            startActivity(JoinOrderActivity.class);
            return;
        }
        //废车运
        if (v.getId() == R.id.layout_feichengyun) {
            intent.setClass(getContext(), OrderListActivity.class);
            intent.putExtra("orderType", "2");
            intent.putExtra("act", "ltpono");
            startActivity(intent);
        }

        //平台承运
        if (v.getId() == R.id.layout_ptchengyun) {
            intent.putExtra("orderType", "1");
            intent.putExtra("act", "ltorder");
            intent.setClass(getContext(), OrderListActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.layout_jd_all_order) {
            //我接的单
            if (!isValidateDialog()) return;
            // Enters the received-order list on the 进行中 state after the verification gate.
            startJdActivity("进行中");
        }

        //我要拉货
        if (v.getId() == R.id.layout_findcar) {
            intent.putExtra("orderType", "3");
            intent.putExtra("act", "ltpdo");
            // Re-reads the cached user; users of type USERTYPE_VISIT also get the 我要拉货 title.
            curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
            if (curUserInfo.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
                intent.putExtra("showTitle", "我要拉货");
            }
            intent.setClass(getContext(), OrderListActivity.class);
            startActivity(intent);
        }

        //设置
        if (v.getId() == R.id.relay_setting) {
            startActivity(SettingActivity.class);
        }

        if (v.getId() == R.id.layout_validate_enterprise) {
            getEnterpriseCertification();
        }

        // company_auth "0" restarts certification through getEnterpriseCertification, and "1"
        // opens the stored company details; "2" and "3" do nothing here.
        if (v.getId() == R.id.txt_has_validate_enterprise) {
            if ("0".equals(company_auth)) {
                getEnterpriseCertification();

            } else if ("3".equals(company_auth)) {

            } else if ("2".equals(company_auth)) {

            } else if ("1".equals(company_auth)) {
                startActivity(new Intent(getContext(), EnterpriseCertificationInfoActivity.class));
            }
        }
        if (v.getId() == R.id.relay_bmix_manage) {
            startActivity(BMixManagerActivity.class);

        }
        // The bmix car orders use ResellerOrderListActivity with only car_order_other.
        if (v.getId() == R.id.layout_bmix_carorder) {
            Intent intent1 = new Intent();
            intent1.setClass(getContext(), ResellerOrderListActivity.class);
            ArrayList<String> actList = new ArrayList<>();
            actList.add("car_order_other");
            intent1.putStringArrayListExtra("actList", actList);
            intent1.putExtra("showTitle", "车辆订单");
            startActivity(intent1);
        }
        if (v.getId() == R.id.layout_bmixorder) {
            Intent intent1 = new Intent();
            intent1.setClass(getContext(), ResellerOrderListActivity.class);
            intent1.putExtra("act", "bmix_related");
            intent1.putExtra("showTitle", "商混站订单");
            startActivity(intent1);
        }
        // Reuses the today-order list with the BusinessMix flag set to true.
        if (v.getId() == R.id.layout_bmix_tj_order) {
            Intent intent1 = new Intent(getContext(), TodayOrderListActivity.class);
            intent1.putExtra("BusinessMix", true);
            startActivity(intent1);
        }
        if (v.getId() == R.id.relay_mine_manage) {
            startActivity(MinerManagerActivity.class);
        }
        // The miner's car orders use MineOrderListActivity with both car-order acts.
        if (v.getId() == R.id.layout_mine_carorder) {
            Intent intent1 = new Intent();
            intent1.setClass(getContext(), MineOrderListActivity.class);
            ArrayList<String> actList = new ArrayList<>();
            actList.add("car_order_slb");
            actList.add("car_order_other");
            intent1.putStringArrayListExtra("actList", actList);
            intent1.putExtra("showTitle", "车辆订单");
            startActivity(intent1);
        }
        if (v.getId() == R.id.layout_mine_order) {
            Intent intent1 = new Intent();
            intent1.setClass(getContext(), MineOrderListActivity.class);
            intent1.putExtra("orderType", "2");
            ArrayList<String> actList = new ArrayList<>();
            actList.add("mine_received_po");
            actList.add("mine_received_pono");
            actList.add("mine_received_pdo");
            intent1.putStringArrayListExtra("actList", actList);
            intent1.putExtra("showTitle", "料场订单");
            startActivity(intent1);
        }
        if (v.getId() == R.id.layout_mine_order_confirm) {
            startActivity(ConfirmOrderListActivity.class);
        }
        if (v.getId() == R.id.relay_coupon) {
            if (!showGuestDialog()) return;
            startActivity(CouponListActivity.class);
        }

        if (v.getId() == R.id.layout_level) {//等级
            if (!showGuestDialog()) return;
            startActivity(MemberCenterActivity.class);
        }
    }

    /**
     * Combined gate. Guests get the login prompt. A logged-in user passes only when tl_status or
     * pa_status equals "1"; otherwise the identity prompt opens with the title 未认证. It returns
     * false whenever it has shown a prompt.
     */
    private boolean isValidateDialog() {
        if (!showGuestDialog()) return false;
        if (!"1".equals(curUserInfo.getTl_status()) && !"1".equals(curUserInfo.getPa_status())) {
            Intent intent = new Intent(getContext(), CertificationIDCardDialogActivity.class);
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        }
        return true;
    }

    /**
     * Reads both fields from the freshly cached user. Big-bus and driver accounts go straight to
     * startEnterpriseCertification. Miner and business accounts do so only when company_info is
     * "3"; otherwise EnterpriseInfomationDialogActivity opens. Other roles do nothing.
     */
    private void getEnterpriseCertification() {
        curUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        String company_info = curUserInfo.getCompany_info();
        // This local shadows the field, which keeps the value that loadUserInfo stored.
        String company_auth = curUserInfo.getCompany_auth();
        if (SLBAppCache.getInstance().isBigBus() || SLBAppCache.getInstance().isDriver()) {
            startEnterpriseCertification(company_auth);

        } else if (SLBAppCache.getInstance().isMiner() || SLBAppCache.getInstance().isBusiness()) {
            if ("3".equals(company_info)) {
                startEnterpriseCertification(company_auth);
            } else {
                startActivity(EnterpriseInfomationDialogActivity.class);
            }
        }
    }

    /**
     * 司机接单的订单跳转
     *
     * @param orderState
     */
    private void startJdActivity(String orderState) {
        Intent intent = new Intent();
        intent.setClass(getContext(), NewOrderListActivity.class);
        intent.putExtra("orderType", "2");
        intent.putExtra("orderState", orderState);
        ArrayList<String> actList = new ArrayList<>();
        actList.add("driver_received_po");
        intent.putStringArrayListExtra("actList", actList);
        intent.putExtra("showTitle", "我接的单");
        startActivity(intent);
    }

    /**
     * 会员等级
     */
    private void showRankView(UserInfo info) {
        if (info == null) return;
        if (info.getRank_show() == 0) {
            layoutLevel.setVisibility(View.GONE);
            return;
        }
        layoutLevel.setVisibility(View.VISIBLE);
        UserInfo.RankInfo rankInfo = info.getRank_info();
        if (rankInfo == null) return;
        Glide.with(getContext()).load(ApiConstants.getImageUrl(rankInfo.getGrade_logo())).into(imgGradeLogo);
        // The background goes into a CustomTarget so it can become the layout's background. The
        // grade logo URL goes through getImageUrl, but this URL is used as given. onLoadCleared
        // does nothing, so the last background stays.
        Glide.with(getContext()).load(rankInfo.getPerson_rank_bg_img()).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                layoutLevel.setBackground(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
        if (rankInfo.getRank_progress_color() != null) {
            GradientDrawableView.setProgressDrawable(progressBar, Color.parseColor(rankInfo.getRank_progress_color()),
                    Color.parseColor("#FFFFFF"));
            tvProgress.setTextColor(Color.parseColor(rankInfo.getRank_progress_color()));
        }
        double rankProgress = rankInfo.getRank_progress();
        // The fraction is scaled by 100 and truncated: rank_progress 0.456 gives (int) 45.6 = 45,
        // not 46.
        progressBar.setProgress((int) (rankProgress * 100.0));
        tvProgress.setText(rankInfo.getRank_rate());
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Each resume while offline shows the no-network dialog; the data loading itself happens in
     * onVisible.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume() ");
        if (!NetWorkUtils.isNetConnected(getContext())) {
            showNoNetworkDialog();
        }
    }

    /**
     * Each call re-fetches the user record and the tips, so the screen refreshes whenever it
     * becomes visible again.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        Log.e("xgw", "onVisible");
        requestUserInfo();
        initTipsData();
    }

    private void showNoNetworkDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle("温馨提示")
                .setMessage(getString(R.string.network_is_not_available))
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create();
        dialog.show();


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("onHiddenChanged " + hidden);
    }

    /**
     * Handles a photo-picker result. It takes the first selected path, compresses it with Luban,
     * uploads the compressed file through QnUploadHelper and, on success, shows the returned URL
     * as the avatar. The loading dialog opens when compression starts and is dismissed on upload
     * success or on a compression error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult " + resultCode + " " + requestCode);
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data == null) return;
            List<String> paths = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Only the first selected photo is used.
            String imagePath = paths.get(0).toString();
            // 图片压缩
            Luban.with(getContext())
                    .load(new File(imagePath))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            Logger.d("MainActivity", "imagePath success");
                            final String imagePath = file.getPath();
                            Logger.d("MainActivity", "imagePath==" + imagePath);
                            if (imagePath == null || "".equals(imagePath)) {
                                showShortToast("请先选择图片");
                                return;
                            }
                            final QnUploadHelper qnUploadHelper = new QnUploadHelper();
                            qnUploadHelper.init();
                            String filename = file.getName();
                            // file_ext is the text after the last dot, so photo.jpg gives jpg. The
                            // upload key is the millisecond time followed directly by that text,
                            // e.g. 1234jpg.
                            String file_ext = filename.substring(filename.lastIndexOf(".") + 1);
                            qnUploadHelper.uploadPic(imagePath, System.currentTimeMillis() + file_ext, new QnUploadHelper.UploadCallBack() {
                                @Override
                                public void success(String url) {
                                    Logger.i("image_uri", url);
                                    dismissLoadingDialog();
                                    setHeadIcon(url);
                                }

                                @Override
                                public void fail(final String key, final ResponseInfo info) {
                                    Logger.i("key", key + info.error);
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoadingDialog();
                            Toast.makeText(getContext(), "压缩失败,请重试", Toast.LENGTH_LONG).show();
                        }
                    }).launch();
        }
    }


    /**
     * Guests never fetch. On a successful reply with data, getChangePage runs first, while
     * SLBAppCache still holds the previous record; then the new record is cached and loadUserInfo
     * redraws from it. Failures and empty data leave the screen unchanged.
     */
    private void requestUserInfo() {
        if (TGJApplication.getInstance().isGuest()) return;
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("mod", "login");
        paramMap.put("act", "user_info");
        paramMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getHost().getUserInfo(paramMap).enqueue(new BaseCallBack<BaseRespose<UserInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<UserInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<UserInfo>> call, BaseRespose<UserInfo> response) {
                super.onBaseResponse(call, response);
                if (!response.success()) {
                    return;
                }
                if (response.data != null) {
                    //检查手机号验证状态
                    getChangePage();

                    SLBAppCache.getInstance().setCurUserInfo(response.data);
                    loadUserInfo();
                }
            }
        });
    }

    /**
     * Asks which re-verification page the user needs. A failed reply shows its message but, since
     * it does not return, still acts on any data it carries. The type and the new phone are
     * written into the cached user before navigating. Type 3 opens bank-card verification and any
     * other type opens the phone-binding page, with the new phone, card number and current phone
     * as extras.
     */
    private void requestChangePage() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefault(5).requestChangePage(paramsMap).enqueue(new BaseCallBack<BaseRespose<ChangePageInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<ChangePageInfo>> call, Throwable t) {
                super.onFailure(call, t);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<ChangePageInfo>> call, BaseRespose<ChangePageInfo> response) {
                super.onBaseResponse(call, response);
                if (!response.success()) {
                    if (response.message != null && !response.message.isEmpty()) {
                        ToastUitl.showLong(response.message);
                    }
                }
                if (response.data != null) {
                    ChangePageInfo info = response.data;
                    UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
                    userInfo.setType(info.getType());
                    userInfo.setNew_phone(info.getNew_phone());
                    SLBAppCache.getInstance().setCurUserInfo(userInfo);

                    // The type is read back from the updated cached record, so it equals the value
                    // just taken from the reply.
                    Class toClass = userInfo.getType() == 3 ? VerifyBankCardByPaActivity.class : BindPhoneByPaActivity.class;
                    Intent intent = new Intent(getActivity(), toClass);
                    intent.putExtra("new_phone", info.getNew_phone());
                    intent.putExtra("bankCardNumber", info.getCardNo());
                    intent.putExtra("mobile", userInfo.getPhone());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 检查手机号验证状态
     */
    private void getChangePage() {
        UserInfo userInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (userInfo == null) return;
        String phoneChecked = userInfo.getPhone_checked();
        String paPhoneChecked = userInfo.getPa_phone_checked();
        if (SLBAppCache.getInstance().checkHasValidate()) {
            //phoneChecked为0时，跳转手机号验证页面
            if ("0".equals(phoneChecked)) {
                Intent intent = new Intent(getActivity(), CheckPhoneActivity.class);
                intent.putExtra("userInfo", userInfo);
                startActivity(intent);
            } else {
                if ("0".equals(paPhoneChecked)) {
                    requestChangePage();
                }
            }
        }
    }

    /**
     * 企业认证跳转页面
     */
    private void requestCompanySkipPage() {
        showLoadingDialog();
        Api.getDefault(5).requestCompanySkipPage().enqueue(new BaseCallBack<BaseRespose<CompanyVerifyInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CompanyVerifyInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CompanyVerifyInfo>> call, BaseRespose<CompanyVerifyInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // A null reply gets a retry toast instead of a crash on response.success().
                if (response == null) {
                    ToastUitl.showLong("获取数据失败,请重试!");
                    return;
                }
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                CompanyVerifyInfo info = response.data;
                if (info != null) {
                    H5Url = info.getH5Url();
                    skipUrl = info.getSkipUrl();

                    Intent intent = new Intent(getContext(), WebViewActiviy.class);
                    intent.putExtra("url", H5Url);
                    intent.putExtra("copyUrl", skipUrl);
                    intent.putExtra("title", "企业认证");
                    intent.putExtra("isCopy", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the miner guide only while the stored FIRST_OPEN_MINE_GUIDE flag is false.
     * alwaysShow(true) makes the library show it whatever its own record for the label guide1
     * says, so this flag is the only gate. The page can't be dismissed by tapping anywhere; it
     * closes through tv_close and highlights the mine-manage arrow with a circle.
     */
    public void showGuideByMine() {
        final boolean isShow = SpUtils.getBoolean(getActivity(), "FIRST_OPEN_MINE_GUIDE");
        if (isShow) {
            return;
        }

        NewbieGuide.with(getActivity())
                .setLabel("guide1")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(false)
                        .addHighLight(imgMineManageArrow, HighLight.Shape.CIRCLE, 0, 50, null)
                        .setLayoutRes(R.layout.guide_miner_key_account_dialog, R.id.tv_close)
                )
                .show();

        // The flag is written right after show() returns, so the guide counts as seen even if it
        // is never closed.
        SpUtils.putBoolean(getActivity(), "FIRST_OPEN_MINE_GUIDE", true);
    }

    /**
     * Same once-only pattern, keyed on FIRST_OPEN_KEYACCOUNT_GUIDE. Here the page has no highlight
     * and can be dismissed by tapping anywhere or img_close. Both guides share the label guide1.
     */
    public void showGuideByKeyAccount() {
        final boolean isShow = SpUtils.getBoolean(getActivity(), "FIRST_OPEN_KEYACCOUNT_GUIDE");
        if (isShow) {
            return;
        }

        NewbieGuide.with(getActivity())
                .setLabel("guide1")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.guide_key_account_dialog, R.id.img_close)
                ).show();

        SpUtils.putBoolean(getActivity(), "FIRST_OPEN_KEYACCOUNT_GUIDE", true);

    }

    /**
     * 大总管视图
     */
    private void showBigBusView(){}
}
