/*
 * Binds MinerManagerActivity's two @BindView fields, the customer-management row and the
 * unread-count badge, from its layout and nulls them on unbind. The single-argument constructor
 * searches the window's decor view, and a second unbind throws.
 */
package cn.jalrobex.slb.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jalrobex.slb.R;

public class MinerManagerActivity_ViewBinding implements Unbinder {
  private MinerManagerActivity target;

  public MinerManagerActivity_ViewBinding(MinerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MinerManagerActivity_ViewBinding(MinerManagerActivity target, View source) {
    this.target = target;

    target.layoutCustomerManage = Utils.findRequiredViewAsType(source, R.id.layout_customer_manage, "field 'layoutCustomerManage'", RelativeLayout.class);
    // These ids match the activity's @BindView annotations; changing an id on one side needs the
    // same change on the other.
    target.txtMsgCount = Utils.findRequiredViewAsType(source, R.id.txt_unread_count, "field 'txtMsgCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MinerManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCustomerManage = null;
    target.txtMsgCount = null;
  }
}
