/*
 * Binds each NewsInfo into the single news row layout: avatar, name, post time, content, a
 * coloured type-and-title line and an optional non-scrolling image grid. For the signed-in user's
 * own posts in my-publish mode it also shows a status badge, a read count and a delete action. The
 * user id is read once from SLBAppCache when the adapter is built and compared on every bind.
 * Deleting runs a confirmation dialog, then a network request, and removes the item from the
 * adapter's list only after the server reports success.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.NewsInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.interfaces.OnClickButtonLinstener;
import cn.jalrobex.slb.response.BaseCallBack;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.commonutils.StringUtils;
import com.jalrobex.common.commonutils.TimeUtil;
import com.jalrobex.common.commonutils.ToastUitl;
import com.jalrobex.common.commonwidget.NoScrollGridView;
import com.jalrobex.common.imagePager.BigImagePagerActivity;
import com.jalrobex.common.listener.OnDialogClickListener;
import com.rey.material.app.DialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 咨询列表
 *
 */
public class NewsListAdapter extends MultiItemRecycleViewAdapter<NewsInfo> {

    /**
     * The only view type this adapter returns; every item maps to item_list_news.
     */
    public static final int TYPE_ITEM = 0;
    //是否点击我的发布的标记
    private boolean isMyPublish = false;

    /**
     * Captured once in the constructor, so a later change of signed-in user is not seen by this
     * adapter.
     */
    private String userId;

    public NewsListAdapter(Context context, List<NewsInfo> datas) {
        super(context, datas, new MultiItemTypeSupport<NewsInfo>() {

            @Override
            public int getItemViewType(int position, NewsInfo news) {
                return TYPE_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_list_news;
            }
        });
        userId = SLBAppCache.getInstance().getUserId();
    }

    @Override
    public void convert(ViewHolderHelper helper, final NewsInfo item) {
        // Dispatches on the layout id; because the type support always returns item_list_news,
        // this case runs for every row.
        switch (helper.getLayoutId()) {

            case R.layout.item_list_news:
                setItemValues(helper, item, getPosition(helper));
                break;
        }

    }

    private void setItemValues(ViewHolderHelper helper, final NewsInfo miner, int position) {
        // A null item returns before any of the row's views are touched.
        if (miner == null) return;

        // With no avatar path the default icon is set explicitly, so a recycled row does not keep
        // another user's avatar; otherwise ApiConstants.getImageUrl turns the path into a full URL
        // and Glide loads it.
        if (StringUtils.isNotEmpty(miner.getAvatar())) {
            Glide.with(mContext).load(ApiConstants.getImageUrl(miner.getAvatar())).into((ImageView) helper.getView(R.id.headicon));
        } else {
            ((ImageView) helper.getView(R.id.headicon)).setImageResource(R.mipmap.usericon_default);
        }
        helper.setText(R.id.txt_name, miner.getNickname());

        // add_time is in seconds and is scaled to milliseconds before formatting, e.g. "120"
        // becomes 120000 ms.
        helper.setText(R.id.txt_distance, TimeUtil.getDateTime(StringUtils.parseLong(miner.getAdd_time()) * 1000));
        helper.setText(R.id.txt_address, miner.getContent());

        TextView txt_title = (TextView) helper.getView(R.id.txt_title);
        // The grid is hidden when imgmult is null or empty; otherwise a new GridDetailViewAdapter
        // is built on each bind, so the grid always shows this item's images.
        if (miner.getImgmult() == null || miner.getImgmult().length == 0) {
            helper.setVisible(R.id.grad_view, false);
        } else {
            helper.setVisible(R.id.grad_view, true);
            final List<String> imageList = Arrays.asList(miner.getImgmult());
            GridDetailViewAdapter gridPhotoAdapter = new GridDetailViewAdapter(mContext, imageList, new OnClickButtonLinstener() {
                @Override
                public void onImageClick(View view, int position) {
                    // Opens the full-screen pager on the same list at the tapped index; mContext
                    // must be an Activity for this cast to succeed.
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, imageList, position);
                }

                @Override
                public void onDeleteClick(View view, int position) {

                }
            });
            //不可编辑状态
            gridPhotoAdapter.isEditer = false;
            final NoScrollGridView gridView = helper.getView(R.id.grad_view);
            gridView.setAdapter(gridPhotoAdapter);
        }

