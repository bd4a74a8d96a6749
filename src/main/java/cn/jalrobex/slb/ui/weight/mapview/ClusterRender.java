package cn.jalrobex.slb.ui.weight.mapview;

import android.graphics.drawable.Drawable;

//Supplies the drawable used to render a cluster marker
public interface ClusterRender {

    //Get the icon for a cluster holding the given number of points
    Drawable getDrawAble(int clusterNum);
}
