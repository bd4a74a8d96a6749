/*
 * Holds an income and outcome summary with year and month, an orderno, and two lists of the same
 * row type under the keys balance_detail and list. Only outcome, income, year and month have
 * setters, so code can overwrite those after parsing; every other field changes only through
 * parsing.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/user/balance_related, /api/Dealer/authChangeList, /slb.php and others. */
public class AccountBalanceInfo implements Serializable {
    /**
     * Null, not empty, when the answer lacks this key; the same holds for list, so check both
     * before iterating.
     */
    private List<AccountBalanceInfo.AccountBalanceData> balance_detail;
    private String outcome;
    private String income;
    private String orderno;
    private String year;
    private String month;
    private List<AccountBalanceInfo.AccountBalanceData> list;

    public List<AccountBalanceInfo.AccountBalanceData> getBalance_detail() {
        return balance_detail;
    }

    public String getOutcome() {
        return outcome;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<AccountBalanceInfo.AccountBalanceData> getList() {
        return list;
    }

    /**
     * Serializable on its own because serializing the outer object writes every list element, and
     * an element that was not would throw NotSerializableException.
     */
    public static class AccountBalanceData implements Serializable {
        /**
         * amount, like the outer income and outcome, is text, so sums need parsing and a guard for
         * null or non-numeric values.
         */
        private String amount;
        private String title;
        private String pay_method;
        private String time;
        private String status;
        /**
         * user_placed, inst_type, change_type and sort are primitives, so a missing key leaves 0,
         * which reads the same as a real 0; the String fields read as null instead.
         */
        private int user_placed;
        private int inst_type;
        private int change_type;
        private String auth_num;
        private String mark;
        private String add_time;
        private String new_num;
        private int sort;
        private String order_type;
        private String orderno;
        private String id;

        public String getAmount() {
            return amount;
        }

        public String getTitle() {
            return title;
        }

        public String getPay_method() {
            return pay_method;
        }

        public String getTime() {
            return time;
        }

        public String getStatus() {
            return status;
        }

        public int getUser_placed() {
            return user_placed;
        }

        public int getInst_type() {
            return inst_type;
        }

        public int getChange_type() {
            return change_type;
        }

        public String getAuth_num() {
            return auth_num;
        }

        public String getMark() {
            return mark;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getNew_num() {
            return new_num;
        }

        public int getSort() {
            return sort;
        }

        public String getOrder_type() {
            return order_type;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getId() {
            return id;
        }
    }
}
