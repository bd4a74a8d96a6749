/*
 * A field-only holder of truck and stone selection data, made of public String fields with no
 * accessors and no logic, so amounts such as cost and tonnage stay unparsed text.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

/**
 * 石子信息实体类
 */
public class StoneSeleInfo implements Serializable {
    public String trucknum;//车辆编号
    public String car_plate;//车牌号
    public String truck_type;//车型
    public String stone_weight;
    public String mineid;//（矿场）
    public String mineral_species;//石子种类
    public String mineral_species_id;
    public String minecost;
    public String price_each_mine;
    public String trans_cost;//运费
    public String trans_total_cost;//总运费
    public String ton_num;//吨数
    public String f_id;
}
