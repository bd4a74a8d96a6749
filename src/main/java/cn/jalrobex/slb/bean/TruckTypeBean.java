/*
 * Pairs a selected truck type string with a flag. Its only constructor takes both values, so there
 * is no no-argument constructor.
 */
package cn.jalrobex.slb.bean;

public class TruckTypeBean {
    private String selTruckType;

    /**
     * The constructor always assigns this field, so the false initialiser never survives
     * construction.
     */
    private boolean isAllTruckType = false;

    public TruckTypeBean(String selTruckType, boolean isAllTruckType) {
        this.selTruckType = selTruckType;
        this.isAllTruckType = isAllTruckType;
    }

    public String getSelTruckType() {
        return selTruckType;
    }

    public void setSelTruckType(String selTruckType) {
        this.selTruckType = selTruckType;
    }

    public boolean isAllTruckType() {
        return isAllTruckType;
    }

    public void setAllTruckType(boolean allTruckType) {
        isAllTruckType = allTruckType;
    }
}
