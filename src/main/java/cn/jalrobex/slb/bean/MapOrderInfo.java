/*
 * A plain holder with an int index and string fields for a name, two type codes, a pause reason
 * and two ton counts.
 */
package cn.jalrobex.slb.bean;

public class MapOrderInfo {
    /**
     * index is the only int field. It defaults to 0, so an unset index can't be told apart from
     * the first position.
     */
    private int index;
    private String minename;
    private String type;
    private String show_type;
    private String pause_reason;
    /**
     * The ton counts are strings. Computing a share such as mine_ton_num / total_ton_num needs
     * parsing and a guard for a zero or missing total.
     */
    private String mine_ton_num;
    private String total_ton_num;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getPause_reason() {
        return pause_reason;
    }

    public void setPause_reason(String pause_reason) {
        this.pause_reason = pause_reason;
    }

    public String getMine_ton_num() {
        return mine_ton_num;
    }

    public void setMine_ton_num(String mine_ton_num) {
        this.mine_ton_num = mine_ton_num;
    }

    public String getTotal_ton_num() {
        return total_ton_num;
    }

    public void setTotal_ton_num(String total_ton_num) {
        this.total_ton_num = total_ton_num;
    }
}