        // Html.fromHtml colours the #type# tag, and the title follows in 【】 after four spaces,
        // e.g. type A and title B render as a coloured "#A#" and then "【B】".
        String title = "<font color='#FFAA02'>#" + miner.getType() + "#</font>    【" + miner.getTitle() + "】";
        txt_title.setText(Html.fromHtml(title));
        // Owner extras appear only when the item's userid matches the cached user id and the
        // adapter is in my-publish mode.
        if (userId.equals(miner.getUserid()) && isMyPublish()) {
            // Status "0" shows the image_sh_ing badge, "1" hides the badge, and any other value,
            // null included, shows image_sh_faild.
            if ("0".equals(miner.getStatus())) {
                helper.setVisible(R.id.image_sh, true);
                helper.setImageResource(R.id.image_sh, R.mipmap.image_sh_ing);
            } else if ("1".equals(miner.getStatus())) {
                helper.setVisible(R.id.image_sh, false);
            } else {
                helper.setVisible(R.id.image_sh, true);
                helper.setImageResource(R.id.image_sh, R.mipmap.image_sh_faild);
            }
            helper.setVisible(R.id.layout_readcount, true);
            helper.setText(R.id.txt_readcount, "阅读:  " + miner.getVisit() + "次");
            // The listener captures this row's item, so the dialog deletes the item bound now
            // rather than looking it up by position.
            helper.setOnClickListener(R.id.txt_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showDeleteDialog(miner);
                }
            });
        } else {

            // Other rows hide both the badge and the read count, because a recycled view may have
            // shown them for an owned item.
            helper.setVisible(R.id.image_sh, false);
            helper.setVisible(R.id.layout_readcount, false);
        }
    }


    /**
     * Shows a confirm/cancel dialog through the hosting BaseActivity, so mContext must be one;
     * only the positive button goes on to deleteMyMsg.
     */
    private void showDeleteDialog(final NewsInfo newsInfo) {
        ((BaseActivity) mContext).showSimpleDialog("确定要删除该发布信息吗?", "确定", "我再想想", new OnDialogClickListener() {
            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                deleteMyMsg(newsInfo);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
            }

            @Override
            public void onNeutralActionClicked(DialogFragment fragment) {

            }
        }, false);
    }

    private void deleteMyMsg(final NewsInfo newsInfo) {
        // Sends the current user id, the item's id and fixed mod and act values.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("id", newsInfo.getId());
        params.put("mod", "publishinfo");
        params.put("act", "delmsg");
        // A transport failure or a null body shows a retry toast, an unsuccessful body shows the
        // server's message, and only success removes the item from the adapter's list.
        Api.getHost().updateUnverfiePdo(params).enqueue(new BaseCallBack<BaseRespose>() {
            @Override
            public void onFailure(Call<BaseRespose> call, Throwable e) {
                super.onFailure(call, e);
                ToastUitl.showLong("网络异常,请重试");
            }

            @Override
            public void onBaseResponse(Call<BaseRespose> call, BaseRespose res) {
                super.onBaseResponse(call, res);
                if (res == null) {
                    ToastUitl.showLong("网络异常,请重试");
                    return;
                }
                if (!res.success()) {
                    ToastUitl.showLong(res.message);
                    return;
                }
                ToastUitl.showLong("操作成功!");
                remove(newsInfo);

            }
        });
    }


    /**
     * Sets the grid's height to the sum of the measured heights of items 0, 3, 6 and so on, the
     * first item of each row when the grid has three columns; with 7 items it measures items 0, 3
     * and 6 and adds three row heights. It returns early when no adapter is set, and each measured
     * view comes from getView with a null convertView and is measured without constraints.
     */
    public static void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取GridView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i = i + 3) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计每行首项的高度之和
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    public boolean isMyPublish() {
        return isMyPublish;
    }

    /**
     * Does not notify the adapter, so it must be called before rows are bound; rows already on
     * screen keep their old state until they are bound again.
     */
    public void setMyPublish(boolean myPublish) {
        isMyPublish = myPublish;
    }
}
