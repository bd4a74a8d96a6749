package cn.jalrobex.slb.ui.weight;

import cn.jalrobex.slb.bean.DriverCarInfo;

/**
 * Result of SelectCarDialog: the car picked (with whether an owner must be added and a message),
 * or just the chosen plate. Callers override the one they need.
 */
public abstract class OnDriverSelectListener {

    /**
     * Both callbacks do nothing by default, so a callback left unoverridden is dropped silently.
     */
    public void onSelectDriver(DriverCarInfo driverCarInfo, boolean isAddOwner, String message) {
    }

    public void onSelectCarInfo(String carPlate) {
    }
}
