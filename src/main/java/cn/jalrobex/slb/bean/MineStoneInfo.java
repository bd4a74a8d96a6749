/*
 * Groups one entry's id and name with its list of StoneInfo items. The getter returns the stored
 * list, which is null until set, and KeyAccountInfo's mineral_list uses the same StoneInfo type.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class MineStoneInfo implements Serializable {
    private String mineid;
    private String mine_name;
    private List<StoneInfo> mineral_species;

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public String getMine_name() {
        return mine_name;
    }

    public void setMine_name(String mine_name) {
        this.mine_name = mine_name;
    }

    public List<StoneInfo> getMineral_species() {
        return mineral_species;
    }

    public void setMineral_species(List<StoneInfo> mineral_species) {
        this.mineral_species = mineral_species;
    }
}
