/*
 * Holds one page of the user's published videos as parsed from the response: a status code, a
 * message and a list of rows, each with a cover picture, a title, a creation time and a video URL.
 */
package com.raldetec.jrws.fragment.videolist;

import java.util.List;

/** Response of api/user/examineList with type 2: a page of the videos the user published. */
public class VideoListModel {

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

        private String pic;
        private String title;
        /**
         * Kept as the String the server sent, so any date formatting is left to the caller.
         */
        private String created_at;
        private String url;

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUrl() {
            return url;
        }
    }
}
