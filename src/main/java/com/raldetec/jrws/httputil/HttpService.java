/*
 * Declares the app's server API as a Retrofit interface. Each method pairs an HTTP verb and a
 * path, relative to the base URL set in RetrofitHelper, with the model type its response is
 * converted into, and RetrofitHelper.getServer builds the implementation. Arguments travel in one
 * of four ways: @QueryMap or @Query values in the URL, @FieldMap values as a form-encoded POST
 * body, a prebuilt @Body RequestBody such as the JSON from HttpUtil.ParamsBuilder, or multipart
 * parts. Nothing is sent until the caller runs execute or enqueue on the returned Call. Some paths
 * appear on several methods with different response types, so one endpoint can be read into
 * whichever model the caller needs.
 */
package com.raldetec.jrws.httputil;

import com.raldetec.jrws.activity.forgetPwd.ForgetPwdModel;
import com.raldetec.jrws.activity.info.InformationContentModel;
import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.fragment.advertisinglist.AdvertisingListModel;
import com.raldetec.jrws.fragment.articlelist.ArticleListModel;
import com.raldetec.jrws.fragment.member.MemberSignUpAddModel;
import com.raldetec.jrws.fragment.myfragment.MemberListModel;
import com.raldetec.jrws.fragment.myorder.MyOrderModel;
import com.raldetec.jrws.fragment.myorder.OrderConfirmModel;
import com.raldetec.jrws.fragment.race.member.MemberContractModel;
import com.raldetec.jrws.fragment.racehome.RaceModel;
import com.raldetec.jrws.fragment.racehome.RaceSignUpAddModel;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.fragment.toutiao.TouTiaoModel;
import com.raldetec.jrws.fragment.videolist.VideoListModel;
import com.raldetec.jrws.model.AddAddressModel;
import com.raldetec.jrws.model.AddInvoiceModel;
import com.raldetec.jrws.model.AddUserBankCardModel;
import com.raldetec.jrws.model.AddressListModel;
import com.raldetec.jrws.model.AdvertisementReleaseModel;
import com.raldetec.jrws.model.AdvertisingModel;
import com.raldetec.jrws.model.AppVersionModel;
import com.raldetec.jrws.model.ArticleDetailsCommentModel;
import com.raldetec.jrws.model.AuthorCertificationModel;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BankCardListModel;
import com.raldetec.jrws.model.BankInfoByCardModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.CashCouponsModel;
import com.raldetec.jrws.model.CommentListModel;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.CommonTemplateModel;
import com.raldetec.jrws.model.DeleteAddressModel;
import com.raldetec.jrws.model.EMBModel;
import com.raldetec.jrws.model.EMBProportionModel;
import com.raldetec.jrws.model.EnterpriseCertificationModel;
import com.raldetec.jrws.model.InformationHomeTitle;
import com.raldetec.jrws.model.InformationListModel;
import com.raldetec.jrws.model.InviteListModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.LdentityVerificationModel;
import com.raldetec.jrws.model.LoginModel;
import com.raldetec.jrws.model.ModifyAddressModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.NotifactionListModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.model.PhoneHeadInfoModel;
import com.raldetec.jrws.model.PhoneSegmentCreateInfoModel;
import com.raldetec.jrws.model.PhoneSegmentInfoModel;
import com.raldetec.jrws.model.PositiveRealModel;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.RaceMemberModel;
import com.raldetec.jrws.model.RacePlayerModel;
import com.raldetec.jrws.model.RegisterData;
import com.raldetec.jrws.model.SelectBankModel;
import com.raldetec.jrws.model.SelectSubbranchModel;
import com.raldetec.jrws.model.ShareWXModel;
import com.raldetec.jrws.model.SignInModel;
import com.raldetec.jrws.model.SmallVideoUserFollowModel;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.TopUpModel;
import com.raldetec.jrws.model.TravelWebViewModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;
import com.raldetec.jrws.model.UserInfoModel;
import com.raldetec.jrws.model.VideoComment;
import com.raldetec.jrws.model.VideoCommentLikeModel;
import com.raldetec.jrws.model.VideoCommentShareModel;
import com.raldetec.jrws.model.VideoLikeModel;
import com.raldetec.jrws.model.VideoReleaseModel;
import com.raldetec.jrws.model.VoteGiftModel;
import com.raldetec.jrws.model.VoteIntroductionModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;
import com.raldetec.jrws.model.WeiXinModel;
import com.raldetec.jrws.model.WithdrawBankModel;
import com.raldetec.jrws.model.verificationData;
import com.raldetec.jrws.smallvideoplay.SmallVideoDetailsModel;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpService {


    //登录
    @FormUrlEncoded
    @POST("api/login")
    Call<LoginModel> getLogin(@FieldMap Map<String, Object> params);

    //注册
    @FormUrlEncoded
    @POST("api/register")
    Call<RegisterData> getRegister(@FieldMap Map<String, Object> params);

    //登录验证码
    @FormUrlEncoded
    @POST("api/send")
    Call<verificationData> getVerificationCode(@FieldMap Map<String, Object> params);

    //修改密码
    @FormUrlEncoded
    @POST("api/forgetPwd")
    Call<ForgetPwdModel> getForgetPwd(@FieldMap Map<String, Object> params);

    //微信登录
    @FormUrlEncoded
    @POST("api/wxLogin")
    Call<WeiXinModel> getWeiXinLogin(@FieldMap Map<String, Object> params);

    //微信和手机绑定
    @FormUrlEncoded
    @POST("api/user/bindWx")
    Call<BindWxModel> getBindWx(@FieldMap Map<String, Object> params);

    //头条
    @GET("api/articleList")
    Call<TouTiaoModel> getTouTiao(@QueryMap Map<String, Object> params);

    //视频
    @GET("api/user/examineList")
    Call<VideoListModel> getVideoList(@QueryMap Map<String, Object> params);


    //热门推荐
    @GET("api/videoList")
    Call<RecommendModel> getRecommendList(@QueryMap Map<String, Object> params);

    //我的资料
    @GET("api/user/realExamine")
    Call<PersonalHomeModel> getPersonalHome();

    //审核失败和未审核
    @GET("api/user/examineList")
    Call<ArticleListModel> getExamineList(@QueryMap Map<String, Object> params);

    //审核已通过
    @GET("api/user/examineList")
    Call<AdvertisingListModel> getAdvertisingList(@QueryMap Map<String, Object> params);

    //小视频评论列表
    @GET("api/videoDetail")
    Call<SmallVideoDetailsModel> getSmallVideoCommentList(@QueryMap Map<String, Object> params);

    //小视频用户关注、取消关注
    @GET("api/article/userFollow")
    Call<SmallVideoUserFollowModel> getSmallVideoUserFollow(@QueryMap Map<String, Object> params);

    //个人信息
    @GET("api/user/userInfo")
    Call<UserInfoModel> getUserInfo();

    //广告点击
    @GET("api/ad/clickAd")
    Call<AdvertisingModel> getClickAd(@QueryMap Map<String, Object> params);

    //分享微信详情
    @GET("api/article/articleShare")
    Call<ShareWXModel> getShareWX(@QueryMap Map<String, Object> params);

    //视频点赞
    @GET("api/article/videoLike")
    Call<VideoLikeModel> getVideoLike(@QueryMap Map<String, Object> params);

    //获取提现银行列表
    @GET("api/user/wallet/getBankList")
    Call<SelectBankModel> getBankList();

    //获取支行信息
    @GET("api/user/wallet/selectSubBank")
    Call<SelectSubbranchModel> getSelectSubbranch(@QueryMap Map<String, Object> params);

    //银行卡信息
    @GET("api/user/wallet/getBankInfoByCard")
    Call<BankInfoByCardModel> getBankInfoByCard(@QueryMap Map<String, Object> params);

    //用户签到
    @GET("api/user/userSign")
    Call<SignInModel> getSignIn();

    //文章评论点赞
    @GET("api/article/articleLike")
    Call<ArticleDetailsCommentModel> getLikeArticle(@QueryMap Map<String, Object> params);

    //文章详情
    @GET("api/articleDetail")
    Call<CommentListModel> getCommentList(@QueryMap Map<String, Object> params);

    //文章评论
    @FormUrlEncoded
    @POST("api/article/articleComment")
    Call<ArticleDetailsCommentModel> getArticleDetailsComment(@FieldMap Map<String, Object> params);

    //广告发布接口
    @POST("api/ad/addAd")
    Call<AdvertisementReleaseModel> getArticleDetailsComment(@Body RequestBody params);

    //删除银行卡信息
    @GET("api/user/wallet/deleteBankCard")
    Call<BankCardListModel> getDeleteBankCard(@QueryMap Map<String, Object> params);

    //添加银行卡信息
    @FormUrlEncoded
    @POST("api/user/wallet/addBankCard")
    Call<AddUserBankCardModel> getAddUserBankCard(@FieldMap Map<String, Object> params);

    //获取银行卡信息
    @GET("api/user/wallet/selectBankCardList")
    Call<BalanceModel> getSelectBankCardList();

    //提现余额记录
    @GET("api/user/embLog")
    Call<BalancesModel> getBalanceList(@QueryMap Map<String, Object> params);

    //提现
    @FormUrlEncoded
    @POST("api/user/wallet/extract")
    Call<WithdrawBankModel> getExtract(@FieldMap Map<String, Object> params);

    //EMB提现记录
    @GET("api/user/embLog")
    Call<EMBModel> getEMBList(@QueryMap Map<String, Object> params);

    //EMB提现比例
    @GET("api/ad/embSet")
    Call<EMBProportionModel> getEMB();

    //获取个人上传需要审核的七牛云的token
    @GET("api/article/qnToken")
    Call<QnTokenModel> getQnToken();


    //添加给后台的审核接口
    @FormUrlEncoded
    @POST("api/article/addQnVideo")
    Call<VideoReleaseModel> getAddQnVideo(@FieldMap Map<String, Object> params);

    //商会拍卖会列表
    @GET("api/vote/VoteList")
    Call<RaceModel> getRaceList(@QueryMap Map<String, Object> params);

    //商会评论点赞
    @GET("api/article/videoCommentLike")
    Call<VideoCommentLikeModel> getVideoCommentLike(@QueryMap Map<String, Object> params);

    //商会拍卖会分享
    @GET("api/article/videoShare")
    Call<VideoCommentShareModel> getVideoCommentShare(@QueryMap Map<String, Object> params);

    //商会视频文章评论
    @FormUrlEncoded
    @POST("api/article/videoComment")
    Call<VideoComment> getVideoComment(@FieldMap Map<String, Object> params);

    //下单
    @GET("api/user/order/confirm")
    Call<OrderConfirmModel> getOrderConfirm(@QueryMap Map<String, Object> params);

    //订单列表
    @GET("api/user/order/list")
    Call<MyOrderModel> getMyOrderList(@QueryMap Map<String, Object> params);

    //订单
    @FormUrlEncoded
    @POST("api/vip/buy")
    Call<WalletModel> getWallet(@FieldMap Map<String, Object> params);

    //订单
    @FormUrlEncoded
    @POST("api/vip/buy")
    Call<WXTopUpModel> getWeiXin(@FieldMap Map<String, Object> params);

    //订单(充值)
    @FormUrlEncoded
    @POST("api/user/wallet/recharge")
    Call<WXTopUpModel> getWXTopUp(@FieldMap Map<String, Object> params);

    //个人实名认证
    @FormUrlEncoded
    @POST("api/user/userReal")
    Call<LdentityVerificationModel> getUserReal(@FieldMap Map<String, Object> params);

    //通过拍照认证用户真是人名的正面上传
    @POST("api/uploadImg")
    Call<PositiveRealModel> getUserPositiveReal(@Body RequestBody params);

    //通过拍照认证用户真是人名的反面上传
    @POST("api/uploadImg")
    Call<PositiveRealModel> getUserObverseReal(@Body RequestBody params);

    //提交企业认证信息的接口
    @POST("api/user/businessReal")
    Call<EnterpriseCertificationModel> getEnterpriseCertification(@Body RequestBody params);

    //更新用户信息
    @FormUrlEncoded
    @POST("api/user/updateUserInfo")
    Call<UpdateUserMaterialModel> getUpdateUserMaterial(@FieldMap Map<String, Object> params);

    //更新用户头像
    @POST("api/user/updateUserInfo")
    Call<UpdateUserMaterialModel> getUpdateUserIcon(@Body RequestBody params);

    //作者认证接口
    @POST("api/user/userAuthor")
    Call<AuthorCertificationModel> getUserAuthorAdd(@Body RequestBody params);

    //提交热门推荐的方文件和视频发布接口
    @Multipart
    @POST("api/article/addShortVideo")
    Call<VideoReleaseModel> getVideoRelease(@Part MultipartBody.Part file,
                                            @Part("video_content") RequestBody content,
                                            @Part("title") RequestBody titleContent);

    //资讯首页标题列表
    @GET("api/cateList/")
    Call<InformationHomeTitle> getInformationHomeTitle();

    //资讯首页
    @GET("api/articleList")
    Call<InformationBaseModel> getInformationBase(@QueryMap Map<String, Object> params);

    //资讯内容
    @GET("api/games/vote/exchangeDetail")
    Call<InformationContentModel> getExchangeDetail(@QueryMap Map<String, Object> params);

    //通知列表
    @GET("api/games/vote/exchangeMsg")
    Call<NotifactionListModel> getNotifactionList();

    //系统消息
    @GET("api/user/systemList")
    Call<InformationListModel> getSystemList();

    //点赞
    @GET("api/games/vote/voteLike")
    Call<CommonModel> getVoteLikeInfo(@QueryMap Map<String, Object> params);

    //点赞
    @GET("api/games/vote/giftLike")
    Call<CommonModel> getGiftLikeInfo(@QueryMap Map<String, Object> params);

    // 获取拍卖会详情参赛人员信息
    @GET("api/vote/VoteIDSearch")
    Call<VoteIntroductionModel> getVoteIntroductionInfo(@Query("search") int search);

    // 获取拍卖会详情畅销、新秀接口
    @GET("api/vote/worksList")
    Call<RacePlayerModel> getRacePlayerInfo(@QueryMap Map<String, Object> params);
    // 获取拍卖会用户参赛接口
    @POST("api/games/vote/voteJoin")
    Call<RaceSignUpAddModel> getRaceSignUpAdd(@Body RequestBody params);

    /**
     * Sends a prebuilt RequestBody unchanged to api/games/vote/addBar, so the caller chooses the
     * content type, for example the JSON from HttpUtil.ParamsBuilder.build, and the reply is read
     * as MemberSignUpAddModel.
     */
    @POST("api/games/vote/addBar")
    Call<MemberSignUpAddModel> getMemberSignUpAdd(@Body RequestBody params);

    // 获取拍卖会礼品列表信息
    @GET("api/vote/giftList")
    Call<VoteGiftModel> getVoteGiftInfo();

    // 订阅号的微信充值与支付接口
    @FormUrlEncoded
    @POST("api/user/wallet/recharge")
    Call<TopUpModel> getTopUp(@FieldMap Map<String, Object> params);

    // 订阅号的支付宝充值与支付接口
    @FormUrlEncoded
    @POST("api/vip/buy")
    Call<SubmitPurchasingMemberModel> getZhiFuBao(@FieldMap Map<String, Object> params);

    // 订阅号的微信购买接口
    @FormUrlEncoded
    @POST("api/vip/buyGoods")
    Call<WXTopUpModel> getSubmitWXPurchasingMember(@FieldMap Map<String, Object> params);

    // 订阅号的钱包购买接口
    @FormUrlEncoded
    @POST("api/vip/buyGoods")
    Call<WalletModel> getSubmitWallet(@FieldMap Map<String, Object> params);

    // 订阅号的购买物品购买接口
    @FormUrlEncoded
    @POST("api/vip/buyGoods")
    Call<SubmitPurchasingMemberModel> getSubmitPurchasingMember(@FieldMap Map<String, Object> params);

    /**
     * Takes no arguments, so the GET carries no query string at all; the reply is read as
     * MyAddressModel, a different type from the add, update and delete address replies.
     */
    @GET("api/user/receivedAddress/selectList")
    Call<MyAddressModel> getInquireAddress();

    /**
     * Despite the set prefix, this is a GET whose map entries become query parameters appended to
     * api/games/vote/contactType.
     */
    @GET("api/games/vote/contactType")
    Call<MemberContractModel> setContactType(@QueryMap Map<String, Object> params);

    /**
     * Reads the same MemberContractModel type as the GET above, but the map entries go into a
     * form-encoded body sent to api/games/vote/contact.
     */
    @FormUrlEncoded
    @POST("api/games/vote/contact")
    Call<MemberContractModel> getMemberContractInfo(@FieldMap Map<String, Object> params);

    /**
     * Form POST to api/user/receivedAddress/update; together with add below, it forms the write
     * side of that address group, while deletion goes through GET.
     */
    @FormUrlEncoded
    @POST("api/user/receivedAddress/update")
    Call<ModifyAddressModel> getModifyAddress(@FieldMap Map<String, Object> params);

    /**
     * Form POST to the add path; the reply is read as AddAddressModel, a different type from the
     * update and delete replies.
     */
    @FormUrlEncoded
    @POST("api/user/receivedAddress/add")
    Call<AddAddressModel> getAddAddress(@FieldMap Map<String, Object> params);

    /**
     * Deletion is a GET here, so the values that identify the address travel in the URL query
     * string rather than in a body.
     */
    @GET("api/user/receivedAddress/delete")
    Call<DeleteAddressModel> getDeleteAddress(@QueryMap Map<String, Object> params);

    //获取地址列表
    @GET("api/address/get")
    Call<AddressListModel> getAddress(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded POST: each map entry becomes one key=value pair in the body, with each value
     * converted to a string.
     */
    @FormUrlEncoded
    @POST("api/user/invoice/update")
    Call<AddInvoiceModel> getUpdateInvoice(@FieldMap Map<String, Object> params);

    /**
     * Parameterless GET whose reply is read as InvoiceLookUpModel.
     */
    @GET("api/user/invoice/selectList")
    Call<InvoiceLookUpModel> getSelectList();

    /**
     * Form POST to addInvoice; the map is encoded the same way as in the update call, and only the
     * path differs.
     */
    @FormUrlEncoded
    @POST("api/user/invoice/addInvoice")
    Call<AddInvoiceModel> getAddInvoice(@FieldMap Map<String, Object> params);

    /**
     * A GET delete with query parameters. Like getUpdateInvoice, the result is read as
     * AddInvoiceModel.
     */
    @GET("api/user/invoice/deleteInvoice")
    Call<AddInvoiceModel> getDeleteInvoice(@QueryMap Map<String, Object> params);

    /**
     * Parameterless GET to api/vip/getlist, read as MemberListModel.
     */
    @GET("api/vip/getlist")
    Call<MemberListModel> getMemberList();

    /**
     * Uses the same api/vote/worksList path as getRacePlayerInfo but reads the reply as
     * RaceMemberModel, so the two methods differ only in the model the JSON is converted into.
     */
    @GET("api/vote/worksList")
    Call<RaceMemberModel> getMemberInfo(@QueryMap Map<String, Object> map);

    // 获取拍卖会用户上传入围作品的token
    @GET("api/article/qnToken")
    Call<QnTokenModel> getRaceSignUpQnToken(@QueryMap Map<String, Object> params);

    @POST("api/data/saveUserMsg")
    Call<CommonModel> getUpdateTemplateInfo(@QueryMap Map<String, Object> params);

    /**
     * GET with query parameters; its reply is read as CommonTemplateModel, and no other method
     * here uses that type.
     */
    @GET("api/data/msgTemplate")
    Call<CommonTemplateModel> getMsgTemplateInfo(@QueryMap Map<String, Object> params);

    /**
     * Like the save call, this is a POST that carries only query parameters. Its reply is read as
     * the shared CommonModel, which the like calls and the delete-template call also use.
     */
    @POST("api/data/userMsgTemplate")
    Call<CommonModel> getAddTemplateInfo(@QueryMap Map<String, Object> params);

    /**
     * The int id is boxed and sent as the msg_id query parameter, so 42 becomes msg_id=42 in the
     * URL.
     */
    @GET("api/data/delMsgTemplate")
    Call<CommonModel> getDeleteTemplateInfo(@Query("msg_id") int id);

    /**
     * POST with query-string parameters and an empty body; the reply is read as
     * PhoneSegmentCreateInfoModel.
     */
    @POST("api/data/createPhone")
    Call<PhoneSegmentCreateInfoModel> getPhoneNumberInfo(@QueryMap Map<String, Object> params);

    /**
     * GET to api/appVersion that passes its query map through unchanged; the reply is read as
     * AppVersionModel.
     */
    @GET("api/appVersion")
    Call<AppVersionModel> getAppVersion(@QueryMap Map<String, Object> params);

    /**
     * GET with a query map, read as PhoneSegmentInfoModel; getPhoneHeadInfo below takes a single
     * int instead of a map.
     */
    @GET("api/data/phoneSegment")
    Call<PhoneSegmentInfoModel> getPhonesegmentInfo(@QueryMap Map<String, Object> params);

    /**
     * The int type argument is appended as type=<value>, for example type=1. It can never be
     * omitted, because a primitive int is never null.
     */
    @GET("api/data/phoneHeader")
    Call<PhoneHeadInfoModel> getPhoneHeadInfo(@Query("type") int type);

    /**
     * GET to api/trip/index; the query values pass through as given and the reply is read as
     * TravelWebViewModel.
     */
    @GET("api/trip/index")
    Call<TravelWebViewModel> getTravel(@QueryMap Map<String, Object> params);

    /**
     * Parameterless GET read as InviteListModel.
     */
    @GET("api/user/extensionList")
    Call<InviteListModel> getInviteList();

    /**
     * Reads its reply into EMBModel, the same type used by getEMBList and getWDFSList, so all
     * three replies are converted with one model class.
     */
    @GET("api/user/wdgz")
    Call<EMBModel> getWDGZList(@QueryMap Map<String, Object> params);

    /**
     * Uses the same parameter style and model as the call above and differs only in the path.
     */
    @GET("api/user/wdfs")
    Call<EMBModel> getWDFSList(@QueryMap Map<String, Object> params);

    /**
     * This is the third method on api/user/embLog. getBalanceList reads that path as
     * BalancesModel, getEMBList reads it as EMBModel, and this method reads it as
     * CashCouponsModel, so the same endpoint is converted into whichever of the three models the
     * caller chose.
     */
    @GET("api/user/embLog")
    Call<CashCouponsModel> getCashCouponsList(@QueryMap Map<String, Object> params);


}
