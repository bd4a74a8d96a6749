/*
 * Holds one mutable parent name string with a getter and a setter.
 */
package cn.jalrobex.slb.ui.weight;

public class ChildItem {

    protected String parentName;

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

}
