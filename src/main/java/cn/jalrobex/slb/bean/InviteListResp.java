/*
 * The count and income arrive as strings, beside a car_list that stays null until filled.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class InviteListResp implements Serializable {
    public String numofcar;
    public String income;
    public List<InviteCarInfo> car_list;
}
