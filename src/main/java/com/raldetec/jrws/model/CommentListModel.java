/*
 * Reads the comments from the article detail reply, which nests them one level down. data is an
 * object, and its comment_list holds the entries, each with an avatar, a name, a created_at time
 * and the content text.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/articleDetail: the comments of an article. */
public class CommentListModel {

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
     * Either data or comment_list can be null when nothing filled them, so a reader checks both
     * before iterating.
     */
    public static class DataBean {

        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {

            private String avatar;
            private String name;
            private String created_at;
            private String content;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
