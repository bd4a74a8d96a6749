/*
 * A day cell that inflates a layout into itself and binds its views, then shows a weekday label
 * and a dish name. All three constructors store the context before initView, because inflation
 * needs it.
 */
package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jalrobex.slb.R;

import java.util.List;

/**
 * 每周菜名布局
 *
 */

public class WeekDayView extends LinearLayout {

    @BindView(R.id.txt_day)
    TextView txtDay; //周几
    @BindView(R.id.image_cook)
    ImageView imageCook;
    @BindView(R.id.txt_imagecount)
    TextView txtImagecount;
    @BindView(R.id.txt_cook)
    TextView txtCook; //菜名

    private Context mContext;
    private View rootView;

    public WeekDayView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public WeekDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_week_day, this);
        // The inflate call with this view as parent returns this view, so binding searches this
        // view's own children.
        ButterKnife.bind(rootView);
    }


    /**
     * 显示周几和菜名
     */
    public void loadWeekDayInfo(String cook,List<String> urls,String week) {
        txtDay.setText(week);
        txtCook.setText(cook);
    }

}
