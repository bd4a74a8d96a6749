/*
 * Holds a reseller's name, user id and a list of MineralSpecInfo entries, all read-only since the
 * class has no setters or constructors beyond the default.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class MinerResellerInfo implements Serializable {
    private List<MineralSpecInfo> mineral_spec;
    private String name;
    private String userid;

    public List<MineralSpecInfo> getMineral_spec() {
        return mineral_spec;
    }

    public String getName() {
        return name;
    }

    public String getUserid() {
        return userid;
    }
}
