/*
 * Holds the parsed form of one page of short videos: a status code, a message and a list of video
 * rows read through getters. Only the like state, the follow state and the like count have
 * setters, so those three are the only row fields the app can change in place after parsing.
 */
package com.raldetec.jrws.fragment.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Response of api/videoList: a page of short videos (the list is passed on as an Intent extra,
 * hence Serializable).
 */
public class RecommendModel {

    /**
     * Nothing here checks status_code, so each caller decides which codes count as success.
     */
    private int status_code;
    private String message;
    /**
     * Gson leaves this null when the response has no data field, and getData returns it as is, so
     * callers must check it before iterating.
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

    /**
     * All of the row's fields are int or String, so default Java serialization covers the whole
     * row with no extra code.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int uid;
        private String url;
        private String pic;
        private String avatar;
        private String name;
        private String title;
        private String content;
        /**
         * The like and follow flags and the three counts are Strings, not booleans or numbers, so
         * code that toggles or adds to them must parse and format the text itself.
         */
        private String is_like;
        private String is_follow;
        private String like_num;
        private String comment_num;
        private String forward_num;

        public int getId() {
            return id;
        }

        public int getUid() {
            return uid;
        }

        public String getUrl() {
            return url;
        }

        public String getPic() {
            return pic;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getLike_num() {
            return like_num;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getForward_num() {
            return forward_num;
        }
    }
}
