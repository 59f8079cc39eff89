/*
 * Callback for a comment-like click, receiving video and comment IDs.
 */
package com.raldetec.jrws.listener;

public interface SmallVideoCommentListener {

    void setVideoCommentLikeClick(String video_id, String comment_id);

}
