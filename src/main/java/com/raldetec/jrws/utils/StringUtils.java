package com.raldetec.jrws.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringUtils {

    /**
     * 去除字符串中的空格
     * @param data 字符串
     * @return 去除字符串中的空格后的字符串
     */
    public static String trim(String data){
        // null and empty strings come back unchanged. Only the plain space character is removed;
        // tabs and line breaks stay.
        if (TextUtils.isEmpty(data)){
            return data;
        }
        return data.replaceAll(" ","");
    }

    /**
     * An order's total: the unit price times the quantity, e.g. "20" and "3" give "60". Without a
     * quantity, or where either is not a number, the unit price itself.
     */
    public static String totalPrice(String price, String num) {
        if (TextUtils.isEmpty(num)) {
            return price;
        }
        try {
            return new BigDecimal(price).multiply(new BigDecimal(num)).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }
}
