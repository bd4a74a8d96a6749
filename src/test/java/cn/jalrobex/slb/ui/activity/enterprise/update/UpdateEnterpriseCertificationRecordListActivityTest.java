/*
 * Tests the enterprise change-record list against a StandInServer started in setUp, whose url()
 * becomes Api's base URL. Answers arrive on other threads, so await repeatedly idles the main
 * looper and searches the view tree with find. find returns the matching TextView, or the whole
 * row when the match lies under the recycler view. One test taps a row and checks that the detail
 * screen requests that record's id. The other checks that restarting the list after loading page 2
 * resets it to page 1.
 */
package cn.jalrobex.slb.ui.activity.enterprise.update;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.api.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Enterprise change records: the record a user taps in the list opens its own detail. */
@RunWith(RobolectricTestRunner.class)
public class UpdateEnterpriseCertificationRecordListActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must be running before Api.setBaseUrl, because the base URL comes from its
        // url().
        server = new StandInServer().start(0);
        Api.setBaseUrl(server.url());
        // This answer holds two records, 41 and 42; the first test finds the second one by its
        // company name.
        server.put("/api/company/updateLog", "[{\"id\":41,\"companyName\":\"甲公司\",\"verify_status\":1},"
                + "{\"id\":42,\"companyName\":\"乙公司\",\"verify_status\":3}]");
        // Answers only for record 42.
        server.put("/api/company/getUpdateDetail?id=42", "{\"id\":42,\"companyName\":\"乙公司\",\"verify_status\":3}");
    }

    @After
    public void tearDown() {
        // Resetting to null stops later tests from sending Api calls to this server after it is
        // shut down.
        Api.setBaseUrl(null);
        server.shutdown();
    }

    /** Runs the main looper until the named view shows up under root (network answers arrive on other threads). */
    private static View await(View root, String text) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about five seconds in all, before returning
        // null.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(root, text);
            if (found != null) {
                return found;
            }
            // The real-time sleep lets the network threads deliver answers between idles.
            Thread.sleep(10);
        }
        return null;
    }

    /** The list row (or the TextView on another screen) that shows this text. */
    private static View find(View view, String text) {
        // contentEquals compares the characters of the CharSequence directly, so the text does not
        // have to be a String to match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    // When the parent is the recycler view, its direct child (the whole row) is
                    // returned instead of the deep TextView, so performClick reaches the row's
                    // listener. Otherwise the deeper match is passed up unchanged. For example,
                    // the TextView 乙公司 inside row 2 of recyclerView returns row 2.
                    return view.getId() == R.id.recyclerView ? ((ViewGroup) view).getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTappedRecordOpensItsDetailWhichAsksForThatRecord() throws Exception {
        UpdateEnterpriseCertificationRecordListActivity list =
                Robolectric.buildActivity(UpdateEnterpriseCertificationRecordListActivity.class).setup().get();
        View row = await(list.findViewById(R.id.recyclerView), "乙公司");
        assertNotNull(row);
        // Robolectric records the Intent this click starts instead of launching the activity.
        row.performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        // The detail screen is built by hand from the recorded Intent, so it gets whatever id the
        // list put into it.
        UpdateEnterpriseCertificationRecordDetailActivity detail =
                Robolectric.buildActivity(UpdateEnterpriseCertificationRecordDetailActivity.class, next).setup().get();
        assertNotNull(await(detail.findViewById(R.id.tv_companyName), "乙公司"));
        // Only id 42 has a detail answer, so the name showing plus the id param show that the
        // tapped record, not the first one, was requested.
        assertEquals("42", server.last("/api/company/getUpdateDetail").param("id"));
    }

    @Test
    public void backFromARecordAfterLoadingMoreShowsEachRecordOnce() throws Exception {
        // Builds page 1 as a JSON array of ids 1 to 20, with a comma before every item except the
        // first.
        StringBuilder page1 = new StringBuilder("[");
        for (int i = 1; i <= 20; i++) {
            page1.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"companyName\":\"公司").append(i).append("\"}");
        }
        server.put("/api/company/updateLog?pgnow=1", page1.append("]").toString());
        // Page 2 holds a single record, id 21, so loading it should add exactly one row.
        server.put("/api/company/updateLog?pgnow=2", "[{\"id\":21,\"companyName\":\"公司21\"}]");
        ActivityController<UpdateEnterpriseCertificationRecordListActivity> controller =
                Robolectric.buildActivity(UpdateEnterpriseCertificationRecordListActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        assertNotNull(await(list, "公司1"));
        // The count is measured rather than assumed, so the later checks hold whatever rows the
        // adapter shows for page 1.
        int firstPage = list.getAdapter().getItemCount();
        // Scrolled to its end, the list loads page 2.
        list.scrollBy(0, 100000);
        // Polls for up to about five seconds until the count changes from the first-page value.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == firstPage; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one more row means page 2's record was appended once.
        assertEquals(firstPage + 1, list.getAdapter().getItemCount());

        // The user opens a record and comes back: the list reloads from page 1.
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == firstPage + 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The count is back to the first page's value, so the reload replaced the rows instead of
        // adding page 1 again, and no record appears twice.
        assertEquals(firstPage, list.getAdapter().getItemCount());
    }
}
