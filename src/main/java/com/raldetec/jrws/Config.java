package com.raldetec.jrws;

/**
 * App-wide constants. The VIP levels are compared with the user-info field "level" ("0" is not a
 * member).
 */
public class Config {

    //客服电话 (the real number is not in the sources)
    public static String SERVICE_PHONE = "400-000-0000";

    public static final String VIP_TRADE_TYPE_USER = "0";
    public static final String VIP_TRADE_TYPE_SILVER = "1";
    public static final String VIP_TRADE_TYPE_GOLDEN = "2";
    public static final String VIP_TRADE_TYPE_DIAMOND = "3";
    public static final String VIP_TRADE_TYPE_KING = "4";
}
