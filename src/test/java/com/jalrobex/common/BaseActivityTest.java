/*
 * Exercises BaseActivity through two small subclasses that use the include_screen_title layout.
 * TitleScreen sets a header in initView and exposes setToolBarInfo to the test; Target is a bare
 * screen used as a start target and as extra stack entries. The tests cover how each
 * setToolBarInfo argument shows or hides the back icon, the text button, the image action and the
 * whole header row. They also check that startActivity with a bundle copies its extras, and that
 * AppManager tracks created screens, with the EXIST extra and finishAllActivity finishing them.
 */
package com.jalrobex.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrobex.common.base.BaseActivity;
import com.jalrobex.common.baseapp.AppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A screen built on BaseActivity the way the app's screens are: layout with the title header. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TitleScreen extends BaseActivity {
        /**
         * Counts right-button presses. The second listener adds 10, so the total tells which
         * listener ran.
         */
        int clicks;

        @Override
        public int getLayoutId() {
            return R.layout.include_screen_title;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
            setToolBarInfo(true, "订单详情", "保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicks++;
                }
            });
        }

        /**
         * Package-level wrapper so the test can call setToolBarInfo on a running screen.
         */
        void header(boolean isBack, String title, String right, View.OnClickListener l) {
            setToolBarInfo(isBack, title, right, l);
        }
    }

    /**
     * Minimal BaseActivity that sets no header.
     */
    public static class Target extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.include_screen_title;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
        }
    }

    @Test
    public void headerFollowsSetToolBarInfo() {
        TitleScreen a = Robolectric.buildActivity(TitleScreen.class).setup().get();
        TextView title = a.findViewById(R.id.txt_title);
        Button right = a.findViewById(R.id.action_second);
        ImageView more = a.findViewById(R.id.action_third);
        ImageView back = a.findViewById(R.id.iv_back);

        assertEquals("订单详情", title.getText().toString());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("保存", right.getText().toString());
        right.performClick();
        // setup() has already run initView, so the header set there is live with TitleScreen's
        // listener.
        assertEquals(1, a.clicks);

        // "更多" swaps the text button for the image action.
        a.header(true, "订单详情", "更多", v -> a.clicks += 10);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(11, a.clicks);

        // A right label without a listener shows no right button.
        a.header(false, "标题", "保存", null);
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(View.GONE, back.getVisibility());

        // Nothing to show hides the whole header row.
        a.header(false, "", null, null);
        // The back icon's parent is the header row.
        assertEquals(View.GONE, ((View) back.getParent()).getVisibility());
    }

    @Test
    public void startActivityWithBundlePassesExtras() {
        TitleScreen a = Robolectric.buildActivity(TitleScreen.class).setup().get();
        Bundle b = new Bundle();
        b.putString("orderid", "A100");
        a.startActivity(Target.class, b);

        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        assertEquals("A100", started.getStringExtra("orderid"));
    }

    @Test
    public void existExtraFinishesTheRunningScreenAndStackTracksScreens() {
        ActivityController<TitleScreen> c = Robolectric.buildActivity(TitleScreen.class).setup();
        TitleScreen a = c.get();
        // The newest created screen is the current one on AppManager's stack.
        assertSame(a, AppManager.getAppManager().currentActivity());

        // An intent without the EXIST extra leaves the screen running.
        c.newIntent(new Intent().putExtra("other", true));
        assertFalse(a.isFinishing());
        c.newIntent(new Intent().putExtra(BaseActivity.EXIST, true));
        assertTrue(a.isFinishing());
        // Ends the finished screen's lifecycle before new screens are created.
        c.pause().stop().destroy();

        // Logout path: every tracked screen is finished.
        Target t1 = Robolectric.buildActivity(Target.class).setup().get();
        Target t2 = Robolectric.buildActivity(Target.class).setup().get();
        // t2 was created last, so it is current.
        assertSame(t2, AppManager.getAppManager().currentActivity());
        AppManager.getAppManager().finishAllActivity();
        assertTrue(t1.isFinishing());
        assertTrue(t2.isFinishing());
        // After finishAllActivity the stack has no current screen.
        assertEquals(null, AppManager.getAppManager().currentActivity());
    }
}
