/*
 * Publishes a user video. The user picks one video from the album, which is previewed, enters a
 * title, and submits. Submit checks the path, the title and a byte-size limit, then asks the
 * presenter for an upload token. setQnTokenSuccess stores the token, creates an UploadManager and
 * calls up_video. up_video's completion handler posts the returned storage key and title through
 * setAddQnVideo. So the token request, the upload and the record submission run strictly in that
 * order and share the token, videoPath and size fields.
 */
package com.raldetec.jrws.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.VideoReleaseModel;
import com.raldetec.jrws.presenter.VideoReleaseContract;
import com.raldetec.jrws.presenter.VideoReleasePresenter;
import com.raldetec.jrws.utils.GlideEngine;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频发布
 */
public class VideoReleaseActivity extends BaseActivity<VideoReleasePresenter> implements VideoReleaseContract.View, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.ll_back)
    LinearLayout back;

    @BindView(R.id.video_view)
    JzvdStd video_view;

    @BindView(R.id.lin_submit)
    LinearLayout lin_submit;

    @BindView(R.id.lin_video)
    LinearLayout lin_video;

    @BindView(R.id.et_title)
    EditText et_title;


    private final int REQUEST_CODE_SELECT_VIDEO = 112;

    //七牛云token
    private String token = "";

    //传递所选择视频的地址
    private String videoPath;

    //相册视频大小与高度
    private int size;
    /**
     * Written only by getPlayTime, as the video's pixel height.
     */
    private int heights;

    //文件
    private File file;

    /**
     * Created in setQnTokenSuccess for each token received; it is null until then, so up_video may
     * only run after that callback.
     */
    private UploadManager uploadManager;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_video_release;
    }

    @Override
    protected void initView() {
        //实现透明状态栏
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);

        title.setText("视频发布");

        //申请权限
        requestMyPermissions();

        back.setOnClickListener(this);
        // Tapping the empty video tile opens the album picker.
        lin_video.setOnClickListener(this);
        lin_submit.setOnClickListener(this);
    }

    @Override
    protected VideoReleasePresenter initPresenter() {
        return new VideoReleasePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_back:
                finish();

                break;
            case R.id.lin_submit:

                // videoPath is set only from the album result, so submitting before picking a
                // video stops here.
                if (TextUtils.isEmpty(videoPath)) {

                    ToastUtil.showLong("请选择发布的视频");

                    return;

                }

                // The title is trimmed first, so a title of only spaces is rejected.
                if (TextUtils.isEmpty(et_title.getText().toString().trim())) {

                    ToastUtil.showLong("请输入标题");

                    return;

                }

                // size is the file byte count set when a video is picked. The limit of 110000000
                // bytes is about 105 MiB. While size is still 0, this check passes.
                if (size > 110000000) {

                    ToastUtil.showLong("视频过大，请重新上传");

                    return;

                }

                // This dialog stays up across the token, upload and record steps; it is closed by
                // setQnTokenError, by the upload failure branch, or by the setAddQnVideo
                // callbacks.
                NetProgressBar.showProgressDialog(mContext);

                //拿token
                mPresenter.setQnToken(mContext);


                break;

            // Opens the album limited to videos, with request code 101, which onActivityResult
            // matches.
            case R.id.lin_video:


                //视频
                EasyPhotos.createAlbum(this, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                        .onlyVideo()
                        .setVideo(true)
                        .setCleanMenu(false)
                        .start(101);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with code 101 changes the selection; a cancel shows a toast, and any
        // other result does nothing.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // If several items come back, the loop leaves videoPath at the last one.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    //选择的视频或图片路径
                    videoPath = resultPhotos.get(i).path;
                }
                if (videoPath != null) {
                    // File.length() gives bytes and is clamped to Integer.MAX_VALUE before the int
                    // cast, so very large files cannot wrap to a negative value. For example, a
                    // 50,000,000-byte file gives size 50000000.
                    size = (int) Math.min(new File(videoPath).length(), Integer.MAX_VALUE);
                }
                // Shows the player with the chosen file and hides the picker tile.
                initLocalVideo(videoPath);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(this, "取消了选择视频", Toast.LENGTH_SHORT).show();
        }
    }

    //上传视频到七牛云视屏空间
    private void up_video() {
        // No object key is passed, so the stored name is read back from the response's "key"
        // field. The last argument is null, so no extra upload options are set.
        uploadManager.put(videoPath, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The response JSON is read only when info reports success.
                if (info.isOK()) {
                    try {
                        String value = response.get("key").toString();

                        //视频提交
                        NetProgressBar.showProgressDialog(mContext);
                        // Sends the stored key with the trimmed title; setAddQnVideoSuccess or
                        // setAddQnVideoError finishes this step.
                        mPresenter.setAddQnVideo(mContext, value,et_title.getText().toString().trim(),"");
                        Log.i("qiniu", "上传七牛云成功!" + value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the dialog is closed, a toast appears and no video record
                    // is posted.
                    NetProgressBar.cancelProgressDialog();
                    ToastUtil.showLong("上传七牛云失败!");
                    Log.i("qiniu", "上传七牛云失败!");
                }
            }
        }, null);
    }


    /**
     * Queries the content URI for the DATA and SIZE columns and stores SIZE in size. For example,
     * "50000000" becomes 50000000. It assumes the cursor has at least one row and that SIZE fits
     * in an int.
     */
    public void handleVideoPath(Intent data) {
        //video路径
        Uri uri = data.getData();
        //指定数据库中 需要读取的 列值：路径和大小
        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        Cursor actualimagecursor = this.getContentResolver()
                .query(uri, proj, null, null, null);
        actualimagecursor.moveToFirst();
        actualimagecursor.getString(0);
        //视频大小
        size = Integer.parseInt(actualimagecursor.getString(1));
        Log.e("videoPath", "获取相册视频大小为：==================" + size);

    }

    /**
     * Opens mUri as a network source with a fixed User-Agent header, logs width, height and
     * rotation, stores the height in heights and returns it. Any exception while reading is
     * logged, and heights keeps its previous value, which is 0 at first.
     */
    private int getPlayTime(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = null;
                if (headers == null) {
                    headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                }
                mmr.setDataSource(mUri, headers);
            }

            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 播放时长单位为毫秒
            int width = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));// 视频宽度
            heights = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));// 视频高度
            String rotation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);// 视频的方向角度

            Log.e("videos", "点击进来获取视频的宽度为========================" + width);
            Log.e("videos", "点击进来获取视频的高度为========================" + heights);
            Log.e("videos", "点击进来获取视频的方向角度为========================" + rotation);

        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            //release() 在较新的 SDK 上声明了受检异常，原样抛出
            try {
                mmr.release();
            } catch (Exception e) {
                // sneakyThrow always throws, so this throw statement is never reached; it only
                // satisfies the compiler's flow check.
                throw VideoReleaseActivity.<RuntimeException>sneakyThrow(e);
            }

        }
        return heights;
    }


    //初始化本地视频
    private void initLocalVideo(String path) {
        // Swaps the picker tile for the player once a video is chosen.
        video_view.setVisibility(View.VISIBLE);
        lin_video.setVisibility(View.GONE);
        video_view.setUp(path, "发布视频");
    }

    //请求权限
    private void requestMyPermissions() {
        //判断是否具有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        }
        // Write and read storage permissions are checked and requested separately, both under
        // request code 100.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);

        }
    }

    /**
     * This class makes no release request itself; the flow it starts ends in the setAddQnVideo
     * callbacks.
     */
    @Override
    public void setVideoReleaseSuccess(VideoReleaseModel model) {

        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong("发布成功");

        finish();

    }

    @Override
    public void setVideoReleaseError(String meg) {

        NetProgressBar.cancelProgressDialog();

        // Failure is only logged here; no toast is shown.
        Log.e("meg==============", meg);

    }

    @Override
    public void setQnTokenSuccess(QnTokenModel model) {


        // An empty token leaves the upload unstarted.
        if (!TextUtils.isEmpty(model.getData())) {

            token = model.getData();

            // A new UploadManager is built for each token that arrives.
            uploadManager = new UploadManager();

            up_video();

        }
    }

    @Override
    public void setQnTokenError(String meg) {

        // videoPath and the title are kept, so the user can press submit again.
        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong(meg);

    }

    @Override
    public void setAddQnVideoSuccess(VideoReleaseModel model) {

        // Closes the dialog that stayed open through the token, upload and record steps, then
        // leaves the screen.
        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong("提交成功");

        finish();

    }

    @Override
    public void setAddQnVideoError(String meg) {

        // The video is already uploaded at this point; only the record request failed.
        NetProgressBar.cancelProgressDialog();

        ToastUtil.showLong(meg);

    }

    //不经包装地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to T, which the caller infers as RuntimeException, lets a checked exception
        // leave without a throws clause or a wrapper; the cast is unchecked, so the original
        // object is thrown as it is.
        throw (T) thrown;
    }
}
