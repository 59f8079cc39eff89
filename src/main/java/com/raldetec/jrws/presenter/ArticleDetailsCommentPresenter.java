/*
 * Sends five independent requests for an article detail screen: posting a comment, listing
 * comments, liking, sharing, and loading the user's info. Every request except the user-info one
 * builds a form map keyed by article_id and passes it to the matching method on the service from
 * ServiceFactory.getService, which is then enqueued asynchronously. Each callback checks the HTTP
 * code, then the body's status_code, and calls one success or error method on mView, inherited
 * from BasePresenter. No state is kept between calls, so the methods may be called in any order.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.ArticleDetailsCommentModel;
import com.raldetec.jrws.model.CommentListModel;
import com.raldetec.jrws.model.ShareWXModel;
import com.raldetec.jrws.model.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleDetailsCommentPresenter extends BasePresenter<ArticleDetailsCommentContract.View> implements ArticleDetailsCommentContract.Presenter {

    /**
     * Posts a comment. On failure the view gets, in order of cause, the server's message, the HTTP
     * reason phrase, or the exception text.
     */
    @Override
    public void getArticleDetailsComment(Context context, String comment, String article_id) {
        // A fresh map is built on every call, so requests in flight never share parameters.
        Map<String, Object> map = new HashMap<>();
        map.put("comment", comment);
        map.put("article_id", article_id);
        // The callbacks arrive on the Android main thread, so the view can update the UI from them
        // directly.
        ServiceFactory.getService(context).getArticleDetailsComment(map).enqueue(new Callback<ArticleDetailsCommentModel>() {
            @Override
            public void onResponse(Call<ArticleDetailsCommentModel> call, Response<ArticleDetailsCommentModel> response) {
                // Both codes must be 200; a 200 reply whose body has status_code 401, for example,
                // goes to the error callback with the body's message.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求文章评论成功=======================");
                        mView.setArticleDetailsCommentSuccess(response.body());
                    } else {
                        Log.i("", "网络请求文章评论失败=======================");
                        mView.setArticleDetailsCommentError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求文章评论失败=======================");
                    // For a non-200 HTTP reply only the reason phrase is passed on, because the
                    // parsed body is not read here.
                    mView.setArticleDetailsCommentError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailsCommentModel> call, Throwable t) {
                Log.i("", "网络请求文章评论异常=======================" + t.getMessage());
                mView.setArticleDetailsCommentError(t.getMessage());
            }
        });
    }

    /**
     * Loads the comments of one article, sending only its id.
     */
    @Override
    public void getCommentList(Context context, String article_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        ServiceFactory.getService(context).getCommentList(map).enqueue(new Callback<CommentListModel>() {
            @Override
            public void onResponse(Call<CommentListModel> call, Response<CommentListModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求评论列表成功=======================");
                        mView.setCommentListSuccess(response.body());
                    } else {
                        Log.i("", "网络请求评论列表失败=======================");
                        mView.setCommentListError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求评论列表失败=======================");
                    mView.setCommentListError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommentListModel> call, Throwable t) {
                Log.i("", "网络请求评论列表异常=======================" + t.getMessage());
                mView.setCommentListError(t.getMessage());
            }
        });
    }

    /**
     * Likes an article; the reply is parsed into the same model type as a posted comment.
     */
    @Override
    public void getLikeArticle(Context context, String article_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        ServiceFactory.getService(context).getLikeArticle(map).enqueue(new Callback<ArticleDetailsCommentModel>() {
            @Override
            public void onResponse(Call<ArticleDetailsCommentModel> call, Response<ArticleDetailsCommentModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求文章点赞=======================");
                        mView.setLikeArticleSuccess(response.body());
                    } else {
                        Log.i("", "网络请求文章失败=======================");
                        mView.setLikeArticleError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求文章失败=======================");
                    mView.setLikeArticleError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ArticleDetailsCommentModel> call, Throwable t) {
                Log.i("", "网络请求文章异常=======================" + t.getMessage());
                mView.setLikeArticleError(t.getMessage());
            }
        });
    }

    /**
     * Requests share data for an article by sending only its id, and the reply is handed to the
     * view as a ShareWXModel.
     */
    @Override
    public void getShareWX(Context context, String article_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("article_id", article_id);
        ServiceFactory.getService(context).getShareWX(map).enqueue(new Callback<ShareWXModel>() {
            @Override
            public void onResponse(Call<ShareWXModel> call, Response<ShareWXModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求文章分享成功=======================");
                        mView.setShareWXSuccess(response.body());
                    } else {
                        Log.i("", "网络请求文章分享失败=======================");
                        mView.setShareWXError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求文章分享失败=======================");
                    mView.setShareWXError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ShareWXModel> call, Throwable t) {
                Log.i("", "网络请求文章分享异常=======================" + t.getMessage());
                mView.setShareWXError(t.getMessage());
            }
        });
    }

    /**
     * Loads the current user's info; no form data is sent, so the request depends only on the
     * service returned for this context.
     */
    @Override
    public void getUserInfo(Context context) {
        ServiceFactory.getService(context).getUserInfo().enqueue(new Callback<UserInfoModel>() {
            @Override
            public void onResponse(Call<UserInfoModel> call, Response<UserInfoModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求用户信息成功=======================");
                        mView.setUserInfoSuccess(response.body());
                    } else {
                        Log.i("", "网络请求用户信息失败=======================");
                        mView.setUserInfoError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求用户信息失败=======================");
                    mView.setUserInfoError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserInfoModel> call, Throwable t) {
                // Network and parsing failures both land here, and getMessage() may return null,
                // in which case the view receives null.
                Log.i("", "网络请求用户信息异常=======================" + t.getMessage());
                mView.setUserInfoError(t.getMessage());
            }
        });
    }
}
