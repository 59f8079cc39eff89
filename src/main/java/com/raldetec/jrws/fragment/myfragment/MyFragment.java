/*
 * Builds the user's personal page: a profile header, balance and reward counters, certification
 * and level badges, order shortcuts, a promotional banner, a floating button and a daily sign-in
 * flow. initView creates the presenter, requests the app version and the user info, and wires the
 * tappable views to the single onClick switch, which gates most targets on the stored token and
 * otherwise sends the user to MainActivity. Request results are handled in the MyFragmentContract
 * callbacks, where initControls copies the user-info response into fields that later clicks pass
 * on as intent extras. onResume refreshes user info and, from the second logged-in resume on,
 * forwards a stored WeChat login response to the bind request. The sign-in, rule, success,
 * service-call and version-update dialogs are rebuilt each time they are shown.
 */
package com.raldetec.jrws.fragment.myfragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.raldetec.jrws.Config;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.BalanceActivity;
import com.raldetec.jrws.activity.CashCouponsActivity;
import com.raldetec.jrws.activity.DiscountCouponActivity;
import com.raldetec.jrws.activity.EMBActivity;
import com.raldetec.jrws.activity.EnterpriseCertificationActivity;
import com.raldetec.jrws.activity.EnterpriseCertificationErrorActivity;
import com.raldetec.jrws.activity.EnterpriseCertificationSuccessActivity;
import com.raldetec.jrws.activity.InformationListActivity;
import com.raldetec.jrws.activity.InviteListActivity;
import com.raldetec.jrws.activity.MyCertificationActivity;
import com.raldetec.jrws.activity.MyOrderActivity;
import com.raldetec.jrws.activity.OpenMemberActivity;
import com.raldetec.jrws.activity.PlantingTreesWebViewActivity;
import com.raldetec.jrws.activity.ReleaseListActivity;
import com.raldetec.jrws.activity.SetUpActivity;
import com.raldetec.jrws.activity.UpdateUserMaterialActivity;
import com.raldetec.jrws.activity.WDFSActivity;
import com.raldetec.jrws.activity.WDGZActivity;
import com.raldetec.jrws.activity.WDKCActivity;
import com.raldetec.jrws.activity.WDWdActivity;
import com.raldetec.jrws.adapter.GlideImageLoader;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.model.AppVersionModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.SignInModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.model.UserInfoModel;
import com.raldetec.jrws.model.WebViewClickEventModel;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.FloatDragView;
import com.raldetec.jrws.view.SigninView;
import com.raldetec.jrws.view.dialog.CustomizeDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describe:我的页面
 */

public class MyFragment extends BaseOtherFragment
        implements MyFragmentContract, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Created in initView before any request is made, and used by every network call in this
     * class; its results are handled by the overridden contract methods further down, such as
     * userInfoSuccess, SignInSuccess and appVersionSuccess.
     */
    private MyFragmentPresenter presenter;

    /**
     * Carousel whose images and click keys are filled by initMonitorAndAdapter and configured by
     * initBanner.
     */
    @BindView(R.id.home_banner)
    Banner banner;

    //标题
    @BindView(R.id.tv_title)
    TextView title;

    //用户头像
    @BindView(R.id.user_icon)
    ImageView user_icon;

    //昵称
    @BindView(R.id.tv_user_name)
    TextView user_name;

    //个性签名
    @BindView(R.id.tv_signature)
    TextView tv_signature;

    //EMB
    @BindView(R.id.tv_emb)
    TextView tv_emb;

    //签到
    @BindView(R.id.lin_sign_in)
    LinearLayout lin_sign_in;
    //是否签到
    private TextView tv_is_sign;
    /**
     * Root view of whichever dialog was built last: signInShow, signInSuccess and signInRule each
     * overwrite it with their own inflated layout.
     */
    private View inflate;
    /**
     * Each dialog is created anew every time it is shown, so these fields hold only the most
     * recent instance; SignInSuccess dismisses signInDialog, which is set only by signInShow, the
     * sole place the sign-in request is started from.
     */
    private Dialog signInDialog, signInSuccessDialog, signInRule;
    /**
     * Banner image resource ids, index-aligned with murlList, so entry i of this list pairs with
     * key i of the other.
     */
    private List<Integer> mStringList = new ArrayList<>();
    /**
     * Reward labels for the eight-slot sign-in calendar; filled only while the list is empty, so
     * the eight entries are added on the first signInShow and reused on every later one.
     */
    private List<String> signInData = new ArrayList<>();
    /**
     * Reward amount from the last successful sign-in, stored by SignInSuccess and displayed by
     * signInSuccess; when empty the success dialog keeps its layout's own text.
     */
    private String signInEMB;

    //EMB
    @BindView(R.id.lin_emb)
    LinearLayout lin_emb;

    //元
    @BindView(R.id.tv_cash_num)
    TextView tv_cash_num;
    /**
     * Tapping this container opens the cash-coupon screen and hands it the trimmed text currently
     * shown in tv_cash_num.
     */
    @BindView(R.id.lin_cash)
    LinearLayout lin_cash;

    //折
    @BindView(R.id.tv_discount_num)
    TextView tv_discount_num;
    /**
     * Tapping this container opens the discount-coupon screen with the trimmed text of
     * tv_discount_num; it is one of the few targets with no login check.
     */
    @BindView(R.id.lin_discount)
    LinearLayout lin_discount;

    //余额
    @BindView(R.id.tv_balance_num)
    TextView tv_balance_num;
    /**
     * Tapping this container opens the balance screen with the cash value copied from the last
     * user-info response.
     */
    @BindView(R.id.lin_balance)
    LinearLayout lin_balance;

    //客服
    @BindView(R.id.lin_service)
    RadioButton linService;

    //设置
    @BindView(R.id.lin_set_up)
    RadioButton lin_set_up;

    //企业认证
    @BindView(R.id.lin_enterprise)
    LinearLayout lin_enterprise;


    //邀请好友
    @BindView(R.id.lin_invite)
    RadioButton lin_invite;

    //分享
    @BindView(R.id.lin_invite_b)
    ImageView lin_invite_b;

    //我的发布
    @BindView(R.id.lin_release_list)
    RadioButton lin_release_list;

    //我的订单之待付款
    @BindView(R.id.lin_pending_payment)
    RadioButton lin_pending_payment;

    //我的订单之待发货
    @BindView(R.id.lin_to_be_delivered)
    RadioButton lin_to_be_delivered;

    //我的订单之待收货
    @BindView(R.id.lin_to_be_received)
    RadioButton lin_to_be_received;

    //我的订单之带评价
    @BindView(R.id.lin_be_evaluated)
    RadioButton lin_be_evaluated;

    //我的订单的全部订单
    @BindView(R.id.lin_my_order)
    LinearLayout lin_my_order;

    /**
     * Opens the profile editor with the cached profile fields; the avatar tap builds the identical
     * intent.
     */
    @BindView(R.id.lin_update_data)
    LinearLayout update_data;

    /**
     * Filled by initControls and reset to empty by userInfoError; before the first user-info
     * response it is null, and that null is what the invite handlers pass along if tapped that
     * early.
     */
    private String invite_url;
    /**
     * Same lifecycle as invite_url; also handed to the floating button's web page and concatenated
     * into the share link, where a null value becomes the text null.
     */
    private String invite_code;

