/*
 * Carries the cost-verification figures for one order: tonnages, freight, payment times and
 * confirmation flags, plus a list of route changes held as nested ChangeDetail records. Every
 * field is private, and its getter and setter store and return the value unchanged, with no checks
 * or computed totals. Amounts, tonnages and the confirmation flag are all text, so any comparison
 * or arithmetic is left to callers. Both the outer class and ChangeDetail are Serializable with no
 * declared serialVersionUID, so changing their fields changes the serialized form.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/*订单的费用核实bean*/
public class OrderSummarizeInfo implements Serializable {

    //id
    private String id;
    //单号
    private String orderno;
    //类型
    private String type;
    //钢厂名
    private String minename;
    //搅拌车名
    private String bmixname;
    //搅拌车名
    private String bmixname_long;
    //吨位
    private String totalton_num;
    //运输过程量
    private String ton_now_num;
    //运费
    private String totalprice;
    //修改后
    private String totalprice_last;
    //回款时间信息
    private String return_money;
    //订单信息正在核实中,请耐心等待...  待钢厂确认,请耐心等待...
    private String coststatus;
    //钢厂订单未核实的时候不能点击渠道 默认为0 钢厂是否确认
    private String mine_confirmed;
    private String pay_time;

    //保台量
    private String load_ton;
    //到货量
    private String unload_ton;
    //材料款
    private String material_cost;
    //不调价金额
    private String fixed_paid;
    //全款到款时间
    private String actually_paid;
    //运费
    private String freight;

    /**
     * prepay is held as a string with no parsing here. Nothing in the class ties it to freight or
     * totalprice.
     */
    private String prepay;
    //达壹通订单是否需要上传垫款回单
    private int is_need_repay;

    //订单是否为达壹通订单
    private int dahu_driverpre;

    //jpeg图片名
    private String file_name;
    //改变路线的信息
    private List<ChangeDetail> change_detail;

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }

    public String getActually_paid() {
        return actually_paid;
    }

    public void setActually_paid(String actually_paid) {
        this.actually_paid = actually_paid;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getMaterial_cost() {
        return material_cost;
    }

    public void setMaterial_cost(String material_cost) {
        this.material_cost = material_cost;
    }

    public String getFixed_paid() {
        return fixed_paid;
    }

    public void setFixed_paid(String fixed_paid) {
        this.fixed_paid = fixed_paid;
    }

    public String getLoad_ton() {
        return load_ton;
    }

    public void setLoad_ton(String load_ton) {
        this.load_ton = load_ton;
    }

    public String getUnload_ton() {
        return unload_ton;
    }

    public void setUnload_ton(String unload_ton) {
        this.unload_ton = unload_ton;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBmixname_long() {
        return bmixname_long;
    }

    public void setBmixname_long(String bmixname_long) {
        this.bmixname_long = bmixname_long;
    }

    /**
     * This flag is an int here, while PayDialogInfo holds the same-named flag as a boolean, so
     * moving the value between the two needs an explicit conversion. If unset, it reads 0.
     */
    public int getIs_need_repay() {
        return is_need_repay;
    }

    public void setIs_need_repay(int is_need_repay) {
        this.is_need_repay = is_need_repay;
    }

    /**
     * This is also an int flag that reads 0 when unset. The class never relates it to
     * is_need_repay.
     */
    public int getDahu_driverpre() {
        return dahu_driverpre;
    }

    public void setDahu_driverpre(int dahu_driverpre) {
        this.dahu_driverpre = dahu_driverpre;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object. It
     * is null until setChange_detail is called, and serializing this object requires the list
     * implementation passed in to be serializable.
     */
    public List<ChangeDetail> getChange_detail() {
        return change_detail;
    }

    public void setChange_detail(List<ChangeDetail> change_detail) {
        this.change_detail = change_detail;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    /**
     * The confirmation flag is a string, so checks must compare text. The field note says the
     * default is 0, but the field itself is null until set.
     */
    public String getMine_confirmed() {
        return mine_confirmed;
    }

    public void setMine_confirmed(String mine_confirmed) {
        this.mine_confirmed = mine_confirmed;
    }

    /**
     * type is a string here, unlike the int type codes in the other order beans, so its values
     * cannot be compared with those codes without conversion.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getMinename() {
        return minename;
    }

    public void setMinename(String minename) {
        this.minename = minename;
    }

    public String getBmixname() {
        return bmixname;
    }

    public void setBmixname(String bmixname) {
        this.bmixname = bmixname;
    }

    public String getTotalton_num() {
        return totalton_num;
    }

    public void setTotalton_num(String totalton_num) {
        this.totalton_num = totalton_num;
    }

    public String getTon_now_num() {
        return ton_now_num;
    }

    public void setTon_now_num(String ton_now_num) {
        this.ton_now_num = ton_now_num;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    /**
     * Stores the revised total next to totalprice; the class does not compute either value from
     * the other.
     */
    public String getTotalprice_last() {
        return totalprice_last;
    }

    public void setTotalprice_last(String totalprice_last) {
        this.totalprice_last = totalprice_last;
    }

    public String getReturn_money() {
        return return_money;
    }

    public void setReturn_money(String return_money) {
        this.return_money = return_money;
    }

    public String getCoststatus() {
        return coststatus;
    }

    public void setCoststatus(String coststatus) {
        this.coststatus = coststatus;
    }

    /**
     * Holds one route change for the order: destination, unloaded amount and revised cost, all as
     * text. The class is static, so it can be created without an enclosing instance.
     */
    public static class ChangeDetail implements Serializable {

        //"end_poi": "XX省-XX市-XX县",
        //"unload_num": "XXX吨",
        //"total_cost_last": "XXXX元"

        private String end_poi;
        private String total_cost_last;
        private String unload_num;

        public String getEnd_poi() {
            return end_poi;
        }

        public void setEnd_poi(String end_poi) {
            this.end_poi = end_poi;
        }

        public String getUnload_num() {
            return unload_num;
        }

        public void setUnload_num(String unload_num) {
            this.unload_num = unload_num;
        }

        public String getTotal_cost_last() {
            return total_cost_last;
        }

        public void setTotal_cost_last(String total_cost_last) {
            this.total_cost_last = total_cost_last;
        }
    }
}
