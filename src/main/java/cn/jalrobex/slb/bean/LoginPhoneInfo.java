/*
 * Holds a phone-login result: message, type and phone can be set after loading, while pop_up and
 * id are read-only.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class LoginPhoneInfo implements Serializable {
    private String message;
    /**
     * Int code defaulting to 0; setType stores any value.
     */
    private int type;
    private String phone;
    /**
     * Boolean read through isPop_up; defaults to false when not filled.
     */
    private boolean pop_up;
    private String id;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isPop_up() {
        return pop_up;
    }

    public String getId() {
        return id;
    }
}
