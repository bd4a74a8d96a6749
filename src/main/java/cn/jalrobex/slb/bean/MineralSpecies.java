package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * 石材品种信息
 */
public class MineralSpecies implements Serializable {
    /**
     * 石材品种
     */
    public String mineral_species;
}
