/*
 * Sends the small-video screen's network requests: the video comment list, follow or unfollow,
 * video like, posting a comment, comment like, share recording and a recommend page. Each method
 * builds a parameter map, gets a service from ServiceFactory and enqueues the call asynchronously,
 * so it returns before any result exists. Every callback reports to the inherited mView and keeps
 * the same order of checks: the HTTP code first, then the status_code in the body. Arguments not
 * sent to the server, such as a list position or a widget, are captured by the callback and handed
 * back to the view with the result.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.SmallVideoUserFollowModel;
import com.raldetec.jrws.model.VideoComment;
import com.raldetec.jrws.model.VideoCommentLikeModel;
import com.raldetec.jrws.model.VideoCommentShareModel;
import com.raldetec.jrws.model.VideoLikeModel;
import com.raldetec.jrws.smallvideoplay.SmallVideoDetailsModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view contract comes from SmallVideoPlayContract. The view is reached through mView, which
 * BasePresenter holds, at the moment each response arrives rather than when the request is made.
 */
public class SmallVideoPlayPresenter extends BasePresenter<SmallVideoPlayContract.View> implements SmallVideoPlayContract.Presenter  {

    /**
     * 网络请求小视频列表
     * @param context
     * @param video_id
     */
    @Override
    public void setSmallVideoCommentList(Context context, String video_id) {
        // The map holds the request parameters for the service method. Here it carries only the
        // video id.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        Call<SmallVideoDetailsModel> carCall = ServiceFactory.getService(context).getSmallVideoCommentList(map);
        // enqueue runs the request off the calling thread. One of onResponse or onFailure runs
        // later, so callers must wait for the view callbacks instead of reading a result here.
        carCall.enqueue(new Callback<SmallVideoDetailsModel>() {
            @Override
            public void onResponse(Call<SmallVideoDetailsModel> call, Response<SmallVideoDetailsModel> response) {
                // Success needs two checks to pass. The HTTP code must be 200, and then the
                // server's own status_code in the body must also be 200. An HTTP 500 takes the
                // outer else branch with response.message(), the HTTP reason phrase. A 200 reply
                // with a body status_code of, say, 400 takes the inner else branch with the body's
                // message.
                if(response.code() == 200){
                    // The body is read only after the HTTP 200 check, so non-200 replies never
                    // touch it.
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求小视频列表成功=======================");
                        mView.setSmallVideoCommentListSuccess(response.body());
                    }else {
                        Log.i("","网络请求小视频列表失败=======================");
                        mView.setSmallVideoCommentListError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求小视频列表失败=======================");
                    mView.setSmallVideoCommentListError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SmallVideoDetailsModel> call, Throwable t) {
                Log.i("","网络请求小视频列表异常=======================");
                // onFailure covers requests that produced no usable response. The throwable's
                // message goes to the view as is, and Throwable allows that message to be null.
                mView.setSmallVideoCommentListError(t.getMessage());
            }
        });
    }

    /**
     * 网络请求关注或取消关注
     * @param context
     * @param follow_id
     * @param status
     * @param position
     * @param attention
     */
    @Override
    public void setSmallVideoUserFollow(Context context, String follow_id, String status, int position, ImageView attention) {
        // Both follow_id and status go to the server. The same status is also passed to the view
        // on success, so the view learns which action was confirmed.
        Map<String, Object> map = new HashMap<>();
        map.put("follow_id", follow_id);
        map.put("status", status);
        Call<SmallVideoUserFollowModel> carCall = ServiceFactory.getService(context).getSmallVideoUserFollow(map);
        carCall.enqueue(new Callback<SmallVideoUserFollowModel>() {
            @Override
            public void onResponse(Call<SmallVideoUserFollowModel> call, Response<SmallVideoUserFollowModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求关注或取消关注成功=======================");
                        // position, status and attention come from the method arguments, not from
                        // the response. This lets the view update the follow ImageView of the row
                        // at that position.
                        mView.setSmallVideoUserFollowSuccess(response.body(),position,status,attention);
                    }else {
                        Log.i("","网络请求关注或取消关注失败=======================");
                        mView.setSmallVideoUserFollowError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求关注或取消关注失败=======================");
                    mView.setSmallVideoUserFollowError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SmallVideoUserFollowModel> call, Throwable t) {
                // This log line appends the failure message, unlike the comment-list failure log
                // above.
                Log.i("","网络请求关注或取消关注异常=======================" + t.getMessage());
                mView.setSmallVideoUserFollowError(t.getMessage());
            }
        });
    }

    /**
     * 网络请求点赞
     * @param context
     * @param video_id
     * @param is_like
     * @param position
     * @param like_num
     * @param like
     */
    @Override
    public void setVideoLike(Context context, String video_id, String is_like, int position, String like_num, TextView like) {
        // Only video_id is sent. is_like, like_num and the like TextView never reach the server.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        Call<VideoLikeModel> carCall = ServiceFactory.getService(context).getVideoLike(map);
        carCall.enqueue(new Callback<VideoLikeModel>() {
            @Override
            public void onResponse(Call<VideoLikeModel> call, Response<VideoLikeModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求点赞成功=======================");
                        // is_like, position, like_num and like pass through unchanged. The view
                        // uses them with the response to refresh the like state and count of the
                        // given item.
                        mView.setVideoLikeSuccess(response.body(),is_like,position,like_num,like);
                    }else {
                        Log.i("","网络请求点赞失败=======================");
                        mView.setVideoLikeError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求点赞失败=======================");
                    mView.setVideoLikeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoLikeModel> call, Throwable t) {
                Log.i("","网络请求点赞异常=======================" + t.getMessage());
                mView.setVideoLikeError(t.getMessage());
            }
        });
    }

    /**
     * 网络请求评论
     * @param context
     * @param id
     * @param video_id
     * @param comment
     */
    @Override
    public void setVideoComment(Context context, String id, String video_id, String comment) {
        // video_id and comment are sent, while id is not added to the map. id is kept only so it
        // can be returned to the view in setVideoCommentSuccess.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("comment", comment);
        Call<VideoComment> carCall = ServiceFactory.getService(context).getVideoComment(map);
        carCall.enqueue(new Callback<VideoComment>() {
            @Override
            public void onResponse(Call<VideoComment> call, Response<VideoComment> response) {
                if(response.code() == 200){
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求小视频评论成功=======================");
                        // The id argument is delivered together with the new comment response.
                        mView.setVideoCommentSuccess(response.body(),id);
                    }else {
                        Log.i("","网络请求小视频评论失败=======================");
                        mView.setVideoCommentError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求小视频评论失败=======================");
                    mView.setVideoCommentError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoComment> call, Throwable t) {
                Log.i("","网络请求小视频评论异常=======================" + t.getMessage());
                mView.setVideoCommentError(t.getMessage());
            }
        });
    }

    /**
     * 网络请求评论点赞
     * @param context
     * @param video_id
     * @param comment_id
     */
    @Override
    public void setVideoCommentLike(Context context, String video_id, String comment_id) {
        // Both the video and the comment are identified in the request. Only the response body
        // goes back to the view, with no position or widget.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("comment_id", comment_id);
        Call<VideoCommentLikeModel> carCall = ServiceFactory.getService(context).getVideoCommentLike(map);
        carCall.enqueue(new Callback<VideoCommentLikeModel>() {
            @Override
            public void onResponse(Call<VideoCommentLikeModel> call, Response<VideoCommentLikeModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求小视频评论点赞成功=======================");
                        mView.setVideoCommentLikeSuccess(response.body());
                    }else {
                        Log.i("","网络请求小视频评论点赞失败=======================");
                        mView.setVideoCommentLikeError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求小视频评论点赞失败=======================");
                    mView.setVideoCommentLikeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoCommentLikeModel> call, Throwable t) {
                // This log line concatenates the throwable itself, its toString, rather than
                // getMessage(). The view still receives only getMessage().
                Log.i("","网络请求小视频评论点赞异常=======================" + t);
                mView.setVideoCommentLikeError(t.getMessage());
            }
        });
    }

    /**
     * 网络请求分享
     * @param context
     * @param article_id
     * @param url
     * @param title
     * @param content
     * @param icon
     * @param position
     */
    @Override
    public void setVideoCommentShare(Context context, String article_id, String url, String title, String content, Bitmap icon, int position) {
        // The article_id parameter is sent under the key "video_id". Nothing else is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", article_id);
        Call<VideoCommentShareModel> carCall = ServiceFactory.getService(context).getVideoCommentShare(map);
        carCall.enqueue(new Callback<VideoCommentShareModel>() {
            @Override
            public void onResponse(Call<VideoCommentShareModel> call, Response<VideoCommentShareModel> response) {
                if(response.code() == 200){
                    if(response.body().getStatus_code() == 200){
                        Log.i("","网络请求小视频评论分享成功=======================");
                        // url, title, content, icon and position are not sent to the server. They
                        // are handed to the view after the share is recorded, presumably for the
                        // share itself.
                        mView.setVideoCommentShareSuccess(response.body(),url,title,content,icon,position);
                    }else {
                        Log.i("","网络请求小视频评论分享失败=======================");
                        mView.setVideoCommentShareError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求小视频评论分享失败=======================");
                    mView.setVideoCommentShareError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoCommentShareModel> call, Throwable t) {
                Log.i("","网络请求小视频评论分享异常=======================" + t.getMessage());
                mView.setVideoCommentShareError(t.getMessage());
            }
        });
    }

    /**
     * Fetches one recommend page. It follows the same two-level status check as the other methods
     * but reports through RecommendListSuccess and RecommendListError.
     */
    @Override
    public void getRecommendList(Context context, int page) {
        Map<String, Object> map = new HashMap<>();
        // page is stored as a boxed Integer, because the map takes Object values. The other
        // methods put only Strings.
        map.put("page", page);
        // The local is named call, and the callback's own parameter below has the same name and
        // shadows it inside the callback.
        Call<RecommendModel> call = ServiceFactory.getService(context).getRecommendList(map);
        call.enqueue(new Callback<RecommendModel>() {
            @Override
            public void onResponse(Call<RecommendModel> call, Response<RecommendModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求小视频列表成功=======================");
                        // The whole RecommendModel body goes to the view. Paging state is not kept
                        // here, so the caller must track which page it asked for.
                        mView.RecommendListSuccess(response.body());
                    } else {
                        Log.i("", "网络请求小视频列表失败=======================");
                        mView.RecommendListError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求小视频列表失败=======================");
                    mView.RecommendListError(response.message());
                }
            }
            @Override
            public void onFailure(Call<RecommendModel> call, Throwable t) {
                // Unlike the other failure logs, this one uses the wording of the failure branch
                // rather than the exception wording, and it appends the message.
                Log.i("", "网络请求小视频列表失败=======================" + t.getMessage());
                mView.RecommendListError(t.getMessage());
            }
        });
    }
}
