/*
 * Declares the contract between the article detail screen and its presenter: five requests, each
 * paired with a success callback that takes the parsed model and an error callback that takes a
 * message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.ArticleDetailsCommentModel;
import com.raldetec.jrws.model.CommentListModel;
import com.raldetec.jrws.model.ShareWXModel;
import com.raldetec.jrws.model.UserInfoModel;

public interface ArticleDetailsCommentContract {
    interface Presenter extends BaseContract.BasePresenter<ArticleDetailsCommentContract.View> {
        /**
         * The id is the article id; the presenter sends it as article_id along with the comment
         * text.
         */
        void getArticleDetailsComment(Context context, String comment, String id);

        void getCommentList(Context context, String id);

        void getLikeArticle(Context context, String id);

        void getShareWX(Context context, String id);

        void getUserInfo(Context context);
    }

    interface View extends BaseContract.BaseView {
        void setArticleDetailsCommentSuccess(ArticleDetailsCommentModel dienstgradModel);
        void setArticleDetailsCommentError(String msg);

        void setCommentListSuccess(CommentListModel dienstgradModel);
        void setCommentListError(String msg);

        /**
         * Liking reuses the comment model type for its reply.
         */
        void setLikeArticleSuccess(ArticleDetailsCommentModel dienstgradModel);
        void setLikeArticleError(String msg);

        void setShareWXSuccess(ShareWXModel dienstgradModel);
        void setShareWXError(String msg);

        void setUserInfoSuccess(UserInfoModel dienstgradModel);
        void setUserInfoError(String msg);
    }
}
