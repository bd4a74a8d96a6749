/*
 * Holds the app's fixed string codes for user kinds, roles, order types and order and sub-order
 * states, plus static helpers that turn those codes into Chinese display labels. Each label helper
 * is a chain of equals checks that falls back to a default text (an empty string, 订单列表 or 未知) when
 * nothing matches. The two mini-program helpers return a numeric program version; only the share
 * one depends on which ApiConstants environment is active.
 */
package cn.jalrobex.slb.config;

import cn.jalrobex.slb.api.ApiConstants;

import com.jalrobex.common.commonutils.StringUtils;

public class AppConstant {

    public static final String IS_USER_ENTERPRISE = "1";   //企业
    public static final String IS_USER_PERSONAL = "0";   //个人

    public static final String USERTYPE_BIG = "0";    //经销商
    public static final String USERTYPE_MINER = "1";   //料场
    public static final String USERTYPE_BUSINESS = "2";  //商混站
    public static final String USERTYPE_VISIT = "3";   //司机
    public static final String USERTYPE_ADMIN = "admin";   //管理员

    public static final String ORDER_TYPE_PLATEFORM = "1";   //平台单
    public static final String ORDER_TYPE_UNPLATEFORM = "2";  //非平台单
    public static final String ORDER_TYPE_FINDCAR = "3";   //找车单
    public static final String ORDER_TYPE_LAHUO = "4";   //拉货单

    public static final String ORDER_PLATFORM_UNPAY = "100";   //待支付
    public static final String ORDER_PLATFORM_PAY = "200";    //待抢单
    public static final String ORDER_PLATFORM_LADDING = "400";   //已完成
    public static final String ORDER_PLATFORM_SHENHE = "900";   //审核中
    public static final String ORDER_PLATFORM_SHENHE_ERROR = "999";   //已取消
    public static final String ORDER_PLATFORM_FINISHERROR = "800";   //审核中
    /**
     * This code has no branch in getOrderState, so an order in state "500" is shown with an empty
     * label.
     */
    public static final String ORDER_PLATFORM_UNCONFIRM = "500";

    /**
     * Car sub-order states run from "-1" (未收车) up to "5" (已完成) and are compared as strings, not
     * numbers.
     */
    public static final String SUBORDER_PLATEFORM_CAR_NOJOIN = "-1";//未收车

    public static final String SUBORDER_PLATEFORM_CAR_QDOK = "0";//司机已收车
    public static final String SUBORDER_PLATEFORM_CAR_WAIT_SUBMIT = "1";//待提报
    public static final String SUBORDER_PLATEFORM_CAR_UPLOADBZ = "2"; //待上传标准
    public static final String SUBORDER_PLATEFORM_CAR_UPLOADXHD = "3"; //待上传小票
    public static final String SUBORDER_PLATEFORM_CAR_SUBMIT = "4"; //已提报
    public static final String SUBORDER_PLATEFORM_CAR_FINISH = "5"; //已完成


    /**
     * These arrival states reuse "0" and "1" with other meanings than the car states above, so a
     * raw value only makes sense next to the field it came from.
     */
    public static final String SUBORDER_PLATEFORM_ARRIVED_QDOK = "0";// 经销商已签到
    public static final String SUBORDER_PLATEFORM_ARRIVED_UPLOADBZ = "1"; // 上传标准

    public static final String NOTIFY_TYPE_DANGER = "danger";
    public static final String NOTIFY_TYPE_PUSHORDER = "pushorder";

    public static final int PAGE_SIZE = 20;
    /**
     * Both detail addresses end in id=, so the record id is appended directly; they differ only in
     * the type parameter.
     */
    public static final String BMIX_WEB_DETAIL = "http://wap.portal.example/#/?type=mixed&id=";
    public static final String MINE_WEB_DETAIL = "http://wap.portal.example/#/?type=stone&id=";


    public static final int REQUEST_PICTURE_SELECTOR = 0xbd;

