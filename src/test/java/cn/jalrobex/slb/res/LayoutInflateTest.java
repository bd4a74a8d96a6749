/*
 * Inflates app layouts under Robolectric and checks that the views the code looks up exist with
 * the expected classes. The first test opens AddCarPlateActivity, checks each bound id, then
 * checks the header's title and back button. The second feeds an ArrayAdapter the item_spinselect
 * layout and the bank_list array, and checks that the item view is itself the TextView showing the
 * entry.
 */
package cn.jalrobex.slb.res;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.activity.AddCarPlateActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The generated layouts hold what the code looks up: a screen opens with the views its
 * _ViewBinding casts and the header BaseActivity fills; a spinner item layout serves ArrayAdapter
 * as its text view.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void addCarPlateScreenOpensWithItsBoundViewsAndHeader() {
        // setup() runs BaseActivity.onCreate: setContentView, ButterKnife binding (which throws on a
        // missing id or a wrong class) and initView's setToolBarInfo.
        Activity activity = Robolectric.buildActivity(AddCarPlateActivity.class).setup().get();
        assertView(activity, R.id.txt_add_car, TextView.class);
        assertView(activity, R.id.txt_select_car, TextView.class);
        assertView(activity, R.id.layout_cars, LinearLayout.class);
        assertView(activity, R.id.btn_submit, Button.class);
        // recyclerView must be a RelativeLayout here, whatever its id suggests.
        assertView(activity, R.id.recyclerView, RelativeLayout.class);
        assertView(activity, R.id.iv_back, ImageView.class);
        assertView(activity, R.id.action_second, Button.class);
        assertEquals("添加车牌", ((TextView) activity.findViewById(R.id.txt_title)).getText().toString());
        // The back button must be visible, not merely present in the layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_back).getVisibility());
    }

    @Test
    public void spinnerItemLayoutServesArrayAdapter() {
        // Wrapped in AppTheme, so the layout inflates with the app's theme rather than the bare
        // application context.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_spinselect,
                Arrays.asList(context.getResources().getStringArray(R.array.bank_list)));
        // Given only a layout id, ArrayAdapter uses the whole inflated view as its TextView, so
        // item_spinselect's root must be a TextView.
        View item = adapter.getView(0, null, new FrameLayout(context));
        assertEquals(adapter.getItem(0), ((TextView) item).getText().toString());
    }

    /**
     * Fails with the id's entry name when the view is missing, or with the view's actual class
     * when it has the wrong type.
     */
    private static void assertView(Activity activity, int id, Class<? extends View> type) {
        View v = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), v);
        assertTrue(v.getClass().getName(), type.isInstance(v));
    }
}
