/*
 * Drives a plate-number row through a real keyboard in a Robolectric activity. A click on the
 * row's first input cell must bring up a KeyboardView under the content root; the test then clicks
 * that keyboard's key views by label and reads the plate back from the row. The two helpers are
 * depth-first searches over the view tree, one by class and one by key text. The second half
 * depends on the first: the type button is pressed after seven characters are in, and the same
 * keyboard must still accept an eighth key.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.jalrobex.slb.R;

import com.parkingwang.keyboard.view.KeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A plate row: tapping the plate opens the popup keyboard, keys fill the plate, the type button allows an eighth character. */
@RunWith(RobolectricTestRunner.class)
public class CarItemNewViewTest {

    @Test
    public void plateTypedOnPopupKeyboardAndSwitchedToNewEnergy() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CarItemNewView row = new CarItemNewView(activity, true);
        activity.setContentView(row);

        ((ViewGroup) row.getInputView()).getChildAt(0).performClick();
        // Searches from the content root, not from the row, so the keyboard is found wherever
        // under the window content it was attached.
        KeyboardView keyboard = find(activity.findViewById(android.R.id.content), KeyboardView.class);
        assertNotNull("keyboard shown", keyboard);
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) {
            press(keyboard, key);
        }
        assertEquals("京A12345", row.getCarNumber());
        // Seven characters fill the plate, and the row reports false until the type button is
        // pressed.
        assertFalse(row.getCarType());

        Button typeButton = row.findViewById(R.id.lock_type_button);
        typeButton.performClick();
        // Reuses the keyboard found earlier, so this only works if switching the type keeps the
        // same KeyboardView on screen.
        press(keyboard, "6");

        assertTrue(row.getCarType());
        assertEquals("普通车", typeButton.getText().toString());
        assertEquals("京A123456", row.getCarNumber());
    }

    /**
     * A missing key fails with the label in the message, not with a NullPointerException on the
     * click.
     */
    private static void press(ViewGroup keyboard, String label) {
        TextView key = findKey(keyboard, label);
        assertNotNull("key " + label, key);
        key.performClick();
    }

    /**
     * Searches depth-first in child order. A ViewGroup is only searched into, never matched, and
     * the first leaf TextView whose text equals the label wins, so a duplicate label later in the
     * tree is never reached. Returns null when nothing matches.
     */
    private static TextView findKey(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                TextView found = findKey((ViewGroup) child, label);
                if (found != null) return found;
            } else if (child instanceof TextView && label.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
        }
        return null;
    }

    /**
     * Pre-order: the view itself is tested before its children, and null comes back when no view
     * of the type exists.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
