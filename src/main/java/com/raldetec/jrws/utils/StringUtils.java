package com.raldetec.jrws.utils;

import android.text.TextUtils;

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

}
