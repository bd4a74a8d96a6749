/*
 * Holds a mine and reseller pairing with their names and ids, an is_public int flag, and a list of
 * ResellerListData members. It also carries its own id, icon and name, and a person's avatar,
 * nickname, idName, phone and searchUserid. Any field an answer does not fill stays null, or 0 for
 * is_public.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/reseller/resellerAccess, /api/reseller/resellerManagement, /slb.php and others. */
public class ResellerMineInfo implements Serializable {
    private String mineid;
    private String reseller_id;
    private String mine_name;
    private String reseller_name;
    /**
     * An int, so a missing value and an explicit 0 read the same.
     */
    private int is_public;
    private List<ResellerMineInfo.ResellerListData> list;
    /**
     * Text here, but ResellerListData keeps id as an int, so matching a list entry to this object
     * needs a conversion.
     */
    private String id;
    private String icon;
    private String name;
    private String avatar;
    private String nickname;
    private String idName;
    private String phone;
    private String searchUserid;

    public String getMineid() {
        return mineid;
    }

    public String getReseller_id() {
        return reseller_id;
    }

    public String getMine_name() {
        return mine_name;
    }

    public String getReseller_name() {
        return reseller_name;
    }

    public int getIs_public() {
        return is_public;
    }

    public List<ResellerMineInfo.ResellerListData> getList() {
        return list;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIdName() {
        return idName;
    }

    public String getPhone() {
        return phone;
    }

    public String getSearchUserid() {
        return searchUserid;
    }

    /**
     * One listed person with an int status and int id, both 0 when never set, plus avatar,
     * nickname, idName and phone as text; static, so it needs no enclosing object.
     */
    public static class ResellerListData implements Serializable {
        private int status;
        private String avatar;
        private String nickname;
        private String idName;
        private String phone;
        private int id;

        public int getStatus() {
            return status;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIdName() {
            return idName;
        }

        public String getPhone() {
            return phone;
        }

        public int getId() {
            return id;
        }
    }
}
