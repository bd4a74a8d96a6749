package cn.jalrobex.slb.request;

/**
 * 获取短信验证码 (type: 1 注册, 2 找回密码)
 */
public class SMSCodeRequest extends BaseRequest {
    public String phone;
    /**
     * type is sent as text, "1" or "2", not as a number.
     */
    public String type;
}
