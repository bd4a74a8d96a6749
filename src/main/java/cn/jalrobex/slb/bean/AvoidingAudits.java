/*
 * Extends BaseRespose with a single string field and its getter and setter.
 */
package cn.jalrobex.slb.bean;

import com.jalrobex.common.basebean.BaseRespose;

public class AvoidingAudits extends BaseRespose {
    /**
     * Held as text, so any flag meaning must be read by comparing strings.
     */
    private String avoiding_audits;


    public String getAvoiding_audits() {
        return avoiding_audits;
    }

    public void setAvoiding_audits(String avoiding_audits) {
        this.avoiding_audits = avoiding_audits;
    }
}
