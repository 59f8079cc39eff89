/*
 * Maps the video-detail reply: status and message at the top, and in data a list of
 * CommentListBean entries, one per comment, each with its author's avatar and name, time, follow
 * flag, like count and text.
 */
package com.raldetec.jrws.smallvideoplay;

import java.util.List;

/** Response of api/videoDetail: the comments of a short video. */
public class SmallVideoDetailsModel {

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

        /**
         * Null when the reply lacks comment_list; an empty array gives an empty list.
         */
        private List<CommentListBean> comment_list;

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public static class CommentListBean {

            private int id;
            private String video_id;
            private String avatar;
            private String name;
            private String created_at;
            /**
             * is_follow, like_num and created_at are kept as strings exactly as sent, so any flag
             * check, count change or date handling parses them on the caller's side.
             */
            private String is_follow;
            private String like_num;
            private String content;

            public int getId() {
                return id;
            }

            public String getVideo_id() {
                return video_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getIs_follow() {
                return is_follow;
            }

            public String getLike_num() {
                return like_num;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
