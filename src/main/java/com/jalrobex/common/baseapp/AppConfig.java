/*
 * Shared app-wide constants: a log tag, a sex code, role and supply-chain party strings, integer
 * order-status codes and integer product listing codes.
 */
package com.jalrobex.common.baseapp;

public class AppConfig {
    public static final String DEBUG_TAG = "logger";

    public static final int SEX_BOY = 1;
    public static final String ROLE_TYPE_BUYER = "BUYER";//买家 打荷
    public static final String ROLE_TYPE_SELLER = "SELLER";//卖家  厨房
    public static final String RAWFOOD = "rawFood";//上游农户
    public static final String COOKEDFOOD = "cookedFood";//下游饭店
    public static final String FARM = "farm";//农户
    public static final String SLAUGHTERHOUSE = "slaughterhouse";//屠宰场
    public static final String SHOP = "shop";//商铺

    /**
     * Order-status codes run from 1 to 4 with no 0, so a zero value matches none of them.
     */
    public static final int ORDER_TYPE_SEND = 1;//配送中
    public static final int ORDER_TYPE_REFUNDS = 2;//退款成功
    public static final int ORDER_TYPE_REFUNDSING = 3;//退款中
    public static final int ORDER_TYPE_FINISH = 4;//已完成

    public static final int PRO_ISBUY_DOWN = 0;//下架
    public static final int PRO_ISBUY_UP = 1;//上架
}
