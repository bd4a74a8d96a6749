package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/Transfer/verifyCode. */
public class TransferResultInfo implements Serializable {
}
