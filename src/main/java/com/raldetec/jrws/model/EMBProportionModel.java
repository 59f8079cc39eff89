package com.raldetec.jrws.model;

/**
 * Response of api/ad/embSet: the EMB-to-cash ratio and the prices per view (pv) and per visitor
 * (uv) of an ad.
 */
public class EMBProportionModel {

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

    public static class DataBean {

        private double cash_ratio;
        private double pv;
        private double uv;

        public double getCash_ratio() {
            return cash_ratio;
        }

        public double getPv() {
            return pv;
        }

        public double getUv() {
            return uv;
        }
    }
}
