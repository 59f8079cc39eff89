/*
 * Sends the member-list, contact-exchange, gift-list, vote and gift-vote requests for the race
 * member screen and reports each result back to the attached view. Each public method builds a
 * parameter map, passes it to the service obtained from ServiceFactory, and enqueues the call so
 * it runs asynchronously. Each callback checks the HTTP code first and then the body's
 * status_code, and calls one success or error method on the view. The view is attached at
 * construction, and every callback reports through the inherited mView.
 */
package com.raldetec.jrws.fragment.race.member;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RaceMemberModel;
import com.raldetec.jrws.model.VoteGiftModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the member screen. The Context is used only to obtain the service for each
 * request.
 */
public class RaceMemberImpl extends BasePresenterImpl<RaceMemberContract> implements RaceMemberPresenter {
    private Context context;
    /**
     * Attaches the view straight away, so the callbacks below have a target before any request can
     * start.
     */
    public RaceMemberImpl(Context context,RaceMemberContract view) {
        this.context = context;
        attachView(view);
    }

    /**
     * Requests one page of members for a vote, with an optional search filter. The page is sent as
     * given, so loading more means calling again with the next page number.
     */
    @Override
    public void getMemberInfo(int vote_id,int page,String search) {
        Map<String,Object> params = new HashMap<>();
        params.put("vote_id", vote_id);
        params.put("page", page);
        // TextUtils.isEmpty treats both null and "" as empty. For example, search = "" sends only
        // vote_id and page, while any non-empty text adds a search key.
        if (!TextUtils.isEmpty(search)){
            params.put("search", search);
        }
        Log.i("getRaceMember111", "vote_id="+vote_id);
        Log.i("getRaceMember111", "page="+page);

        // enqueue returns at once, and the result arrives later in onResponse or onFailure.
        ServiceFactory.getService(context).getMemberInfo(params).enqueue(new Callback<RaceMemberModel>() {
            @Override
            public void onResponse(Call<RaceMemberModel> call, Response<RaceMemberModel> response) {
                Log.i("getRaceMember22", "response=" + response.message());
                // Success needs two checks: HTTP 200 and a body status_code of 200. For example,
                // HTTP 200 with status_code 500 goes to the error callback with the body's
                // message, while HTTP 404 reports the HTTP response message instead.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("getRaceMember33", "getRaceMember333");
                        mView.voteRaceMemberSuccess(response.body());
                    } else {
                        mView.voteRaceMemberError(response.body().getMessage());
                    }
                } else {
                    mView.voteRaceMemberError(response.message());
                }
            }

            // On a transport failure this logs and passes the failure to the view's error callback.
            @Override
            public void onFailure(Call<RaceMemberModel> call, Throwable t) {
                Log.i("", "参加成员列表异常=======================");
                mView.voteRaceMemberError(t.getMessage());
            }
        });
    }

    /**
     * Sends vote_id and exchange_id. Here both are strings, unlike the int vote_id of the member
     * list. The MemberContractModel is reported through the contact callbacks.
     */
    @Override
    public void getMemberContractInfo(String vote_id,String exchange_id) {
        Map<String,Object> params = new HashMap<>();
        params.put("vote_id", vote_id);
        params.put("exchange_id", exchange_id);
        ServiceFactory.getService(context).getMemberContractInfo(params).enqueue(new Callback<MemberContractModel>() {
            @Override
            public void onResponse(Call<MemberContractModel> call, Response<MemberContractModel> response) {
                Log.i("交换联系方式", "response=" + response.message());
                // This uses the same two-level check as the member list: the HTTP code first, then
                // the body's status_code.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        mView.voteMemberContractSuccess(response.body());
                    } else {
                        mView.voteMemberContractError(response.body().getMessage());
                    }
                } else {
                    mView.voteMemberContractError(response.message());
                }
            }

            @Override
            public void onFailure(Call<MemberContractModel> call, Throwable t) {
                Log.i("", "交换联系方式=======================");
                mView.voteMemberContractError(t.getMessage());
            }
        });
    }

    /**
     * Takes no parameters. The gift list comes back as a VoteGiftModel on the gift callbacks.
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
     * Votes for the work given by works_id. The CommonModel reaches voteLikeSuccess only when both
     * the HTTP code and status_code are 200.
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
     * Sends a gift vote with works_id and gift_id passed as given. Results go to the giftLike
     * callbacks after the same two-level check.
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
