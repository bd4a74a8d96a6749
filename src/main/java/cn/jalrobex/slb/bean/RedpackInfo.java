package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class RedpackInfo implements Serializable {
}
