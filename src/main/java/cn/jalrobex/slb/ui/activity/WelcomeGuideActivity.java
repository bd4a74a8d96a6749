package cn.jalrobex.slb.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.UserInfo;
import cn.jalrobex.slb.config.SLBAppCache;
import cn.jalrobex.slb.utils.SpUtils;
import cn.jalrobex.slb.utils.VersionUtil;

/**
 * 欢迎引导页: the pages LaucherActivity shows on a first run (guideType -1) or after an update
 * (guideType 1). Leaving it stores FIRST_OPEN and the current version, so the launcher skips it
 * from then on, and goes on as the launcher would: to login, or home when a user is cached.
 */
public class WelcomeGuideActivity extends Activity {

    /**
     * Titles and texts are indexed together. PAGE_TITLES sets the page count, so PAGE_TEXTS must
     * be at least as long.
     */
    private static final String[] PAGE_TITLES = {"石料帮", "找车发单", "安全结算"};
    private static final String[] PAGE_TEXTS = {"砂石料一站式服务平台", "一键发单，附近车辆快速接单", "在线支付，运费结算有保障"};

    private ViewPager viewPager;
    private Button btnEnter;
    private TextView txtSkip;
    private int guideType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome_guide);
        // A missing extra counts as a first run (-1), which hides the skip link below.
        guideType = getIntent().getIntExtra("guideType", -1);
        viewPager = findViewById(R.id.view_pager);
        btnEnter = findViewById(R.id.btn_enter);
        txtSkip = findViewById(R.id.txt_skip);

        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The enter button shows on the last page only.
                btnEnter.setVisibility(position == PAGE_TITLES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // The page listener fires only on a change, so the first page's button state is set here.
        // With a single page, that page is also the last.
        btnEnter.setVisibility(PAGE_TITLES.length == 1 ? View.VISIBLE : View.GONE);
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterApp();
            }
        };
        // Enter and skip end the guide the same way.
        btnEnter.setOnClickListener(enter);
        txtSkip.setOnClickListener(enter);
        // Skipping is offered after an update (guideType 1), not on the very first run.
        txtSkip.setVisibility(guideType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks the guide as seen and opens the screen the launcher would open.
     */
    private void enterApp() {
        SpUtils.putBoolean(this, "FIRST_OPEN", true);
        // Records this version as seen, so the launcher does not show the guide again for it.
        VersionUtil.compareVerSionCode(this);
        // With a cached user the guide leads home, otherwise to login.
        UserInfo mUserInfo = SLBAppCache.getInstance().getCurUserInfo();
        if (mUserInfo == null) {
            startActivity(new Intent(this, LoginCodeActivity.class));
        } else {
            Intent mIntent = new Intent(this, HomeActivity.class);
            // HomeActivity receives firstHome true when entered from here.
            mIntent.putExtra("firstHome", true);
            startActivity(mIntent);
        }
        // Finished so that back does not return to the guide.
        finish();
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGE_TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key object that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching because the page is added to the container just below.
            // With attaching, inflate would return the container, not the page.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_welcome_guide, container, false);
            ((TextView) page.findViewById(R.id.txt_guide_title)).setText(PAGE_TITLES[position]);
            ((TextView) page.findViewById(R.id.txt_guide_text)).setText(PAGE_TEXTS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
