/*
 * Shows the full detail of one posted message. initPresenter reads the message id from the
 * launching intent, and initView then uses it both to request the detail and to post a visit
 * record, so the id must be set first. The request callback stores the returned NewsInfo in a
 * field and calls updateInfo, which fills the bound views. It also wires avatar taps and grid
 * image taps to a full-screen image pager, and the button to a phone call. The view fields are
 * filled by NewsDetailActivity_ViewBinding.
 */
package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.bean.NewsInfo;
import cn.jalrobex.slb.interfaces.OnClickButtonLinstener;
import cn.jalrobex.slb.response.BaseCallBack;
import cn.jalrobex.slb.ui.adapter.GridDetailViewAdapter;
import cn.jalrobex.slb.ui.weight.CircleImageView;
import cn.jalrobex.slb.utils.IntentUtils;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.NoScrollGridView;
import com.jalrobex.common.imagePager.BigImagePagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.headicon)
    CircleImageView headicon;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTeachers;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.rayout_class)
    RelativeLayout rayoutClass;
    @BindView(R.id.txt_titles)
    TextView txtTitles;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.txt_readcount)
    TextView txtReadCount;

    @BindView(R.id.grad_view)
    NoScrollGridView gridView;
    /**
     * Value of the "ID" intent extra; getStringExtra gives null when the extra is absent, and that
     * null is then put into both request maps.
     */
    private String id;

    @Override
    public void initPresenter() {
        id = getIntent().getStringExtra("ID");
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "信息详细", null, null);
        // The detail request is asynchronous, so the visit record below is sent at once without
        // waiting for the detail to load.
        loadNewsDetail();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("event_id", "42");
        map.put("parameter_id", id);
        // Record with type "1", event_id "42" and the message id as parameter_id.
        RequestUtils.getInstance().addRecord(map);
    }

    private void loadNewsDetail() {
        // Both the failure and the response callback dismiss this dialog, so it closes on every
        // outcome.
        showLoadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("messageid", id);
        map.put("mod", "publishinfo");
        map.put("act", "ltmessage");

        Api.getDefaultHost().getNewsDetail(map).enqueue(new BaseCallBack<BaseRespose<NewsInfo>>() {
            @Override
            public void onFailure(Call<BaseRespose<NewsInfo>> call, Throwable e) {
                super.onFailure(call, e);
                dismissLoadingDialog();
            }

            @Override
            public void onBaseResponse(Call<BaseRespose<NewsInfo>> call, BaseRespose<NewsInfo> respose) {
                // Three early exits: a null response and null data both show the generic retry
                // toast, and an unsuccessful response shows the server's message. Only non-null
                // data reaches updateInfo.
                super.onBaseResponse(call, respose);
                dismissLoadingDialog();
                if (respose == null) {
                    ToastUitl.showLong("加载数据异常,请重试!");
                    return;
                }
                if (!respose.success()) {
                    ToastUitl.showLong(respose.message);
                    return;
                }
                // Stored in the field before the null check, because updateInfo and the click
                // listeners it installs read newsInfo rather than a local copy.
                newsInfo = respose.data;
                if (newsInfo == null) {
                    ToastUitl.showLong("加载数据异常,请重试!");
                    return;
                }
                updateInfo();
            }
        });

    }


    /**
     * Null until a successful response; after that it is read by updateInfo and, later, by the
     * avatar and call-button listeners.
     */
    private NewsInfo newsInfo;

    private void updateInfo() {
        // With an empty avatar, headicon keeps its layout image and gets no click listener.
        if (StringUtils.isNotEmpty(newsInfo.getAvatar())) {
            Glide.with(this)
                    .load(ApiConstants.getImageUrl(newsInfo.getAvatar()))
                    .into(headicon);
            headicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imageList = new ArrayList<>();
                    imageList.add(ApiConstants.getImageUrl(newsInfo.getAvatar()));
                    // The pager gets a one-element list opened at index 0; mContext is cast to
                    // Activity.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, 0);
                }
            });
        }
        txtName.setText(newsInfo.getNickname());
        // add_time is treated as seconds and scaled to milliseconds, e.g. "1500" becomes 1 500 000
        // ms before formatting.
        txtTeachers.setText(TimeUtil.getDateTime(StringUtils.parseLong(newsInfo.getAdd_time()) * 1000L));
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.call(mContext, newsInfo.getPhone());
            }
        });
        // The visit count is concatenated as-is between the two fixed text parts.
        txtReadCount.setText("阅读:  " + newsInfo.getVisit() + "次");

        // Builds "#type#" in the colour FFAA02, followed by the title in brackets. Html.fromHtml
        // parses the whole string, so type and title are read as markup too.
        txtTitles.setText(Html.fromHtml("<font color='#FFAA02'>#" + newsInfo.getType() + "#</font>    【" + newsInfo.getTitle() + "】"));
        txtContent.setText(newsInfo.getContent());

        // The grid is made visible only when there is at least one image; otherwise it keeps its
        // layout visibility.
        if (newsInfo.getImgmult() != null && newsInfo.getImgmult().length > 0) {
            // The same list backs both the adapter and the pager, so a tapped grid position opens
            // the same image in the pager.
            List<String> imageList = Arrays.asList(newsInfo.getImgmult());
            GridDetailViewAdapter adapter = new GridDetailViewAdapter(mContext, imageList, new OnClickButtonLinstener() {
                @Override
                public void onImageClick(View view, int position) {
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, position);
                }

                @Override
                public void onDeleteClick(View view, int position) {

                }
            });
            adapter.isEditer = false;

            gridView.setAdapter(adapter);
            gridView.setVisibility(View.VISIBLE);
        }

    }

    /***
     * 重新计算GrideView的高度
     * @param gridView
     */
    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        // 获取GridView的adapter
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 按每行3列计算
        int totalHeight = 0; // 总列高
        // Measures only the item at every third index, one per row. For example, 7 items give i =
        // 0, 3, 6, so three rows are summed, each taken as the height of its first item.
        for (int i = 0; i < listAdapter.getCount(); i += 3) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, gridView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each item reports its
            // natural size.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有行的总高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
