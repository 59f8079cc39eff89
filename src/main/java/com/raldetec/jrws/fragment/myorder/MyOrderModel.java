/*
 * Holds one parsed page of orders: a status code, a message and a data block whose list carries
 * each order's number, status, goods name, price and quantity as strings, plus the goods id as an
 * int.
 */
package com.raldetec.jrws.fragment.myorder;

import java.util.List;

/** Response of api/user/order/list: a page of the orders of the user. */
public class MyOrderModel {

    private int status_code;
    private String message;
    /**
     * The list sits one level down inside data, so reaching it takes getData().getList(), and
     * either step can return null.
     */
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String order_sn;
            private String status;
            private String goods_name;
            private String goods_price;
            private String goods_num;
            /**
             * This is the only int per order, so a missing value reads as 0 rather than null.
             */
            private int goods_id;

            public String getOrder_sn() {
                return order_sn;
            }

            public String getStatus() {
                return status;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public int getGoods_id() {
                return goods_id;
            }
        }
    }
}
