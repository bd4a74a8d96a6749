/*
 * Shows one of three panels for a mine, chosen from a verify status and a list of license image
 * URLs: the license images, a pending-verification panel, or a not-uploaded panel.
 * setMine_business must be called before initView, which wires the verify button and calls setUI
 * once. The verify button opens RotateVerifyDialogActivity. verifySuccess posts the verification
 * for this mine and redraws the fragment as verified without waiting for the reply.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.api.RequestUtils;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.ui.activity.RotateVerifyDialogActivity;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseFragment;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.imagePager.BigImagePagerActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 矿证
 */
public class MinerDocumentFragment extends BaseFragment {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.mengLayout)
    View mengLayout;
    @BindView(R.id.verify)
    View verify;
    @BindView(R.id.imageAllLayout)
    View imageAllLayout;
    @BindView(R.id.verifyLayout)
    View verifyLayout;
    @BindView(R.id.imageLayout)
    LinearLayout imageLayout;
    @BindView(R.id.noUploadLayout)
    View noUploadLayout;


    private String mine_business_verify;// 验证是否上传矿证   1待验证 2已验证(通过)！
    /**
     * Image URLs; the same list is handed to the full-screen pager, so its indices match the order
     * of the thumbnails in imageLayout.
     */
    private List<String> mine_business_license;
    /**
     * Filled from the fragment arguments in initPresenter, and sent with the verification request.
     */
    private String mineid;

    /**
     * Android needs a public no-argument constructor to re-create a fragment.
     */
    public MinerDocumentFragment() {
    }

    /**
     * The mine id is passed in as an argument, so a fragment the system rebuilds keeps it, and is
     * sent with the verification request in verifySuccess.
     */
    public MinerDocumentFragment(String mineid) {
        Bundle bundle = new Bundle();
        bundle.putString("mineid", mineid);
        setArguments(bundle);
    }

    @Override
    public void initPresenter() {
        // getArguments must be non-null here, which holds when the one-argument constructor
        // created this fragment.
        mineid = getArguments().getString("mineid");
    }

    @Override
    protected void initView() {

        verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RotateVerifyDialogActivity.class);
                // Started through the activity rather than the fragment, so the result with code
                // 341 goes to the activity's onActivityResult, not to this fragment's.
                getActivity().startActivityForResult(intent, 341);
            }
        });
        setUI();// 设置矿证的样式
    }


    public void setMine_business(String mine_business_verify, List<String> mine_business_license) {
        this.mine_business_verify = mine_business_verify;
        this.mine_business_license = mine_business_license;
    }


    private void setUI() {

        // Cleared first, so that calling setUI again, as verifySuccess does, does not add a second
        // set of thumbnails.
        imageLayout.removeAllViews();
        // Example: status "2" with three URLs shows the image area with three thumbnails; status
        // "2" with an empty list fails this test and the "1" test, so the not-uploaded panel
        // shows; "1" shows the pending panel; null or any other value shows the not-uploaded
        // panel.
        if (mine_business_verify != null && mine_business_verify.equals("2") && mine_business_license != null && mine_business_license.size() != 0) {
            verifyLayout.setVisibility(View.GONE);
            imageAllLayout.setVisibility(View.VISIBLE);
            noUploadLayout.setVisibility(View.GONE);

            if (mine_business_license != null && mine_business_license.size() != 0) {
                for (int i = 0; i < mine_business_license.size(); i++) {
                    ImageView imageView = new ImageView(getActivity());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each thumbnail fills the width, keeps its own height, and is spaced from the
                    // one above by the dp_10 dimension.
                    layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
                    imageView.setLayoutParams(layoutParams);
                    // Glide is tied to the activity, so the load follows the activity's lifecycle.
                    Glide.with(getActivity()).asBitmap().load(mine_business_license.get(i)).into(imageView);
                    // Copied into a final local so each listener captures its own thumbnail's
                    // index and opens the pager at that image.
                    final int finalI = i;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BigImagePagerActivity.startImagePagerActivity(getActivity(), mine_business_license, finalI);
                        }
                    });
                    imageLayout.addView(imageView);
                }
            }

        } else if (mine_business_verify != null && mine_business_verify.equals("1")) {
            verifyLayout.setVisibility(View.VISIBLE);
            noUploadLayout.setVisibility(View.GONE);
            imageAllLayout.setVisibility(View.GONE);
        } else {
            noUploadLayout.setVisibility(View.VISIBLE);
            verifyLayout.setVisibility(View.GONE);
            imageAllLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_miner_document;
    }

    public void verifySuccess() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", SLBAppCache.getInstance().getUserId());
        params.put("mineid", mineid);
        // Both callbacks do nothing, so the lines below run at once and the screen switches to
        // verified whatever the server answers.
        RequestUtils.getInstance().post(Api.getDefault(5), RequestUtils.REQUEST_MINE_BUSINESSVERIFY, params
                , new RequestUtils.OnRequestListener<Object>() {
                    @Override
                    public void onRequestError(String errorResult) {

                    }

                    @Override
                    public void onRequestResponse(BaseRespose<Object> response) {

                    }
                });
        mengLayout.setVisibility(View.GONE);
        // Setting the status to "2" sends setUI into the image branch only if the license list is
        // non-empty; otherwise the not-uploaded panel shows.
        mine_business_verify = "2";
        setUI();
    }
}
