/*
 * Loads the rating page for one order and lets the user rate two independent sections, "mine" and
 * "bmix", then submits both ratings in one request. Each section has three face images mapped to
 * rates "3", "2" and "1", a tag layout showing the detail tags of the chosen rate, and a text box
 * capped at 140 characters. initView fetches the page data, and loadData fills both sections. If
 * commented is 1, it shows the stored comment read-only; otherwise it wires the editable controls.
 * Both sections share one pattern: a selected-rate string, an "explicitly chosen" flag, the
 * current detail list and its adapter. A 402 reply sets a flag, and the token-changed EventBus
 * event replays the request.
 */
package cn.jalrobex.slb.ui.activity.evaluate;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;
import cn.jalrobex.slb.bean.EvaluateInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.response.BaseCallBack;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.basebean.BaseRespose;
import com.jalrobex.common.basebean.MessageEvent;
import com.jalrobex.common.commonutils.ToastUitl;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Each view below is injected by ButterKnife. The "mine" and "bmix" groups are handled by parallel
 * code, so a change to one section usually needs the same change in the other.
 */
public class EvaluateActivity extends BaseActivity {
    @BindView(R.id.tag_flowlayout)
    TagFlowLayout tagFlowlayout;
    @BindView(R.id.tag_flowlayout_bmix)
    TagFlowLayout tagFlowlayoutBmix;
    @BindView(R.id.image1_mine)
    ImageView image1Mine;
    @BindView(R.id.image2_mine)
    ImageView image2Mine;
    @BindView(R.id.image3_mine)
    ImageView image3Mine;
    @BindView(R.id.image1_bmix)
    ImageView image1Bmix;
    @BindView(R.id.image2_bmix)
    ImageView image2Bmix;
    @BindView(R.id.image3_bmix)
    ImageView image3Bmix;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_bmix_name)
    TextView tvBmixName;
    @BindView(R.id.editText_mine)
    EditText editTextMine;
    @BindView(R.id.ed_num_mine)
    TextView edNumMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_bmix)
    LinearLayout llBmix;

    @BindView(R.id.editText_bmix)
    EditText editTextBmix;
    @BindView(R.id.ed_num_bmix)
    TextView edNumBmix;
    @BindView(R.id.linear_layout_bottom)
    LinearLayout linearLayoutBottom;

    /**
     * 评价等级
     */
    private String selMineCommentRate = "";
    /**
     * Holds "1", "2" or "3" once chosen, and stays "" until getTagDataBmix or a click sets it.
     * getTagDataBmix treats "" and "0" as unselected and replaces them with the default "1".
     */
    private String selBmixCommentRate = "";
    /**
     * 评价标签
     */
    private List<EvaluateInfo.CommentRate> commentRateMineList = new ArrayList<>();
    /**
     * Detail tags of the currently shown mine rate. The checked flags on these objects are what
     * commentDetail reads at submit time, so the list must be the same instance the adapter shows.
     */
    private List<EvaluateInfo.CommentRate.Detail> mineDetailList = new ArrayList<>();
    /**
     * True only once getTagDataMine runs with a non-empty rate other than "0", for example after a
     * face image is clicked. While it is false, the default "1" tags are shown, but submit sends
     * no minecomment_rate.
     */
    private boolean isSelMineCommentRate = false;
    /**
     * Tag ids of an already submitted mine comment, split from the server's comma string. Only set
     * on the commented path, and read by showSelTag.
     */
    private String[] mineCommentDetailId;
    private String orderno;
    private String drivingorderid;
    private EvaluateTagAdapter mineFlowTagAdapter;
    /**
     * Compared with 1 in loadData and in both getTagData methods to choose between read-only
     * display and interactive tag selection.
     */
    private int commented;// 1：已评论
    private EvaluateInfo.DriverComment driverComment;
    private boolean isSelBmixCommentRate = false;
    private List<EvaluateInfo.CommentRate> commentRateBmixList = new ArrayList<>();
    private List<EvaluateInfo.CommentRate.Detail> bmixDetailList = new ArrayList<>();
    private EvaluateTagAdapter bmixFlowTagAdapter;
    private String[] bmixCommentDetailId;
    private String order_type;
    /**
     * Shared cap for both text boxes, enforced in textChanged and shown in the counter as "n/140".
     */
    private static final int MAX_NUM = 140;
    /**
     * Set when the page request gets errid 402, so onMessageEvent knows to refetch. It is cleared
     * only by the next non-402 reply.
     */
    private boolean evaluateChangeToken = false;
    /**
     * Same role as evaluateChangeToken, but it triggers a resubmit of the comment instead.
     */
    private boolean submithangeToken = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initPresenter() {
        // The three intent extras are copied into fields here, before initView, because
        // getEvaluateData and driverSubmitComment both send them.
        orderno = getIntent().getStringExtra("orderno");
        drivingorderid = getIntent().getStringExtra("drivingorderid");
        order_type = getIntent().getStringExtra("order_type");
        try {
            // Registration must be paired with the unregister in onDestroy. This works because
            // onMessageEvent carries @Subscribe.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "评价", null, null);

        // Starts the asynchronous fetch; the screen content is filled later from its callback via
        // loadData.
        getEvaluateData();
    }

    /**
     * Runs on the page response. The section loaders must come first, because they set
     * commentRateMineList and commentRateBmixList, which the tag methods and loadDriverComment
     * iterate.
     */
    private void loadData(EvaluateInfo evaluateInfo) {
        if (evaluateInfo == null) {
            return;
        }

        // 物流信息
        EvaluateInfo.MineInfo mOineInfo = evaluateInfo.getMineinfo();
        loadMineInfo(mOineInfo);

        // 同城信息
        EvaluateInfo.BmixInfo bmixinfo = evaluateInfo.getBmixinfo();
        loadBmixInfo(bmixinfo);

        commented = evaluateInfo.getCommented();
        if (1 == commented) {
            // 一旦评价，则显示
            driverComment = evaluateInfo.getDriver_comment();
            // Read-only path: no text watchers are attached, and loadDriverComment itself calls
            // both tag methods after presetting the submitted rates.
            loadDriverComment();
        } else {
            // 文字监听
            initTextWatcher();
            // 获取签收评议等级标签
            getTagDataMine();
            // 同城
            getTagDataBmix();
        }
    }

    /**
     * Hides the whole mine block when the response has no mine info. In that case
     * commentRateMineList keeps its old value, and getTagDataMine returns early if it is empty.
     */
    private void loadMineInfo(EvaluateInfo.MineInfo mOineInfo) {
        if (mOineInfo == null) {
            llMine.setVisibility(View.GONE);
            return;
        }
        llMine.setVisibility(View.VISIBLE);
        tvMineName.setText(mOineInfo.getName());
        commentRateMineList = mOineInfo.getComment_rate();
    }

    /**
     * 获取物流评价标签
     */
    private void getTagDataMine() {
        // With no rate groups there is nothing to show. mineDetailList then stays empty, so
        // commentDetail yields null and no mine tags are sent.
        if (commentRateMineList == null || commentRateMineList.size() == 0) {
            return;
        }

        // Example: on first load selMineCommentRate is "", so it becomes "1" and
        // isSelMineCommentRate stays false. After a click on image2_mine it is "2", so the flag
        // turns true.
        if (!TextUtils.isEmpty(selMineCommentRate) && !"0".equals(selMineCommentRate)) {
            isSelMineCommentRate = true;
        } else {
            // 默认选择1 满意
            selMineCommentRate = "1";
        }
        //遍历想得到对应等级的数据
        for (EvaluateInfo.CommentRate commentRate : commentRateMineList) {
            String commentRateId = commentRate.getComment_rate();
            // 对应等级的标签展示
            if (!TextUtils.isEmpty(selMineCommentRate) && selMineCommentRate.equals(commentRateId)) {
                // Only the group whose rate id equals the selected rate is used. If no group
                // matches, the previous list and adapter stay in place.
                mineDetailList = commentRate.getDetail();

                // 切换等级时清除已选标签
                for (EvaluateInfo.CommentRate.Detail detail : mineDetailList) {
                    // Checks are cleared before the adapter is built. Switching from rate "2" to
                    // "3" and back therefore starts with no tags checked, and on the commented
                    // path showSelTag re-checks the submitted ones afterwards.
                    if (detail.isChecked()) {
                        detail.setChecked(false);
                    }
                }
                // 一条评论通过多条检测标签形式显示
                mineFlowTagAdapter = new EvaluateTagAdapter(this, mineDetailList, isSelMineCommentRate);
                // A fresh adapter is built each time the rate changes, so the click listener below
                // must read the field rather than a captured local.
                tagFlowlayout.setAdapter(mineFlowTagAdapter);
            }
        }

        if (1 == commented) {
            // 已评论,则展示
            showSelTag(mineDetailList, mineCommentDetailId, mineFlowTagAdapter);
        } else {
            tagFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // 点击后刷新标签选中状态
                    mineFlowTagAdapter.notifyDataChanged();
                    // Returns false so the flow layout still handles the click itself. This
                    // callback only asks the adapter to redraw.
                    return false;
                }
            });
        }
    }

    /**
     * Mirrors loadMineInfo for the bmix block: it hides the block on null, and otherwise sets the
     * name and the rate groups later read by getTagDataBmix.
     */
    private void loadBmixInfo(EvaluateInfo.BmixInfo bmixinfo) {
        if (bmixinfo == null) {
            llBmix.setVisibility(View.GONE);
            return;
        }
        llBmix.setVisibility(View.VISIBLE);
        tvBmixName.setText(bmixinfo.getName());
        commentRateBmixList = bmixinfo.getComment_rate();
    }

    /**
     * 获取同城评价标签
     */
    private void getTagDataBmix() {
        // Same logic as getTagDataMine, applied to the bmix fields, layout and adapter. See that
        // method for the default-rate and tag-clearing rules.
        if (commentRateBmixList == null || commentRateBmixList.size() == 0) {
            return;
        }

        // On this path a rate of "0" from the server is treated like no rate and reset to "1"
        // without marking the section as chosen.
        if (!TextUtils.isEmpty(selBmixCommentRate) && !"0".equals(selBmixCommentRate)) {
            isSelBmixCommentRate = true;
        } else {
            // 默认选择1 满意
            selBmixCommentRate = "1";
        }
        //遍历想得到对应等级的数据
        for (EvaluateInfo.CommentRate commentRate : commentRateBmixList) {
            String commentRateId = commentRate.getComment_rate();
            // 对应等级的标签展示
            if (!TextUtils.isEmpty(selBmixCommentRate) && selBmixCommentRate.equals(commentRateId)) {
                bmixDetailList = commentRate.getDetail();

                // 切换等级时清除已选标签
                for (EvaluateInfo.CommentRate.Detail detail : bmixDetailList) {
                    if (detail.isChecked()) {
                        detail.setChecked(false);
                    }
                }
                // 一条评论通过多条检测标签形式显示
                bmixFlowTagAdapter = new EvaluateTagAdapter(this, bmixDetailList, isSelBmixCommentRate);
                tagFlowlayoutBmix.setAdapter(bmixFlowTagAdapter);
            }
        }

        if (1 == commented) {
            // 已评论,则展示
            showSelTag(bmixDetailList, bmixCommentDetailId, bmixFlowTagAdapter);
        } else {
            tagFlowlayoutBmix.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // 点击后刷新标签选中状态
                    bmixFlowTagAdapter.notifyDataChanged();
                    return false;
                }
            });
        }
    }

    /**
     * Each face image sets its rate and then reloads the tags. The left image means "3", the
     * middle "2" and the right "1", matching the mapping in setImageState.
     */
    @OnClick({R.id.image1_mine, R.id.image2_mine, R.id.image3_mine, R.id.btn_comment, R.id.image1_bmix, R.id.image2_bmix, R.id.image3_bmix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image1_mine:
                // All three images of the row are reset on every click, so exactly one shows the
                // selected drawable.
                image1Mine.setImageResource(R.mipmap.evaluate_sel_bad);
                image2Mine.setImageResource(R.mipmap.evaluate_unsel_so_so);
                image3Mine.setImageResource(R.mipmap.evaluate_unsel_satisfied);
                selMineCommentRate = "3";
                // Called after the rate string is set, so the new rate's tag group is shown and
                // the section counts as chosen.
                getTagDataMine();
                break;
            case R.id.image2_mine:
                image1Mine.setImageResource(R.mipmap.evaluate_unsel_bad);
                image2Mine.setImageResource(R.mipmap.evaluate_sel_so_so);
                image3Mine.setImageResource(R.mipmap.evaluate_unsel_satisfied);
                selMineCommentRate = "2";
                getTagDataMine();
                break;
            case R.id.image3_mine:
                image1Mine.setImageResource(R.mipmap.evaluate_unsel_bad);
                image2Mine.setImageResource(R.mipmap.evaluate_unsel_so_so);
                image3Mine.setImageResource(R.mipmap.evaluate_sel_satisfied);
                selMineCommentRate = "1";
                getTagDataMine();
                break;

            case R.id.image1_bmix:
                image1Bmix.setImageResource(R.mipmap.evaluate_sel_bad);
                image2Bmix.setImageResource(R.mipmap.evaluate_unsel_so_so);
                image3Bmix.setImageResource(R.mipmap.evaluate_unsel_satisfied);
                selBmixCommentRate = "3";
                getTagDataBmix();
                break;
            case R.id.image2_bmix:
                image1Bmix.setImageResource(R.mipmap.evaluate_unsel_bad);
                image2Bmix.setImageResource(R.mipmap.evaluate_sel_so_so);
                image3Bmix.setImageResource(R.mipmap.evaluate_unsel_satisfied);
                selBmixCommentRate = "2";
                getTagDataBmix();
                break;
            case R.id.image3_bmix:
                image1Bmix.setImageResource(R.mipmap.evaluate_unsel_bad);
                image2Bmix.setImageResource(R.mipmap.evaluate_unsel_so_so);
                image3Bmix.setImageResource(R.mipmap.evaluate_sel_satisfied);
                selBmixCommentRate = "1";
                getTagDataBmix();
                break;

            case R.id.btn_comment:
                // Submit reads whatever state the two sections hold at this moment. Validation
                // happens inside driverSubmitComment.
                driverSubmitComment();
                break;
        }
    }

    // 拼接数据
    private String commentDetail(List<EvaluateInfo.CommentRate.Detail> detailList) {
        if (detailList == null || detailList.size() == 0) {
            return null;
        }
        String commentDetailId = "";
        for (EvaluateInfo.CommentRate.Detail detail : detailList) {
            if (detail.isChecked()) {
                commentDetailId += detail.getId() + ",";
            }
        }
        if (!TextUtils.isEmpty(commentDetailId)) {
            commentDetailId = commentDetailId.substring(0, commentDetailId.lastIndexOf(","));
        }
        return commentDetailId;
    }

    //  签收评议已提交
    private void loadDriverComment() {
        if (driverComment == null) {
            return;
        }
        linearLayoutBottom.setVisibility(View.GONE);

        // mine
        tagFlowlayout.setClickable(false);
        image1Mine.setClickable(false);
        image2Mine.setClickable(false);
        image3Mine.setClickable(false);
        editTextMine.setText(driverComment.getMine_comment());
        editTextMine.setEnabled(false);
        edNumMine.setVisibility(View.GONE);

        String minecomment_rate = driverComment.getMinecomment_rate();
        if (!TextUtils.isEmpty(minecomment_rate)) {
            image1Mine.setImageResource(R.mipmap.evaluate_unsel_bad);
            image2Mine.setImageResource(R.mipmap.evaluate_unsel_so_so);
            image3Mine.setImageResource(R.mipmap.evaluate_unsel_satisfied);
            // Type "1" addresses the mine row, and the stored rate picks which image gets the
            // selected drawable after all three were reset just above.
            setImageState("1", minecomment_rate);
            String minecomment_detail = driverComment.getMinecomment_detail();
            if (!TextUtils.isEmpty(minecomment_detail)) {
                // The stored ids must be parsed before getTagDataMine runs, since that method
                // passes this array to showSelTag.
                mineCommentDetailId = minecomment_detail.split(",");
            }
            // Setting the rate here makes getTagDataMine show that rate's tags and mark the
            // section as chosen. If the server rate is empty, the default "1" tags are shown
            // unchecked.
            selMineCommentRate = minecomment_rate;
        }
        // 物流
        getTagDataMine();

        // bmix
        tagFlowlayoutBmix.setClickable(false);
        image1Bmix.setClickable(false);
        image2Bmix.setClickable(false);
        image3Bmix.setClickable(false);
        editTextBmix.setText(driverComment.getBmix_comment());
        editTextBmix.setEnabled(false);
        edNumBmix.setVisibility(View.GONE);

        String bmixcomment_rate = driverComment.getBmixcomment_rate();
        if (!TextUtils.isEmpty(bmixcomment_rate)) {
            image1Bmix.setImageResource(R.mipmap.evaluate_unsel_bad);
            image2Bmix.setImageResource(R.mipmap.evaluate_unsel_so_so);
            image3Bmix.setImageResource(R.mipmap.evaluate_unsel_satisfied);
            // Type "2" addresses the bmix row; otherwise this follows the same steps as the mine
            // block above.
            setImageState("2", bmixcomment_rate);

            String bmixcomment_detail = driverComment.getBmixcomment_detail();
            if (!TextUtils.isEmpty(bmixcomment_detail)) {
                bmixCommentDetailId = bmixcomment_detail.split(",");
            }
            selBmixCommentRate = bmixcomment_rate;
        }
        // 同城
        getTagDataBmix();
    }

    /**
     * @param type     物流/同城
     * @param bmixrate 提交时所选星级
     */
    private void setImageState(String type, String bmixrate) {
        // Maps a section and a stored rate to one image. Example: type "2" with rate "3" selects
        // image1Bmix with the bad drawable. Any other rate leaves imageview null, so nothing
        // changes.
        ImageView imageview = null;
        int image = 0;
        if ("1".equals(type)) {// 物流
            if ("1".equals(bmixrate)) {
                imageview = image3Mine;
                image = R.mipmap.evaluate_sel_satisfied;
            } else if ("2".equals(bmixrate)) {
                imageview = image2Mine;
                image = R.mipmap.evaluate_sel_so_so;
            } else if ("3".equals(bmixrate)) {
                imageview = image1Mine;
                image = R.mipmap.evaluate_sel_bad;
            }
        } else if ("2".equals(type)) {// 同城
            if ("1".equals(bmixrate)) {
                imageview = image3Bmix;
                image = R.mipmap.evaluate_sel_satisfied;
            } else if ("2".equals(bmixrate)) {
                imageview = image2Bmix;
                image = R.mipmap.evaluate_sel_so_so;
            } else if ("3".equals(bmixrate)) {
                imageview = image1Bmix;
                image = R.mipmap.evaluate_sel_bad;
            }
        }
        if (imageview != null) {
            imageview.setImageResource(image);
        }
    }

    // 按已提交的标签id勾选标签
    private void showSelTag(List<EvaluateInfo.CommentRate.Detail> mBmixDetailList, String[] bmixCommentDetailId, EvaluateTagAdapter flowTagAdapter) {
        Map map = new HashMap();
        // A null id array means the comment had no tags. In that case the checks cleared by the
        // caller stay cleared and the adapter is not refreshed.
        if (bmixCommentDetailId == null) {
            return;
        }
        for (String datum : bmixCommentDetailId) {
            // Each piece must be a decimal integer, or parseInt throws. Keys are stored as Integer
            // and compared with each detail's id below.
            map.put(Integer.parseInt(datum), datum);
        }
        // Sets every tag in the shown list explicitly, checking those whose id is in the map and
        // unchecking the rest, so no stale state survives.
        for (EvaluateInfo.CommentRate.Detail detail : mBmixDetailList) {
            if (map.containsKey(detail.getId())) {
                detail.setChecked(true);
            } else {
                detail.setChecked(false);
            }
        }
        // 刷新标签选中状态
        if (flowTagAdapter != null) {
            flowTagAdapter.notifyDataChanged();
        }
    }

    /**
     * 限制文字输入个数
     */
    private void initTextWatcher() {
        // Both watchers only call textChanged after each edit, so both boxes share one length rule
        // and one counter format.
        editTextMine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textChanged(edNumMine, editable);
            }
        });
        editTextBmix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                textChanged(edNumBmix, editable);
            }
        });

    }

    /**
     * Shows a toast when the trimmed text is empty, which also happens when the box is cleared
     * completely. It then cuts the text to MAX_NUM and updates the counter.
     */
    private void textChanged(TextView numTv, Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            showShortToast("不能仅输入空格");
        }
        if (s.length() > MAX_NUM) {
            // Deleting from the Editable fires afterTextChanged again. Example: pasting 150
            // characters cuts positions 140 to 150, and the nested call then sets the counter to
            // "140/140".
            s.delete(MAX_NUM, s.length());
        }
        numTv.setText(s.length() + "/" + MAX_NUM);
    }

    // 评价
    private void getEvaluateData() {
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        param.put("userid", SLBAppCache.getInstance().getUserId());
        param.put("orderno", orderno);
        // drivingorderid is optional and omitted when empty, while orderno and order_type are
        // always put, even if null.
        if (!TextUtils.isEmpty(drivingorderid)) {
            param.put("drivingorderid", drivingorderid);
        }
        param.put("order_type", order_type);
        Api.getDefault(5).getEvaluatePage(param)
                .enqueue(new BaseCallBack<BaseRespose<EvaluateInfo>>() {
                    @Override
                    public void onFailure(Call<BaseRespose<EvaluateInfo>> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("获取数据失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose<EvaluateInfo>> call, BaseRespose<EvaluateInfo> response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            ToastUitl.showLong("获取数据失败,请重试!");
                            return;
                        }

                        // Errid 402 stops processing and arms the refetch in onMessageEvent. Any
                        // other reply clears the flag before the success check.
                        if (response.errid == 402) {
                            // token失效，获取新token后重新请求
                            evaluateChangeToken = true;
                            return;
                        } else {
                            evaluateChangeToken = false;
                        }

                        // A non-success reply that is not 402 is silently ignored, so the screen
                        // stays empty apart from the toolbar.
                        if (response.success()) {
                            loadData(response.data);
                        }
                    }
                });
    }

    // 提交评论
    private void driverSubmitComment() {
        // Tag ids are gathered from the currently shown detail lists. Only tags of the rate group
        // on screen can be sent.
        String mineCommentDetailId = commentDetail(mineDetailList);

        String bmixCommentDetailId = commentDetail(bmixDetailList);

        // At least one section must have an explicitly chosen rate. The default "1" shown on first
        // load does not count.
        if (!isSelMineCommentRate && !isSelBmixCommentRate) {
            ToastUitl.showLong("未选择满意度");
            return;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("userid", SLBAppCache.getInstance().getUserId());
        param.put("orderno", orderno);
        if (!TextUtils.isEmpty(drivingorderid)) {
            param.put("drivingorderid", drivingorderid);
        }
        param.put("order_type", order_type);
        // Each section's rate, tags and trimmed text are added independently. Tags or text can
        // therefore be sent for a section whose rate was not chosen.
        if (isSelMineCommentRate && !TextUtils.isEmpty(selMineCommentRate)) {
            param.put("minecomment_rate", selMineCommentRate);
        }
        if (!TextUtils.isEmpty(mineCommentDetailId)) {
            param.put("minecomment_detail", mineCommentDetailId);
        }
        if (!TextUtils.isEmpty(editTextMine.getText().toString().trim())) {
            param.put("mine_comment", editTextMine.getText().toString().trim());
        }
        if (isSelBmixCommentRate && !TextUtils.isEmpty(selBmixCommentRate)) {
            param.put("bmixcomment_rate", selBmixCommentRate);
        }
        if (!TextUtils.isEmpty(bmixCommentDetailId)) {
            param.put("bmixcomment_detail", bmixCommentDetailId);
        }
        if (!TextUtils.isEmpty(editTextBmix.getText().toString().trim())) {
            param.put("bmix_comment", editTextBmix.getText().toString().trim());
        }
        showLoadingDialog();
        Api.getDefault(5).driverSubmitComment(param)
                .enqueue(new BaseCallBack<BaseRespose>() {
                    @Override
                    public void onFailure(Call<BaseRespose> call, Throwable t) {
                        super.onFailure(call, t);
                        dismissLoadingDialog();
                        ToastUitl.showLong("提交失败,请重试!");
                    }

                    @Override
                    public void onBaseResponse(Call<BaseRespose> call, BaseRespose response) {
                        super.onBaseResponse(call, response);
                        dismissLoadingDialog();
                        if (response == null) {
                            ToastUitl.showLong("提交失败,请重试!");
                            return;
                        }

                        if (response.errid == 402) {
                            // token失效，获取新token后重新提交
                            submithangeToken = true;
                            return;
                        } else {
                            submithangeToken = false;
                        }

                        // On success the screen closes. The server message is shown whether or not
                        // the reply is a success.
                        if (response.success()) {
                            finish();
                        }
                        ToastUitl.showLong(response.message);
                    }
                });
    }


    /**
     * Runs on the main thread. It acts only on the token-change code when the event message
     * contains this class name, and then replays whichever request was stopped by a 402.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.code == MessageEvent.EVENT_CHANGE_TOKEN) {// 获取token成功的通知
            if (messageEvent.message.contains(getClass().getName())) {
                if (evaluateChangeToken) {
                    getEvaluateData();
                }
                if (submithangeToken) {
                    driverSubmitComment();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters so the bus no longer delivers token events to a destroyed activity. The try
        // block keeps the destroy step going if unregister throws.
        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }
}
