/*
 * Declares the author certification exchange: submit an article URL with an image path, then
 * receive the parsed result or an error message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AuthorCertificationModel;

public interface AuthorCertificationContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * author_img is a local file path that gets uploaded.
         */
        void setUserAuthor(Context context, String article_url, String author_img);
    }

    interface View extends BaseContract.BaseView {
        void setUserAuthorSuccess(AuthorCertificationModel dienstgradModel);

        void setUserAuthorError(String msg);
    }
}
