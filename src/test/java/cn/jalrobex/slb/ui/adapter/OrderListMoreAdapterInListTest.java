/*
 * Hosts OrderListMoreAdapter in an IRecyclerView on a bare Activity. The list is never added to
 * the activity's content, so layout() measures and places it by hand at 480 × 300 px. setUp gives
 * each test a fresh list, data list and adapter. The adapter shares datas, so its replaceAll and
 * addAll show up there. The three tests cover rows and taps, load-more paging, and pull-down
 * refresh.
 */
package cn.jalrobex.slb.ui.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.aspsine.irecyclerview.universaladapter.recyclerview.OnItemClickListener;
import com.aspsine.irecyclerview.widget.LoadMoreFooterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jalrobex.slb.R;

import static org.junit.Assert.assertEquals;

/**
 * A list screen's adapter inside IRecyclerView: rows show the items, a tap reports the item and its
 * index in the data list, load-more fires once at the bottom until the page arrives, and pulling
 * down at the top asks for a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListMoreAdapterInListTest {
    private IRecyclerView irc;
    private List<String> datas;
    private OrderListMoreAdapter adapter;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        irc = new IRecyclerView(activity);
        irc.setLayoutManager(new LinearLayoutManager(activity));
        datas = new ArrayList<>();
        adapter = new OrderListMoreAdapter(activity, datas);
        irc.setAdapter(adapter);
    }

    private void layout() {
        // EXACTLY specs fix the size at 480 × 300 px, whatever the rows ask for.
        irc.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        // Placing the list is what creates and binds the row views that rowShowing searches.
        irc.layout(0, 0, 480, 300);
    }

    private View rowShowing(String text) {
        for (int i = 0; i < irc.getChildCount(); i++) {
            View row = irc.getChildAt(i);
            TextView tv = row.findViewById(R.id.textView);
            if (tv != null && text.equals(tv.getText().toString())) {
                return row;
            }
        }
        // Throws instead of returning null, so a missing row fails with its text named.
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void pagesFillTheCallersListAndATapReportsTheItemAndItsIndex() {
        final List<Object> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                clicked.add(o);
                clicked.add(position);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });

        // Replace, replace, then add: the two old items are dropped and one item is appended, so
        // datas ends as [申请发票, 发票服务].
        adapter.replaceAll(Arrays.asList("旧", "数据"));
        adapter.replaceAll(Arrays.asList("申请发票"));
        adapter.addAll(Arrays.asList("发票服务"));
        layout();
        // IRecyclerView puts ROWS_BEFORE_ITEMS rows ahead of the data, so this is the adapter
        // position of data index 1. The second layout applies the scroll.
        irc.scrollToPosition(IRecyclerView.ROWS_BEFORE_ITEMS + 1);
        layout();

        assertEquals(Arrays.asList("申请发票", "发票服务"), datas);
        rowShowing("发票服务").performClick();
        // The reported position is 1, the index in datas, not the adapter position that includes
        // the leading rows.
        assertEquals(Arrays.asList((Object) "发票服务", 1), clicked);
    }

    @Test
    public void loadMoreFiresOnceAtTheBottomAndNotAfterTheLastPage() {
        final List<View> loads = new ArrayList<>();
        irc.setLoadMoreEnabled(true);
        irc.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                loads.add(loadMoreView);
            }
        });
        // 100 rows are far taller than 300 px, so there is a real bottom to scroll to.
        for (int i = 0; i < 100; i++) {
            datas.add("row " + i);
        }
        adapter.notifyDataSetChanged();
        layout();

        // The oversized scroll is clamped at the bottom, which reaches the load-more footer.
        irc.scrollBy(0, 100000);
        assertEquals(1, loads.size());
        // The listener receives the footer view itself, which is already set to LOADING.
        assertEquals(LoadMoreFooterView.Status.LOADING, ((LoadMoreFooterView) loads.get(0)).getStatus());

        // Still loading: coming back to the bottom asks for nothing more.
        irc.scrollBy(0, -500);
        irc.scrollBy(0, 100000);
        assertEquals(1, loads.size());

        // A short page ends paging.
        irc.setLoadMoreEnabled(false);
        // Both are set, as a screen would do after a short page.
        irc.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        irc.scrollBy(0, -500);
        irc.scrollBy(0, 100000);
        assertEquals(1, loads.size());
    }

    @Test
    public void pullingDownAtTheTopAsksForARefresh() {
        final int[] refreshes = {0};
        irc.setRefreshEnabled(true);
        irc.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes[0]++;
            }
        });
        datas.add("申请发票");
        adapter.notifyDataSetChanged();
        layout();

        long t = SystemClock.uptimeMillis();
        // All events share down time t. The finger goes down at y 10, then moves in 50 px steps
        // from 60 to 360 (seven moves), then lifts at 400, a downward drag of about 390 px while
        // the list is at its top.
        irc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 400; y += 50) {
            irc.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        irc.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));

        // The whole drag produces exactly one refresh.
        assertEquals(1, refreshes[0]);
    }
}
