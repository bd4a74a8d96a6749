/*
 * Appends seven digits one at a time to the split code field and records both listener callbacks.
 * Changes are expected only while fewer than six digits are in. The sixth digit fires
 * onInputFinished once with the full code, and the seventh is refused, so the text stays at six.
 */
package cn.jalrobex.slb.ui.weight;

import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The split code field: typed digits are reported, and the sixth one hands over the whole code. */
@RunWith(RobolectricTestRunner.class)
public class SplitEditTextViewTest {

    @Test
    public void typingSixDigitsFinishesWithTheFullCodeAndExtraDigitsAreDropped() {
        // The view gets the application wrapped in the AppCompat theme rather than the bare
        // application context.
        SplitEditTextView view = new SplitEditTextView(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat));
        final List<String> changed = new ArrayList<>();
        final List<String> finished = new ArrayList<>();
        view.setOnInputListener(new OnInputListener() {
            @Override
            public void onInputFinished(String content) {
                finished.add(content);
            }

            @Override
            public void onInputChanged(String text) {
                changed.add(text);
            }
        });

        for (char c : "1234567".toCharArray()) {
            view.getText().append(c);
        }

        // The last change seen is the five-digit text, so reaching six digits reports through
        // onInputFinished instead of onInputChanged.
        assertEquals("12345", changed.get(changed.size() - 1));
        assertEquals(1, finished.size());
        assertEquals("123456", finished.get(0));
        assertEquals("123456", view.getText().toString());
    }
}
