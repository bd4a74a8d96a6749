/*
 * Four read-only strings, title, content, cancel and confirm, filled only by parsing same-named
 * JSON keys; a missing key leaves null.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /slb.php. */
public class AbnormalConfirmBean implements Serializable {
    private String title;
    private String content;
    private String cancel;
    private String confirm;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCancel() {
        return cancel;
    }

    public String getConfirm() {
        return confirm;
    }
}
