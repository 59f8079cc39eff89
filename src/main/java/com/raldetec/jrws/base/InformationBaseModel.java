/*
 * Holds one parsed news-channel response: a status code, a message and a data block with two
 * lists. One list holds the article entries for the feed and the other the banner slides, each
 * slide with an image and a link. Only getters exist and nothing in the class assigns a field, so
 * each field keeps Java's default (null, or 0 for the int) unless something outside fills it.
 */
package com.raldetec.jrws.base;

import java.util.List;

/** Response of api/articleList for a news channel: the articles and the banner slides. */
public class InformationBaseModel {

    private int status_code;
    private String message;
    /**
     * Stays null when nothing filled it; getData then returns null and neither list can be
     * reached.
     */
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

        private List<ListBean> list;
        private List<BannerListBean> banner_list;

        public List<ListBean> getList() {
            return list;
        }

        public List<BannerListBean> getBanner_list() {
            return banner_list;
        }

        public static class ListBean {

            private String id;
            private String title;
            private String pic;
            private String src;
            /**
             * The counts are kept as strings, so they can be shown without conversion but must be
             * parsed before any arithmetic.
             */
            private String read_num;
            private String like_num;
            private String comment_num;
            private String is_like;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPic() {
                return pic;
            }

            public String getSrc() {
                return src;
            }

            public String getRead_num() {
                return read_num;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getComment_num() {
                return comment_num;
            }

            public String getIs_like() {
                return is_like;
            }
        }

        public static class BannerListBean {

            private String image;
            private String link;

            public String getImage() {
                return image;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
