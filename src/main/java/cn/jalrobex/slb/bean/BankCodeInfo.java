/*
 * Carries a single unionBank string, set and read unchanged.
 */
package cn.jalrobex.slb.bean;

public class BankCodeInfo {
    private String unionBank;

    public String getUnionBank() {
        return unionBank;
    }

    public void setUnionBank(String unionBank) {
        this.unionBank = unionBank;
    }
}