//版本更新
    private View appVersionInflate;
    /**
     * Created by appVersionDialog() only when appVersionSuccess finds the server version differs
     * from the installed one.
     */
    private Dialog appVersionDialog;

    //开通会员
    @BindView(R.id.lin_open_member)
    LinearLayout lin_open_member;

//邀请码认证
    @BindView(R.id.lin_original)
    LinearLayout lin_original;
    /**
     * Real-name flag from user info, passed to the certification screen and the profile editor.
     */
    private String is_user_real;
    /**
     * Author status from user info; initControls maps it to a badge and the invite-code
     * certification screen receives it as an extra.
     */
    private String author_status;

    //真是姓名
    @BindView(R.id.image_real_name)
    ImageView image_real_name;

//企业认证
    @BindView(R.id.image_qyrz)
    ImageView image_qyrz;

    //未认证
    @BindView(R.id.image_unnamed)
    ImageView image_unnamed;

    //审核中
    @BindView(R.id.image_under_review)
    ImageView image_under_review;

    //审核失败
    @BindView(R.id.image_audit_failure)
    ImageView image_audit_failure;

    /**
     * The four RadioButtons below each open their own list screen and pass e_value under a key
     * equal to the section title.
     */
    @BindView(R.id.lin_wdgz)
    RadioButton lin_wdgz;  //我的关注

    @BindView(R.id.lin_wdfs)
    RadioButton lin_wdfs; //我的粉丝

    @BindView(R.id.lin_wdkc)
    RadioButton lin_wdkc; //我的课程

    @BindView(R.id.lin_wdwd)
    RadioButton lin_wdwd; //我的网店

    /**
     * Container that FloatDragView attaches the draggable floating button to.
     */
    @BindView(R.id.re_mRootView)
    RelativeLayout lin_mRootView;

    //未认证
    @BindView(R.id.image_not_certification)
    ImageView image_not_certification;
    //初级实名认证
    @BindView(R.id.image_certification)
    ImageView image_certification;
    //认证审核中
    @BindView(R.id.image_audit)
    ImageView image_audit;

    /**
     * Opens the information list; requires a token like most targets.
     */
    @BindView(R.id.ll_more1)
    LinearLayout ll_more1; //我的资讯

    //等级标识是否展示
    private String is_dial;
    /**
     * Badge picked in initControls from the level string; if the level matches none of the five
     * Config constants the previous image stays.
     */
    @BindView(R.id.user_level_image)
    ImageView user_level_image;  //等级展示

    /**
     * Shown together with image_certification only when author_status is "2".
     */
    @BindView(R.id.image_zzrz)
    ImageView image_zzrz; //资质认证


    //签到记录数据
    private String is_sign ="";  //是否签到（1：表示可以签到，0表示已经签到）
    /**
     * Consecutive sign-in days as a decimal string; signInShow runs Integer.parseInt on any
     * non-empty value, so a non-numeric string throws NumberFormatException there.
     */
    private String day_num = "";  //签到天数

    //微信登录相关
    private IWXAPI api;
    /**
     * Only ever 0 or 1: the first logged-in onResume raises it to 1, and every later logged-in
     * resume takes the WeChat-binding branch.
     */
    private int index=0;
    /**
     * This and the six fields below receive values parsed from the WeChat login response in
     * onResume and are forwarded to getBindWx; a key missing from the JSON leaves its field and
     * all later ones with their previous values.
     */
    private String openid="";
    private String unionid="";
    private String nickname="";
    private String headimgurl="";
    private String city="";
    private String province="";
    private String country="";

    //拨打电话权限请求码
    private static final int RC_PHONE_PERM=120;
    /**
     * Set only on the logged-in path of initView, which is the only place the fragment subscribes,
     * so onDestroy unregisters exactly when a registration happened.
     */
    private boolean eventBusRegistered = false;
    /**
     * The permission the service-call dialog checks before dialing; the request is tagged with
     * RC_PHONE_PERM (120), which onPermissionsGranted matches.
     */
    protected String[] needPermissions = {
            Manifest.permission.CALL_PHONE
    };

    @Override
    protected int getResourceId() {
        return R.layout.fragment_more;
    }

    @Override
    protected View getResourceView() {
        // Returning null here while getResourceId supplies a layout id lets the layout resource
        // define the view.
        return null;
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before any request below; the version check runs for logged-in
        // and logged-out users alike and its answer arrives in appVersionSuccess.
        presenter = new MyFragmentImpl(getActivity(), this);

        //获取版本信息
        presenter.appVersion("1");

        // An empty stored token means no logged-in user; the same lookup is repeated in onClick,
        // onResume and onDestroy rather than cached.
        String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
        if (!TextUtils.isEmpty(token)){
            // Only this branch subscribes, so the two @Subscribe handlers receive nothing when the
            // fragment was created while logged out, even if the user logs in later.
            EventBusUtils.register(this);
            eventBusRegistered = true;
            // The WeChat API handle is created only for logged-in users.
            regToWx();

            title.setText("我的");
            //获取vip级别数据
            presenter.getMemberList();
            //修改个人信息
            presenter.getUserInfo();

            //初始化监听器和适配器
            initMonitorAndAdapter();

        }else {
            // Logged-out branch: it still requests member list and user info, whose outcome lands
            // in userInfoSuccess or userInfoError, and wires the same listeners and banner as the
            // logged-in branch.
            ToastUtil.showLong("请登录");
            title.setText("我的");
            presenter = new MyFragmentImpl(getActivity(), this);
            //获取vip级别数据
            presenter.getMemberList();
            //修改个人信息
            presenter.getUserInfo();

            //初始化监听器和适配器
            initMonitorAndAdapter();
        }

    }

    /**
     * Attaches this fragment as click listener to every shortcut view, fills the banner lists and
     * starts the banner, then adds the floating button; it appends to the lists, so a second call
     * would add three more banner entries.
     */
    private void initMonitorAndAdapter() {
        //我的资讯
        ll_more1.setOnClickListener(this);
        //修改资料
        update_data.setOnClickListener(this);
        //签到
        lin_sign_in.setOnClickListener(this);
        //emb
        lin_emb.setOnClickListener(this);
        //元
        lin_cash.setOnClickListener(this);
        //折
        lin_discount.setOnClickListener(this);
        //余额
        lin_balance.setOnClickListener(this);
        //客服
        linService.setOnClickListener(this);
        //设置
        lin_set_up.setOnClickListener(this);
        //企业认证
        lin_enterprise.setOnClickListener(this);
        //邀请好友
        lin_invite.setOnClickListener(this);
        //分享
        lin_invite_b.setOnClickListener(this);

        //我的发布
        lin_release_list.setOnClickListener(this);

        //我的订单之待付款
        lin_pending_payment.setOnClickListener(this);
        //我的订单之待发货
        lin_to_be_delivered.setOnClickListener(this);
        //我的订单之待收货
        lin_to_be_received.setOnClickListener(this);
        //我的订单之带评价
        lin_be_evaluated.setOnClickListener(this);
        //我的订单的全部订单
        lin_my_order.setOnClickListener(this);

        //用户头像
        user_icon.setOnClickListener(this);

        //开通会员
        lin_open_member.setOnClickListener(this);

        //邀请码认证
        lin_original.setOnClickListener(this);

        //我的关注
        lin_wdgz.setOnClickListener(this);
        // Fans, courses and online-shop shortcuts share the same onClick switch as the follow
        // shortcut.
        lin_wdfs.setOnClickListener(this);
        lin_wdkc.setOnClickListener(this);
        lin_wdwd.setOnClickListener(this);


        //轮播图
        mStringList.add(R.mipmap.hy3);
        // The three images are added in the same order as the three keys below, keeping the lists
        // aligned.
        mStringList.add(R.mipmap.tq3);
        mStringList.add(R.mipmap.vip3);

        // These keys are not URLs: OnBannerClick compares each tapped position's key against "1",
        // "2" and "3" to pick an action.
        murlList.add("1");
        murlList.add("2");
        murlList.add("3");
        // Both lists are passed in, and the click listener keeps the key list to look up the
        // tapped position.
        initBanner(mStringList, murlList);

        // The floating button opens the tree-planting web page with the current invite_code,
        // whatever value it holds at tap time.
        FloatDragView.addFloatDragView(getActivity(), lin_mRootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent zhong_shu = new Intent(getContext(), PlantingTreesWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("invite_code", invite_code);
                zhong_shu.putExtras(bundle);
                startActivity(zhong_shu);
            }
        });
    }

    /**
     * Creates the WeChat Open SDK handle and registers the app with it; both calls use the same
     * app id string and must stay in step.
     */
    private void regToWx() {
        //应用在微信开放平台上的AppID
        api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", false);
        // 将该app注册到微信
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    /**
     * Declared after initMonitorAndAdapter uses it, but as an instance field initializer it is
     * created at construction, before initView can run.
     */
    private List<String> murlList = new ArrayList<>();

    /**
     * Configures the carousel (circle indicator, Glide-based loader, default page transform,
     * centered indicator) and starts it; the click listener maps positions to keys in urlList.
     */
    private void initBanner(List<Integer> iList, final List<String> urlList) {
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(iList);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Delay between automatic page changes is 4000 ms, so with three images a full cycle takes
        // about 12 seconds.
        banner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器变形时使用）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        // The listener is attached right after start; it is used only for later taps, so the order
        // does not affect playback.
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Position 0 holds key "1" and opens the membership screen with "1" as the url
                // extra; position 1 ("2") does nothing; position 2 ("3") falls to the last branch.
                if (urlList.get(position) == "1") {
                    Intent intent = new Intent(getContext(), OpenMemberActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", urlList.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (urlList.get(position) == "2") {
                    //第二张轮播图无跳转
                } else if (urlList.get(position) == "3") {
                    // Reuses the enterprise-certification click path, so the login check and
                    // status routing there also apply to a banner tap.
                    lin_enterprise.callOnClick();
                }


            }
        });
    }



    /**
     * Single handler for every shortcut. Most cases first check the token and, when it is empty,
     * show a login toast and open MainActivity instead; the discount, share, open-member and
     * settings cases skip that check, and the profile cases redirect without a toast.
     */
    @Override
    public void onClick(View v) {
        // Read fresh on each tap so a login or logout made elsewhere is seen without recreating
        // the fragment.
        String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
        switch (v.getId()) {
            // Balance screen receives cash as cached by the last initControls, or an empty string
            // after userInfoError.
            case R.id.lin_balance:
//                余额
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent balance = new Intent(getContext(), BalanceActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("cash", cash);
                    balance.putExtras(bundle1);
                    startActivity(balance);
                }
                break;
            case R.id.lin_be_evaluated:
//                待评价
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent order = new Intent(getContext(), MyOrderActivity.class);
                    Bundle bundle = new Bundle();
                    // MyOrderActivity tab index: 0 all orders, 1 pending payment, 2 to be
                    // delivered, 3 to be received, 4 to be evaluated.
                    bundle.putInt("id", 4);
                    order.putExtras(bundle);
                    startActivity(order);
                }
                break;
            // Passes the coupon count as shown on screen, not a value from the user-info response.
            case R.id.lin_cash:
//                现金券
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent cash = new Intent(getContext(), CashCouponsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cash_coupons", tv_cash_num.getText().toString().trim());
                    cash.putExtras(bundle);
                    startActivity(cash);
                    break;
                }

            // No login check: the discount screen opens for logged-out users too.
            case R.id.lin_discount: {
//                优惠券
                Intent discount = new Intent(getContext(), DiscountCouponActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("discount_coupon", tv_discount_num.getText().toString().trim());
                discount.putExtras(bundle);
                startActivity(discount);
                break;
            }
            // EMB screen receives e_value from the last user-info response.
            case R.id.lin_emb:
//                emb
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent emb = new Intent(getContext(), EMBActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("emb", e_value);
                    emb.putExtras(bundle1);
                    startActivity(emb);
                    break;
                }

            //企业认证
            case R.id.lin_enterprise:
                // Enterprise certification is reachable both from its own row and from the third
                // banner image.
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    // Routing by status string: "0" and "2" open the certification form with the
                    // status as an extra, "1" opens the success screen, "3" opens the error screen
                    // with the status.
                    if (!TextUtils.isEmpty(is_business_real)) {
                        //0未认证，1认证审核中，2认证通过，3认证失败
                        if ("0".equals(is_business_real)) {
                            Intent enterprise = new Intent(getContext(), EnterpriseCertificationActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("is_business_real", is_business_real);
                            enterprise.putExtras(bundle1);
                            startActivity(enterprise);
                        } else if ("1".equals(is_business_real)) {
                            // Status "1" reaches the success screen without any extra.
                            Intent intent = new Intent(getContext(), EnterpriseCertificationSuccessActivity.class);
                            startActivity(intent);
                        } else if ("2".equals(is_business_real)) {
                            Intent intent = new Intent(getContext(), EnterpriseCertificationActivity.class);
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("is_business_real", is_business_real);
                            intent.putExtras(bundle1);
                            startActivity(intent);
                        } else if ("3".equals(is_business_real)) {
                            Intent intent = new Intent(getContext(), EnterpriseCertificationErrorActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("is_business_real", is_business_real);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }

                    // A null, empty or unrecognized status reaches this break without opening
                    // anything.
                    break;
                }

            // Invite list receives invite code, invite url, nickname and avatar url from the
            // cached profile.
            case R.id.lin_invite:
//                邀请好友
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                }else {
                    Intent invite = new Intent(getContext(), InviteListActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("invite_code", invite_code);
                    bundle1.putString("invite_url", invite_url);
                    bundle1.putString("name", name);
                    bundle1.putString("url", url);
                    invite.putExtras(bundle1);
                    startActivity(invite);
                }

                break;
            // Builds a registration link from invite_code with type=1 and opens the share dialog
            // with the nickname as title; no login check, so a null invite_code is concatenated as
            // the text null.
            case R.id.lin_invite_b:
//                邀请好友
                String code = "http://h5.app.example/H5Register?code=" + invite_code + "&type=1";
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.ShareDialog(getContext(), code, name, "邀请好友", null, null);
                shareDialog.show();
                break;
            // Tab 0 opens the full order list.
            case R.id.lin_my_order:
//                我的订单的全部订单
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent order = new Intent(getContext(), MyOrderActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", 0);
                    order.putExtras(bundle1);
                    startActivity(order);
                    break;
                }


            // Membership screen opens without any login check or extras.
            case R.id.lin_open_member: {
                //                开通会员
                Intent intent = new Intent(getContext(), OpenMemberActivity.class);
                startActivity(intent);
                break;
            }
            // Certification screen receives the real-name flag and author status from user info.
            case R.id.lin_original:
//                    邀请码认证
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent1 = new Intent(getContext(), MainActivity.class);
                    startActivity(intent1);
                    return;
                }else {
                    Intent original = new Intent(getContext(), MyCertificationActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("is_user_real", is_user_real);
                    bundle1.putString("author_status", author_status);
                    original.putExtras(bundle1);
                    startActivity(original);
                    break;
                }

            // Tab 1 opens orders awaiting payment.
            case R.id.lin_pending_payment:
//                我的订单之待付款
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent order = new Intent(getContext(), MyOrderActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", 1);
                    order.putExtras(bundle1);
                    startActivity(order);
                    break;
                }


            // Release list opens with no extras once logged in.
            case R.id.lin_release_list:
//                我的发布
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent release_list = new Intent(getContext(), ReleaseListActivity.class);
                    startActivity(release_list);
                    break;
                }

            // Logged-in users get the confirmation dialog before any call is placed.
            case R.id.lin_service:
//                客服
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    //客服电话
                    showTipsDialog();
                    break;
                }

            // Settings opens without a login check, carrying the cached profile fields, position 0
            // and index "0".
            case R.id.lin_set_up:
//                设置
                Intent set_up = new Intent(getContext(), SetUpActivity.class);
                Bundle bundle_Set_Up = new Bundle();
                bundle_Set_Up.putString("url", url);
                bundle_Set_Up.putInt("position", 0);
                bundle_Set_Up.putString("index", "" + 0);
                bundle_Set_Up.putString("qq", qq);
                bundle_Set_Up.putString("name", name);
                bundle_Set_Up.putString("introduction", introduction);
                bundle_Set_Up.putString("email", email);
                bundle_Set_Up.putString("sex", sex);
                set_up.putExtras(bundle_Set_Up);
                startActivity(set_up);
                break;
            // Opens the sign-in calendar; the actual sign-in request is sent from the dialog's own
            // button.
            case R.id.lin_sign_in:
//                签到
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    signInShow();
                    break;
                }


            // Tab 2 opens orders awaiting delivery.
            case R.id.lin_to_be_delivered:
//                我的订单之待发货
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent order = new Intent(getContext(), MyOrderActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", 2);
                    order.putExtras(bundle1);
                    startActivity(order);
                    break;
                }


            // Tab 3 opens orders awaiting receipt.
            case R.id.lin_to_be_received:
//                我的订单之待收货
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent order = new Intent(getContext(), MyOrderActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("id", 3);
                    order.putExtras(bundle1);
                    startActivity(order);
                    break;
                }

            // Logged-out taps go straight to MainActivity without the login toast used elsewhere.
            case R.id.lin_update_data:
//                修改资料
                if (TextUtils.isEmpty(token)){
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent intent = new Intent(getContext(), UpdateUserMaterialActivity.class);
                    Bundle bundle_upUserMaterial = new Bundle();
                    bundle_upUserMaterial.putString("url", url);
                    bundle_upUserMaterial.putString("qq", qq);
                    bundle_upUserMaterial.putString("name", name);
                    bundle_upUserMaterial.putString("introduction", introduction);
                    bundle_upUserMaterial.putString("email", email);
                    bundle_upUserMaterial.putString("sex", sex);
                    bundle_upUserMaterial.putString("is_user_real", is_user_real);
                    bundle_upUserMaterial.putString("invite_url", invite_url);
                    bundle_upUserMaterial.putString("invite_code", invite_code);
                    bundle_upUserMaterial.putString("open_id", open_id);
                    intent.putExtras(bundle_upUserMaterial);
                    startActivity(intent);
                    break;
                }


            // Follow list receives e_value under a key equal to its section title; the fans,
            // courses and shop cases below follow the same pattern with their own keys.
            case R.id.lin_wdgz:
//                我的关注
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent_wdgz = new Intent(getContext(), MainActivity.class);
                    startActivity(intent_wdgz);
                    return;
                }else {

                    Intent wdgz = new Intent(getContext(), WDGZActivity.class);
                    Bundle bundle_wdgz = new Bundle();
                    bundle_wdgz.putString("我的关注", e_value);
                    wdgz.putExtras(bundle_wdgz);
                    startActivity(wdgz);
                    break;
                }

            case R.id.lin_wdfs:
