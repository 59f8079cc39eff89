/*
 * Declares the view and presenter roles for advertisement release: one request reads the EMB
 * proportion and another pages through an article's comments, each with success and error
 * callbacks on the view.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AdvertisementReleaseModel;
import com.raldetec.jrws.model.EMBProportionModel;

public interface AdvertisementReleaseContract {

    interface View extends BaseContract.BaseView{//V层基类
        void setEMBProportionSuccess(EMBProportionModel embProportionModel);//获取EMB比例成功
        void setEMBProportionError(String string);//失败，异常

        void setArticleDetailsCommentSuccess(AdvertisementReleaseModel advertisementReleaseModel);
        void setArticleDetailsCommentError(String error);//失败，异常

    }

    //P层基类
    interface Presenter extends BaseContract.BasePresenter<View> {
        void getEMBProportion(Context context);//获取EMB比例
        /**
         * All seven filters, paging included, are passed as strings.
         */
        void getArticleDetailsComment(Context context,String articleId,String commentType,String pageNum,String pageSize,String sortType,String keyword,String userId);


    }

}
