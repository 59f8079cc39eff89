/*
 * Pairs a view contract and a presenter contract for video publishing. The presenter declares
 * three asynchronous requests. For each request, the view declares one success method that takes
 * the response model and one error method that takes a message string. VideoReleasePresenter
 * reports each outcome through one method of the matching pair.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.VideoReleaseModel;

public interface VideoReleaseContract {
    interface View extends BaseContract.BaseView {
        //发布视频
        void setVideoReleaseSuccess(VideoReleaseModel videoReleaseModel);

        void setVideoReleaseError(String msg);

        //获取七牛token
        void setQnTokenSuccess(QnTokenModel qnTokenModel);

        void setQnTokenError(String msg);

        //提交发布
        void setAddQnVideoSuccess(VideoReleaseModel videoReleaseModel);

        void setAddQnVideoError(String msg);
    }

    /**
     * The type parameter ties a presenter to this contract's View, so its callbacks can call the
     * View's methods.
     */
    interface Presenter extends BaseContract.BasePresenter<com.raldetec.jrws.presenter.VideoReleaseContract.View> {
        //发布视频
        void setVideoRelease(Context context, String video,String title,String video_content);

        //获取七牛token
        void setQnToken(Context context);

        //提交发布
        void setAddQnVideo(Context context, String video, String title, String video_content);
    }
}