    public static final String MENU_SHOW_HIDE="MENU_SHOW_HIDE";

    /**
     * Each branch calls equals on the constant, so a null state falls through to the empty string;
     * for example "900" and "800" both give 审核中.
     */
    public static String getOrderState(String state) {
        if (ORDER_PLATFORM_UNPAY.equals(state)) {
            return "待支付";
        } else if (ORDER_PLATFORM_PAY.equals(state)) {
            return "待抢单";
        } else if (ORDER_PLATFORM_LADDING.equals(state)) {
            return "已完成";
        } else if (ORDER_PLATFORM_SHENHE.equals(state)) {
            return "审核中";
        } else if(ORDER_PLATFORM_SHENHE_ERROR.equals(state)){
            return "已取消";
        }else if( ORDER_PLATFORM_FINISHERROR .equals(state)) {
            return "审核中";
        }else{
            return "";
        }
    }




    /**
     * Any one of the three non-production environment checks selects 2 (体验版); otherwise 0 (正式版) is
     * returned.
     */
    public static int getMiniProgramTypeShare() {
        // 0-正式版；1-开发版；2-体验版；
        if(ApiConstants.isCeShiEnv() || ApiConstants.isCsEnv() || ApiConstants.isDevEnv()){
            return 2;
        }else{
            return 0;
        }
    }

    /**
     * The environment is not consulted here, so payment always targets 0 (正式版).
     */
    public static int getMiniProgramTypePay() {
        // 0-正式版；1-开发版；2-体验版；
        return 0;
    }

    /**
     * The literals "1" to "4" match the ORDER_TYPE_* codes, e.g. "3" gives 我要找车; empty input and
     * any other value both give the generic 订单列表 title.
     */
    public static String getOrderType(String types) {

        if (StringUtils.isEmpty(types)) {
            return "订单列表";
        } else if (types.equals("1")) {
            return "我没车";
        } else if (types.equals("2")) {
            return "我有车";
        } else if (types.equals("3")) {
            return "我要找车";
        } else if (types.equals("4")) {
            return "我要拉货";
        } else {
            return "订单列表";
        }
    }

    /**
     * Comparing from the constant side makes a null roleid yield 未知 rather than throw; "admin" is
     * tested before the numeric role codes.
     */
    public static String getRoleName(String roleid) {
        if (USERTYPE_ADMIN.equals(roleid)) {
            return "管理员";
        } else if (USERTYPE_VISIT.equals(roleid)) {
            return "司机";
        } else if (USERTYPE_BIG.equals(roleid)) {
            return "经销商";
        } else if (USERTYPE_MINER.equals(roleid)) {
            return "料场";
        } else if (USERTYPE_BUSINESS.equals(roleid)) {
            return "商混站";
        } else {
            return "未知";
        }
    }


    /**
     * A null act yields 未知. Some act values share a label: mine_received_pdo and mine_placed both
     * give 我要找车, and reseller_po and reseller_pono give the same texts as the mine_received ones.
     */
    public static String getOrderTyeByACT(String act) {
        if ("driver_placed".equals(act)) {
            return "我下的单";
        } else if ("driver_received_po".equals(act)) {
            return "我接的单";
        }
        else if ("driver_received_pono".equals(act)) {
            return "我加入的单";
        } else if ("bmix_related".equals(act)) {
            return "商混站订单";
        } else if ("mine_received_po".equals(act)) {
            return "我没车 ";
        } else if ("mine_received_pono".equals(act)) {
            return "我有车";
        } else if ("mine_received_pdo".equals(act)) {
            return "我要找车";
        } else if ("mine_placed".equals(act)) {
            return "我要找车";
        } else if ("car_order_slb".equals(act)) {
            return "石料帮户";
        } else if ("car_order_other".equals(act)) {
            return "其他户主";
        }
        else if ("reseller_po".equals(act)) {
            return "我没车";
        } else if ("reseller_pono".equals(act)) {
            return "我有车";
        }

        else {
            return "未知";
        }
    }


}
