/*
 * Public fields filled by the caller and sent as the registration body.
 */
package cn.jalrobex.slb.request;

/**
 * 注册
 */
public class RegisterRequest extends BaseRequest {
    public String phone;
    public String nickname;
    public String pwd;
    public String code;
}
