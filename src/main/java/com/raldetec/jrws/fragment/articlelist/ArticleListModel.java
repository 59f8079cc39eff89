/*
 * Holds one parsed page of the user's articles: a status code, a message and a list of entries
 * with title, review status, creation time, picture and content, all as strings.
 */
package com.raldetec.jrws.fragment.articlelist;

import java.util.List;

/** Response of api/user/examineList with type 1: a page of the articles the user published. */
public class ArticleListModel {

    private int status_code;
    private String message;
    /**
     * This is null rather than empty when nothing filled it, so a reader has to test for null
     * before iterating.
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

        private String title;
        private String examine_status;
        private String created_at;
        private String pic;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getExamine_status() {
            return examine_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }
    }
}
