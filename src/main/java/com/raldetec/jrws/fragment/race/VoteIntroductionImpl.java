/*
 * Loads a vote's introduction through the Retrofit service and reports the outcome to the attached
 * view. The constructor attaches the view before any request, because every callback reports
 * through mView. getVoteIntroductionInfo queues the call asynchronously and maps each outcome to
 * the view's success or error method.
 */
package com.raldetec.jrws.fragment.race;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.VoteIntroductionModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoteIntroductionImpl extends BasePresenterImpl<VoteIntroductionContract> implements VoteIntroductionPresenter {
    private Context context;

    public VoteIntroductionImpl(Context context, VoteIntroductionContract view) {
        this.context = context;
        attachView(view);
    }

    @Override
    public void getVoteIntroductionInfo(int vote_id) {
        Call<VoteIntroductionModel> call = ServiceFactory.getService(context)
                .getVoteIntroductionInfo(vote_id);
        call.enqueue(new Callback<VoteIntroductionModel>() {
            @Override
            public void onResponse(Call<VoteIntroductionModel> call, Response<VoteIntroductionModel> response) {
                // Success needs both HTTP 200 and a body status code of 200. Any other body status
                // reports the body's message, and any other HTTP code reports the response's
                // status message.
                if (response.code() == 200) {
                    VoteIntroductionModel body = response.body();
                    if (body.getStatus_code() == 200) {
                        Log.i("", "活动简介成功=======================");
                        mView.voteIntroductionSuccess(response.body());
                    } else {
                        Log.i("", "活动简介失败=======================");
                        mView.voteIntroductionError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "活动简介失败=======================");
                    mView.voteIntroductionError(response.message());
                }
            }

            // Network failures are logged and reported to the view through its error callback.
            @Override
            public void onFailure(Call<VoteIntroductionModel> call, Throwable t) {
                Log.i("", "活动简介异常=======================");
                mView.voteIntroductionError(t.getMessage());
            }
        });
    }
}
