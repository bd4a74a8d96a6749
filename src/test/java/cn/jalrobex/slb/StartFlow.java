package cn.jalrobex.slb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jalrobex.slb.ui.activity.LaucherActivity;
import cn.jalrobex.slb.ui.activity.WelcomeGuideActivity;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app the way Android would and follows the screens it opens, as a user would. */
public final class StartFlow {
    /** Longer than the launcher's 1000 ms timer. */
    private static final long WAIT_MS = 10000;
    /** Every screen built, so a test can close them before its server stops. */
    private static final List<ActivityController<? extends Activity>> BUILT = new ArrayList<>();

    private StartFlow() {
    }

    /** Launches LaucherActivity and returns the screen the app settles on. */
    static Activity launch() {
        // A device always has an id; Robolectric's starts without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "5f3a9c2e1b7d4860");
        return follow(open(LaucherActivity.class, null));
    }

    /** Builds each activity the current one starts, passing the welcome guide as a user does, until none is started. */
    static Activity follow(Activity current) {
        while (true) {
            if (current instanceof WelcomeGuideActivity) {
                passGuide((WelcomeGuideActivity) current);
            }
            Intent next = nextStarted(current instanceof LaucherActivity ? WAIT_MS : 300);
            if (next == null) {
                return current;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = open(type, next);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** Swipes to the last guide page and taps its enter button. */
    static void passGuide(WelcomeGuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        guide.findViewById(R.id.btn_enter).performClick();
    }

    /** Waits up to ms (idling the main looper) for an activity to be started. */
    static Intent nextStarted(long ms) {
        final Intent[] next = new Intent[1];
        waitFor(ms, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Idles the main looper until done holds (network answers arrive on other threads), at most ms. */
    public static boolean waitFor(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** As waitFor, but moves the main looper's clock on 20 ms a step, so runnables posted with a delay run too. */
    public static boolean waitForAdvancingClock(long ms, BooleanSupplier done) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Builds and starts a screen as Android would; destroyAll closes it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        BUILT.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the screens built so far: answers still on their way (requests a screen sent while
     * it started) then find their fragments detached instead of reaching the next test's screens.
     */
    public static void destroyAll() {
        for (ActivityController<? extends Activity> controller : BUILT) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // A screen the app finished and Robolectric already took down.
            }
        }
        BUILT.clear();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolled into sight as a user would, a finger down and up at the middle of where view shows; the click it posts runs. */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Scrolls list to its end, as a user does to load more, and returns how many rows that added. */
    public static int rowsAddedByLoadMore(RecyclerView list) {
        int before = list.getAdapter().getItemCount();
        list.scrollBy(0, 100000);
        waitForAdvancingClock(5000, () -> list.getAdapter().getItemCount() != before);
        return list.getAdapter().getItemCount() - before;
    }

    /** The camera's answer (EasyPhotos) holding one photo taken into the screen's cache folder. */
    public static Intent cameraResult(Activity screen) throws IOException {
        File taken = new File(screen.getCacheDir(), "taken.jpg");
        new FileOutputStream(taken).close();
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("taken.jpg", taken.getPath(), 0, 0, 0, 0, "image/jpeg"));
        return new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos);
    }

    /**
     * Lets the screen's photo go on to the upload at path a main-thread step at a time, then leaves the screen while its
     * answer is on its way, and lets that answer arrive.
     */
    public static void leaveWhileUploading(ActivityController<? extends Activity> controller, StandInServer server, String path)
            throws InterruptedException {
        for (int i = 0; i < 1000 && server.last(path) == null; i++) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(5);
            }
        }
        Thread.sleep(300);
        controller.pause().stop().destroy();
        waitForAdvancingClock(1000, () -> false);
    }

    /** In the open pay-method dialog, picks 电脑端支付 and taps pay; returns the url of the page screen then starts. */
    public static String payOnComputer(Activity screen) {
        View[] pcpay = new View[1];
        assertTrue(waitForAdvancingClock(10000, () -> ShadowDialog.getLatestDialog() != null
                && (pcpay[0] = shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "电脑端支付")) != null));
        tap(pcpay[0]);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_buy));
        return shadowOf(screen).getNextStartedActivity().getStringExtra("url");
    }

    /** The shown TextView under view with this text, or null. */
    public static View shownText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text a user sees: each shown TextView's text (or an empty EditText's hint) that lies on the screen. */
    static List<String> visibleText(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown.length() > 0) {
                out.add(view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
