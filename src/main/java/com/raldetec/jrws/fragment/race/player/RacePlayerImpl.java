/*
 * Sends the player-list, gift-list, vote and gift-vote requests for the race player screen and
 * hands each result to the attached view. Each method builds its parameters and enqueues the
 * service call from ServiceFactory. In the callback it checks the HTTP code and then the body's
 * status_code before calling the matching success or error method. It mirrors RaceMemberImpl,
 * except that it has no contact-exchange request and lists players rather than members.
 */
package com.raldetec.jrws.fragment.race.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RacePlayerModel;
import com.raldetec.jrws.model.VoteGiftModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the Context only to obtain the service on each request. Results reach the view through the
 * inherited mView.
 */
public class RacePlayerImpl extends BasePresenterImpl<RacePlayerContract> implements RacePlayerPresenter {
    private Context context;
    /**
     * The view is attached before any request can start, so every callback has somewhere to
     * report.
     */
    public RacePlayerImpl(Context context, RacePlayerContract view) {
        this.context = context;
        attachView(view);
    }

    /**
     * Fetches one page of players for vote_id. The page is sent as given, so paging means calling
     * again with the next number.
     */
    @Override
    public void getRacePlayerInfo(int vote_id,int page,String search) {
        Map<String,Object> params = new HashMap<>();
        params.put("vote_id", vote_id);
        params.put("page", page);
        // A null or empty search leaves the key out. For example, vote_id=3, page=1, search=null
        // sends just those two entries.
        if (!TextUtils.isEmpty(search)){
            params.put("search", search);
        }

        // enqueue does not block, so this method returns before the player list arrives.
        ServiceFactory.getService(context).getRacePlayerInfo(params).enqueue(new Callback<RacePlayerModel>() {
            @Override
            public void onResponse(Call<RacePlayerModel> call, Response<RacePlayerModel> response) {
                // Only HTTP 200 with a body status_code of 200 counts as success. HTTP 200 with
                // another status_code passes the body's message, and any other HTTP code passes
                // the response message.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "参赛选手列表成功=======================");
                        mView.voteRacePlayerSuccess(response.body());
                    } else {
                        Log.i("", "参赛选手列表失败=======================");
                        mView.voteRacePlayerError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "参赛选手列表失败=======================");
                    mView.voteRacePlayerError(response.message());
                }
            }

            // On a transport failure this logs and passes the failure message to the error callback.
            @Override
            public void onFailure(Call<RacePlayerModel> call, Throwable t) {
                Log.i("", "参赛选手列表异常=======================");
                mView.voteRacePlayerError(t.getMessage());
            }
        });
    }

    /**
     * This is the same gift-list request as on the member screen, with no parameters, and the
     * result goes to the gift callbacks.
     */
    @Override
    public void getVoteGiftInfo() {
        ServiceFactory.getService(context).getVoteGiftInfo().enqueue(new Callback<VoteGiftModel>() {
            @Override
            public void onResponse(Call<VoteGiftModel> call, Response<VoteGiftModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "礼物列表成功=======================");
                        mView.voteGiftSuccess(response.body());
                    } else {
                        Log.i("", "礼物列表失败=======================");
                        mView.voteGiftError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "礼物列表失败=======================");
                    mView.voteGiftError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VoteGiftModel> call, Throwable t) {
                Log.i("", "礼物列表异常=======================");
                mView.voteGiftError(t.getMessage());
            }
        });
    }

    /**
     * Votes for works_id. Both presenters send this request with the same single key.
     */
    @Override
    public void getVoteLikeInfo(String works_id) {
        Map<String,Object> params = new HashMap<>();
        params.put("works_id", works_id);
        ServiceFactory.getService(context).getVoteLikeInfo(params).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "emb投票成功=======================");
                        mView.voteLikeSuccess(response.body());
                    } else {
                        Log.i("", "emb投票失败=======================");
                        mView.voteLikeError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "emb投票失败=======================");
                    mView.voteLikeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Log.i("", "礼物列表异常=======================");
                mView.voteLikeError(t.getMessage());
            }
        });
    }

    /**
     * The gift vote sends works_id and gift_id together, each passed as given. Success needs HTTP
     * 200 and a status_code of 200, as in the other requests.
     */
    @Override
    public void getGiftLikeInfo(String works_id,String gift_id) {
        Map<String,Object> params = new HashMap<>();
        params.put("works_id", works_id);
        params.put("gift_id", gift_id);
        ServiceFactory.getService(context).getGiftLikeInfo(params).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "礼物投票成功=======================");
                        mView.giftLikeSuccess(response.body());
                    } else {
                        Log.i("", "礼物投票失败=======================");
                        mView.giftLikeError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "礼物投票失败=======================");
                    mView.giftLikeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Log.i("", "礼物投票异常=======================");
                mView.giftLikeError(t.getMessage());
            }
        });
    }
}
