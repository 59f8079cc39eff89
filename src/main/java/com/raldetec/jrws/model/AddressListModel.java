/*
 * Holds the reply of the address lookup as a status code, a message and a list of entries. Nothing
 * in the class assigns these fields, so they keep Java defaults (0 and null) until the parsed
 * reply fills them, and getData can return null.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/address/get: provinces, cities or districts (deep is the level). */
public class AddressListModel {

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

        /**
         * Numeric key of the place; CityModel keeps a picked entry's id as text instead.
         */
        private int id;
        private int deep;
        private String name;

        public int getId() {
            return id;
        }

        public int getDeep() {
            return deep;
        }

        public String getName() {
            return name;
        }
    }
}
