/*
 * Public fields hold per-entry load and unload item lists plus their totals as strings; isShow
 * starts false on construction and is flipped by callers.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆统计接口返回的数据
 */
public class HumingBean implements Serializable {
    //判断是否展开
    public boolean isShow=false;
    public String orderno;
    public String huming;
    public List<DahuCollectData.ShzBean.MineralSpeciesBean> loadinfo;
    public List<DahuCollectData.ShzBean.MineralSpeciesBean> unloadinfo;
    public String load_sum;
    public String unload_sum;


}
