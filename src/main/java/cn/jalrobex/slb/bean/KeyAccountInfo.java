/*
 * Carries one account's profile fields, a list of ListData sub-entries and a list of StoneInfo
 * items, all through private fields with plain getters and setters. The nested ListData repeats
 * four of the outer fields (account_name, account_id, auth_num, status), so the same shape appears
 * both at the top level and in each list entry. Nothing keeps the outer values in step with any
 * list entry, so updating one leaves the others unchanged.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

public class KeyAccountInfo implements Serializable {
    /**
     * id and userid are separate string fields. The class does not relate them, so callers must
     * use the one their source fills.
     */
    private String id;
    private String name;
    private String phone;
    private String idName;
    private String userid;
    private String avatar;
    /**
     * status and is_user are ints, so absent values read as 0. No constants here define their
     * meaning.
     */
    private int status;
    private int is_user;
    private String mine_userid;
    private String account_id;
    private String account_name;
    private String mineid;
    /**
     * auth_num and auth_min_num are strings, so comparing them as amounts needs parsing: string
     * order puts "10" before "9".
     */
    private String auth_num;
    private String verify_info;
    private String auth_min_num;
    private String mine_name;
    private String mine_phone;
    private String mini_deposit_auth;
    /**
     * Both lists are null until a setter runs or a source fills them. The getters hand back the
     * stored list, not a copy.
     */
    private List<ListData> list;
    private List<StoneInfo> mineral_list;

    public String getMine_userid() {
        return mine_userid;
    }

    public void setMine_userid(String mine_userid) {
        this.mine_userid = mine_userid;
    }

    public String getMine_phone() {
        return mine_phone;
    }

    public void setMine_phone(String mine_phone) {
        this.mine_phone = mine_phone;
    }

    public String getMine_name() {
        return mine_name;
    }

    public void setMine_name(String mine_name) {
        this.mine_name = mine_name;
    }

    public String getMini_deposit_auth() {
        return mini_deposit_auth;
    }

    public void setMini_deposit_auth(String mini_deposit_auth) {
        this.mini_deposit_auth = mini_deposit_auth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMineid() {
        return mineid;
    }

    public void setMineid(String mineid) {
        this.mineid = mineid;
    }

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(String verify_info) {
        this.verify_info = verify_info;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuth_num() {
        return auth_num;
    }

    public void setAuth_num(String auth_num) {
        this.auth_num = auth_num;
    }

    public String getAuth_min_num() {
        return auth_min_num;
    }

    public void setAuth_min_num(String auth_min_num) {
        this.auth_min_num = auth_min_num;
    }

    public List<StoneInfo> getMineral_list() {
        return mineral_list;
    }

    public void setMineral_list(List<StoneInfo> mineral_list) {
        this.mineral_list = mineral_list;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public int getIs_user() {
        return is_user;
    }

    public void setIs_user(int is_user) {
        this.is_user = is_user;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ListData> getList() {
        return list;
    }

    public void setList(List<ListData> list) {
        this.list = list;
    }

    /**
     * ListData is an inner class, not a static one, so building it with new needs an enclosing
     * KeyAccountInfo (outer.new ListData()). Java serialization of a ListData carries that outer
     * object along.
     */
    public class ListData implements Serializable {
        private String account_name;
        private String account_id;
        private String auth_num;
        /**
         * This is an int-typed status like the outer field, defaulting to 0 in each entry.
         */
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAccount_id() {
            return account_id;
        }

        public void setAccount_id(String account_id) {
            this.account_id = account_id;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getAuth_num() {
            return auth_num;
        }

        public void setAuth_num(String auth_num) {
            this.auth_num = auth_num;
        }
    }


}
