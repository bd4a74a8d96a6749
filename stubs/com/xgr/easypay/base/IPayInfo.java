// Stand-in for the EasyPay library: marker for a payment's parameters.
package com.xgr.easypay.base;

public interface IPayInfo {
}
