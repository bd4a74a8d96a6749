package cn.jalrobex.slb.ui.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jalrobex.slb.R;
import cn.jalrobex.slb.bean.InvoiceTypeInfo;

/**
 * One read-only row naming an invoice type chosen for an order (order confirm and detail screens
 * add one per selected type).
 */
public class InvoiceTypeLayout extends LinearLayout {

    private TextView txtInvoiceName;

    public InvoiceTypeLayout(Context context) {
        this(context, null);
    }

    public InvoiceTypeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this row, so the layout's root becomes a child of this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.layout_invoice_type, this, true);
        txtInvoiceName = findViewById(R.id.txt_invoice_name);
    }

    public void initView(InvoiceTypeInfo.BeanList bean) {
        // A null bean leaves the previous name on screen.
        if (bean == null) {
            return;
        }
        txtInvoiceName.setText(bean.getName());
    }
}
