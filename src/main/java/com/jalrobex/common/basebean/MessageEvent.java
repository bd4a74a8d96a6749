/*
 * An event object passed between components. The code field picks one of the EVENT_ constants, and
 * the payload goes in either message or data, depending on which constructor built it. The other
 * payload field stays null, so a receiver must read the field that matches the constructor the
 * sender used.
 */
package com.jalrobex.common.basebean;

import java.io.Serializable;

/**
 * message  消息中间件
 */
public class MessageEvent implements Serializable {
    public static final int EVENT_UPDATE_HEADICON = 1;//修改头像
    public static final int EVENT_UPDATE_GRADE = 2;//升级
    public static final int EVENT_UPDATE_SERVICES = 3;//最新的服务
    public static final int EVENT_UPDATE_TENANTDETAIL = 4;//咱们选中的门店
    public static final int EVENT_UPDATE_USERINFO = 5;
    public static final int EVENT_ACCOUNT_UPDATE = 6;//修改完账号给一个刷新的消息
    public static final int EVENT_USER_DANGER = 7;//失效的用户
    public static final int EVENT_WXCODE = 8;//微信code
    public static final int EVENT_MINE_ORDER_UPDATE = 9;//修改order状态
    public static final int EVENT_MINE_NEED_TONNAGE = 10;//需要的吨数
    /**
     * The value 15 sits out of numeric order here, between 10 and 11. Codes must stay distinct,
     * because code is the only field that says which kind of event this is.
     */
    public static final int EVENT_MINE_NEED_TONNAGE_MIN = 15;//需要的吨数(用于一装一卸)
    public static final int EVENT_WXPAY = 11;//微信支付
    public static final int EVENT_NOTIFICATION = 12;//推送的Intent
    public static final int EVENT_CURTAB = 13;//当前TAB
    public static final int EVENT_PHONE_INFO = 14;//手机信息
    public static final int EVENT_HOME_RECOMMENDSHOW = 17;//是否展现 存在推荐排序的筛选

    /**
     * 16 and 17 are also declared out of order, but taken together, the codes 1 through 33 are
     * each used exactly once.
     */
    public static final int EVENT_REFRUSH_RECOMMEND = 16;//刷新车推荐列表（用于一装一卸的两次从网络获取车）

    public static final int EVENT_ORDERLIST_SEARCH = 18;//筛选参数(orderList)
    public static final int EVENT_ORDERLIST_TYPE = 19;//订单列表中的类型

    public static final int EVENT_COUPON_CHOOSE = 20;//选择优惠券id用于提交订单的界面传值
    public static final int EVENT_NO_COUPON_CHOOSE = 21;//优惠券取消选择
    public static final int EVENT_DATA_COUPON_CHOOSE = 22;//用于底部 选择完优惠券之后，改变extension（实际支付的金额）
    public static final int EVENT_DATA_TRUCKTYPE_LIST = 23;
    public static final int EVENT_DATA_DELIVER_TYPE = 24;//配送方式 0：自提，1：自送
    public static final int EVENT_DATA_DELIVER_MINEID = 25;//配送方式取货地点
    public static final int EVENT_DATA_DELIVER_MINEID1 = 26;//确认订单使用
    public static final int EVENT_WXSHARE = 27;//微信分享是否成功
    public static final int EVENT_RECEIVER_INFO_MANAGEMEN = 28;
    public static final int EVENT_MINE_ORDER_SEARCH = 29;//退款detail订单列表的刷新
    public static final int EVENT_CHANGE_TOKEN = 30;//推送修改token id
    public static final int EVENT_UPLOAD_LOCATION = 31;
    public static final int EVENT_BILL_LIST_DATE = 32;//筛选对账单（选择时间后）
    public static final int EVENT_BILL_REQUEST_DATE = 33;//选择对账单（请求索引）


    public int code;
    public String message;
    public Object data;

    /**
     * Leaves data null.
     */
    public MessageEvent( int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Leaves message null. A plain String argument resolves to the String constructor above, not
     * this one, because that overload is more specific than Object.
     */
    public MessageEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

}
