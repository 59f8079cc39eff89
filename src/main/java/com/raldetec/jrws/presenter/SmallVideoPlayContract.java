package com.raldetec.jrws.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.model.SmallVideoUserFollowModel;
import com.raldetec.jrws.model.VideoComment;
import com.raldetec.jrws.model.VideoCommentLikeModel;
import com.raldetec.jrws.model.VideoCommentShareModel;
import com.raldetec.jrws.model.VideoLikeModel;
import com.raldetec.jrws.smallvideoplay.SmallVideoDetailsModel;

/**
 * Contract for the short-video play screen: comments, comment likes, collecting, video likes,
 * following and a recommended list.
 */
public interface SmallVideoPlayContract {
    /**
     * Several requests carry UI context. The collect request takes a Bitmap and a position, the
     * video like request a position and a TextView, and the follow request a position and an
     * ImageView. The matching success callbacks take these same values, so the view can update the
     * item that started the request.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 网络请求 视频详情 评论列表
         * @param context 上下文
         * @param shortVideoId 短视频id
         */
        void setSmallVideoCommentList(Context context, String shortVideoId);

        /**
         * 网络请求 视频详情-发送回复
         * @param context 上下文
         * @param reply_id 视频或文章id
         * @param comment_id 评论id
         * @param comment_info 评论内容
         */
        void setVideoComment(Context context, String reply_id, String comment_id, String comment_info);

        /**
         * 网络请求 评论点赞和取消点赞
         * @param context 上下文
         * @param comment_id 评论id
         * @param reply_id 短视频视频id/文章id
         */
        void setVideoCommentLike(Context context, String comment_id, String reply_id);

        /**
         * 网络请求 短视频/评论/文章 收藏和取消收藏
         * @param context 上下文
         * @param status 操作
         * @param reply_id 短视频/评论/文章 id
         * @param title 标题
         * @param content 内容
         * @param imageUrl 图片
         * @param mPosition position（点击的第几个）
         */
        void setVideoCommentShare(Context context, String status, String reply_id, String title, String content, Bitmap imageUrl, int mPosition);

        /**
         * 网络请求 视频点赞和取消点赞
         * @param context 上下文
         * @param video_id 视频id
         * @param user_id 用户id
         * @param mPosition 位置
         * @param type 类型
         * @param tvList
         */
        void setVideoLike(Context context, String video_id, String user_id, int mPosition, String type, TextView tvList);

        /**
         * 网络请求 用户关注和取消关注
         * @param context 上下文
         * @param user_id 用户id
         * @param follow_user_id 被关注用户id
         * @param mPosition 位置
         * @param attention
         */
        void setSmallVideoUserFollow(Context context, String user_id, String follow_user_id, int mPosition, ImageView attention);

        /**
         * 网络请求 根据视频标签推荐用户关注视频列表
         * @param context 上下文
         * @param page 页数
         */
        void getRecommendList(Context context, int page);
    }

    /**
     * Each request has a Success and an Error callback. Error callbacks receive only a message
     * string. Success callbacks receive the model plus the extra values listed on their
     * signatures, such as the sent comment text for setVideoCommentSuccess.
     */
    interface View extends BaseContract.BaseView {
        /**
         * 网络请求 视频详情 评论列表成功
         * @param model 视频详情 评论列表成功Model
         */
        void setSmallVideoCommentListSuccess(SmallVideoDetailsModel model);

        /**
         * 网络请求 视频详情 评论列表错误
         * @param messager 错误信息
         */
        void setSmallVideoCommentListError(String messager);

        /**
         * 网络请求 评论发送成功
         * @param model 评论发送成功model
         * @param content 评论内容
         */
        void setVideoCommentSuccess(VideoComment model, String content);

        /**
         * 网络请求 评论发送错误
         * @param message 错误信息
         */
        void setVideoCommentError(String message);

        /**
         * 网络请求 评论点赞和取消点赞成功
         * @param model 成功model
         */
        void setVideoCommentLikeSuccess(VideoCommentLikeModel model);

        /**
         * 网络请求 评论点赞和取消点赞错误
         * @param message 错误信息
         */
        void setVideoCommentLikeError(String message);

        /**
         * 网络请求 短视频/评论/文章 收藏和取消收藏成功
         * @param model 成功model
         * @param reply_id reply_id
         * @param type 类型
         * @param title
         * @param imageUrl 图片
         * @param mPosition 第几个（position）
         */
        void setVideoCommentShareSuccess(VideoCommentShareModel model, String reply_id, String type, String title, Bitmap imageUrl, int mPosition);

        /**
         * 网络请求 短视频/评论/文章 收藏和取消收藏错误
         * @param message 错误信息
         */
        void setVideoCommentShareError(String message);

        /**
         * 网络请求 视频点赞和取消点赞成功
         * @param model 成功Model
         * @param type 类型
         * @param mPosition 位置
         * @param message 结果信息
         * @param tvList
         */
        void setVideoLikeSuccess(VideoLikeModel model, String type, int mPosition, String message, TextView tvList);

        /**
         * 网络请求 视频点赞和取消点赞错误
         * @param message 错误信息
         */
        void setVideoLikeError(String message);

        /**
         * 网络请求 用户关注和取消关注成功
         * @param model 成功Model
         * @param mPosition 位置
         * @param category_id 类型
         * @param attention
         */
        void setSmallVideoUserFollowSuccess(SmallVideoUserFollowModel model, int mPosition, String category_id, ImageView attention);

        /**
         * 网络请求 用户关注和取消关注错误
         * @param message 错误信息
         */
        void setSmallVideoUserFollowError(String message);

        /**
         * 网络请求 根据视频标签推荐用户关注视频列表成功
         * @param model 根据视频标签推荐用户关注视频列表成功Model
         */
        void RecommendListSuccess(RecommendModel model);

        /**
         * 网络请求 根据视频标签推荐用户关注视频列表错误
         * @param messager 错误信息
         */
        void RecommendListError(String messager);
    }
}
