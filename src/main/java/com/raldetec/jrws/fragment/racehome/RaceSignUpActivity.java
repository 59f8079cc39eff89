/*
 * Keeps the chosen picture and video as file paths in path and videoPath, which onActivityResult
 * sets under request codes 101 and 102. Submitting runs checkingStatus first, and only if it
 * passes shows the dialog and asks for a token. Only an OK upload leads on to the sign-up call,
 * whose result either closes the screen or shows the error.
 */
package com.raldetec.jrws.fragment.racehome;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qiniu.android.storage.UploadManager;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.fragment.member.MemberSignUpActivity;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.presenter.RaceSignUpContract;
import com.raldetec.jrws.presenter.RaceSignUpPresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;

/**
 * Sign-up of a player for a contest (extra int "vote_id"), the sibling of MemberSignUpActivity:
 * the user picks the work's picture and video and fills in the form. Submitting fetches an upload
 * token, uploads the video to Qiniu, then posts the form with the video URL and the picture file.
 */
public class RaceSignUpActivity extends BaseActivity<RaceSignUpPresenter> implements RaceSignUpContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.race_sign_up_img)
    ImageView raceSignUpImg;
    @BindView(R.id.lin_add_video)
    LinearLayout linAddVideo;
    @BindView(R.id.video_view)
    JzvdStd videoView;
    @BindView(R.id.race_name)
    EditText raceName;
    @BindView(R.id.race_phone)
    EditText racePhone;
    @BindView(R.id.race_work_title)
    EditText raceWorkTitle;
    @BindView(R.id.race_work_content)
    EditText raceWorkContent;
    @BindView(R.id.race_declaration)
    EditText raceDeclaration;
    @BindView(R.id.race_apply)
    LinearLayout raceApply;

    /**
     * Read once in initView; it is 0 when the extra is missing, and it is sent as a string in the
     * sign-up call.
     */
    private int vote_id;
    /**
     * Starts empty so checkingStatus reports the picture as missing until one is picked; videoPath
     * starts null, which TextUtils.isEmpty treats the same way.
     */
    private String path = "";
    private String videoPath;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_race_sign_up;
    }

    @Override
    protected void initView() {
        vote_id = getIntent().getIntExtra("vote_id", 0);
        tvTitle.setText("活动报名");
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        llBack.setOnClickListener(this);
        raceSignUpImg.setOnClickListener(this);
        linAddVideo.setOnClickListener(this);
        raceApply.setOnClickListener(this);
    }

    @Override
    protected RaceSignUpPresenter initPresenter() {
        return new RaceSignUpPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.race_sign_up_img:
                // Request code 101 marks the picture pick (at most one item) and must match the
                // branch in onActivityResult.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .setCount(1)
                        .setPuzzleMenu(false)
                        .setCleanMenu(false)
                        .start(101);
                break;
            case R.id.lin_add_video:
                // Opens a video-only album under request code 102; after a pick the add-video view
                // is hidden, so this opens only until a video is chosen.
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .onlyVideo()
                        .setVideo(true)
                        .setCleanMenu(false)
                        .start(102);
                break;
            case R.id.race_apply:
                // The dialog appears only after validation passes, and both setQnTokenSuccess and
                // setQnTokenError dismiss it.
                if (checkingStatus()) {
                    NetProgressBar.showProgressDialog(this);
                    mPresenter.setQnToken(this, "1");
                }
                break;
        }
    }

    /**
     * The first empty field shows its message and stops; the phone format is checked last.
     */
    private boolean checkingStatus() {
        // Pairs each value with the toast shown when it is empty; the order decides which message
        // wins, so an empty form reports the video first.
        String[][] fields = {
                {videoPath, "请选择视频"},
                {path, "请选择作品图片"},
                {raceName.getText().toString().trim(), "请填写您的姓名"},
                {racePhone.getText().toString().trim(), "请填写您的联系电话"},
                {raceWorkTitle.getText().toString().trim(), "请填写作品标题"},
                {raceWorkContent.getText().toString().trim(), "请填写作品介绍"},
                {raceDeclaration.getText().toString().trim(), "请填写参赛宣言"}};
        for (String[] field : fields) {
            if (TextUtils.isEmpty(field[0])) {
                ToastUtil.showLong(field[1]);
                return false;
            }
        }
        // Reached only when all seven values are present; the result of the phone check is
        // returned as is, and this method shows no toast for it.
        return MemberSignUpActivity.isMatchered(PHONE_PATTERN, racePhone.getText().toString().trim());
    }

    /**
     * The pattern is a listed three-digit prefix followed by exactly eight digits. For example,
     * 13812345678 passes, while 15412345678 fails because 15 excludes 4 as its third digit.
     */
    private static final String PHONE_PATTERN = "^((13[0-9])|(14[579])|(15[0-35-9])|16[0-9]|(18[0-9])|(17[0135678]))\\d{8}$";

    @Override
    public void setQnTokenSuccess(QnTokenModel model) {
        NetProgressBar.cancelProgressDialog();
        // The key is null, so the stored name comes back as the callback's key, which is appended
        // to the fixed media host to form the video URL.
        new UploadManager().put(videoPath, null, model.getData(), (key, info, response) -> {
            if (info.isOK()) {
                // Arguments follow the presenter's order: context, video URL, contest id, name,
                // phone, declaration, picture path, content, title. The picture is sent as a local
                // path.
                mPresenter.setRaceSignUpAdd(mContext, "http://media.example/" + key, String.valueOf(vote_id),
                        raceName.getText().toString().trim(), racePhone.getText().toString().trim(),
                        raceDeclaration.getText().toString().trim(), path,
                        raceWorkContent.getText().toString().trim(), raceWorkTitle.getText().toString().trim());
            } else {
                ToastUtil.showShort("视频上传失败");
            }
        }, null);
    }

    @Override
    public void setQnTokenError(String error) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showShort(error);
    }

    @Override
    public void setRaceSignUpAddSuccess(RaceSignUpAddModel model) {
        ToastUtil.showShort("报名成功");
        finish();
    }

    @Override
    public void setRaceSignUpAddError(String error) {
        // On failure the screen stays open with its picks and text; a new submit uploads the video
        // again.
        ToastUtil.showShort(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        // Takes the last item; the picture album allows only one, so for the picture this is the
        // only item.
        Photo photo = photos.get(photos.size() - 1);
        if (requestCode == 101) {
            path = photo.path;
            Glide.with(this).load(photo.uri).into(raceSignUpImg);
        } else if (requestCode == 102) {
            videoPath = photo.path;
            videoView.setVisibility(View.VISIBLE);
            // Hiding the add view removes the only way to reopen the video picker, and the player
            // shows the chosen file instead.
            linAddVideo.setVisibility(View.GONE);
            videoView.setUp(videoPath, "");
        }
    }
}
