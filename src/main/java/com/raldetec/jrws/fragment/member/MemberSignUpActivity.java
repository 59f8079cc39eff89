/*
 * Runs an event sign-up form that collects a video, an avatar image and contact fields, then
 * submits them through the presenter. Tapping apply validates the form in checkingStatus and asks
 * the presenter for an upload token. setQnTokenSuccess hands that token to up_video, which pushes
 * the chosen video with the Qiniu UploadManager. After the upload succeeds, the completion handler
 * reads the returned key, gathers the trimmed field texts and the avatar path, and calls
 * setMemberSignUpAdd; its success callback closes the screen. onActivityResult fills videoPath,
 * size, path and uri from the two pickers, and the later steps read those fields.
 */
package com.raldetec.jrws.fragment.member;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberSignUpActivity extends BaseActivity<MemberSignUpPresenter> implements MemberSignUpContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.member_sign_up_img)
    ImageView memberSignUpImg;
    @BindView(R.id.member_company)
    EditText memberCompany;
    @BindView(R.id.member_phone)
    EditText memberPhone;
    @BindView(R.id.member_wechat)
    EditText memberWechat;
    @BindView(R.id.member_business)
    EditText memberBusiness;
    @BindView(R.id.member_demand)
    EditText memberDemand;
    @BindView(R.id.lin_add_video)
    LinearLayout linAddVideo;
    @BindView(R.id.member_desc)
    EditText memberDesc;
    @BindView(R.id.member_apply)
    LinearLayout memberApply;
    @BindView(R.id.post)
    TextView post;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.lin_pay_video)
    LinearLayout linPayVideo;
    @BindView(R.id.member_nickname)
    EditText memberNickname;
    @BindView(R.id.member_post)
    EditText memberPost;
    @BindView(R.id.member_header_layout)
    RelativeLayout memberHeaderLayout;
    @BindView(R.id.member_business_num)
    TextView memberBusinessNum;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.business)
    TextView business;
    @BindView(R.id.demand)
    TextView demand;
    @BindView(R.id.member_demand_num)
    TextView memberDemandNum;
    @BindView(R.id.member_desc_num)
    TextView memberDescNum;
    private int heights;
    /**
     * Event id that initView reads from the launching intent's extras and that the sign-up sends
     * as a string; Bundle.getInt yields 0 when the key is absent.
     */
    private int vote_id;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_member_sign_up;
    }

    @Override
    protected void initView() {
        if (getIntent() != null){
            vote_id = getIntent().getExtras().getInt("vote_id");
            Log.i("vote_id000", vote_id + "");
        }

        tvTitle.setText("活动报名");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        // Runs on every open; requestMyPermissions asks only for the storage permissions not yet
        // granted.
        requestMyPermissions();

        llBack.setOnClickListener(this);
        linAddVideo.setOnClickListener(this);
        memberApply.setOnClickListener(this);
        memberHeaderLayout.setOnClickListener(this);

        // Attaches the live character counters to the business, demand and description fields.
        addTextChange();
    }

    /**
     * Each watcher rewrites a counter label after every edit as the current length over a fixed
     * figure, e.g. 12 characters in memberBusiness show "12/30". The figure after the slash is
     * fixed label text.
     */
    private void addTextChange() {
        memberBusiness.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    memberBusinessNum.setText(s.length() + "/30");
                }

            }
        });

        memberDemand.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    memberDemandNum.setText(s.length() + "/50");
                }
            }
        });

        memberDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    memberDescNum.setText(s.length() + "/2000");
                }

            }
        });
    }

    @Override
    protected MemberSignUpPresenter initPresenter() {
        return new MemberSignUpPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.lin_add_video:
                // Request code 102 marks the video pick, and onActivityResult reads that result
                // under this code; onlyVideo limits the album to videos.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .onlyVideo()
                        .setVideo(true)
                        .setCleanMenu(false)
                        .start(102);
                break;
            case R.id.member_header_layout:
                // Request code 101 marks the avatar pick, limited to a single item by setCount(1).
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
            case R.id.member_apply:
                // The progress dialog and the token request start only when every check passes;
                // either token callback closes the dialog again.
                if (checkingStatus()) {
                    NetProgressBar.showProgressDialog(this);
                    // The answer arrives in setQnTokenSuccess or setQnTokenError, and those
                    // callbacks drive the rest of the submit.
                    mPresenter.setQnToken(this,"1");
                }
                break;
        }
    }

    @Override
    public void setUpdateUserIconSuccess(UpdateUserMaterialModel model) {
        NetProgressBar.cancelProgressDialog();
        // Shows the image at the last picked avatar uri as a circle in the avatar view.
        Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(memberSignUpImg);
    }

    @Override
    public void setUpdateUserIconError(String meg) {
        NetProgressBar.cancelProgressDialog();
    }

    /**
     * Upload token from the latest successful token call, passed to UploadManager.put in up_video.
     */
    private String token = "";
    /**
     * Content uri of the picked avatar, set in onActivityResult under request code 101.
     */
    private Uri uri;
    /**
     * Built from path just before the sign-up call, so it always reflects the latest avatar pick.
     */
    private File imgFile;
    @Override
    public void setQnTokenSuccess(QnTokenModel model) {
        NetProgressBar.cancelProgressDialog();
        // An empty token ends the submit with a toast, and no upload is tried.
        if (TextUtils.isEmpty(model.getData())) {
            ToastUtil.showShort("上传失败");
        } else {
            token = model.getData();
            // A fresh UploadManager is made for each submit before up_video uses it, so up_video
            // must only run after this line.
            uploadManager = new UploadManager();
            up_video();
        }
    }

    @Override
    public void setQnTokenError(String meg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showShort(meg);
    }

    @Override
    public void setMemberSignUpAddSuccess(MemberSignUpAddModel model) {
        // After a successful sign-up, the toast shows and the screen closes, returning to the
        // caller.
        ToastUtil.showShort("报名成功");
        finish();
    }

    @Override
    public void setMemberSignUpAddError(String meg) {

    }

    private UploadManager uploadManager;
    /**
     * Uploads the file at videoPath with the stored token and handles the outcome asynchronously
     * in the completion handler. The trailing null is the options argument, left unset.
     */
    private void up_video() {
        //尝试上传(上传文件的路径，上传到七牛云后的文件名，TOKEN  这里没有使用七牛云的 自定义文件名 所以传null)
        uploadManager.put(videoPath,null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //从 response 中取出 Key（文件名）
                if (info.isOK()){
                    // On success, the service's key for the stored file is appended to a fixed
                    // media address to form the video value sent with the sign-up; a key "abc.mp4"
                    // gives a value ending in "/abc.mp4".
                    try {
                        JSONObject jsonObject = response;
                        String value = jsonObject.get("key").toString();
                        String video = "http://media.example/" + value;
                        String voteId = String.valueOf(vote_id);
                        // The text fields are read again here, inside the upload callback, so the
                        // submit sends whatever text the fields hold when the upload finishes.
                        String join_name = memberNickname.getText().toString().trim();
                        String position = memberPost.getText().toString().trim();
                        String company = memberCompany.getText().toString().trim();
                        String join_phone = memberPhone.getText().toString().trim();
                        String wechat = memberWechat.getText().toString().trim();
                        String business = memberBusiness.getText().toString().trim();
                        String demand = memberDemand.getText().toString().trim();

                        // path holds the avatar file path from onActivityResult, and the File goes
                        // in as the last argument.
                        imgFile = new File(path);

                        // The locals are read in a different order from how they are passed; this
                        // order follows the contract: name, phone, company, post, wechat,
                        // business, demand.
                        mPresenter.setMemberSignUpAdd(mContext, video, voteId, join_name, join_phone, company, position, wechat, business, demand, imgFile);

                    } catch (JSONException e) {
                        // JSONObject.get throws when the response has no "key"; the submit then
                        // stops here with only a stack trace and no toast.
                        e.printStackTrace();
                    }
                }else {
                    //上传失败
                    Log.i("qiniu","上传七牛云失败!");
                    // A failed upload shows a toast and leaves the form open, so the user can tap
                    // apply again and restart from the token request.
                    ToastUtil.showShort("上传失败");
                }

            }
        },null);
    }

    /**
     * Accepts exactly 11 digits: a leading 1, a prefix from the listed branches, then eight more
     * digits. For "13912345678", the branch (13[0-9]) takes "139" and \d{8} takes the rest;
     * "12345678901" fails because no branch starts with "12".
     */
    private String PHONE_PATTERN = "^((13[0-9])|(14[579])|(15[0-35-9])|16[0-9]|(18[0-9])|(17[0135678]))\\d{8}$";

    /**
     * Write and read storage are checked and requested separately, both under request code 100;
     * this class does not handle the permission answer.
     */
    private void requestMyPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        }
    }

    /**
     * Path of the picked video, set under request code 102; checkingStatus requires it and
     * up_video uploads from it.
     */
    private String videoPath;
    /**
     * Byte size of the picked video, capped at Integer.MAX_VALUE, compared against the limit in
     * checkingStatus.
     */
    private int size;
    /**
     * Runs the checks in a fixed order and stops at the first failure, showing one toast for it.
     * The order is: a video is chosen, its size is within the limit, each required text field is
     * filled, then the phone format. A field holding only spaces counts as empty after trim. The
     * description and the avatar are not checked.
     */
    private boolean checkingStatus() {
        if (TextUtils.isEmpty(videoPath)){
            ToastUtil.showLong("请选择视频");
            return false;
        }

        // A size above 110000000 is refused; exactly 110000000 passes.
        if (size > 110000000){
            ToastUtil.showLong("视频过大，请重新上传");
            return false;
        }

        if (TextUtils.isEmpty(memberNickname.getText().toString().trim())){
            ToastUtil.showLong("请填写您的昵称");
            return false;
        }

        if (TextUtils.isEmpty(memberPost.getText().toString().trim())){
            ToastUtil.showLong("请填写您的职务");
            return false;
        }

        if (TextUtils.isEmpty(memberCompany.getText().toString().trim())){
            ToastUtil.showLong("请填写公司名称");
            return false;
        }

        if (TextUtils.isEmpty(memberPhone.getText().toString().trim())){
            ToastUtil.showLong("请填写您的联系电话");
            return false;
        }

        if (TextUtils.isEmpty(memberWechat.getText().toString().trim())){
            ToastUtil.showLong("请填写您的微信号");
            return false;
        }

        if (TextUtils.isEmpty(memberBusiness.getText().toString().trim())){
            ToastUtil.showLong("请填写您的公司的主营业务");
            return false;
        }

        if (TextUtils.isEmpty(memberDemand.getText().toString().trim())){
            ToastUtil.showLong("请填写您的需求");
            return false;
        }

        // isMatchered shows its own toast on a mismatch, so this branch only returns false.
        if (!isMatchered(PHONE_PATTERN, memberPhone.getText().toString().trim())){
            return false;
        }
        return true;
    }

    /**
     * Compiles patternStr on every call and uses find(); because PHONE_PATTERN is anchored with ^
     * and $, the whole input must match. The mismatch toast always speaks of a phone number,
     * whatever pattern is passed.
     */
    public static boolean isMatchered(String patternStr, CharSequence input) {
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(input);
        if(matcher.find()) {
            return true;
        }else {
            ToastUtil.showLong("请输入正确的手机号码");
            return false;
        }
    }

    /**
     * File path of the picked avatar, replaced by each avatar pick and read when the sign-up is
     * built.
     */
    private String path = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are acted on.
        if (RESULT_OK == resultCode) {
            if (Activity.RESULT_OK == resultCode) {
                if (requestCode == 101) {
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    // The loop keeps the last item's path and uri; setCount(1) allows at most one
                    // item.
                    for (int i = 0; i < resultPhotos.size(); i++) {
                        path = resultPhotos.get(i).path;
                        uri = resultPhotos.get(i).uri;

                        Log.i("path===", path);
                        Log.i("uri===", uri + "");
                    }
                    Glide.with(this).load(uri).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(memberSignUpImg);
                    // The return keeps a request code 101 result from reaching the video branch
                    // below.
                    return;
                }

            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "取消了选择图片", Toast.LENGTH_SHORT).show();
            }
            if (requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                for (int i = 0; i < resultPhotos.size(); i++) {
                    videoPath = resultPhotos.get(i).path;
                    // Capping at Integer.MAX_VALUE before the int cast keeps a very large size
                    // from wrapping negative and slipping under the size check.
                    size = (int) Math.min(resultPhotos.get(i).size, Integer.MAX_VALUE);
                }
                // The last picked item's path is the one loaded into the player.
                initLocalVideo(videoPath);
            }
        }
    }

    /**
     * Swaps the add-video button for the player and its panel, then loads the local file path into
     * the player with an empty title.
     */
    private void initLocalVideo(String uri) {
        videoView.setVisibility(View.VISIBLE);
        linPayVideo.setVisibility(View.VISIBLE);
        linAddVideo.setVisibility(View.GONE);

        videoView.setUp(uri, "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills every @BindView field from the inflated layout after the base
        // class's onCreate has run.
        ButterKnife.bind(this);
    }
}
