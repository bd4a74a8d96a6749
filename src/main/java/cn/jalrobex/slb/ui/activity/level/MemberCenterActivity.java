/*
 * Fills the member screen once, in initView, from the user cached in SLBAppCache, without any
 * network request. The growth-value button is wired before any checks, so it still works when no
 * user or rank info is cached; in that case the level views keep their layout defaults.
 */
package cn.jalrobex.slb.ui.activity.level;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.ApiConstants;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;

import com.bumptech.glide.Glide;
import com.jalrobex.common.base.BaseActivity;

/**
 * 会员中心: the logged-in user's level (grade logo, progress to the next level and its rate text)
 * and the way to the growth-value history.
 */
public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.img_grade_logo)
    ImageView imgGradeLogo;
    @BindView(R.id.progress_rank)
    ProgressBar progressRank;
    @BindView(R.id.tv_rank_rate)
    TextView tvRankRate;
    @BindView(R.id.btn_growth_value)
    Button btnGrowthValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_center;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setToolBarInfo(true, "会员中心", null, null);
        btnGrowthValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GrowthValueActivity.class);
            }
        });
        UserInfo info = SLBAppCache.getInstance().getCurUserInfo();
        // If there is no cached user or no rank info, the method stops here and leaves the logo,
        // bar and rate text untouched.
        if (info == null) {
            return;
        }
        UserInfo.RankInfo rankInfo = info.getRank_info();
        if (rankInfo == null) {
            return;
        }
        // The logo path from the rank info is turned into a loadable URL by
        // ApiConstants.getImageUrl; Glide.with(this) ties the load to this activity's lifecycle.
        Glide.with(this).load(ApiConstants.getImageUrl(rankInfo.getGrade_logo())).into(imgGradeLogo);
        // The colour is applied only when one is present; otherwise the rate text keeps its layout
        // colour.
        if (rankInfo.getRank_progress_color() != null) {
            tvRankRate.setTextColor(Color.parseColor(rankInfo.getRank_progress_color()));
        }
        // Progress arrives as a fraction (0.37 is 37 of 100).
        progressRank.setProgress((int) (rankInfo.getRank_progress() * 100.0));
        // The progress set just above is truncated by the cast, so 0.375 fills 37 of 100; the rate
        // text then shows the server's own wording.
        tvRankRate.setText(rankInfo.getRank_rate());
    }
}
