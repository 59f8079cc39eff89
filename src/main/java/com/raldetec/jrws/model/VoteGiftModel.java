/*
 * Maps the gift-list reply: status, message and a list of DataBean gifts, each with an id, image,
 * name, price and the number of votes it counts for.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/vote/giftList: the gifts that can be given as votes. */
public class VoteGiftModel {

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
        private String gift_img;
        private String gift_name;
        /**
         * gift_price is text while gift_vote_num is an int, so price arithmetic needs parsing and
         * a missing vote count reads as 0.
         */
        private String gift_price;
        private int gift_vote_num;

        public int getId() {
            return id;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getGift_price() {
            return gift_price;
        }

        public int getGift_vote_num() {
            return gift_vote_num;
        }
    }
}
