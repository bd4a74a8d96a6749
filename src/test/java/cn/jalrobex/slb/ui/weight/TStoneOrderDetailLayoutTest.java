/*
 * Parses an order with coststatus 300 and one order line with Gson; the line holds a single car A1
 * marked is_abnormal 1 with a load number and picture. Both are passed to a
 * TStoneOrderDetailLayout that is attached to a live activity. The test checks the first row in
 * layout_cars: the abnormal upload button is visible and the normal upload button is gone.
 */
package cn.jalrobex.slb.ui.weight;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.OrderInfo;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A car row flagged abnormal on loading shows only the abnormal load button. */
@RunWith(RobolectricTestRunner.class)
public class TStoneOrderDetailLayoutTest {

    @Test
    public void abnormalLoadHidesNormalLoadButton() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Gson gson = new Gson();
        OrderInfo order = gson.fromJson("{\"coststatus\":\"300\"}", OrderInfo.class);
        OrderInfo.OrderdetailBean line = gson.fromJson("{\"car_detail\":[{\"car_plate\":\"A1\",\"is_abnormal\":\"1\","
                + "\"load_num\":\"30\",\"load_pic\":\"p.jpg\"}]}", OrderInfo.OrderdetailBean.class);
        TStoneOrderDetailLayout card = new TStoneOrderDetailLayout(activity, "podetail");
        // The card is set as the activity's content before the update, so it is attached to a
        // window when its rows are filled.
        activity.setContentView(card);

        // The index 1 and the strings "7", "1" and "" are passed as they stand; only the row of
        // car A1 is checked afterwards.
        card.updateItemOrderDetailInfo(1, line, order, "7", "1", "");

        View row = ((ViewGroup) card.findViewById(R.id.layout_cars)).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_uploadbz_abnormal).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btn_uploadbz).getVisibility());
    }
}
