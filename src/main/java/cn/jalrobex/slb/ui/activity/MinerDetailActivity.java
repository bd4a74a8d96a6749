/*
 * Shows one quarry's detail screen and walks the user from browsing to placing a stone order. The
 * quarry id comes in through the intent. initView builds the list adapters and then fetches the
 * detail, and updateClassInfo fills the views and fires the notice, price-table, report-banner and
 * log-only requests. Buying then passes a chain of gates: open status, a server allow_payed check,
 * login, identity validation, and user type. It ends in an order-type or carrier dialog, or a
 * driver and car lookup, before opening an order-creation screen. The fields miner, isOpenStatus
 * and selDriverCarInfo carry state between these asynchronous steps.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.TGJApplication;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.CarPlateInfo;
import cn.jalrobex.slb.bean.DriverCarInfo;
import cn.jalrobex.slb.bean.Miner;
import cn.jalrobex.slb.bean.MineralSpecInfo;
import cn.jalrobex.slb.bean.OrderConfirmInfo;
import cn.jalrobex.slb.bean.StockyardNoticeInfo;
import cn.jalrobex.slb.bean.StoneInfo;
import cn.jalrobex.slb.bean.StonePriceInfo;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.bean.base.BaseResposePlateChoose;
import cn.jalrobex.slb.config.AppConstant;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.listener.OnCheckBoxListener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.StockyardPriceListAdapter;
import cn.jalrobex.slb.ui.adapter.StoneListAdapter;
import cn.jalrobex.slb.ui.weight.GlideImageLoader;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.ui.weight.OnDriverSelectListener;
import cn.jalrobex.slb.ui.weight.OrderConfirmationDialog;
import cn.jalrobex.slb.ui.weight.SelectCarDialog;
import cn.jalrobex.slb.ui.weight.SimpleDialog;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;
import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.FullyLinearLayoutManager;
import com.jalrobex.common.commonwidget.LoadingTip;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.jalrobex.common.weight.GlideRoundTransform;
import com.orhanobut.logger.Logger;
import com.rey.material.app.DialogFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

/**
 * Screen-level controller. The views are bound by ButterKnife, and every network callback writes
 * back into the fields below, so handlers read whatever the latest response left there.
 */
