/*
 * Maps the WeChat Pay order reply: status and message at the top, and in data the values copied
 * into a WeChat PayReq.
 */
package com.raldetec.jrws.model;

/**
 * Response of the WeChat Pay orders (api/vip/buy, api/vip/buyGoods, api/user/wallet/recharge): the
 * fields of the WeChat PayReq.
 */
public class WXTopUpModel {

    private int status_code;
    private String message;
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

    /**
     * Null when the reply has no data key, so check it before reading the pay fields.
     */
    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * timestamp is the only numeric field; the others are strings, and a missing timestamp
         * reads as 0.
         */
        private int timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public int getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
