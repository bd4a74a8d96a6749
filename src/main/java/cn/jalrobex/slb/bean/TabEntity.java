/*
 * Supplies a tab's title and icons to the tab layout through the CustomTabEntity getters, which
 * simply return the public fields.
 */
package cn.jalrobex.slb.bean;

import com.flyco.tablayout.listener.CustomTabEntity;
import java.io.Serializable;

/** Tab of a CommonTabLayout: title and its selected / unselected icons. */
public class TabEntity implements CustomTabEntity, Serializable {

    /**
     * Public and mutable; the getters read the current value on each call, so a change is seen by
     * the next read.
     */
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