//                我的粉丝
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent_wdfs = new Intent(getContext(), MainActivity.class);
                    startActivity(intent_wdfs);
                    return;
                }else {
                    Intent wdfs = new Intent(getContext(), WDFSActivity.class);
                    Bundle bundle_wdfs = new Bundle();
                    bundle_wdfs.putString("我的粉丝", e_value);
                    wdfs.putExtras(bundle_wdfs);
                    startActivity(wdfs);
                    break;
                }

            case R.id.lin_wdkc:
//                我的课程
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent_wdkc = new Intent(getContext(), MainActivity.class);
                    startActivity(intent_wdkc);
                    return;
                }else {
                    Intent wdkc = new Intent(getContext(), WDKCActivity.class);
                    Bundle bundle_wdkc = new Bundle();
                    bundle_wdkc.putString("我的课程", e_value);
                    wdkc.putExtras(bundle_wdkc);
                    startActivity(wdkc);
                    break;
                }

            case R.id.lin_wdwd:
//                我的网店
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent_wdwd = new Intent(getContext(), MainActivity.class);
                    startActivity(intent_wdwd);
                    return;
                }else {
                    Intent wdwd = new Intent(getContext(), WDWdActivity.class);
                    Bundle bundle_wdwd = new Bundle();
                    bundle_wdwd.putString("我的网店", e_value);
                    wdwd.putExtras(bundle_wdwd);
                    startActivity(wdwd);
                    break;
                }

            // Information list opens with no extras once logged in.
            case R.id.ll_more1:  //个人资讯
                if (TextUtils.isEmpty(token)){
                    ToastUtil.showLong("请登录");
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent more1 = new Intent(getContext(), InformationListActivity.class);
                    startActivity(more1);
                    break;
                }

            // Avatar tap mirrors lin_update_data: same extras, and a redirect without toast when
            // logged out.
            case R.id.user_icon:
                if (TextUtils.isEmpty(token)){
                    Intent intent = new Intent(getContext(), MainActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    Intent intent = new Intent(getContext(), UpdateUserMaterialActivity.class);
                    Bundle bundle_upUserMaterial = new Bundle();
                    bundle_upUserMaterial.putString("url", url);
                    bundle_upUserMaterial.putString("qq", qq);
                    bundle_upUserMaterial.putString("name", name);
                    bundle_upUserMaterial.putString("introduction", introduction);
                    bundle_upUserMaterial.putString("email", email);
                    bundle_upUserMaterial.putString("sex", sex);
                    bundle_upUserMaterial.putString("is_user_real", is_user_real);
                    bundle_upUserMaterial.putString("invite_url", invite_url);
                    bundle_upUserMaterial.putString("invite_code", invite_code);
                    bundle_upUserMaterial.putString("open_id", open_id);
                    intent.putExtras(bundle_upUserMaterial);
                    startActivity(intent);
                    break;
                }

            // Views not in the switch are ignored.
            default:
                break;
        }
    }

    /**
     * Shows the customer-service call confirmation; button listeners are attached in onShow
     * because the dialog's views only exist after showDialog sets its layout.
     */
    private void showTipsDialog(){
        CustomizeDialog customizeDialog = new CustomizeDialog(getActivity(), R.style.DialogUtilStyle);
        final CustomizeDialog dialog = customizeDialog;
        // onShow runs after the layout is in place, so the findViewById calls inside can find both
        // buttons.
        customizeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                LinearLayout dialog_show_call_cancel = (LinearLayout) dialog.findViewById(R.id.dialog_show_call_cancel);
                LinearLayout dialog_show_call_submit = (LinearLayout) dialog.findViewById(R.id.dialog_show_call_submit);
                dialog_show_call_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog_show_call_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With CALL_PHONE already granted the call is placed and the dialog
                        // closed; otherwise a permission request starts and the dialog stays open.
                        if(EasyPermissions.hasPermissions(getActivity(),needPermissions)) {
                            callPhone(Config.SERVICE_PHONE);
                            dialog.dismiss();
                        }else{
                            // The grant comes back through onRequestPermissionsResult, which hands
                            // it to EasyPermissions and then onPermissionsGranted, where code 120
                            // triggers the call.
                            EasyPermissions.requestPermissions(getActivity(),"需要请求拨打电话权限",RC_PHONE_PERM,needPermissions);
                        }
                    }
                });
            }
        });
        // Supplies the layout for the dialog and shows it, which in turn fires the onShow listener
        // above.
        customizeDialog.showDialog(R.layout.dialog_show_call);
    }

    /**
     * ACTION_CALL places the call directly without the dialer's confirmation screen and needs
     * CALL_PHONE; both callers here reach it only after the permission is held or granted.
     */
    public void callPhone(String phoneNum) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        callIntent.setData(data);
        startActivity(callIntent);
    }

    /**
     * Builds the sign-in calendar dialog from is_sign and day_num as left by the last user-info
     * response; its button starts the sign-in request, whose result arrives in SignInSuccess or
     * SignInError.
     */
    public void signInShow() {

        //dialog居中，宽度全屏
        signInDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.sign_in_item, null);


        // Stored in a field so SignInSuccess can switch this label to signed-in after the request
        // succeeds.
        tv_is_sign = inflate.findViewById(R.id.tv_is_sign);

        TextView tv_rule = inflate.findViewById(R.id.tv_rule);
        SigninView sigin = inflate.findViewById(R.id.sigin);
        TextView tv_days = inflate.findViewById(R.id.tv_days);
        // This local button shadows the page's lin_sign_in field and belongs to the dialog layout.
        LinearLayout lin_sign_in = inflate.findViewById(R.id.lin_sign_in);
        LinearLayout lin_close = inflate.findViewById(R.id.lin_close);

        // Only "0" reads as already signed; "1", an empty string or null all show the sign-in
        // prompt.
        if ("0".equals(is_sign)) {
            tv_is_sign.setText("已签到");
        } else {
            tv_is_sign.setText("立即签到");
        }

        // Eight reward labels for days one to eight; the last two are equal, so day eight and
        // beyond earn the same as day seven.
        if (signInData.size() == 0) {
            signInData.add("+1");
            signInData.add("+1.5");
            signInData.add("+2");
            signInData.add("+2.5");
            signInData.add("+3");
            signInData.add("+3.5");
            signInData.add("+5");
            signInData.add("+5");
        }

        sigin.setSignInData(signInData);

        // An empty streak leaves the calendar and day text as the layout defines them.
        if (!TextUtils.isEmpty(day_num)) {
            int num = Integer.parseInt(day_num);
            // A streak of "0" clears the calendar marks; "1" through "8" each mark that many days.
            if ("0".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setSignInClear();
            }

            if ("1".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(1);
            }
            if ("2".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(2);
            }
            if ("3".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(3);
            }
            if ("4".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(4);
            }
            if ("5".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(5);
            }
            if ("6".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(6);
            }
            if ("7".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(7);
            }
            if ("8".equals(day_num)) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(8);
            }
            // Streaks longer than eight keep marking all eight slots: for day_num "12", num is 12,
            // the text reads 12 days and setCurretn(8) is called; values below zero match no
            // branch.
            if (num > 8) {
                tv_days.setText("已连续签到" + day_num + "天");
                sigin.setCurretn(8);
            }
        }

        // The rule dialog replaces the calendar rather than stacking on top of it.
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDialog.dismiss();
                signInRule();
            }
        });

        // A progress dialog shows until SignInSuccess or SignInError cancels it.
        lin_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetProgressBar.showProgressDialog(getContext());
                presenter.getSignIn();
            }
        });
        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDialog.dismiss();
            }
        });

        //设置对话框布局
        signInDialog.setContentView(inflate);
        // Window setup comes after setContentView: centered, full screen width, and shifted by
        // lp.y, which is 20 pixels.
        Window dialogWindow = signInDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        signInDialog.show();
    }

    /**
     * Shows the reward earned by the sign-in that just succeeded, reading signInEMB set by
     * SignInSuccess.
     */
    public void signInSuccess() {
        signInSuccessDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.sign_in_success_item, null);
        TextView tv_emb = inflate.findViewById(R.id.tv_emb);

        LinearLayout lin_close = inflate.findViewById(R.id.lin_close);
        // With an empty reward amount the layout's own text stays instead of a bare "EMB".
        if (!TextUtils.isEmpty(signInEMB)) {
            tv_emb.setText(signInEMB + "EMB");
        }
        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInSuccessDialog.dismiss();
            }
        });
        //设置对话框布局
        signInSuccessDialog.setContentView(inflate);
        Window dialogWindow = signInSuccessDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        signInSuccessDialog.show();
    }

    /**
     * Shows the sign-in rules; when the user can still sign in today, an image on it leads back to
     * the calendar.
     */
    public void signInRule() {
        signInRule = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.sign_in_rule_item, null);

        LinearLayout lin_close = inflate.findViewById(R.id.lin_close);
        ImageView image_sign_in = inflate.findViewById(R.id.image_sign_in);
        ImageView image_already_sign_in = inflate.findViewById(R.id.image_already_sign_in);
        // Only "1" means signing in is available; any other value, empty included, shows the
        // already-signed image instead.
        if ("1".equals(is_sign)) {
            image_sign_in.setVisibility(View.VISIBLE);
            image_sign_in.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signInRule.dismiss();
                    signInShow();
                }
            });
        } else {
            // Hiding one image and showing the other keeps exactly one state image visible.
            image_sign_in.setVisibility(View.GONE);
            image_already_sign_in.setVisibility(View.VISIBLE);
        }
        lin_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInRule.dismiss();
            }
        });

        //设置对话框布局
        signInRule.setContentView(inflate);
        Window dialogWindow = signInRule.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        signInRule.show();
    }

    /**
     * Profile fields cached from user info and passed as extras to the settings and profile
     * screens; they start empty, not null, so extras are empty strings before the first response.
     */
    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";
    private String open_id = "";

    @Override
    public void memberListSuccess(MemberListModel model) {
    }

    @Override
    public void memberListError(String error) {
    }

    @Override
    public void userInfoSuccess(UserInfoModel model) {
        // All field updates and view changes for a successful response go through initControls.
        initControls(model);
    }

    /**
     * e_value and cash start empty; is_business_real starts null, which the enterprise click and
     * badge code treat the same as empty.
     */
    private String e_value = "";
    private String cash = "";
    private String is_business_real;

    /**
     * Copies the response into the cached fields, stores several of them in SharedPreferences for
     * other screens, and redraws avatar, level badge, certification badges and counters, resetting
     * every badge to GONE first so a refresh leaves no stale badge.
     */
    private void initControls(UserInfoModel model) {
        open_id = model.getData().getOpen_id();
        url = model.getData().getAvatar();
        name = model.getData().getName();
        sex = model.getData().getSex();
        qq = model.getData().getQq();
        introduction = model.getData().getIntroduction();
        email = model.getData().getEmail();
        is_sign = model.getData().getIs_sign();  //是否签到（1：表示可以签到，0表示已经签到）
        day_num = model.getData().getDay_num();  //签到天数
        e_value = model.getData().getE_value(); //emb
        cash = model.getData().getCash(); //余额
        is_user_real = model.getData().getIs_user_real();
        is_business_real = model.getData().getIs_business_real();
        invite_url = model.getData().getInvite_url();
        invite_code = model.getData().getInvite_code();
        author_status = model.getData().getAuthor_status();

        is_dial = model.getData().getIs_dial();
        String user_vip_level = model.getData().getLevel();


        // cash, e_value, name, url, invite_code, level and is_dial are written to
        // SharedPreferences on each successful refresh.
        SharedPreferencesUtils.put(getContext(), "cash", cash);
        SharedPreferencesUtils.put(getContext(), "e_value", e_value);
        SharedPreferencesUtils.put(getContext(), "name", name);
        SharedPreferencesUtils.put(getContext(), "url", url);
        SharedPreferencesUtils.put(getContext(), "invite_code", invite_code);
        SharedPreferencesUtils.put(getContext(), "level", model.getData().getLevel());
        SharedPreferencesUtils.put(getContext(), "is_dial", model.getData().getIs_dial());


        // An empty avatar url leaves whatever image the ImageView already shows.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getContext()).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(user_icon);
        }

        // Each level constant maps to one card image: user, silver, golden, diamond and king.
        if (!TextUtils.isEmpty(user_vip_level)) {
            if (Config.VIP_TRADE_TYPE_USER.equals(user_vip_level)) {
                user_level_image.setImageResource(R.mipmap.pukapuka);
            }
            if (Config.VIP_TRADE_TYPE_SILVER.equals(user_vip_level)) {
                user_level_image.setImageResource(R.mipmap.silvercard);
            }
            if (Config.VIP_TRADE_TYPE_GOLDEN.equals(user_vip_level)) {
                user_level_image.setImageResource(R.mipmap.goldcard);
            }
            if (Config.VIP_TRADE_TYPE_DIAMOND.equals(user_vip_level)) {
                user_level_image.setImageResource(R.mipmap.diamond);
            }
            if (Config.VIP_TRADE_TYPE_KING.equals(user_vip_level)) {
                user_level_image.setImageResource(R.mipmap.crown);
            }
        }

