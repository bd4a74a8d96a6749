package com.jalrobex.common.baseapp;

/**
 * Codes grouped by feature. Only the literal values are compared, so a field can be renamed
 * safely, but changing a value changes behaviour.
 */
public interface Constants {

    /**
     * 版本更新是否需要检查
     */
    interface DOWNLOAD_CHECK {
        /**
         * These flags are the strings "0" and "1", not booleans. Compare them with equals, not ==.
         */
        String is_check = "0";//false 不用验证
        String is_check1 = "1";//true 需要验证
    }

    /**
     * 用户角色(是否是企业)
     */
    interface REGISTER_IS_USER {
        String isPersonal = "0";
        String isEnterprise = "1";
    }

    /**
     * 用户类型(是否是企业)
     */
    interface REGISTER_USERTYPE {
        String isUserType = "0";//个人用户
        String isUserType1 = "1";//企业用户
        String isUserType2 = "2";//司机
        String isUserType3 = "3";//司机
    }

    /**
     * getVerificationCode.do 是验证验证码还是获取  默认0是验证码
     */
    interface isSendCode {
        /**
         * These are ints, not strings like most groups here. 0 is the default.
         */
        int isAccount = 0;//注册是验证验证码
        int isDevice = 1;//获取验证码
    }


    /**
     * MainAcitvicty切换首个Fragment
     */
    interface SHOW_GUIDE {
        String isShowGuide = "FIRST_OPEN_MINE_GUIDE";// MainFragment切换Fragment 全友圈切换
        String isShowGuide1 = "FIRST_OPEN_MINE_GUIDE1";// 重复的fragment
        String isShowGuide2 = "FIRST_OPEN_KEYACCOUNT_GUIDE";// 重复的fragment
    }

    /**
     * 启动支付界面
     */
    interface PAY_CHOICE {
        /**
         * String codes that skip 6 and 7. Pass the exact literal, not an int.
         */
        String isPayChoice = "0";// 款到发货
        String isPayChoice1 = "1";//到货付清
        String isPayChoice2 = "2";//货到再付（微信、支付宝）
        String isPayChoice3 = "3";//认证银行卡
        String isPayChoice4 = "4";//暂时没用
        String isPayChoice5 = "5";//无证订车
        String isPayChoice8 = "8";//超载认证银行卡
    }

    /**
     * 用户上传类型（isUploadType）0 应用场景上传
     */
    interface IS_UPLOAD_TYPE {
        /**
         * Each field's value equals its numeric suffix, from 1 to 14.
         */
        int uploadType1 = 1;
        int uploadType2 = 2;
        int uploadType3 = 3;
        int uploadType4 = 4;
        int uploadType5 = 5;
        int uploadType6 = 6;
        int uploadType7 = 7;
        int uploadType8 = 8;
        int uploadType9 = 9;
        int uploadType10 = 10;
        int uploadType11 = 11;
        int uploadType12 = 12;
        int uploadType13 = 13;
        int uploadType14 = 14;
    }

    /**
     * 时间格式(是否是企业)
     */
    interface isLongToTimeStr {
        int showFormatType = 0;//显示格式yyyyMMdd
        int showFormatType1 = 1;//显示格式yyyyMMdd:HHmm
    }

    /**
     * 调度状态
     */
    interface IS_DISPATCH {
        /**
         * Dispatch states start at 3; no value below 3 has a constant here.
         */
        String isDispatch3 = "3";//待绑定(无证订车：进行中)
        String isDispatch4 = "4";//待调度（有证订车：已排车）
        String isDispatch5 = "5";//已排车
        String isDispatch6 = "6";//司机待确认
        String isDispatch7 = "7";//司机已拒绝
        String isDispatch8 = "8";//定位中，提货中
        String isDispatch9 = "9";// （无证订车：已确认）
    }

    /**
     * 订单列表
     */
    interface ORDER_TYPE {
        int orderType1 = 1;//运单、评价

    }

    /**
     * 订车频道
     */
    interface AVAILABLE_ORDER {
        String isAllOrder = "0";//全部
        String isAvailableOrder = "1";//可订
    }

    interface EVALUATE_TYPE {
        String isMine = "1";//司机评价
        String isBmix = "2";//平台评价
    }

    /**
     * 评价的满意度
     */
    interface COMMENT_RATE {
        /**
         * Ratings go from 1 (best) to 3 (worst) and are strings.
         */
        String satisfied = "1";//满意
        String so_so = "2";//一般
        String bad = "3";//不满意
    }

    /**
     * 是否展开刀具评价
     */
    interface EVALUATE_OPEN {
        /**
         * Open is 1 and closed is 0, so an unset int reads as closed. 2 is view-only.
         */
        int isOpen = 1;
        int isClose = 0;
        int isSee = 2;//查看
    }

    /**
     * 应用 存在页面
     */
    interface RESPOSE_ERRID {
        /**
         * BaseRespose.success() treats 0 and 402 as success and 401 and 403 as failure.
         */
        int resposeErrid0 = 0;//获取失败
        int resposeErrid1 = 401;//没收到我们的登录状态,请重新登录
        int resposeErrid2 = 402;//检测到多设备登录,请重新登陆
        int resposeErrid3 = 403;//身份暂未认证, 认证中, 稍后再试
    }


    /**
     * 发票(invoiceType:0 先运货后付款,1：先付款后运货)
     */
    interface INVOICE_TYPE {
        int invoiceTypeFindCar = 0;//有证订车发票
        int invoiceTypePrice = 1;//充值发票
    }

