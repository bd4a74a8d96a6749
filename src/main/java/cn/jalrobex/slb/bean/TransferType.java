/*
 * A source-retained annotation that holds int constants 1 to 8, each value used once. The
 * annotation itself is dropped at compile time, while its constants are compile-time values
 * inlined where they are used.
 */
package cn.jalrobex.slb.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TransferType {
    int Record_Payment = 1;
    //退款
    int Record_Refund = 2;
    //退回
    int Record_Return = 3;
    //补充
    int Record_Supplement = 4;
    int Record_Recharge = 5;
    //提现
    int Record_Withdrawal = 6;
    //退回(货主)
    int Record_Return_Owner = 7;
    //转账
    int Record_Transfer_account = 8;
}
