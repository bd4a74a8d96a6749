/*
 * Wraps a single double, recommend_diff, behind a get/set pair; it reads 0.0 until set.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;

public class RecommendDifferenceBean implements Serializable {
    private double recommend_diff;

    public double getRecommend_diff() {
        return recommend_diff;
    }

    public void setRecommend_diff(double recommend_diff) {
        this.recommend_diff = recommend_diff;
    }
}
