/*
 * Holds one event key, with the same text as AppConstant.MENU_SHOW_HIDE.
 */
package cn.jalrobex.slb.config;

public class EventConstant {
    public static final String MENU_SHOW_HIDE="MENU_SHOW_HIDE";
}
