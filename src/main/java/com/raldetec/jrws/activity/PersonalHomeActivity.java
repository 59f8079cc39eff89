/*
 * Shows the user's profile screen. It reads profile values and an is_user_real code from the
 * launching intent's extras, makes one of four status icons visible according to that code, and
 * sends taps on each row to another screen along with the values that screen needs. When the code
 * is "2" it also shows a progress dialog and asks PersonalHomePresenter for details. The presenter
 * answers through setPersonalHomeSuccess or setPersonalHomeError, and both close the dialog. Only
 * success stores the name and card fields that the identity row later forwards.
 */
package com.raldetec.jrws.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.PersonalHomeModel;
import com.raldetec.jrws.presenter.PersonalHomeContract;
import com.raldetec.jrws.presenter.PersonalHomePresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.StatusBarUtil;

/**
 * 个人信息页面
 */
public class PersonalHomeActivity extends BaseActivity<PersonalHomePresenter> implements PersonalHomeContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.lin_home)
    LinearLayout lin_home;
    @BindView(R.id.image_user_icon)
    ImageView image_user_icon;
    @BindView(R.id.lin_user_name)
    LinearLayout lin_user_name;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.lin_code)
    LinearLayout lin_code;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.lin_receipt_address)
    LinearLayout lin_receipt_address;
    @BindView(R.id.tv_receipt_address)
    TextView tv_receipt_address;
    @BindView(R.id.image_unnamed)
    ImageView image_unnamed;
    @BindView(R.id.image_real_name)
    ImageView image_real_name;
    @BindView(R.id.image_under_review)
    ImageView image_under_review;
    @BindView(R.id.image_audit_failure)
    ImageView image_audit_failure;
    /**
     * These start as empty strings, but initIntent overwrites them with Bundle.getString, which
     * yields null for any key the launching intent did not supply.
     */
    private String url = "";
    private String name="";
    private String qq="";
    private String introduction="";
    private String email="";
    private String sex="";
    private String is_user_real="";
    /**
     * Read from the extras only so they can be handed on to InviteCodeActivity when the code row
     * is tapped.
     */
    private String invite_url;
    private String invite_code;
    /**
     * These four fields stay null until setPersonalHomeSuccess fills them, and that only happens
     * after the presenter request made for code "2".
     */
    private String real_name;
    private String card_id;
    private String card_positive;
    private String card_side;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.content_personal_home;
    }



    @Override
    protected PersonalHomePresenter initPresenter() {
        return new PersonalHomePresenter();
    }


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle(this,false);
        StatusBarUtil.setStatusBar(this);
        title.setText("个人信息");
        // initIntent uses the bound status icons and mPresenter, so it relies on both being ready
        // when initView runs.
        initIntent();
        back.setOnClickListener(this);
        lin_home.setOnClickListener(this);
        lin_user_name.setOnClickListener(this);
        lin_code.setOnClickListener(this);
        lin_receipt_address.setOnClickListener(this);
        String province= (String) SharedPreferencesUtils.get(mContext,"province","");
        String city= (String) SharedPreferencesUtils.get(mContext,"city","");
        String county= (String) SharedPreferencesUtils.get(mContext,"county","");
        String detailAddress= (String) SharedPreferencesUtils.get(mContext,"detail_address","");
    }

    private void initIntent(){
        // getExtras() must be non-null here or this line throws a NullPointerException; each later
        // read repeats the same lookup.
        url = this.getIntent().getExtras().getString("url");
        name=this.getIntent().getExtras().getString("name");
        qq=this.getIntent().getExtras().getString("qq");
        introduction=this.getIntent().getExtras().getString("introduction");
        email=this.getIntent().getExtras().getString("email");
        sex=this.getIntent().getExtras().getString("sex");
        is_user_real=this.getIntent().getExtras().getString("is_user_real");
        invite_url=this.getIntent().getExtras().getString("invite_url");
        invite_code=this.getIntent().getExtras().getString("invite_code");
        // A null or empty code shows no status icon, and an unmatched value such as "4" also shows
        // none; the identity row then does nothing when tapped.
        if (!TextUtils.isEmpty(is_user_real)){
            if ("0".equals(is_user_real)){
                image_unnamed.setVisibility(View.VISIBLE);
            }else if ("1".equals(is_user_real)){
                image_under_review.setVisibility(View.VISIBLE);
            }else if ("2".equals(is_user_real)){
                image_real_name.setVisibility(View.VISIBLE);
                // This dialog is closed by whichever presenter callback arrives, success or error.
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.setPersonalHome(mContext);
            }else if ("3".equals(is_user_real)){
                image_audit_failure.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each registered row is dispatched by its view id; ids without a case are ignored.
        switch (v.getId()){
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.lin_home://用户头像
                // Forwards the six profile values taken from the launch extras, with no status or
                // invite data.
                Intent lin_home=new Intent(this,UpdateUserMaterialActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("url",url);
                bundle.putString("qq",qq);
                bundle.putString("name",name);
                bundle.putString("introduction",introduction);
                bundle.putString("email",email);
                bundle.putString("sex",sex);
                lin_home.putExtras(bundle);
                startActivity(lin_home);
                break;
            case R.id.lin_user_name://实名信息
                // Uses the same code-to-branch mapping as initIntent, so the icon shown and the
                // screen opened always match.
                if (!TextUtils.isEmpty(is_user_real)){
                    if ("0".equals(is_user_real)){
                        Intent ldentity=new Intent(this,LdentityVerificationActivity.class);
                        Bundle bundle_ldentity=new Bundle();
                        bundle_ldentity.putString("is_user_real",is_user_real);
                        ldentity.putExtras(bundle_ldentity);
                        startActivity(ldentity);
                    }else if ("1".equals(is_user_real)){
                        // Code "1" opens its screen without extras and finishes this activity, so
                        // pressing back from there does not return here.
                        Intent intent=new Intent(this,LdentityVerificationSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }else if ("2".equals(is_user_real)){
                        Intent intent=new Intent(this,LdentityVerificationActivity.class);
                        Bundle bundle_ldentity=new Bundle();
                        bundle_ldentity.putString("is_user_real",is_user_real);
                        // These values exist only after setPersonalHomeSuccess; if the row is
                        // tapped before the response arrives or after an error, they are sent as
                        // null.
                        bundle_ldentity.putString("real_name",real_name);
                        bundle_ldentity.putString("card_id",card_id);
                        bundle_ldentity.putString("card_positive",card_positive);
                        bundle_ldentity.putString("card_side",card_side);
                        intent.putExtras(bundle_ldentity);
                        startActivity(intent);
                    }else if ("3".equals(is_user_real)){
                        // Only the code itself is passed for code "3"; no card details are sent.
                        Intent intent=new Intent(this,LdentityVerificationErrorActivity.class);
                        Bundle bundle_ldentity=new Bundle();
                        bundle_ldentity.putString("is_user_real",is_user_real);
                        intent.putExtras(bundle_ldentity);
                        startActivity(intent);
                    }

                }
                break;
            case R.id.lin_code:
                // Hands on the invite URL and invite code exactly as received from the launch
                // extras.
                Intent code=new Intent(this,InviteCodeActivity.class);
                Bundle bundle_code=new Bundle();
                bundle_code.putString("invite_url",invite_url);
                bundle_code.putString("invite_code",invite_code);
                code.putExtras(bundle_code);
                startActivity(code);
                break;
            case R.id.lin_receipt_address://收货地址
                Intent receiptaddress=new Intent(this,MyAddressActivity.class);
                Bundle address=new Bundle();
                address.putString("url",url);
                // Sends the fixed position 0 and index "0" together with the profile values, so
                // MyAddressActivity receives the same profile set as the avatar row.
                address.putInt("position",0);
                address.putString("index","0");
                address.putString("qq",qq);
                address.putString("name",name);
                address.putString("introduction",introduction);
                address.putString("email",email);
                address.putString("sex",sex);
                receiptaddress.putExtras(address);
                startActivity(receiptaddress);
                // Finishing after the launch removes this screen from the back stack.
                finish();
                break;
        }

    }

    @Override
    public void setPersonalHomeSuccess(PersonalHomeModel model) {
        // The dialog is cancelled before the model is read, so it closes even if getData() turns
        // out to be null and the reads below throw.
        NetProgressBar.cancelProgressDialog();
        // Caches the card fields so the identity row can forward them to
        // LdentityVerificationActivity for code "2".
        real_name=model.getData().getReal_name();
        card_id=model.getData().getCard_id();
        card_positive=model.getData().getCard_positive();
        card_side=model.getData().getCard_side();
    }

    @Override
    public void setPersonalHomeError(String meg) {
        // The message is ignored. Only the dialog is closed, and the card fields stay null.
        NetProgressBar.cancelProgressDialog();
    }
}
