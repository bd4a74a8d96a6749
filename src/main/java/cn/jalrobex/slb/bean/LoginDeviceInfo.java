/*
 * Holds a list of DeviceList entries and a show_button flag, each with plain accessors. Each entry
 * carries an id, a phone type, time text, an equipment id and a currentdevice flag. Nothing here
 * enforces that exactly one entry has that flag set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class LoginDeviceInfo implements Serializable {
    private List<DeviceList> list;
    private boolean show_button;

    public boolean isShow_button() {
        return show_button;
    }

    public void setShow_button(boolean show_button) {
        this.show_button = show_button;
    }

    public List<DeviceList> getList() {
        return list;
    }

    public void setList(List<DeviceList> list) {
        this.list = list;
    }

    /**
     * This is a non-static inner class, so direct construction needs an enclosing LoginDeviceInfo,
     * and Java serialization of an entry carries the outer object too.
     */
    public class DeviceList implements Serializable {
        private String id;
        private String phone_type;
        /**
         * add_time is a string, so sorting entries by it matches time order only if every value
         * shares one fixed-width format.
         */
        private String add_time;
        private String equipment_id;
        private boolean currentdevice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPhone_type() {
            return phone_type;
        }

        public void setPhone_type(String phone_type) {
            this.phone_type = phone_type;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getEquipment_id() {
            return equipment_id;
        }

        public void setEquipment_id(String equipment_id) {
            this.equipment_id = equipment_id;
        }

        public boolean isCurrentdevice() {
            return currentdevice;
        }

        public void setCurrentdevice(boolean currentdevice) {
            this.currentdevice = currentdevice;
        }
    }
}
