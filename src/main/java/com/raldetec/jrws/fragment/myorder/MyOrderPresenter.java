/*
 * Requests a view triggers: one page of orders, or confirming an order.
 */
package com.raldetec.jrws.fragment.myorder;

public interface MyOrderPresenter {
    void getMyOrder(String status,int page);
    void getOrderConfirm(String order_sn);
}