//未认证
        image_not_certification.setVisibility(View.GONE);
//初级实名认证
        image_certification.setVisibility(View.GONE);
//审核中
        image_audit.setVisibility(View.GONE);
//        资质认证
        image_zzrz.setVisibility(View.GONE);

        // Badges were all hidden just above, so an empty or unrecognized author_status shows no
        // author badge at all.
        if (!TextUtils.isEmpty(author_status)) {

            // Both "-1" and "1" show the not-certified badge; "0" shows the under-review badge.
            if ("-1".equals(author_status)) {
//                未认证
                image_not_certification.setVisibility(View.VISIBLE);
            }
            if ("0".equals(author_status)) {
//                审核中
                image_audit.setVisibility(View.VISIBLE);
            }
            if ("1".equals(author_status)) {
//                未认证
                image_not_certification.setVisibility(View.VISIBLE);
            }

            // Status "2" shows both the basic certification badge and the qualification badge.
            if ("2".equals(author_status)) {
//                资质认证
                image_certification.setVisibility(View.VISIBLE);
                image_zzrz.setVisibility(View.VISIBLE);
            }
        }

        // Empty nickname and signature fall back to placeholder texts.
        if (!TextUtils.isEmpty(name)) {
            user_name.setText(name);
        } else {
            user_name.setText("暂无昵称");
        }
        if (!TextUtils.isEmpty(introduction)) {
            tv_signature.setText(introduction);
        } else {
            tv_signature.setText("暂无个性签名");
        }

        // An empty EMB value displays as 0.00, the same fallback as the balance.
        if (!TextUtils.isEmpty(e_value)) {
            tv_emb.setText(e_value);
        } else {
            tv_emb.setText("0.00");
        }

        // Business badges follow the enterprise routing codes: 0 unverified, 1 under review, 2
        // verified plus the enterprise badge, 3 failed.
        image_unnamed.setVisibility(View.GONE);
        image_under_review.setVisibility(View.GONE);
        image_real_name.setVisibility(View.GONE);
        image_audit_failure.setVisibility(View.GONE);
        image_qyrz.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(is_business_real)){
            if ("0".equals(is_business_real)){
                image_unnamed.setVisibility(View.VISIBLE);
            }else if ("1".equals(is_business_real)){
                image_under_review.setVisibility(View.VISIBLE);
            }else if ("2".equals(is_business_real)){
                image_real_name.setVisibility(View.VISIBLE);
                image_qyrz.setVisibility(View.VISIBLE);
            }else if ("3".equals(is_business_real)){
                image_audit_failure.setVisibility(View.VISIBLE);
            }
        }


        // An empty cash value displays as 0.00.
        if (!TextUtils.isEmpty(cash)) {
            tv_balance_num.setText(cash);
        } else {
            tv_balance_num.setText("0.00");
        }
    }

    /**
     * Clears cached profile and status fields so later taps pass empty extras, then shows the
     * logged-out header.
     */
    @Override
    public void userInfoError(String error) {
//        登录错误置空数据
        open_id = "";
        url = "";
        name = "";
        sex ="";
        qq ="";
        introduction ="";
        email = "";
        is_sign = "";
        day_num = "";
        e_value = "";
        cash = "";
        is_user_real = "";
        is_business_real = "";
        invite_url = "";
        invite_code = "";

        // Restores the default avatar so a previous user's photo is not left on screen.
        user_icon.setImageResource(R.mipmap.tx_1);

        // name, introduction, e_value and cash were just cleared, so each check below takes its
        // fallback: the name reads as a login prompt and the counters read 0.00.
        if (!TextUtils.isEmpty(name)) {
            user_name.setText(name);
        } else {
            user_name.setText("登录");
        }
        if (!TextUtils.isEmpty(introduction)) {
            tv_signature.setText(introduction);
        } else {
            tv_signature.setText("暂无个性签名");
        }
        if (!TextUtils.isEmpty(e_value)) {
            tv_emb.setText(e_value);
        } else {
            tv_emb.setText("0.00");
        }

        // Business badges are hidden, matching the cleared is_business_real.
        image_unnamed.setVisibility(View.GONE);
        image_under_review.setVisibility(View.GONE);
        image_real_name.setVisibility(View.GONE);
        image_audit_failure.setVisibility(View.GONE);
        image_qyrz.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(cash)) {
            tv_balance_num.setText(cash);
        } else {
            tv_balance_num.setText("0.00");
        }
    }

    /**
     * Closes the progress dialog, records the reward, marks the calendar label as signed, swaps
     * the calendar for the success dialog, then refetches user info so is_sign and day_num reflect
     * the new sign-in.
     */
    @Override
    public void SignInSuccess(SignInModel model) {
        NetProgressBar.cancelProgressDialog();
        signInEMB = model.getData();
        tv_is_sign.setText("已签到");
        signInDialog.dismiss();
        signInSuccess();
        //签到之后更新信息
        presenter.getUserInfo();
    }

    /**
     * Every sign-in failure is shown as the already-signed-today toast, whatever the error text
     * says.
     */
    @Override
    public void SignInError(String error) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("今日已签到！");
    }

    /**
     * Bind results only close the progress dialog opened in onResume.
     */
    @Override
    public void BindWxSuccess(BindWxModel model) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void BindWxError(String error) {
        NetProgressBar.cancelProgressDialog();
    }

    /**
     * Shows the update dialog whenever the installed version code differs from the server's
     * string, higher or lower: installed 12 with server "13" shows it, server "12" does not.
     */
    @Override
    public void appVersionSuccess(AppVersionModel versionModel) {
        String versionCode = getVersionCode(getContext());
        // If getVersionCode failed it returns an empty string, which differs from any non-empty
        // server value, so the dialog appears.
        if (!versionCode.equals(versionModel.getData())) {
            appVersionDialog();
            appVersionDialog.show();
        }
    }

    @Override
    public void appVersionError(String error) {
    }

    @Override
    protected void lazyLoad() {

    }


    //获取版本号
    public String getVersionCode(Context context) {
        // Reads the installed package's versionCode and returns it as a decimal string for
        // comparison with the server value.
        PackageManager pm = context.getPackageManager();
        String versionCode = "";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The int code is turned into text so it can be compared with equals against the
            // server's string.
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package lookup fails.
        return versionCode;
    }


    /**
     * dp转换成px
     */
    public static float dpToPixels(int dp, Context context) {

        // Multiplies by screen density: 16 dp at density 3.0 gives 48.0 pixels.
        return dp * context.getResources().getDisplayMetrics().density;

    }


    /**
     * 个人信息更新时，接收通知
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMaterialEventBusModel(UpdateUserMaterialEventBusModel model) {
        // Updates only the EMB counter, and only when the event carries a non-empty value; other
        // header fields keep their values.
        String emb = model.getEMB();
        if (!TextUtils.isEmpty(emb)) {
            tv_emb.setText(emb);
        }
    }

    /**
     * Last flag received from a web-view event; any non-empty value triggers a user-info refresh.
     */
    private String whetherUpdate;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WebViewClickEvent(WebViewClickEventModel model) {
        // Delivered on the main thread, so the refresh starts from the UI thread like the other
        // presenter calls.
        whetherUpdate = model.getWhetherUpdate();
        if (!TextUtils.isEmpty(whetherUpdate)) {
            presenter.getUserInfo();
        }
    }


    /**
     * Refreshes user info on every resume for both logged-in and logged-out users; the logged-in
     * path additionally handles a pending WeChat login response from the second resume onward.
     */
    @Override
    public void onResume() {

        super.onResume();
        String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
        // A token means a logged-in session, where a WeChat binding may be pending.
        if (!TextUtils.isEmpty(token)){
            presenter.getUserInfo();

            // The first resume only moves the counter to 1, so a response left over from before
            // creation is not processed on that resume.
            if (index==0){
                index++;

            }else if (index==1){
                // The response is read from its own "userInfo" preferences file, separate from the
                // store SharedPreferencesUtils writes to.
                Context ctx = getActivity();
                //获取SharedPreferences对象
                android.content.SharedPreferences sp = ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                // An empty string means no WeChat response is waiting, so nothing is bound.
                String responseInfo = sp.getString("responseInfo", "");
                if (!responseInfo.isEmpty()){
                    JSONObject jsonObject = null;
                    // getString throws JSONException for a missing key; the catch stops parsing at
                    // that key, keeping the fields already read and leaving the rest at their
                    // previous values.
                    try {
                        jsonObject = new JSONObject(responseInfo);
                        openid = jsonObject.getString("openid");
                        nickname = jsonObject.getString("nickname");
                        headimgurl = jsonObject.getString("headimgurl");
                        city = jsonObject.getString("city");
                        province = jsonObject.getString("province");
                        country = jsonObject.getString("country");
                        unionid = jsonObject.getString("unionid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.e("openid","openid=================="+openid);
                    Log.e("nickname","nickname=================="+nickname);
                    Log.e("headimgurl","headimgurl=================="+headimgurl);
                    Log.e("city","city=================="+city);
                    Log.e("province","=================="+province);
                    Log.e("country","=================="+country);
                    Log.e("unionid","=================="+unionid);

                    // Clearing the file with commit makes the response consumed once: the next
                    // resume finds it empty and does not bind again.
                    android.content.SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                    android.content.SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.clear();
                    editor.commit();

                    // Parsed WeChat fields are copied into the app's main preference store for
                    // other screens.
                    SharedPreferencesUtils.put(getContext(), "openid", openid);
                    SharedPreferencesUtils.put(getContext(), "nickname", nickname);
                    SharedPreferencesUtils.put(getContext(), "headimgurl", headimgurl);
                    SharedPreferencesUtils.put(getContext(), "city", city);
                    SharedPreferencesUtils.put(getContext(), "province", province);
                    SharedPreferencesUtils.put(getContext(), "country", country);
                    SharedPreferencesUtils.put(getContext(), "unionid", unionid);

                    // The progress dialog is closed by BindWxSuccess or BindWxError.
                    NetProgressBar.showProgressDialog(getContext());
                    presenter.getBindWx(openid, unionid, nickname, headimgurl, city, province, country);
                }

            }
        }else {
            // Logged-out resumes still request user info.
            presenter.getUserInfo();

        }


    }

    /**
     * Builds the update dialog: its confirm button opens the first store package found installed,
     * trying starHuaWei's store before starTencent's, and otherwise shows a toast asking to
     * install a store.
     */
    private void appVersionDialog() {
        appVersionInflate = LayoutInflater.from(getContext()).inflate(R.layout.item_app_version_dialog, null);
        LinearLayout lin_determine = appVersionInflate.findViewById(R.id.lin_determine);
        lin_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Store packages are checked in a fixed order, so when both are installed the
                // first one is always used.
                if (installation("com.huawei.appmarket")) {
                    starHuaWei();
                } else if (installation("com.tencent.android.qqdownloader")) {
                    starTencent();
                } else {
                    ToastUtil.showLong("手机没有安装应用宝，请先安装应用宝");
                }
            }
        });

        // Window gravity, width and the 20-pixel offset are set before the content view here, the
        // reverse order of the sign-in dialogs.
        appVersionDialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        //获取当前Activity所在的窗体
        Window window = appVersionDialog.getWindow();
        //设置dialog显示位置
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        //宽度为全屏宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.y = 20;
        window.setAttributes(params);
        // Outside touches cannot dismiss it, though the back key still cancels it since
        // setCancelable is not called.
        appVersionDialog.setCanceledOnTouchOutside(false);
        //将布局设置给Dialog
        appVersionDialog.setContentView(appVersionInflate);
    }


    /**
     * Linear scan of the installed-package list with flags 0, returning true on the first match.
     */
    public boolean installation(String packageName) {
        int flags = 0;
        List<PackageInfo> pkgList = getContext().getPackageManager().getInstalledPackages(flags);
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pI = pkgList.get(i);
            // Names are compared ignoring case.
            if (pI.packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }


    /**
     * Opens the store listing for this app's own package through an explicit activity of the
     * second store package.
     */
    private void starTencent() {
        Intent intents = new Intent();
        intents.setAction("android.intent.action.VIEW");
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse("market://details?id=" + getContext().getPackageName());
        // Launch failures such as a missing activity are caught and printed, so the tap then does
        // nothing visible.
        try {
            intents.setClassName("com.tencent.android.qqdownloader", "com.tencent.pangu.link.LinkProxyActivity");
            intents.setData(content_url);
            getContext().startActivity(intents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as starTencent but targets the first store package's external entry activity.
     */
    private void starHuaWei() {
        Intent intents = new Intent();
        intents.setAction("android.intent.action.VIEW");
        intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse("market://details?id=" + getContext().getPackageName());
        try {
            intents.setClassName("com.huawei.appmarket", "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity");
            intents.setData(content_url);
            getContext().startActivity(intents);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initAction() {

    }

    /**
     * Unregisters from EventBus only if initView registered, then clears the flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        String token = (String) SharedPreferencesUtils.get(getContext(), "token", "");
        // Unregistering depends on whether initView registered this fragment.
        if (eventBusRegistered){
            // Unregistering when never registered is avoided by the flag check above.
            EventBusUtils.unregister(this);
            eventBusRegistered = false;
        }

    }

    /**
     * 120 is RC_PHONE_PERM, so a grant for the service-call request places the call immediately.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if(requestCode==120){
            callPhone(Config.SERVICE_PHONE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Forwards the system result to EasyPermissions so it calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
