package cn.jalrobex.slb.listener;

import cn.jalrobex.slb.bean.StoneInfo;

/**
 * Told when a stone's check box is ticked or cleared in a stone list.
 */
public interface OnCheckBoxListener {
    /**
     * isChecked is a boxed Boolean, so a caller can pass null.
     */
    void onStoneCheckedChangeListener(StoneInfo stoneInfo, Boolean isChecked);
}
