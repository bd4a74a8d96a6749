/*
 * Three public string fields: fee, real amount and total amount.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class AmountFee implements Serializable {

    public String fee;

    public String real_amount;

    public String total_amount;
}
