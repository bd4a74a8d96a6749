/*
 * Assigns the reseller fragment's list, chart, loading-tip and text views from the given root view
 * by resource id, checking each view's class where the field has one. Unbind sets them back to
 * null and throws if it is called a second time.
 */
package cn.jalrobex.slb.ui.activity.miner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.ui.weight.MarqueeTextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.github.mikephil.charting.charts.LineChart;
import com.jalrobex.common.commonwidget.LoadingTip;

public class MinerDetailResellerFragment_ViewBinding implements Unbinder {
    private MinerDetailResellerFragment target;

    public MinerDetailResellerFragment_ViewBinding(MinerDetailResellerFragment target, View source) {
        this.target = target;

        target.ircLeft = Utils.findRequiredViewAsType(source, R.id.irc_left, "field 'ircLeft'", IRecyclerView.class);
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
        // ircLegend must be a plain androidx RecyclerView, unlike the two IRecyclerView fields
        // beside it; giving it another class in the layout breaks this cast.
        target.ircLegend = Utils.findRequiredViewAsType(source, R.id.irc_legend, "field 'ircLegend'", RecyclerView.class);
        target.ircStone = Utils.findRequiredViewAsType(source, R.id.irc_stone, "field 'ircStone'", IRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        // The layout's txt_name view must be a MarqueeTextView, not just any TextView.
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", MarqueeTextView.class);
        // findRequiredView only checks that the id exists, because the field is a plain View and
        // needs no cast.
        target.viewGuide = Utils.findRequiredView(source, R.id.view_guide, "field 'viewGuide'");
    }

    @Override
    public void unbind() {
        MinerDetailResellerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind is caught by the null check above.
        this.target = null;

        target.ircLeft = null;
        target.lineChart = null;
        target.ircLegend = null;
        target.ircStone = null;
        target.loadedTip = null;
        target.txtName = null;
        target.viewGuide = null;
    }
}
