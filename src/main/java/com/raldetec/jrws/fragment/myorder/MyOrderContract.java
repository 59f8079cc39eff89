/*
 * Callbacks a presenter uses to report order list and order confirmation results.
 */
package com.raldetec.jrws.fragment.myorder;

public interface MyOrderContract {
    void myOrderSuccess(MyOrderModel myOrderModel);
    void myOrderError(String message);
    void myOrderConfirmSuccess(OrderConfirmModel body);

    void myOrderConfirmError(String message);
}
