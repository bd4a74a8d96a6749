/*
 * Describes one release: a display version string, an integer version, an int force flag, a change
 * log and an apk_url string, each behind a getter and setter.
 */
package cn.jalrobex.slb.bean;

public class LatestVersionInfo {
    private String version;
    /**
     * Compare versions with this int rather than the version string, since string order puts
     * "1.10" before "1.9".
     */
    private int version_int;
    private int is_force;
    private String version_log;
    private String apk_url;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersion_int() {
        return version_int;
    }

    public void setVersion_int(int version_int) {
        this.version_int = version_int;
    }

    public int getIs_force() {
        return is_force;
    }

    public void setIs_force(int is_force) {
        this.is_force = is_force;
    }

    public String getVersion_log() {
        return version_log;
    }

    public void setVersion_log(String version_log) {
        this.version_log = version_log;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }
}
