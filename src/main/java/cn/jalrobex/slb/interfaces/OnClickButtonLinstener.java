package cn.jalrobex.slb.interfaces;

import android.view.View;

/**
 * 监听按钮点击事件
 */

public interface OnClickButtonLinstener {

    /**
     * 点击图片按钮
     */
    void onImageClick(View v, int postion);

    /**
     * 点击删除按钮
     */
    void onDeleteClick(View v, int postion);
}
