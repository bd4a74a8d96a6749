/*
 * Exposes a fleet record read-only: two int codes and four text fields, with the add and audit
 * times kept as unparsed strings.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/** Data the server answers on /api/carfleet/fleetInfo. */
public class FleetInfo implements Serializable {
    private int status;
    private String fleet_name;
    private String add_time;
    private String audit_time;
    /**
     * Kept apart from status as its own int code; an absent value reads as 0, so 0 cannot be told
     * apart from a missing value.
     */
    private int audit_status;
    private String fail_reason;

    public int getStatus() {
        return status;
    }

    public String getFleet_name() {
        return fleet_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public String getFail_reason() {
        return fail_reason;
    }
}
