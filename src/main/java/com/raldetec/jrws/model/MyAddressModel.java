/*
 * Holds the delivery address list as a status, a message and a list of addresses. Each address has
 * an id, a contact name and phone, the province, city and county, and the street detail as
 * separate strings, so a full address line is built by joining them.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/receivedAddress/selectList: the delivery addresses of the user. */
public class MyAddressModel {

    private int status_code;
    private String message;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String contacts;
        private String phone;
        private String province;
        private String city;
        private String county;
        private String detail_address;
        /**
         * A string flag rather than a boolean: compare its value to pick the default address, and
         * expect null when it is absent.
         */
        private String is_default;

        public int getId() {
            return id;
        }

        public String getContacts() {
            return contacts;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getDetail_address() {
            return detail_address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
