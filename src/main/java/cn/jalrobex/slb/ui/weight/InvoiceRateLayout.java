package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;

/**
 * One invoice rate with a check box. Ticking it (when clickable) sets the bean's checked flag to
 * 1, clearing sets 0, and the bean is passed to the OnChangeListener.
 */
public class InvoiceRateLayout extends LinearLayout {

    public interface OnChangeListener {
        void onCheckedChange(InvoiceTypeInfo.BeanList beanList);
    }

    private TextView txtRateName;
    private CheckBox checkRate;
    private InvoiceTypeInfo.BeanList bean;
    private OnChangeListener onChangeListener;
    private boolean clickable = true;

    public InvoiceRateLayout(Context context) {
        this(context, null);
    }

    public InvoiceRateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_invoice_rate, this, true);
        txtRateName = findViewById(R.id.txt_rate_name);
        checkRate = findViewById(R.id.check_rate);
        // The box follows the row's clicks only, so setting it in code fires nothing.
        checkRate.setClickable(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before initView, or while isClickRate(false) is in force, change nothing.
                // The box keeps its state and the listener is not called.
                if (!clickable || bean == null) {
                    return;
                }
                boolean checked = !checkRate.isChecked();
                checkRate.setChecked(checked);
                // The bean stores 1 or 0, not a boolean, which is the same convention
                // isCheckedRate reads.
                bean.setChecked(checked ? 1 : 0);
                if (onChangeListener != null) {
                    onChangeListener.onCheckedChange(bean);
                }
            }
        });
    }

    public void initView(InvoiceTypeInfo.BeanList bean) {
        // A null bean keeps the previous name on screen and makes taps do nothing.
        this.bean = bean;
        if (bean != null) {
            txtRateName.setText(bean.getName());
        }
    }

    /** 1 shows the rate ticked. */
    public void isCheckedRate(int checked) {
        // Only the box changes; the bean and the listener are not touched. Any value other than 1
        // shows it cleared.
        checkRate.setChecked(checked == 1);
    }

    /** Whether the user may tick or clear the rate. */
    public void isClickRate(boolean clickable) {
        this.clickable = clickable;
        // Disabling the box only greys it; the clickable flag is what blocks taps, because the box
        // never takes clicks itself.
        checkRate.setEnabled(clickable);
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }
}
