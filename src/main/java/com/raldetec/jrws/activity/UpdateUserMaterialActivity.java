/*
 * Shows the signed-in user's profile settings screen and sends edits to them. initIntent fills the
 * rows from the launching Intent's extras. initView then wires click handling and asks the
 * presenter for bank cards and addresses, and asks for identity details when the user is verified.
 * The presenter answers through the View callbacks below, which cancel the progress dialog and
 * store or show the results. Name, email, QQ and signature changes arrive through an EventBus
 * event, while the avatar upload, the user-type choice and WeChat binding are sent from here;
 * binding starts in onClick and finishes in onResume.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;
import com.raldetec.jrws.presenter.UpdateUserMaterialContract;
import com.raldetec.jrws.presenter.UpdateUserMaterialPresenter;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for every row, so onClick dispatches on the view id, and
 * it is the presenter's View, so each request has a success and an error callback here.
 */
public class UpdateUserMaterialActivity extends BaseActivity<UpdateUserMaterialPresenter> implements UpdateUserMaterialContract.View, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.image_user_icon)
    ImageView image_user;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.lin_user_name)
    LinearLayout user_name;
    @BindView(R.id.lin_user_six)
    LinearLayout lin_user_six;
    @BindView(R.id.tv_user_six)
    TextView tv_user_six;
    @BindView(R.id.tv_user_email)
    TextView user_email;
    @BindView(R.id.lin_user_email)
    LinearLayout lin_user_email;
    @BindView(R.id.lin_user_qq)
    LinearLayout lin_user_qq;
    @BindView(R.id.tv_user_qq)
    TextView tv_user_qq;
    @BindView(R.id.lin_user_signature)
    LinearLayout lin_user_signature;
    @BindView(R.id.tv_user_signature)
    TextView tv_user_signature;
    @BindView(R.id.lin_user_certification)
    LinearLayout lin_user_certification;
    @BindView(R.id.lin_binding_we_chat)
    LinearLayout lin_binding_we_chat;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.lin_code)
    LinearLayout lin_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.lin_address)
    LinearLayout lin_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.lin_bank)
    LinearLayout lin_bank;
    @BindView(R.id.lin_quit)
    LinearLayout lin_quit;
    @BindView(R.id.image_unnamed)
    ImageView image_unnamed;
    @BindView(R.id.image_under_review)
    ImageView image_under_review;
    @BindView(R.id.image_real_name)
    ImageView image_real_name;
    @BindView(R.id.image_audit_failure)
    ImageView image_audit_failure;
    //社会场地人
    @BindView(R.id.lin_my_type)
    LinearLayout lin_my_type;
    @BindView(R.id.main_tab_uservip)
    RadioButton main_tab_uservip;//社会
    @BindView(R.id.main_tab_usvip)
    RadioButton main_tab_usvip;//场地

    /**
     * Local URI of the last picked photo, kept so the avatar can be drawn from it once the upload
     * succeeds.
     */
    private Uri uri;

    /**
     * File path of the picked photo that is handed to the upload request.
     */
    private String path = "";
    private String url = "";
    private String name = "";
    private String qq = "";
    private String introduction = "";
    private String email = "";
    private String sex = "";
    private String is_user_real = "";
    /**
     * The four identity fields stay null until setPersonalHomeSuccess fills them, and that only
     * happens for users whose verification status is "2".
     */
    private String real_name;
    private String card_id;
    private String card_positive;
    private String card_side;
    private String invite_url;
    private String invite_code;
    /**
     * open_id comes from the launching Intent and decides whether the account already counts as
     * bound. openid and the fields after it come from the WeChat authorization JSON read in
     * onResume.
     */
    private String open_id = "";
    private String openid = "";
    private String unionid = "";
    private String nickname = "";
    private String headimgurl = "";
    private String city = "";
    private String province = "";
    private String country = "";
    /**
     * Created in regToWx and needed by the WeChat row's click handling.
     */
    private IWXAPI api;
    /**
     * Counts resumes so that onResume skips the first one, which directly follows creation.
     */
    private int index = 0;
    /**
     * Replaced by the address response; it is read only to pick the address summary.
     */
    private List<MyAddressModel.DataBean> mList = new ArrayList<>();
    /**
     * Replaced by the bank card response. Until that arrives it is empty, so the bank row opens
     * the add-card page.
     */
    private List<BalanceModel.DataBean> balanList = new ArrayList<>();

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_update_user_material;
    }

    @Override
    protected UpdateUserMaterialPresenter initPresenter() {
        return new UpdateUserMaterialPresenter();
    }

    @Override
    protected void initView() {
        // initIntent runs before the listeners are set, and it may attach the WeChat row's
        // listener itself when no open_id was passed.
        initIntent();
        // Registration lets updateUserMaterialEventBusModel receive events and is undone in
        // onDestroy.
        EventBusUtils.register(this);
        // The WeChat API object must exist before the WeChat row can be tapped.
        regToWx();
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        title.setText("个人设置");
        // This local name shadows the field. Because initIntent has already set the label from the
        // extras, a non-empty stored name overrides it; for example, extras "A" and stored "B"
        // leave "B" shown.
        String name = (String) SharedPreferencesUtils.get(mContext, "name", "");
        if (!TextUtils.isEmpty(name)) {
            tv_user_name.setText(name);
        }
        back.setOnClickListener(this);
        image_user.setOnClickListener(this);
        user_name.setOnClickListener(this);
        lin_user_six.setOnClickListener(this);
        lin_user_email.setOnClickListener(this);
        lin_user_qq.setOnClickListener(this);
        lin_user_signature.setOnClickListener(this);
        lin_user_certification.setOnClickListener(this);
        lin_code.setOnClickListener(this);
        lin_address.setOnClickListener(this);
        lin_bank.setOnClickListener(this);
        lin_quit.setOnClickListener(this);
        lin_my_type.setOnClickListener(this);
        main_tab_uservip.setOnClickListener(this);
        main_tab_usvip.setOnClickListener(this);
        // The card list and the addresses, for the bank row and the address summary.
        mPresenter.setBalance(mContext);
        // These two requests open no progress dialog, but their callbacks still cancel it.
        mPresenter.setInquireAddress(mContext);
    }

    private void initIntent() {
        // getExtras() is dereferenced directly, so the launching Intent must carry a bundle. Any
        // missing key gives null, which the TextUtils.isEmpty checks below treat like an empty
        // string.
        url = getIntent().getExtras().getString("url");
        name = getIntent().getExtras().getString("name");
        qq = getIntent().getExtras().getString("qq");
        introduction = getIntent().getExtras().getString("introduction");
        email = getIntent().getExtras().getString("email");
        sex = getIntent().getExtras().getString("sex");
        is_user_real = getIntent().getExtras().getString("is_user_real");
        invite_url = getIntent().getExtras().getString("invite_url");
        invite_code = getIntent().getExtras().getString("invite_code");
        open_id = getIntent().getExtras().getString("open_id");
        // The click listener is attached only when unbound, so a bound account's row ignores taps.
        if (!TextUtils.isEmpty(open_id)) {
            tv_wx.setText("已绑定微信");
        } else {
            tv_wx.setText("未绑定微信");
            lin_binding_we_chat.setOnClickListener(this);
        }

        // Status codes: "0" is unverified, "1" is under review, "2" is verified and "3" means
        // review failed; each shows one badge, and any other value shows none. Only "2" fetches
        // the stored identity details, which the certification row later forwards.
        if (!TextUtils.isEmpty(is_user_real)) {
            if ("0".equals(is_user_real)) {
                image_unnamed.setVisibility(View.VISIBLE);
            } else if ("1".equals(is_user_real)) {
                image_under_review.setVisibility(View.VISIBLE);
            } else if ("2".equals(is_user_real)) {
                image_real_name.setVisibility(View.VISIBLE);
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setPersonalHome(mContext);
            } else if ("3".equals(is_user_real)) {
                image_audit_failure.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(url)) {
            Glide.with(this).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image_user);
        }
        if (!TextUtils.isEmpty(name)) {
            tv_user_name.setText(name);
        } else {
            tv_user_name.setText("暂无昵称");
        }
        if (!TextUtils.isEmpty(qq)) {
            tv_user_qq.setText(qq);
        } else {
            tv_user_qq.setText("QQ");
        }
        if (!TextUtils.isEmpty(introduction)) {
            tv_user_signature.setText(introduction);
        } else {
            tv_user_signature.setText("暂无个性签名");
        }
        if (!TextUtils.isEmpty(email)) {
            user_email.setText(email);
        } else {
            user_email.setText("暂无邮箱");
        }
        if (!TextUtils.isEmpty(sex)) {
            // "2" means male (as the sex editor saves it), and any other non-empty value is shown
            // as female.
            if ("2".equals(sex)) {
                tv_user_six.setText("男");
            } else {
                tv_user_six.setText("女");
            }
        } else {
            tv_user_six.setText("暂无性别");
        }

    }

    private void regToWx() {
        // The API object is created and the app registered with the same app id, which must match
        // the one used for the authorization request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    //EventBus 更新用户资料
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserMaterialEventBusModel(UpdateUserMaterialEventBusModel model) {
        // Each field changes only when the event carries a non-empty value, so an event holding
        // just a new email leaves the name, QQ and signature labels alone. Sex is not part of this
        // event.
        if (!TextUtils.isEmpty(model.getName())) {
            tv_user_name.setText(model.getName());
        }
        if (!TextUtils.isEmpty(model.getEmail())) {
            user_email.setText(model.getEmail());
        }
        if (!TextUtils.isEmpty(model.getQq())) {
            tv_user_qq.setText(model.getQq());
        }
        if (!TextUtils.isEmpty(model.getSignature())) {
            tv_user_signature.setText(model.getSignature());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.image_user_icon:
                // Request code 101 must match the check in onActivityResult. The album allows one
                // photo, with the puzzle and clean menus turned off.
                EasyPhotos.createAlbum(UpdateUserMaterialActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)//最大可选择数
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
            case R.id.lin_user_name:
                Intent user_name = new Intent(this, UpdateUserMaterialNameActivity.class);
                startActivity(user_name);
                break;
            case R.id.lin_user_six:
                //性别
                Intent six = new Intent(this, UpdateUserMaterialSixActivity.class);
                startActivity(six);
                break;
            case R.id.lin_user_email:
                //邮箱
                Intent email_Activity = new Intent(this, UpdateUserMaterialEmailActivity.class);
                startActivity(email_Activity);
                break;
            case R.id.lin_user_qq:
                //QQ
                Intent qq_Activity = new Intent(this, UpdateUserMaterialQQActivity.class);
                startActivity(qq_Activity);
                break;
            case R.id.lin_user_signature:
                //签名
                Intent signature = new Intent(this, UpdateUserMaterialSignatureActivity.class);
                startActivity(signature);
                break;
            case R.id.lin_user_certification:
                //实名认证
                if (!TextUtils.isEmpty(is_user_real)) {
                    if ("0".equals(is_user_real)) {
                        //未实名去实名认证页面
                        Intent ldentity = new Intent(this, LdentityVerificationActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("is_user_real", is_user_real);
                        ldentity.putExtras(bundle1);
                        startActivity(ldentity);
                    } else if ("1".equals(is_user_real)) {
                        //审核中去审核/成功页
                        Intent intent = new Intent(this, LdentityVerificationSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    } else if ("2".equals(is_user_real)) {
                        //已实名去实名认证页面
                        Intent intent = new Intent(this, LdentityVerificationActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("is_user_real", is_user_real);
                        bundle1.putString("real_name", real_name);
                        bundle1.putString("card_id", card_id);
                        bundle1.putString("card_positive", card_positive);
                        bundle1.putString("card_side", card_side);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    } else if ("3".equals(is_user_real)) {
                        //审核失败去审核失败页
                        Intent intent = new Intent(this, LdentityVerificationErrorActivity.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("is_user_real", is_user_real);
                        intent.putExtras(bundle1);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.lin_binding_we_chat:
                //绑定微信账号
                if (TextUtils.isEmpty(open_id)) {
                    if (!api.isWXAppInstalled()) {
                        Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                    } else {
                        SendAuth.Req req = new SendAuth.Req();
                        // snsapi_userinfo asks for the profile scope, whose fields (nickname,
                        // avatar, region) onResume later reads. The WeChat SDK returns the state
                        // string with the response.
                        req.scope = "snsapi_userinfo";
                        req.state = "wechat_sdk_demo_test";
                        api.sendReq(req);
                    }
                } else {
                    //绑定过微信不可点击
                    lin_binding_we_chat.setEnabled(false);
                    ToastUtil.showLong("微信已绑定！");
                }
                break;
            case R.id.lin_code:
                //邀请好友页面
                Intent code = new Intent(this, InviteCodeActivity.class);
                // The invite page gets the invite link and code together with the avatar URL and
                // nickname, which it uses for display.
                Bundle bundleCode = new Bundle();
                bundleCode.putString("invite_url", invite_url);
                bundleCode.putString("invite_code", invite_code);
                bundleCode.putString("url", url);
                bundleCode.putString("name", name);
                code.putExtras(bundleCode);
                startActivity(code);
                break;
            case R.id.lin_address:
                //进入地址管理页
                Intent receiptaddress = new Intent(this, MyAddressActivity.class);
                Bundle address = new Bundle();
                // The address page is sent the profile fields along with position 0 and index "0",
                // whose meaning lies in that page.
                address.putString("url", url);
                address.putInt("position", 0);
                address.putString("index", "0");
                address.putString("qq", qq);
                address.putString("name", name);
                address.putString("introduction", introduction);
                address.putString("email", email);
                address.putString("sex", sex);
                receiptaddress.putExtras(address);
                startActivity(receiptaddress);
                break;
            case R.id.lin_bank:
                // The list is empty until setBalanceSuccess replaces it, so a tap before the
                // response opens the add-card page even if cards exist.
                if (balanList.size() == 0) {
                    Intent intent = new Intent(this, AddBankCardActivity.class);
                    startActivity(intent);
                } else {
                    //已有银行卡进入列表页
                    Intent intent = new Intent(this, BankCardListActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works only if the runtime list is Serializable, as an ArrayList is.
                    bundle.putSerializable("balanList", (Serializable) balanList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.lin_quit:
                //退出登录
                Intent quut = new Intent(this, MainActivity.class);
                startActivity(quut);
                finish();
                break;
            case R.id.lin_my_type:
                // The panel is looked up at click time rather than bound like the other views.
                LinearLayout cancel_ll = (LinearLayout) findViewById(R.id.cancel_ll);
                cancel_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.main_tab_uservip:
                // Both user-type buttons write the choice under the "introduction" key, with "1"
                // for the first button and "2" for the second.
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setUpdateUserMaterial(mContext, "introduction", "1");
                break;
            case R.id.main_tab_usvip:
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setUpdateUserMaterial(mContext, "introduction", "2");
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Shows a short toast naming the new state: "开启" when checked, "关闭" when not.
        if (isChecked)
            ToastUtil.showShort("开启");
        else
            ToastUtil.showShort("关闭");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel shows its toast whatever the request code; other result codes do nothing.
        if (RESULT_OK == resultCode) {

            if (requestCode == 101) {
                //解析选择返回的结果，其中data为返回的Intent
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (int i = 0; i < resultPhotos.size(); i++) {
                    path = resultPhotos.get(i).path;
                    uri = resultPhotos.get(i).uri;
                }
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setUpdateUserIcon(mContext, path);
            }
        } else if (resultCode == RESULT_CANCELED) {
            //取消了本次选择操作
            Toast.makeText(this, "取消了选择图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setUpdateUserIconSuccess(UpdateUserMaterialModel model) {
        NetProgressBar.cancelProgressDialog();
        // The avatar is redrawn from the local picked URI rather than from anything in the
        // response.
        Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(image_user);

    }

    @Override
    public void setUpdateUserMaterialSuccess(UpdateUserMaterialModel model) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setUpdateUserIconError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showShort(meg);
    }

    @Override
    public void setUpdateUserMaterialError(String meg) {
        // A failed type update only closes the dialog, with no message.
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setPersonalHomeSuccess(PersonalHomeModel model) {
        NetProgressBar.cancelProgressDialog();
        // Stored for the certification row's "2" branch; nothing is shown here.
        real_name = model.getData().getReal_name();
        card_id = model.getData().getCard_id();
        card_positive = model.getData().getCard_positive();
        card_side = model.getData().getCard_side();

    }

    @Override
    public void setPersonalHomeError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setBindWxSuccess(BindWxModel model) {
        NetProgressBar.cancelProgressDialog();
        // Disabling the row keeps it from starting another binding after a successful one.
        tv_wx.setText("微信已绑定");
        lin_binding_we_chat.setEnabled(false);
    }

    @Override
    public void setBindWxError(String msg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation and only counts itself. Later resumes, such as
        // returning from the WeChat app, look for the authorization result.
        if (index == 0) {
            index++;
        } else {
            // The userInfo preferences are expected to hold the WeChat user info as a JSON string
            // under responseInfo; an empty value means there is nothing to bind.
            SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
            String responseInfo = sharedPreferences.getString("responseInfo", "");


            if (!responseInfo.isEmpty()) {
                JSONObject jsonObject = null;
                try {
                    // getString throws on a missing key, so keys after a missing one are not read
                    // and those fields keep their earlier values. The binding request below is
                    // still sent.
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

                Log.e("openid", "openid==================" + openid);
                Log.e("nickname", "nickname==================" + nickname);
                Log.e("headimgurl", "headimgurl==================" + headimgurl);
                Log.e("city", "city==================" + city);
                Log.e("province", "==================" + province);
                Log.e("country", "==================" + country);
                Log.e("unionid", "==================" + unionid);

                // The userInfo file is cleared right after reading, with a synchronous commit, so
                // the next resume finds nothing and does not bind again.
                SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();

                // The WeChat profile is copied into the app's general preferences before the bind
                // request goes out.
                SharedPreferencesUtils.put(this, "openid", openid);
                SharedPreferencesUtils.put(this, "nickname", nickname);
                SharedPreferencesUtils.put(this, "headimgurl", headimgurl);
                SharedPreferencesUtils.put(this, "city", city);
                SharedPreferencesUtils.put(this, "province", province);
                SharedPreferencesUtils.put(this, "country", country);
                SharedPreferencesUtils.put(this, "unionid", unionid);

                NetProgressBar.showProgressDialog(this);
                // The result arrives in setBindWxSuccess or setBindWxError.
                mPresenter.setBindWx(this, openid, unionid, nickname, headimgurl, city, province, country);

            }
        }
    }

    @Override
    public void setBalanceSuccess(BalanceModel model) {
        NetProgressBar.cancelProgressDialog();
        // The list is replaced by the response data, and the bank row's choice reads it on the
        // next tap.
        balanList = model.getData();
    }

    @Override
    public void setBalanceError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    public void setBalancesSuccess(BalancesModel model) {

    }

    @Override
    public void setBalancesError(String meg) {

    }

    @Override
    public void setInquireAddressSuccess(MyAddressModel model) {
        NetProgressBar.cancelProgressDialog();
        // Example: for addresses [A(0), B(1), C(0)] the loop writes A, then B, then breaks, so B
        // is shown.
        mList = model.getData();
        // The default address is shown; without one, the last address in the list. An empty list
        // leaves the label unchanged.
        for (int i = 0; i < mList.size(); i++) {
            if ("1".equals(mList.get(i).getIs_default())) {
                tv_address.setText(mList.get(i).getProvince() + mList.get(i).getCounty() + mList.get(i).getDetail_address());
                break;
            } else {
                tv_address.setText(mList.get(i).getProvince() + mList.get(i).getCounty() + mList.get(i).getDetail_address());
            }
        }

    }

    @Override
    public void setInquireAddressError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in initView, so the destroyed activity no longer receives
        // events.
        EventBusUtils.unregister(this);
    }
}
