package cn.jalrobex.slb.res;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.jalrobex.slb.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The generated layouts inflate and hold what the code looks up: a screen's bound views with the
 * classes its _ViewBinding casts to, plus the header views BaseActivity casts; and a spinner item
 * layout that ArrayAdapter can use as its text view.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void checkPayPwdScreenHasItsBoundAndHeaderViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_check_paypwd, null);
        // CheckPayPwdActivity_ViewBinding
        assertView(root, R.id.password, EditText.class);
        assertView(root, R.id.bt_pwd_clear, Button.class);
        assertView(root, R.id.bt_pwd_eye, Button.class);
        assertView(root, R.id.frame_pwd, FrameLayout.class);
        assertView(root, R.id.register, Button.class);
        assertView(root, R.id.txt_bindalipay, TextView.class);
        // BaseActivity header, used by the screen's setToolBarInfo
        assertView(root, R.id.iv_back, ImageView.class);
        assertView(root, R.id.txt_title, TextView.class);
        assertView(root, R.id.action_first, Button.class);
        assertView(root, R.id.action_second, Button.class);
        assertView(root, R.id.action_third, ImageView.class);
        assertTrue(root.findViewById(R.id.iv_back).getParent() instanceof LinearLayout);
    }

    @Test
    public void spinnerItemLayoutServesArrayAdapter() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.item_spinselect,
                Arrays.asList(context.getResources().getStringArray(R.array.bank_list)));
        View item = adapter.getView(0, null, new FrameLayout(context));
        assertEquals(adapter.getItem(0), ((TextView) item).getText().toString());
    }

    private static void assertView(View root, int id, Class<? extends View> type) {
        View v = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), v);
        assertTrue(v.getClass().getName(), type.isInstance(v));
    }
}