    /**
     * 账户类型
     */
    interface BIND_PUBLIC_TYPE {
        /**
         * 2 covers both account types at once.
         */
        int bindPublicTypeTl = 0;//通联
        int bindPublicTypePa = 1;//平安普小
        int bindPublicTypeAll = 2;//通联和普小（并且是账户的）
    }

    /**
     * 绑卡（bankcodeType 0 平安，1 通联，2 普小 ）
     */
    interface BIND_BANKCARD_CODE {
        /**
         * Codes start at 1; no constant in this group uses 0.
         */
        int BindBankcardCode1 = 1;//认证银行卡
        int BindBankcardCode2 = 2;//普通银行卡
    }

    /**
     * ( 0:好友万平户普小充值;1:平安银行充值;2:平安银行提现;3:通联充值;4:通联提现 ;5:平安快捷充值,6:报价打款)
     */
    interface BIND_BANKCARD_TYPE {
        int bindBankcardTypePa = 0;//平安普小充值
        int bindBankcardTypeTl = 1;//通联充值
    }



    /**
     * PayChannel ( 1:wechat,2:pingan )
     */
    interface CONFIGER_PAY_CHANNEL {
        int payChannel1 = 1;//微信
        int payChannel2 = 2;//平安普小
    }

    /**
     * payType ( 1:微信支付;2:支付宝支付;3:银联充值;）
     */
    interface PAYS_TYPE {
        /**
         * This group uses ints, while KNNPRICE_TYPE below uses strings for a similar choice. Pass
         * the type each group expects.
         */
        int tyep1 = 1;//微信支付
        int tyep2 = 2;//支付宝支付
        int tyep3 = 3;//银联充值
    }

    /**
     * 订车（"0" 押金 1：服务费）
     */
    interface KNNPRICE_TYPE {
        String tyep = "0";//押金
        String tyep1 = "1";//服务费
    }

    /**
     * 认证类型(企业认证，企业银行卡，身份证)
     */
    interface CERTIFICATION_STATE {
        int state1 = 1;//企业认证
        int state2 = 2;//企业银行卡
        int state3 = 3;//个人身份证
    }

    /**
     * registId ,ID属于Invoice_Activities_Value中的某个值
     * subject (活动主题)
     * uid,（登录ID）
     * phone,（登录手机号）
     */
    interface Invoice_Activity {
        int activityType1 = 1;//代办车险
        int activityType2 = 2;//轻松等车
        int activityType3 = 3;//等车返现
        int activityType4 = 4;//成交返现
        int activityType5 = 5;//成交返现
    }

    /**
     * 跳界面类型(发票信息中)
     */
    interface Invoice_Interface_Type {
        int interfaceType = 0;//运单管理 onlyMineDispatch 传
        int interfaceType1 = 1;//车险
    }

    /**
     * 埋点的int类型
     */
    interface Buried_Point {
        //points(1,“个人用户注册页面”) points(2,“获取手机验证码”) points(3,“个人用户注册”) points(4,“企业用户注册页面”)
        // points(5,“企业用户补充完整信息”) points(6,“企业用户注册”) points(7,“订车页面”) points(8,“充值页面”)points(9,“支付密码页面”)points(10,“输入支付密码”)
        // points(11,“选择充值金额”) points(12,“充值成功”) points(13,“实时排车页面”) points(14,“业务办理页面”) points(15,“车险办理”)
        // points(16,“企业认证”) points(17,“选择货品”) points(18,“取消订单”) points(19,“选择清单或估价订车”) points(20,“轻车熟路订车”)
        // points(21,“计算器估价订车”) points(22,“实时定位页面退出”) points(23,“赔偿等车报名”) points(24,“取消等车”) points(25,“篮子详情页面”)
        // points(26,“无证订车选择货品”) points(27,“无证订车确认订单”) points(28,“个人用户登录成功”) points(29,“个人用户其他方式登录”) points(30,“注册企业认证”) points(31,“microBlog”)
        int BuriedPoint1 = 1;

        /**
         * Each value equals its suffix and matches the points list above. Add new points at the
         * end so existing numbers keep their meaning.
         */
        int BuriedPoint2 = 2;
        int BuriedPoint3 = 3;
        int BuriedPoint4 = 4;
        int BuriedPoint5 = 5;
        int BuriedPoint6 = 6;
        int BuriedPoint7 = 7;
        int BuriedPoint8 = 8;
        int BuriedPoint9 = 9;
        int BuriedPoint10 = 10;
        int BuriedPoint11 = 11;
        int BuriedPoint12 = 12;
        int BuriedPoint13 = 13;
        int BuriedPoint14 = 14;
        int BuriedPoint15 = 15;
        int BuriedPoint16 = 16;
        int BuriedPoint17 = 17;
        int BuriedPoint18 = 18;
        int BuriedPoint19 = 19;
        int BuriedPoint20 = 20;
        int BuriedPoint21 = 21;
        int BuriedPoint22 = 22;
        int BuriedPoint23 = 23;
        int BuriedPoint24 = 24;
        int BuriedPoint25 = 25;
        int BuriedPoint26 = 26;
        int BuriedPoint27 = 27;
        int BuriedPoint28 = 28;
        int BuriedPoint29 = 29;
        int BuriedPoint30 = 30;
        int BuriedPoint31 = 31;
    }

    /**
     * (是否是快捷选车进入的 不需要轻松排车和计算器等车费用的筛选)
     */
    interface QD_MEASURE_ORDER_TYPE {
        /**
         * 1 marks quick car selection, which skips the cost filters. Any other value takes the
         * default path.
         */
        String is_qd_measure = "0";//默认是走清单和计算器估价订车；
        String is_qd_measure1 = "1";//1表示快捷选车
    }


}
