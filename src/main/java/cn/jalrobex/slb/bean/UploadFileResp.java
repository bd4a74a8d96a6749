/*
 * A response holder with one public url field, which is null until filled.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * 文件上传响应实体类
 */

public class UploadFileResp implements Serializable {

    public String url;
}
