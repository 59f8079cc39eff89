/*
 * Holds one parsed page of the user's ads: a status code, a message and a list of entries. Each
 * entry has a title, a creation time, a review status, an image, a link and six traffic figures.
 * Only getters exist, so every field keeps Java's default (null, or 0 for the int) unless
 * something outside fills it.
 */
package com.raldetec.jrws.fragment.advertisinglist;

import java.util.List;

/** Response of api/user/examineList with type 3: a page of the ads the user published. */
public class AdvertisingListModel {

    private int status_code;
    private String message;
    /**
     * This is a list directly rather than a list wrapped in an object as in the news response, and
     * it is null when nothing filled it.
     */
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

        private String ad_title;
        private String created_at;
        private String status;
        private String image;
        private String link;
        /**
         * The pv and uv figures and their cash and emb variants are all strings, so parse them
         * before adding any of them up.
         */
        private String pv;
        private String pv_cash;
        private String pv_emb;
        private String uv;
        private String uv_cash;
        private String uv_emb;

        public String getAd_title() {
            return ad_title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getPv() {
            return pv;
        }

        public String getPv_cash() {
            return pv_cash;
        }

        public String getPv_emb() {
            return pv_emb;
        }

        public String getUv() {
            return uv;
        }

        public String getUv_cash() {
            return uv_cash;
        }

        public String getUv_emb() {
            return uv_emb;
        }
    }
}