public class MinerDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner bannerPagers;
    @BindView(R.id.irc)
    IRecyclerView mIrc;
    @BindView(R.id.irc_price)
    IRecyclerView ircPrice;
    @BindView(R.id.loadedTip)
    LoadingTip mLoadedTip;
    @BindView(R.id.txt_name)
    TextView txtNames;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_desc)
    TextView txtDesc;
    @BindView(R.id.ll_stockyard_price)
    LinearLayout llStockyardPrice;
    @BindView(R.id.txt_stockyard_price)
    TextView txtStockyardPrice;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.headicon)
    ImageView loginImageHead;
    @BindView(R.id.txt_gomap)
    TextView txtGoMap;
    @BindView(R.id.txt_message)
    MarqueeTextView txtMessage;
    @BindView(R.id.rayout_message)
    RelativeLayout relativeLayoutMessage;
    @BindView(R.id.txt_notice)
    TextView txtNotice;
    @BindView(R.id.image_offer)
    ImageView imageView;
    @BindView(R.id.layout_images)
    LinearLayout layoutImages;
    @BindView(R.id.banner_mine)
    Banner bannerMine;
    /**
     * Holds the loaded quarry. Click handlers, share and order steps read it when they run, not
     * when they were registered, so they see the current value.
     */
    Miner miner;
    /**
     * Car passed to the order page as selDriverCarInfo. It is set by getCarChoose for a single car
     * or by the car-choice dialog, and it stays null until one of those runs.
     */
    DriverCarInfo selDriverCarInfo;

    private StockyardPriceListAdapter stockyardPriceListAdapter;
    private StoneListAdapter stoneListAdapter;
    private Drawable defaultIcon;
    /**
     * Starts false and is only ever set to true, in getMineralSpec. Nothing resets it, so one
     * qualifying spec keeps the buy button enabled for the rest of this screen.
     */
    private boolean isOpenStatus;       //定义标志符：判断当天是否可购买该矿场石料

    /**
     * Backing list handed to StoneListAdapter. updateListView changes the adapter's contents
     * through clear and addAll.
     */
    private List<MineralSpecInfo> datas = new ArrayList<>();
    private List<StonePriceInfo> priceDatas = new ArrayList<>();
    HashMap<String, String> requestMap = new HashMap<>();
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    private List<BannerInfo> bannerMineList = new ArrayList<>();
    /**
     * Shared image list for the views added by addOrgImage. Each call clears and refills it, so
     * every added view opens the list from the most recent call.
     */
    List<String> newImageList = new ArrayList<>();

    public static final int REQUEST_ADDTEACHER = 101;
    public static final int REQUEST_INCLASS = 102;

    private String mineId;
    /**
     * Keyed by mineral species. Both sets receive the same values, so the buy button counts
     * distinct checked species, and re-checking a species cannot inflate the count.
     */
    private Set<String> checkedIdSet = new HashSet<>();
    private Set<String> checkedNameSet = new HashSet<>();
    /**
     * Rounded header bitmap kept once Glide delivers it. It stays null if the load fails or the
     * image is empty.
     */
    private Bitmap imageData = null;
    /**
     * Read only by onKeyDown to decide whether to report RESULT_OK when the user leaves with the
     * back key.
     */
    boolean hasUpdate = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_miner_detail;
    }

    @Override
    public void initPresenter() {
        defaultIcon = getResources().getDrawable(R.mipmap.ic_launcher);
        // The quarry id arrives under the "mineId" extra. It is later sent as the mineid parameter
        // of most requests here.
        mineId = getIntent().getStringExtra("mineId");
        // With neither a loaded miner nor an id there is nothing to request, so the screen toasts
        // and closes immediately.
        if (miner == null && StringUtils.isEmpty(mineId)) {
            ToastUitl.showLong("参数传递异常,请重试!");
            finish();
        }
    }

    /**
     * Fetches the quarry detail by mineId. On success it stores it in miner and drives every later
     * render from there. On failure only the loading dialog is dismissed, so the screen stays on
     * its empty layout.
     */
    private void requestMineDetail() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "mine");
        parameter.put("act", "mine_detail");
        parameter.put("mineid", mineId);
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(parameter).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                // An unsuccessful envelope shows the server message and leaves miner null. Share
                // and the detail views then stay inactive.
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                Logger.d("json=Detail=" + JsonUtils.toJson(response.data));
                if (response.data != null) {
                    // miner must be assigned before updateClassInfo, because that method and all
                    // its follow-up requests read this field. The spec list is then checked for
                    // open status and pushed into the stone adapter.
                    miner = response.data;
                    updateClassInfo();
                    //判断当天是否可购买该矿场石料
                    getMineralSpec(miner.getMineral_spec());
                    if (response.data.getMineral_spec() != null) {
                        updateListView(response.data.getMineral_spec());
                    }
                }
            }
        });

    }

    /**
     * Sets isOpenStatus when any spec reports open_status "0". For example, statuses ["1", "0",
     * "1"] set it on the second entry and stop looping. A null or empty list, and entries with
     * empty status, leave the flag unchanged.
     */
    private void getMineralSpec(List<MineralSpecInfo> beanList) {
        if (beanList == null || beanList.size() <= 0) {
            return;
        }
        for (int i = 0; i < beanList.size(); i++) {
            String open_status = beanList.get(i).getOpen_status();
            if (!TextUtils.isEmpty(open_status)) {
                if ("0".equals(open_status)) {
                    isOpenStatus = true;
                    break;
                }
            }
        }
    }

    /**
     * Renders the loaded quarry into the header, text fields, banners and message strip. It then
     * issues four further requests, each of which shows and dismisses the loading dialog on its
     * own.
     */
    private void updateClassInfo() {
        if (miner == null) {
            return;
        }
        Logger.d("JSON=" + JsonUtils.toJson(miner));
        // The header avatar loads only when an image path exists. Otherwise loginImageHead keeps
        // its layout default, but its click listener below is still attached.
        if (StringUtils.isNotEmpty(miner.getImage())) {
            downloadImageData();
        }

        // Tapping the avatar opens the full-size viewer with a single URL built through
        // ApiConstants.getImageUrl, starting at index 0.
        loginImageHead.setOnClickListener(v -> {
            List<String> imageList = new ArrayList<>();
            imageList.add(ApiConstants.getImageUrl(miner.getImage()));
            BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, 0);
        });
        // The map screen receives latitude, longitude and address under "lat", "lon" and
        // "address", read from miner at tap time.
        txtGoMap.setOnClickListener(v -> {
            Intent intent = new Intent(MinerDetailActivity.this, MapViewActivity.class);
            intent.putExtra("lat", miner.getLatitude());
            intent.putExtra("lon", miner.getLongitude());
            intent.putExtra("address", miner.getAddress());
            startActivity(intent);
        });
        txtNames.setText(miner.getName());
        txtAddress.setText(miner.getAddress());
        // An empty mark shows the fixed "no introduction" text instead of a blank field.
        if (StringUtils.isEmpty(miner.getMark())) {
            txtDesc.setText("暂无公司简介");
        } else {
            txtDesc.setText(miner.getMark());
        }
        bannerMockData();
        txtMobile.setText(miner.getPhone());
        // The on-site quotation image is used as a full URL, with no getImageUrl prefixing. It is
        // made visible and tappable only when present.
        if (StringUtils.isNotEmpty(miner.getField_quotation())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(view -> {
                List<String> mList = new ArrayList<>();
                mList.add(miner.getField_quotation());
                BigImagePagerActivity.startImagePagerActivity(this, mList, 0);
            });

            Glide.with(this).load(miner.getField_quotation()).into(imageView);
        }

        // The message strip shows only when the text is non-empty and messageid is not "0". A null
        // messageid passes this check. A TextView marquee scrolls only while it is selected or
        // focused, hence the focus and setSelected calls. Tapping opens the news detail with
        // messageid under "ID".
        if (!StringUtils.isEmpty(miner.getMessage()) && !"0".equals(miner.getMessageid())) {
            txtMessage.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            txtMessage.setFocusable(true);
            txtMessage.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtMessage.setSingleLine();
            txtMessage.setFocusableInTouchMode(true);
            txtMessage.setHorizontallyScrolling(true);
            txtMessage.setSelected(true);
            txtMessage.setText(miner.getMessage());
            relativeLayoutMessage.setOnClickListener((v) -> {
                Intent intent = new Intent(MinerDetailActivity.this, NewsDetailActivity.class);
                intent.putExtra("ID", miner.getMessageid());
                startActivity(intent);
            });
        } else {
            relativeLayoutMessage.setVisibility(View.GONE);
        }

        // These four calls run concurrently. Their callbacks may arrive in any order, and each
        // touches a different part of the screen.
        requestTeacherList();
        requestgetNoticeInfo();
        requestFormInfo();
        loadMineTranReport();
    }

    /**
     * 添加图片到图片布局
     *
     * @param photo
     */
    private void addOrgImage(String photo, List<String> images, int index) {
        if (StringUtils.isEmpty(photo)) {
            return;
        }
        ImageView imageView = new ImageView(this);
        layoutImages.addView(imageView);
        layoutImages.setVisibility(View.VISIBLE);
        // The layout params are read after addView, because the LinearLayout assigns its own
        // LinearLayout.LayoutParams on insertion. Before that, getLayoutParams would have none to
        // cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(params);
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(photo).into(imageView);
        // images are converted through getImageUrl into the shared newImageList. The tap opens
        // that list at this view's index, so index must be a valid position in images.
        newImageList.clear();
        for (String img : images) {
            newImageList.add(ApiConstants.getImageUrl(img));
        }
        imageView.setOnClickListener(view -> {
            BigImagePagerActivity.startImagePagerActivity(MinerDetailActivity.this, newImageList, index);
        });
    }

    /**
     * Configures and starts the quarry photo banner from bannerBeanList. start() comes after all
     * setters so the banner is built with the final settings.
     */
    private void initBannerView() {
        if (bannerPagers == null) {
            return;
        }
        //设置banner样式
        bannerPagers.setBannerStyle(2);
        //设置图片加载器
        bannerPagers.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerPagers.setImages(bannerBeanList);
        //设置banner动画效果
        bannerPagers.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        bannerPagers.isAutoPlay(true);
        //设置轮播时间
        bannerPagers.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerPagers.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        bannerPagers.start();

        //点击事件
        bannerPagers.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions map one-to-one to bannerBeanList entries, so position opens the
                // viewer on the same photo.
                List<String> bannerList = getBannerImageList();
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, bannerList, position);
            }
        });
    }

    /**
     * Same setup as the photo banner, but driven by bannerMineList, which holds the inspection
     * report entries.
     */
    private void initMinerBannerView() {
        if (bannerMine == null) {
            return;
        }
        //设置banner样式
        bannerMine.setBannerStyle(2);
        //设置图片加载器
        bannerMine.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerMine.setImages(bannerMineList);
        //设置banner动画效果
        bannerMine.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        bannerMine.isAutoPlay(true);
        //设置轮播时间
        bannerMine.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerMine.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        bannerMine.start();

        //点击事件：视频则播放，否则查看大图
        bannerMine.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Entries ending in ".mp4" open PlayVideoActivity with the quarry name as title.
                // Anything else opens the image viewer at that position, with videos included in
                // the pager list.
                List<String> bannerList = getMineBannerImageList();
                String videoUrl = bannerList.get(position);
                if (videoUrl.endsWith(".mp4")) {
                    Intent intent = new Intent(mContext, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    intent.putExtra("videoTitle", miner.getName());
                    startActivity(intent);
                } else {
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, bannerList, position);
                }
            }
        });
    }

    /**
     * 解析矿场图片并显示轮播图
     */
    private void bannerMockData() {
        if (StringUtils.isEmpty(miner.getImages())) {
            return;
        }
        Logger.d("getImages=" + miner.getImages());
        List<String> imgArray = null;
        try {
            // A parse failure is swallowed and leaves imgArray null. It then takes the same path
            // as an empty array and hides the banner.
            imgArray = (List<String>) JsonUtils.fromJson(miner.getImages(), List.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (imgArray == null || imgArray.size() == 0) {
            bannerPagers.setVisibility(View.GONE);
            return;
        }
        List<BannerInfo> searchAddressInOrderList = new ArrayList<>();
        for (int i = 0; i < imgArray.size(); i++) {
            BannerInfo orgInfo = new BannerInfo();
            orgInfo.setImageurl(imgArray.get(i));
            searchAddressInOrderList.add(orgInfo);
        }
        // Entries are appended to bannerBeanList rather than replacing it. They are used exactly
        // as parsed, with no getImageUrl prefixing.
        bannerBeanList.addAll(searchAddressInOrderList);
        initBannerView();
    }

    /**
     * Builds the inspection report banner from miner.getInspection_report, a JSON array of paths.
     * An empty or unparsable value hides or skips it, the same way as the photo banner.
     */
    private void loadMineTranReport() {
        if (StringUtils.isEmpty(miner.getInspection_report())) {
            return;
        }
        Logger.d("getImages=" + miner.getInspection_report());
        List<String> imgArray = null;
        try {
            imgArray = (List<String>) JsonUtils.fromJson(miner.getInspection_report(), List.class);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        if (imgArray == null || imgArray.size() == 0) {
            bannerMine.setVisibility(View.GONE);
            return;
        }
        List<BannerInfo> addressInOrderList = new ArrayList<>();
        for (int i = 0; i < imgArray.size(); i++) {
            BannerInfo orgInfo = new BannerInfo();
            String imageUrl = imgArray.get(i);
            if (!imageUrl.startsWith("http:")){
                imageUrl = ApiConstants.getImageUrl(imageUrl);
            }
            orgInfo.setImageurl(imageUrl);
            addressInOrderList.add(orgInfo);
        }
        bannerMineList.addAll(addressInOrderList);
        initMinerBannerView();
    }


    /**
     * Returns the report banner URLs in list order so click positions line up. It returns null
     * when the list is empty.
     */
    private List<String> getMineBannerImageList() {
        if (bannerMineList == null || bannerMineList.size() == 0) {
            return null;
        } else {
            List<String> images = new ArrayList<>();
            for (BannerInfo bean : bannerMineList) {
                images.add(bean.getImageurl());
            }
            return images;
        }
    }

    /**
     * Same as above, for the photo banner. It returns null when bannerBeanList is empty.
     */
    private List<String> getBannerImageList() {
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            return null;
        } else {
            List<String> images = new ArrayList<>();
            for (BannerInfo bean : bannerBeanList) {
                images.add(bean.getImageurl());
            }
            return images;
        }
    }

    /**
     * 请求矿场信息（仅记录日志）
     */
    private void requestTeacherList() {
        // Calls the ltmine action with the quarry's own id. The result only goes to the log, and
        // nothing on screen changes.
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "mine");
        parameter.put("act", "ltmine");
        parameter.put("id", miner.getId());
        showLoadingDialog();
        Api.getDefaultHost().getMineStone(parameter).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                Logger.d("json=" + JsonUtils.toJson(response.data));

            }
        });
    }

    /*
     *展现矿场石料列表
     */
    public void updateListView(List<MineralSpecInfo> list) {
        if (mIrc == null) {
            return;
        }
        if (list != null) {
            stoneListAdapter.clear();
            stoneListAdapter.addAll(list);
        }
    }

    /*
     *
     *处理矿场公告问题
     */
    private void requestgetNoticeInfo() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "mine");
        parameter.put("act", "mine_detail");
        parameter.put("mineid", mineId);
        showLoadingDialog();
        Api.getDefaultHost().getStockyardNotice(parameter).enqueue(new BaseCallBack<BaseRespose<StockyardNoticeInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<StockyardNoticeInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<StockyardNoticeInfo>> call, BaseRespose<StockyardNoticeInfo> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }

                Logger.d("json=2" + JsonUtils.toJson(response.data));
                if (response.data != null) {
                    String notice = response.data.getNotice();
                    if (!TextUtils.isEmpty(notice)) {
                        txtNotice.setVisibility(View.VISIBLE);
                        txtNotice.setText(response.data.getNotice());
                    } else {
                        txtNotice.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /*
    *矿场价
    * */
    private void requestFormInfo() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "mine");
        parameter.put("act", "mineral_price_form");
        parameter.put("mineid", mineId);
        showLoadingDialog();
        Api.getDefaultHost().getStockyardPrice(parameter).enqueue(new BaseCallBack<BaseRespose<Miner>>() {
            @Override
            public void onFailure(Call<BaseRespose<Miner>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<Miner>> call, BaseRespose<Miner> response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (!response.success()) {
                    showLongToast(response.message);
                    return;
                }
                if (response.data == null) {
                    return;
                }
                Logger.d("json=2" + JsonUtils.toJson(response.data));

                if (response.data.getForm() != null &&
                        response.data.getForm().size() > 0) {
                    updateListPrice(response.data.getForm());
                    llStockyardPrice.setVisibility(View.VISIBLE);
                    txtStockyardPrice.setVisibility(View.GONE);
                } else {
                    llStockyardPrice.setVisibility(View.GONE);
                    txtStockyardPrice.setVisibility(View.VISIBLE);
                    txtStockyardPrice.setText(response.data.getMessage());
                }

            }
        });

    }

    /*
     *矿场价格显示
     */
    public void updateListPrice(List<StonePriceInfo> beanList) {
        if (ircPrice == null) {
            return;
        }
        if (beanList != null) {
            stockyardPriceListAdapter.clear();
            stockyardPriceListAdapter.addAll(beanList);
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "石料详情", R.mipmap.icon_share_sns, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share link and summary read the miner, so tapping share does nothing until
                // the detail has loaded.
                if (miner == null) {
                    return;
                }
                // The share link carries the quarry id, and the summary joins the name and address
                // with "位于", e.g. "A位于B". The share callbacks only log the result.
                String clickUrl = "http://wap.quarry-app.example/#/?type=stone&id=" + miner.getId();
                String summary = miner.getName() + "位于" + miner.getAddress();
                ShareWXUtils.shareToAllPlatform(MinerDetailActivity.this, miner.getName(), null, miner.getImage(), summary, clickUrl, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                        Logger.d("ShareWXUtils onComplete() " + stringObjectHashMap.toString());
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Logger.d("ShareWXUtils onError() " + i + " error=" + throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }
        });

        //矿场石料显示
        mIrc.setLayoutManager(new FullyLinearLayoutManager(this));
        // The list is cleared before it is handed to the adapter, so the stone list starts empty.
        datas.clear();
        stoneListAdapter = new StoneListAdapter(this, datas, new OnCheckBoxListener() {
            @Override
            public void onStoneCheckedChangeListener(StoneInfo bean, Boolean isChecked) {
                // Checking adds the species to both sets and unchecking removes it, and the button
                // text then shows the set size. For example, check A, check B, uncheck A gives
                // "购买(1)".
                if (isChecked) {
                    checkedIdSet.add(bean.getMineral_species());
                    checkedNameSet.add(bean.getMineral_species());
                } else {
                    checkedIdSet.remove(bean.getMineral_species());
                    checkedNameSet.remove(bean.getMineral_species());
                }
                btnBuy.setText("购买(" + checkedNameSet.size() + ")");
            }
        });
        mIrc.setAdapter(stoneListAdapter);
        mIrc.setLoadMoreEnabled(false);
        mIrc.setRefreshEnabled(false);
        stoneListAdapter.getSize();
        // Row taps do nothing. The long-click handler returns false, so long presses are not
        // consumed here.
        stoneListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });

        stockyardPriceListAdapter = new StockyardPriceListAdapter(this, priceDatas);
        ircPrice.setLayoutManager(new FullyLinearLayoutManager(this));
        ircPrice.setAdapter(stockyardPriceListAdapter);

        ircPrice.setLoadMoreEnabled(false);
        ircPrice.setRefreshEnabled(false);

        // When no spec was open, buying stops with a toast. Otherwise the server must approve
        // payment before createOrder runs.
        btnBuy.setOnClickListener(v -> {
            if (!isOpenStatus) {
                showLongToast("该料场无石料可买!");
                return;
            }
            allowPayed();
        });
        // A miner already present renders straight away. Otherwise the detail is fetched, and the
        // render happens in its callback.
        if (miner != null) {
            updateClassInfo();
        } else {
            requestMineDetail();
        }
    }

    /**
     * Asks the server whether this member may pay. Network failure, a null body and a refusal each
     * show an alert with the reason. Only approval continues to createOrder.
     */
    private void allowPayed() {
        showLoadingDialog();
        HashMap<String, String> postData = new HashMap<>();
        postData.put("mod", "member");
        postData.put("act", "allow_payed");
        Api.getHost().getAllowPayed("member", "allow_payed").enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
                showAlertMsg("调用接口失败!");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                super.onBaseResponse(call, response);
                dismissLoadingDialog();
                if (  response == null) {
                    showAlertMsg("调用接口服务器返回失败!");
                    return;
                }
                if (!response.success()) {
                    showAlertMsg(response.message);
                    return;
                }
                createOrder();
            }
        });
    }

    /**
     * Asks whether the order needs explicit confirmation. If the flag is set, a dialog shows the
     * server message and its next button leads to the carrier choice. Otherwise the carrier choice
     * opens directly. Null data ends the flow silently.
     */
    private void requestOrderConfirm(String mineid) {
        showLoadingDialog();
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "mine");
        parameter.put("act", "order_confirm");
        parameter.put("mineid", mineid);
        Api.getDefaultHost().getOrderConfirm(parameter).enqueue(new BaseCallBack<BaseRespose<OrderConfirmInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<OrderConfirmInfo>> call, Throwable throwable) {
                super.onFailure(call, throwable);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<OrderConfirmInfo>> call, BaseRespose<OrderConfirmInfo> response) {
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
                OrderConfirmInfo orderConfirm = response.data;
                if (orderConfirm == null) {
                    return;
                }
                if (orderConfirm.isOrder_confirm()) {
                    new OrderConfirmationDialog.Builder(MinerDetailActivity.this)
                            .setMessage(orderConfirm.getMessage())
                            .setNextButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    selectModeDialog();
                                }
                            }).create().show();
                } else {
                    selectModeDialog();
                }
            }
        });

    }

    /**
     * Loads the avatar with a 5-unit rounded transform into loginImageHead. Both listener methods
     * return false, so Glide still sets the result on the view itself. The listener also keeps a
     * usable copy in imageData.
     */
    private void downloadImageData() {
        final String imageUrl = ApiConstants.getImageUrl(miner.getImage());
        Logger.d("onLoad   " + imageUrl);

        Glide.with(this).asBitmap()
                .load(imageUrl)
                .apply(new RequestOptions()
                        .transform(new GlideRoundTransform(this, 5)))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Logger.d("onLoadFailed  " + imageUrl);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        Logger.d("onResourceReady  resource=" + resource + " " + resource.isRecycled());
                        if (resource != null && !resource.isRecycled()) {
                            imageData = resource;
                        }
                        return false;
                    }
                }).into(loginImageHead);
    }

    /**
     * Entry point after payment approval. It first checks login, then identity validation, then
     * user type. Visitors choose who they are buying for, and all other types go to the
     * order-confirmation check.
     */
    private void createOrder() {

        UserInfo user = SLBAppCache.getInstance().getCurUserInfo();
        // A missing user or a guest session gets a login prompt. "去登录" opens the login screen and
        // then asks AppManager to finish all activities. "我再想想" just dismisses.
        if (user == null || TGJApplication.getInstance().isGuest()) {
            SimpleDialog dialog = new SimpleDialog.Builder(mContext)
                    .setMessage("请先登录")
                    .setLeftButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                    .setRightButton("去登录", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(LoginCodeActivity.class);
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }).create();
            dialog.show();
            return;
        }
        if (!isValidateDialog()) {
            return;
        }

        // This calls equals on user_type directly, so it relies on the logged-in user always
        // having a non-null type.
        if (user.getUser_type().equals(AppConstant.USERTYPE_VISIT)) {
            showOrderTypeDialog();
        } else {
            requestOrderConfirm(miner.getId());
        }
    }

    /**
     * Returns true when validated. When unvalidated or still verifying, it opens the certification
     * dialog titled accordingly and returns false. Any other state falls through to true.
     */
    private boolean isValidateDialog() {
        if (SLBAppCache.getInstance().checkHasValidate()) {
            return true;
        }
        Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
        if (SLBAppCache.getInstance().checkNoValidate()) {
            intent.putExtra("title", "未认证");
            startActivity(intent);
            return false;
        }
        if (SLBAppCache.getInstance().checkVerifying()) {
            intent.putExtra("title", "认证中");
            startActivity(intent);
            return false;
        }
        return true;
    }

    /*
    *选择承运方式
    * */
    private void selectModeDialog(){
        SimpleDialog dialog = new SimpleDialog.Builder(this)
                .setMessage("请选择承运方式")
                .setLeftButton("我有车\n(自己添加车辆)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(MinerDetailActivity.this, CreateOrderBigBusByTActivity.class);
                        intent.putExtra("MINER", miner);
                        startActivity(intent);
                    }
                })
                .setRightButton("我没车\n(在平台找车)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(MinerDetailActivity.this, CreateOrderByTActivity.class);
                        intent.putExtra("MINER", miner);
                        startActivity(intent);
                    }
                }).create();
        dialog.show();

    }

    /**
     * Visitor branch. "是" buys for the user's own vehicle through checkDriverState, and "否"
     * explains the consequence and then opens the order page with tag 2.
     */
    private void showOrderTypeDialog() {
        SimpleDialog dialog = new SimpleDialog.Builder(mContext)
                .setMessage("是否为自己买料")
                .setLeftButton("是\n(默认为当前用户车号)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkDriverState();
                    }
                })
                .setRightButton("否\n(自己添加车号)", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAlertDialog();
                    }
                }).create();
        // Any exception thrown by show is caught and dropped, so the buy tap then ends without a
        // dialog.
        try {
            dialog.show();
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Confirming continues to the order page as type 2. Cancelling only dismisses the dialog.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(mContext).setTitle("温馨提示")
                .setMessage("用户不可自己从加入订单板块加入该订单")
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).setPositiveButton("确定",
                (dialog, which) -> gotoCreateOrderPage(2))
                .create().show();
    }

    /**
     * Opens the big-vehicle order page. tag is 1 on the own-car paths and 2 on the "buy for
     * someone else" path. selDriverCarInfo is passed as it currently stands, which is null unless
     * a car was chosen earlier.
     */
    private void gotoCreateOrderPage(int orderType) {
        Intent intent = new Intent(mContext, CreateOrderBigBusByTActivity.class);
        intent.putExtra("MINER", miner);
        intent.putExtra("tag", orderType);
        intent.putExtra("selDriverCarInfo", selDriverCarInfo);
        startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On back, RESULT_OK is set only when hasUpdate is true, and the activity finishes. The event
     * is still passed to the superclass afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听回退键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (hasUpdate) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 拉取车号，处理已认证和 car数量
     * */
    private void checkDriverState() {
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("mod", "car");
        parameter.put("act", "plate_choose");
        parameter.put("userid", SLBAppCache.getInstance().getUserId());
        Api.getDefaultHost().getCarList(parameter).enqueue(new BaseCallBack<BaseRespose<CarPlateInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CarPlateInfo>> call, Throwable throwable) {

                super.onFailure(call, throwable);
                gotoCreateOrderPage(1);
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CarPlateInfo>> call, BaseRespose<CarPlateInfo> response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    gotoCreateOrderPage(1);
                    return;
                }
                if (!response.success()) {
                    ToastUitl.showLong(response.message);
                    gotoCreateOrderPage(1);
                    return;
                }
                if (response.data == null) {
                    gotoCreateOrderPage(1);
                    return;
                }
                // user_status routes before any car is chosen: "1" opens identity certification,
                // "2" opens driver certification, "3" prompts adding a car, and "4" opens identity
                // certification only when checkNoValidate holds. Each of these returns. Any other
                // value, or an empty one, continues.
                if (StringUtils.isNotEmpty(response.data.getUser_status())) {

                    if ("1".equals(response.data.getUser_status())) {
                        //身份证
                        startActivity(new Intent(mContext, CertificationIDCardDialogActivity.class));
                        return;
                    }
                    if ("2".equals(response.data.getUser_status())) {
                        //司机未认证
                        startActivity(new Intent(mContext, CertificationDriverDialogActivity.class));
                        return;
                    }
                    if ("3".equals(response.data.getUser_status())) {
                        //空车牌
                        showSimpleDialog("请您先添加车辆", "我再想想", "确定", new OnDialogClickListener() {
                            @Override
                            public void onNegativeActionClicked(DialogFragment dialogFragment) {
                                Intent intent = new Intent(mContext, AddCarActivity.class);
                                intent.putExtra("fromLaucher", true);
                                startActivity(intent);
                            }

                            @Override
                            public void onNeutralActionClicked(DialogFragment dialogFragment) {

                            }

                            @Override
                            public void onPositiveActionClicked(DialogFragment dialogFragment) {

                            }
                        }, false);
                        return;
                    }
                    if ("4".equals(response.data.getUser_status())) {
                        Intent intent = new Intent(mContext, CertificationIDCardDialogActivity.class);
                        if (SLBAppCache.getInstance().checkNoValidate()) {
                            intent.putExtra("title", "未认证");
                            startActivity(intent);
                        }
                        return;
                    }
                }
                // in_order "1" means a load is in progress. The server message is toasted and the
                // flow stops.
                if ("1".equals(response.data.getIn_order())) {
                    //在拉货中
                    ToastUitl.showLong(response.message);
                    return;
                }
                //3、查询车号选择
                List<DriverCarInfo> carPlate = response.data.getArray();
                // No bound cars opens the add-car dialog screen instead of the chooser.
                if (carPlate == null || carPlate.size() == 0) {
                    //用户没绑定车
                    startActivity(AddCarDialogActivity.class);
                    return;
                }
                getCarChoose(carPlate);
            }
        });
    }

    /*
     * 2、查询车号，根据车号数量判断
     * ---------------------------------------------------------------------------------------
     * 3、根据车牌数量与车牌状态判断
     */
    private void getCarChoose(List<DriverCarInfo> array) {
        if (array == null || array.size() <= 0) {
            return;
        }
        int noCountSize = array.size();
        if (noCountSize == 1) {
            // The single car is stored before its status check, so a later gotoCreateOrderPage
            // passes it along.
            selDriverCarInfo = array.get(0);
            if (selDriverCarInfo == null) {
                ToastUitl.showLong("获取车辆信息失败");
                return;
            }
            if ("0".equals(selDriverCarInfo.status)) {
                //未拉货
                choseCarRuequest(array.get(0).car_plate);
            } else if ("1".equals(selDriverCarInfo.status)) {
                //拉货中
                ToastUitl.showLong("当前车牌正在拉货中");
            }
            return;
        }
        boolean hasNoCount = false;
        for (DriverCarInfo carInfo : array) {
            if (StringUtils.isNotEmpty(carInfo.status)) {
                if ("0".equals(carInfo.status)) {
                    hasNoCount = true;
                }
            }
        }
        if (hasNoCount) {
            //弹出显示
            showCarChooseDialog(array);
        } else {
            ToastUitl.showLong("当前车牌正在拉货中");
        }
    }

    /**
     * 提交和更换车牌
     *
     * @param carPlateId
     */
    private void choseCarRuequest(String carPlateId) {
        if (TextUtils.isEmpty(carPlateId)) {
            return;
        }
        // The plate is copied into a final local so the callback can hand it to confirmAddOwner.
        final String car_plate = carPlateId;
        HashMap<String, String> parameter = new HashMap<>();
        parameter.put("userid", SLBAppCache.getInstance().getUserId());
        parameter.put("car_plate", carPlateId);
        parameter.put("mod", "car");
        parameter.put("act", "confirm_choose");
        Api.getHost().selCarInfo(parameter).enqueue(new BaseCallBack<BaseResposePlateChoose>() {
            @Override
            public void onFailure(Call<BaseResposePlateChoose> call, Throwable throwable) {
                super.onFailure(call, throwable);
                ToastUitl.showLong("请求失败,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseResposePlateChoose> call, BaseResposePlateChoose response) {
                super.onBaseResponse(call, response);
                if (response == null) {
                    ToastUitl.showLong("请求失败,请重试");
                    return;
                }
                if (response.success()) {
                    gotoCreateOrderPage(1);
                    return;
                }
                if (!response.has_owner) {
                    confirmAddOwner(response.message, car_plate);
                }
            }
        });
    }

    /**
     * 以下是选择车辆的弹框
     *
     * @param driverCarInfos
     */
    private void showCarChooseDialog(List<DriverCarInfo> driverCarInfos) {
        if (driverCarInfos == null || driverCarInfos.size() == 0) {
            return;
        }
        SelectCarDialog dataDialog = new SelectCarDialog.Builder(MinerDetailActivity.this)
                .setCarList(driverCarInfos)
                .setRightButton("", new OnDriverSelectListener() {
                    @Override
                    public void onSelectCarInfo(String car_plate) {

                    }

                    @Override
                    public void onSelectDriver(DriverCarInfo driverCarInfo, boolean is_vip, String message) {
                        //车辆需要添加车主
                        if (is_vip) {
                            confirmAddOwner(message, driverCarInfo.car_plate);
                        } else {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < 1; i++) {
                                        selDriverCarInfo = driverCarInfo;
                                    }
                                    gotoCreateOrderPage(1);
                                }
                            }, 500);

                        }
                    }

                }).create();
        dataDialog.show();

    }


    /**
     * Prompts to add an owner for car_plate. The negative action opens CarAddOwnerActivity with
     * the plate under "car_plate", and the other two actions do nothing.
     */
    private void confirmAddOwner(String message, String car_plate) {
        showSimpleDialog(message, "我再想想", "确定", new OnDialogClickListener() {
            @Override
            public void onNegativeActionClicked(DialogFragment dialogFragment) {
                Intent intent = new Intent(mContext, CarAddOwnerActivity.class);
                intent.putExtra("car_plate", car_plate);
                startActivity(intent);
            }

            @Override
            public void onNeutralActionClicked(DialogFragment dialogFragment) {

            }

            @Override
            public void onPositiveActionClicked(DialogFragment dialogFragment) {

            }
        }, false);
    }
}
