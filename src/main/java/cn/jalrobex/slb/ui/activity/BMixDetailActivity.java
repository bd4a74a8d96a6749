/*
 * Shows the detail screen for one enterprise record whose id arrives as the "bMixId" intent extra.
 * initPresenter reads and checks that id, and initView wires the toolbar collect and share buttons
 * and then starts the detail request. A successful response stores the record in bMixInfo, and
 * updateClassInfo then fills the views, asks for the collect state, loads the head image and
 * builds the banner from the record's images JSON. bMixInfo is the state that every click handler
 * reads, so share and collect stay inert until the detail has loaded. The loaded head bitmap is
 * kept in imageData so the share call can pass it along.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.BMixDetailInfo;
import cn.jalrobex.slb.bean.CollectInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.weight.GlideImageLoader;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;
import cn.jalrobex.slb.utils.ShareWXUtils;
import cn.jalrobex.slb.utils.UiUtils;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BannerInfo;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.JsonUtils;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.jalrobex.common.weight.GlideRoundTransform;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

//公司详情
public class BMixDetailActivity extends BaseActivity {

    /**
     * Toolbar collect icon; the collect response reads its current drawable to decide which icon
     * to switch to.
     */
    @BindView(R.id.action_third)
    ImageView actionThird;

    /**
     * Hidden by default in the layout's toolbar; initView shows it and turns it into the share
     * button.
     */
    @BindView(R.id.action_five)
    ImageView actionFive;

    /**
     * Shows the record's rounded head image; tapping it opens the big image pager with that single
     * image.
     */
    @BindView(R.id.headicon)
    ImageView loginImageHead;

    /**
     * Shows the record name, followed by an image badge when is_user is set.
     */
    @BindView(R.id.txt_name)
    TextView txtNames;

    @BindView(R.id.txt_desc)
    TextView txtDesc;

    @BindView(R.id.layout_images)
    LinearLayout layoutImages;

    @BindView(R.id.banner)
    Banner bannerPagers;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    //联系电话
    @BindView(R.id.txt_mobile)
    TextView txtMobile;

    //联系地址
    @BindView(R.id.txt_address)
    TextView txtAddress;

    @BindView(R.id.txt_gomap)
    TextView txtGoMap;

    /**
     * Scrolls the record's message as a marquee; it is configured in code only when there is a
     * message.
     */
    @BindView(R.id.txt_message)
    MarqueeTextView txtMessage;

    /**
     * Row holding the marquee; hidden when the record has no message, otherwise tapping it opens
     * the news detail.
     */
    @BindView(R.id.rayout_message)
    RelativeLayout relativeLayoutMessage;

    /**
     * Record id from the intent; it is sent as bmixid to the detail request and as item_id to the
     * collect-state query.
     */
    private String bMixId;
    /**
     * Null until the detail request succeeds; all share, collect, map and image handlers read from
     * it.
     */
    private BMixDetailInfo bMixInfo;

    private MarkerOptions markerOption = null;

    private Drawable defaultIcon;
    /**
     * Filled by bannerMockData from the parsed image list; the banner shows this list and its
     * click handler indexes into it by position.
     */
    private List<BannerInfo> bannerBeanList = new ArrayList<>();
    List<String> newImageList = new ArrayList<>();
    /**
     * Head image bitmap delivered by Glide; stays null when the record has no image or the load
     * has not finished yet, and the share call also receives the image path.
     */
    private Bitmap imageData = null;
    /**
     * Item type sent to both the collect toggle and the collect-state query, so both calls refer
     * to the same kind of item.
     */
    private int collect_type = 2;

    @Override
    public void initPresenter() {
        // Loaded here but not read by any method in this class.
        defaultIcon = getResources().getDrawable(R.mipmap.ic_launcher);
        bMixId = getIntent().getStringExtra("bMixId");
        // An empty id closes the screen; requestBmixDetail and requestIsCollect also check the id,
        // so no request goes out without one.
        if (TextUtils.isEmpty(bMixId)) {
            ToastUitl.showLong("参数传递异常,请重试!");
            finish();
        }
    }

    /**
     * Wraps each URL in a BannerInfo, appends it to bannerBeanList, then configures and starts the
     * banner. A null or empty list returns before the banner is touched.
     */
    private void bannerMockData(List<String> bannerImageList) {
        if (bannerImageList == null || bannerImageList.size() == 0) {
            return;
        }
        for (String imageUrl : bannerImageList) {
            Logger.d("ImageUrl=" + imageUrl);
            BannerInfo bannerBean = new BannerInfo();
            bannerBean.setImageurl(imageUrl);
            bannerBeanList.add(bannerBean);
        }
        initBannerView();
    }

    @Override
    public void initView() {
        // The toolbar's action icon starts as the uncollected icon; requestIsCollect replaces it
        // once the real state is known.
        setToolBarInfo(true, "企业详情", R.mipmap.icon_collect1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCollectBusiness();
            }
        });
        actionFive.setVisibility(View.VISIBLE);
        actionFive.setImageResource(R.mipmap.icon_share_sns);
        actionFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bMixInfo is null until the detail request succeeds, so there is nothing to share
                // before then. The test environment adds env=1 to the shared link.
                if (bMixInfo == null) {
                    return;
                }
                String shareURL = "http://wap.share-host.example/#/?type=mixed&id=" + bMixInfo.getId();
                if (ApiConstants.isCeShiEnv()) {
                    shareURL = shareURL + "&env=1";
                }
                // Share text is the name, the Chinese word for "located at", then the address.
                String shareDesc = bMixInfo.getName() + "位于" + bMixInfo.getAddress();
                ShareWXUtils.shareToAllPlatform(BMixDetailActivity.this, bMixInfo.getName(), imageData, bMixInfo.getImage(), shareDesc, shareURL, new PlatformActionListener() {

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
            }
        });
        // Started last, after both toolbar listeners are set; everything else that fills the
        // screen follows from this response.
        requestBmixDetail();
    }

    /**
     * Loads the record's image into the head view and, through the listener, keeps the bitmap for
     * sharing. It must only run after bMixInfo is set.
     */
    private void downloadImageData() {
        if (StringUtils.isEmpty(bMixInfo.getImage())) {
            return;
        }
        // The stored path is turned into a full URL by ApiConstants.getImageUrl and drawn with
        // rounded corners of radius 5.
        Glide.with(BMixDetailActivity.this).asBitmap().load(ApiConstants.getImageUrl(bMixInfo.getImage()))
                .apply(new RequestOptions().transform(new GlideRoundTransform(this, 5)))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                        // A recycled bitmap cannot be drawn, so only a live bitmap is kept for the
                        // share call.
                        if (bitmap != null && bitmap.isRecycled() == false) {
                            imageData = bitmap;
                        }
                        // Returning false lets Glide go on and set the bitmap into loginImageHead
                        // as usual.
                        return false;
                    }
                }).into(loginImageHead);
    }

    private void requestBmixDetail() {
        if (TextUtils.isEmpty(bMixId)) {
            return;
        }
        // Query parameters select the module and action on the server and name the record by
        // bmixid.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mod", "bmix");
        hashMap.put("act", "bmix_detail");
        hashMap.put("bmixid", bMixId);
        // The loading dialog is dismissed in both callbacks, so it closes on failure as well as on
        // any response.
        showLoadingDialog();
        Api.getDefaultHost().getBmixDetail(hashMap).enqueue(new BaseCallBack<BaseRespose<BMixDetailInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<BMixDetailInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<BMixDetailInfo>> call, BaseRespose<BMixDetailInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                dismissLoadingDialog();
                // On an unsuccessful response the server message is shown and bMixInfo stays null,
                // so the share and collect buttons keep doing nothing.
                if (!baseRespose.success()) {
                    showLongToast(baseRespose.message);
                    return;
                }
                bMixInfo = baseRespose.data;
                //显示公司信息;
                updateClassInfo();
            }
        });
    }

    /**
     * Fills the whole screen from bMixInfo. It starts the collect-state query and the head image
     * load, sets click handlers that read bMixInfo later, and builds the banner.
     */
    private void updateClassInfo() {
        if (bMixInfo == null) {
            return;
        }
        Logger.d("JSON=" + JsonUtils.toJson(bMixInfo));
        //获取是否收藏
        requestIsCollect();
        // The image is fetched only when the record has an image path, so imageData stays null
        // otherwise.
        if (StringUtils.isNotEmpty(bMixInfo.getImage())) {
            downloadImageData();
        }
        loginImageHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> bigImageList = new ArrayList<>();
                bigImageList.add(ApiConstants.getImageUrl(bMixInfo.getImage()));
                BigImagePagerActivity.startImagePagerActivity((Activity) mContext, bigImageList, 0);
            }
        });
        // Example: message "Sale today" with messageid "0" still hides the row, because a zero id
        // gives nothing to open.
        if (StringUtils.isEmpty(bMixInfo.getMessage()) || "0".equals(bMixInfo.getMessageid())) {
            relativeLayoutMessage.setVisibility(View.GONE);
        } else {
            // A marquee only scrolls on a single line while the view is selected or focused, so
            // setSelected(true) starts it; the repeat limit keeps it scrolling with no practical
            // end.
            txtMessage.setMarqueeRepeatLimit(Integer.MAX_VALUE);
            txtMessage.setFocusable(true);
            txtMessage.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtMessage.setSingleLine();
            txtMessage.setFocusableInTouchMode(true);
            txtMessage.setHorizontallyScrolling(true);
            txtMessage.setSelected(true);
            txtMessage.setText(bMixInfo.getMessage());
            relativeLayoutMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BMixDetailActivity.this, NewsDetailActivity.class);
                    // Passes the message id as the "ID" extra for the news detail screen.
                    intent.putExtra("ID", bMixInfo.getMessageid());
                    startActivity(intent);
                }
            });
        }
        // Shows a fallback line when the record has no description.
        txtDesc.setText(TextUtils.isEmpty(bMixInfo.getMark()) ? "暂无公司信息" : bMixInfo.getMark());
        txtMobile.setText(bMixInfo.getPhone());
        txtAddress.setText(bMixInfo.getAddress());
        txtGoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the record's coordinates and address so the map screen can place it.
                Intent intent = new Intent(BMixDetailActivity.this, MapViewActivity.class);
                intent.putExtra("lat", bMixInfo.getLatitude());
                intent.putExtra("lon", bMixInfo.getLongitude());
                intent.putExtra("address", bMixInfo.getAddress());
                startActivity(intent);
            }
        });
        if (StringUtils.isNotEmpty(bMixInfo.getImages())) {
            List<String> ImageList = null;
            try {
                // The images field holds a JSON array of image paths. A parse exception leaves
                // ImageList null, so the banner is simply skipped.
                ImageList = JsonUtils.fromJson(bMixInfo.getImages(), List.class);
            } catch (Exception e) {
                e.fillInStackTrace();
            }
            // An empty or unparsable image list only skips the banner, so the name and its badge
            // below are still set in that case.
            if (ImageList != null && ImageList.size() != 0) {
                bannerMockData(ImageList);
            }
        }
        // is_user "0" picks the id-card badge and "1" the enterprise badge; an empty value shows
        // the plain name.
        String radioText = this.bMixInfo.getIs_user();
        if (!TextUtils.isEmpty(radioText)) {
            int radioImg = 0;
            if ("0".equals(radioText)) {
                radioImg = R.mipmap.btn_has_list_idcard;
            } else if ("1".equals(radioText)) {
                radioImg = R.mipmap.btn_has_list_enterprise;
            }
            ImageSpan imgSpan = new ImageSpan(mContext, radioImg);
            // Example: name "ABC" becomes "ABC " with length 4, so the image span covers index 3
            // to 4. The badge replaces the trailing space and does not hide a letter.
            String txtNameText = bMixInfo.getName() + " ";
            SpannableString ss = new SpannableString(txtNameText);
            ss.setSpan(imgSpan, ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtNames.setText(ss);
        } else {
            txtNames.setText(bMixInfo.getName());
        }
    }

    // 显示图片
    private void addOrgImage(String itemUrl, List<String> imageList, final int index) {
        if (StringUtils.isEmpty(itemUrl)) {
            return;
        }
        Logger.d("ImageUrl=" + itemUrl);
        ImageView imageView = new ImageView(this);
        layoutImages.addView(imageView);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        linearParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        imageView.setLayoutParams(linearParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        //加载圆角图片
        Glide.with(this).load(itemUrl).apply(new RequestOptions().transform(new GlideRoundTransform(this, 10)))
                .into(imageView);
        newImageList.clear();
        for (String imageUrl : imageList) {
            newImageList.add(ApiConstants.getImageUrl(imageUrl));
        }
        //可以点击
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BigImagePagerActivity.startImagePagerActivity(BMixDetailActivity.this, newImageList, index);
            }
        });
    }

    private List<String> getBannerImageList() {
        if (bannerBeanList == null || bannerBeanList.size() == 0) {
            return null;
        }
        List<String> itemConfigList = new ArrayList<>();
        for (BannerInfo configInfo : bannerBeanList) {
            itemConfigList.add(configInfo.getImageurl());
        }
        return itemConfigList;
    }

    /**
     * Returns when the banner view is not bound. Otherwise it configures the banner from
     * bannerBeanList, which must already be filled, and starts it.
     */
    private void initBannerView() {
        if (bannerPagers == null) {
            return;
        }
        bannerPagers.setBannerStyle(2);
        bannerPagers.setImageLoader(new GlideImageLoader());
        //设置图片集合
        bannerPagers.setImages(bannerBeanList);
        bannerPagers.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播，默认为true
        bannerPagers.isAutoPlay(true);
        //设置轮播时间
        bannerPagers.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        bannerPagers.setIndicatorGravity(6);
        bannerPagers.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerInfo bannerBean = bannerBeanList.get(position);
                // A video item opens the player with its URL and title. Any other item opens the
                // image pager over the non-video items only.
                if (UiUtils.getInstance().isVideo(bannerBean.getImageurl())) {
                    Intent intent = new Intent(BMixDetailActivity.this, PlayVideoActivity.class);
                    intent.putExtra("videoUrl", bannerBean.getImageurl());
                    intent.putExtra("videoTitle", bannerBean.getTitle());
                    startActivity(intent);
                } else {
                    // Example: items [image A, video V, image B] and a tap on B at position 2 give
                    // imageList [A, B], so the pager opens at index 1.
                    ArrayList<String> imageList = new ArrayList<>();
                    for (int i = 0; i < bannerBeanList.size(); i++) {
                        //跳过视频,只收集图片
                        BannerInfo findBannerBean = bannerBeanList.get(i);
                        if (UiUtils.getInstance().isVideo(findBannerBean.getImageurl())) {
                            continue;
                        }
                        imageList.add(findBannerBean.getImageurl());
                    }
                    // Returning on an empty list keeps the pager from being opened with no images.
                    if (imageList.size() == 0) {
                        return;
                    }
                    // Starts at 0 and takes the first equal URL, so with duplicate URLs the pager
                    // opens at the first copy.
                    int imagePosition = 0;
                    for (int i = 0; i < imageList.size(); i++) {
                        String curImage = imageList.get(i);
                        if (bannerBean.getImageurl().equals(curImage)) {
                            imagePosition = i;
                            break;
                        }
                    }
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, imagePosition);
                }
            }
        });
        // Called after all options are set, so the banner starts with the images, loader and
        // listener already in place.
        bannerPagers.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmix_detail;
    }

    // ======================================================================
    // 收藏/取消收藏企业
    // ======================================================================
    private void requestCollectBusiness() {
        // bMixInfo is only set after a successful detail response, so tapping collect before that
        // does nothing.
        if (bMixInfo == null) {
            // Returning here skips the loading dialog as well, so no spinner is left open.
            return;
        }
        showLoadingDialog();
        // The same call is used both to collect and to uncollect the record. The user id comes
        // from the app cache and collect_type gives the item type.
        Api.getDefault(5).requestCollectBusiness(SLBAppCache.getInstance().getUserId(), bMixInfo.getId(), collect_type)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose baseRespose) {
                        super.onBaseResponse(call, baseRespose);
                        dismissLoadingDialog();
                        // A null body is reported as a failed request, and the icon keeps its
                        // current state.
                        if (baseRespose == null) {
                            ToastUitl.showLong("请求失败,请重新尝试!");
                            return;
                        }
                        if (baseRespose.success()) {
                            // Compares the shown drawable's constant state with the uncollected
                            // icon's. Example: if icon_collect1 is shown, the states match and the
                            // icon flips to icon_collect2; any other icon flips back to
                            // icon_collect1.
                            if (actionThird.getDrawable().getCurrent().getConstantState()
                                    .equals(ContextCompat.getDrawable(BMixDetailActivity.this, R.mipmap.icon_collect1).getConstantState())) {
                                actionThird.setImageResource(R.mipmap.icon_collect2);
                            } else {
                                actionThird.setImageResource(R.mipmap.icon_collect1);
                            }
                        }
                        // The server message is toasted whether or not the toggle succeeded.
                        if (!TextUtils.isEmpty(baseRespose.message)) {
                            ToastUitl.showLong(baseRespose.message);
                        }
                    }
                });
    }

    // ======================================================================
    // 查询企业是否已收藏
    // ======================================================================
    private void requestIsCollect() {
        // The id is checked again because this query sends it as item_id.
        if (TextUtils.isEmpty(bMixId)) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userid", SLBAppCache.getInstance().getUserId());
        // The type is sent as text, for example "2" for the default collect_type.
        hashMap.put("type", collect_type + "");
        hashMap.put("item_id", bMixId);
        Api.getDefault(5).requestIsCollect(hashMap).enqueue(new BaseCallBack<BaseRespose<CollectInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<CollectInfo>> call, Throwable t) {
                super.onFailure(call, t);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<CollectInfo>> call, BaseRespose<CollectInfo> baseRespose) {
                super.onBaseResponse(call, baseRespose);
                if (baseRespose == null) {
                    return;
                }
                // is_collect 0 shows the uncollected icon and 1 the collected icon; any other
                // value leaves the toolbar icon as it is.
                if (baseRespose.success() && baseRespose.data != null) {
                    int isCollect = baseRespose.data.getIs_collect();
                    if (isCollect == 0) {
                        actionThird.setImageResource(R.mipmap.icon_collect1);
                    } else if (isCollect == 1) {
                        actionThird.setImageResource(R.mipmap.icon_collect2);
                    }
                }
            }
        });
    }

}
