/*
 * A generic envelope for server replies: errid holds the status, data holds the typed payload, and
 * the other public fields hold extras that some replies include. success() decides from errid
 * alone.
 */
package com.jalrobex.common.basebean;

import com.jalrobex.common.baseapp.Constants;

import java.io.Serializable;

/**
 * 响应体的基类
 */
public class BaseRespose<T> implements Serializable {
    public int errid;
    public String message;
    public T data; // 返回的数据（数组/实体类）
    //登录
    public String userId;
    public String userid;
    //文件上传
    public String path;
    //订单中支持无限刷新
    public boolean unlimited;
    public int start_index;
    //订单中体现类型
    public int type;
    //我司货单中体现数量
    public String num;
    public String numofmine;


    // 根据errid的值判断是否成功，为0或402时是成功
    public boolean success() {
        // Any other value, such as 401 or 403, makes this false.
        return errid == Constants.RESPOSE_ERRID.resposeErrid0 || Constants.RESPOSE_ERRID.resposeErrid2 == errid;
    }

    @Override
    public String toString() {
        // Prints errid under the label code and data under the label content.
        return "BaseRespose{" +
                "code='" + errid + '\'' +
                ", message='" + message + '\'' +
                ", content=" + data +
                '}';
    }
}
