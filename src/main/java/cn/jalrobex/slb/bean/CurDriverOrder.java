package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class CurDriverOrder implements Serializable {
}
