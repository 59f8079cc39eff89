/*
 * Shows one news article in a WebView and lets the user comment on it, like it, share it and
 * browse its comments. initIntent reads the article's fields from the launching intent, sets the
 * comment and like counters and starts background downloads of the article picture. initWebView
 * then loads the article page for that id and token. The bottom-bar buttons call the presenter,
 * which answers through the View callbacks; these close the progress dialog and then update a
 * counter, open a dialog or show a toast. The counters live as text in their TextViews and are
 * increased by parsing that text.
 */
package com.raldetec.jrws.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldetec.jrws.R;
import com.raldetec.jrws.adapter.InformationCommentListAdapter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.ArticleDetailsCommentModel;
import com.raldetec.jrws.model.CommentListModel;
import com.raldetec.jrws.model.ShareWXModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.model.UserInfoModel;
import com.raldetec.jrws.model.WebViewClickEvent;
import com.raldetec.jrws.presenter.ArticleDetailsCommentContract;
import com.raldetec.jrws.presenter.ArticleDetailsCommentPresenter;
import com.raldetec.jrws.utils.CommentDialog;
import com.raldetec.jrws.utils.EventBusUtils;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.ShareDialog;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.SimpleUtils;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;
import com.raldetec.jrws.view.views.InformationWebViewLikeView;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class InformationWebViewActivity extends BaseActivity<ArticleDetailsCommentPresenter> implements ArticleDetailsCommentContract.View,View.OnClickListener{

    @BindView(R.id.ll_back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Article page address built in initIntent from the token and id; initWebView must run after
     * initIntent, so it loads this value and not the empty default.
     */
    private String url="";
    private String testContent;
    private String testTitle;
    /**
     * "0" means the user has not liked the article; any other value, null included, shows it as
     * liked.
     */
    private String is_like;
    //传过来的文章id
    private String id;
    private String comment_num;
    private String like_num;
    private Bitmap bitmap;
    private String pic="";
    private String invite_code;
    private String token;
    private String title1;
    private String src;
    /**
     * Blocks repeat likes on this screen: empty at first, "1" after a successful like, "0" after a
     * failed one.
     */
    private String likeIndex="";
    @BindView(R.id.lin_comment)
    LinearLayout lin_comment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.lin_edit)
    LinearLayout edit;
    @BindView(R.id.lin_like)
    LinearLayout lin_like;
    @BindView(R.id.lin_share)
    LinearLayout lin_share;
    @BindView(R.id.likeButton)
    InformationWebViewLikeView likeButton;
    @BindView(R.id.tv_like)
    TextView tv_like;
    /**
     * Filled by the background thread in returnBitMapDetails once the picture arrives; it stays
     * null until then, or if the download fails.
     */
    private Bitmap bitmapDetails;
    private Bitmap bitmapNewsDetail = null;
    private Dialog commentDialog;
    private View inflate;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_information_web_view;
    }

    @Override
    protected void initView() {
        title.setText("今日网事");
        //状态栏颜色修改
        StatusBarUtil.setStatusBarLayoutStyle(this, false);
        StatusBarUtil.setStatusBar(this);
        // Order matters: initIntent sets url and id, which initWebView and the later clicks depend
        // on.
        initIntent();
        initWebView();

        edit.setOnClickListener(this);
        back.setOnClickListener(this);
        lin_like.setOnClickListener(this);
        lin_share.setOnClickListener(this);
        lin_comment.setOnClickListener(this);


        pb.setMax(100);

    }

    @Override
    protected ArticleDetailsCommentPresenter initPresenter() {
        return new ArticleDetailsCommentPresenter();
    }

    private void initIntent() {
        //获取传入的参数

        id= getIntent().getExtras().getString("id");
        // Every value comes from getExtras(), so the launching intent must carry a bundle; a key
        // that is missing yields null.
        token= getIntent().getExtras().getString("token");
        comment_num= getIntent().getExtras().getString("comment_num");
        like_num= getIntent().getExtras().getString("like_num");
        title1= getIntent().getExtras().getString("title");
        src= getIntent().getExtras().getString("src");
        pic= getIntent().getExtras().getString("pic");

        if(!TextUtils.isEmpty(pic)){
            // The picture address is saved under "pic" only when one was passed, so an empty extra
            // leaves an earlier saved value in place.
            SharedPreferencesUtils.put(this,"pic",pic);
        }

        is_like=getIntent().getExtras().getString("is_like");


        // The token is percent-encoded with encodeUrl because it goes into a query parameter; the
        // id is appended unchanged.
        url="https://h5.newsapp.example/newsDetail"+"?token="+encodeUrl(token)+"&id="+id;
        Log.i("url11111","newsDetail?id="+id);
        if(!TextUtils.isEmpty(pic)){
            returnBitMapDetails(pic);
        }

        // A missing count shows as "0", so the later Integer.parseInt in the success callbacks has
        // a number to start from.
        if(!TextUtils.isEmpty(comment_num)){
            tv_comment.setText(comment_num);
        }else{
            tv_comment.setText("0");
        }

        if("0".equals(is_like)){
            //未点赞
            likeButton.setLike(false,0);
        }else{
            //已点赞
            likeButton.setLike(true,0);

        }


        if(!TextUtils.isEmpty(like_num)){
            tv_like.setText(like_num);
        }else{
            tv_like.setText("0");

        }
        // A second download of the same picture, kept in bitmapNewsDetail.
        returnBitMapNewsDetail(pic);

    }

    /**
     * Starts a thread that downloads the picture at url into bitmapDetails and returns at once.
     * The value returned is whatever bitmapDetails held at the moment of the call;
     * setShareWXSuccess later reads the downloaded picture from the field. An IOException only
     * prints a stack trace and leaves the field unchanged.
     */
    public Bitmap returnBitMapDetails(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmapDetails = SimpleUtils.downloadBitmap(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return  bitmapDetails;
    }


    /**
     * Uri.encode with an empty allow-list escapes every character except letters, digits and
     * _-!.~'()*, so "a+b/c" becomes "a%2Bb%2Fc".
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, "");
    }

    private void initWebView() {

            // JavaScript and DOM storage are switched on before loadUrl, so the page's scripts can
            // run from the first load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());

            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(url);

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);

            invite_code = (String)SharedPreferencesUtils.get(this,"invite_code","");
            // Exposes a WebViewClickEvent object to page scripts under the name WebViewClickEvent,
            // built with the saved invite code, or an empty one if none is saved.
            webView.addJavascriptInterface(new WebViewClickEvent(this,invite_code),"WebViewClickEvent");

            //设置加载进度条
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    //开始加载网页时显示进度条
                    NetProgressBar.showProgressDialog(webView.getContext());
                }
            });

            // The top ProgressBar, whose maximum initView sets to 100, is hidden once loading
            // reaches 100; this code never shows it again.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    if (newProgress == 100) {
                        pb.setVisibility(View.GONE);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            //结束网页时隐藏进度条
            webView.setWebViewClient(new WebViewClient() {

                // Every navigation the page attempts is answered by reloading url, the article
                // address held in the field, rather than the requested address; returning true
                // stops the WebView from handling the request itself.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    view.loadUrl(url);
                    return true;
                }

                // Each page start shows the dialog and onPageFinished closes it, so the two stay
                // paired for each load.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    //开始加载网页时显示进度条
                    NetProgressBar.showProgressDialog(webView.getContext());
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // After each load, runs a script that passes the page body's HTML to
                    // window.handler.show.
                    view.loadUrl("javascript:window.handler.show(document.body.innerHTML);");
                    //关闭进度条
                    NetProgressBar.cancelProgressDialog();
                }
            });
    }


    @Override
    public void onClick(View v) {
        // The comment, like and share taps show a progress dialog, which a presenter callback
        // closes; for a like, it is closed only when the follow-up user-info request answers.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id. lin_comment:
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.getCommentList(mContext,id);
                break;
            case R.id.lin_edit:
                    showCommentDialog();
                break;
            case R.id.lin_like:
                // likeIndex is "1" only after a like has succeeded on this screen, so a second tap
                // stops here with a toast and sends no request.
                if(likeIndex.equals("1")){
                    ToastUtil.showLong("文章已点赞!");
                    return;
                }
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.getLikeArticle(mContext,id);
                break;
            case R.id.lin_share:

                NetProgressBar.showProgressDialog(mContext);
                mPresenter.getShareWX(mContext,id);
                break;
        }


    }

    /**
     * Sending from the input dialog posts the text for this article id; the presenter answers in
     * setArticleDetailsCommentSuccess or setArticleDetailsCommentError.
     */
    private void showCommentDialog() {
        new CommentDialog("优质评论将会被优先展示", new CommentDialog.SendListener() {
            @Override
            public void sendComment(String inputText) {
                NetProgressBar.showProgressDialog(mContext);
                mPresenter.getArticleDetailsComment(mContext,inputText,id);
            }
        }).show(getSupportFragmentManager(), "comment");
    }

    @Override
    public void setArticleDetailsCommentSuccess(ArticleDetailsCommentModel model) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong("评论成功!");
        // Reloads the article page so that it shows the new comment.
        initWebView();
        // The counter is read back from its TextView, so "12" becomes 13.
        int commnet=Integer.parseInt(tv_comment.getText().toString().trim());
        int commentSum=commnet+1;
        tv_comment.setText(""+commentSum);

    }

    @Override
    public void setArticleDetailsCommentError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
    }

    @Override
    public void setCommentListSuccess(CommentListModel model) {
        NetProgressBar.cancelProgressDialog();
        commentDialog(model.getData().getComment_list());

    }

    @Override
    public void setCommentListError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
    }

    @Override
    public void setLikeArticleSuccess(ArticleDetailsCommentModel model) {
        ToastUtil.showLong("点赞成功!");

        // Marks the article as liked for this screen, then requests the user's info, whose
        // callback closes the progress dialog.
        likeIndex="1";
        mPresenter.getUserInfo(mContext);
        int like=Integer.parseInt(tv_like.getText().toString().trim());
        int likeSum=like+1;
        tv_like.setText(""+likeSum);
        // The liked flag and the new count are also saved to shared preferences under like_article
        // and like_article_num; a count of 7 is stored as "8".
        SharedPreferencesUtils.put(mContext,"like_article","1");
        SharedPreferencesUtils.put(mContext,"like_article_num",""+likeSum);
    }

    @Override
    public void setLikeArticleError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
        likeIndex="0";
    }

    @Override
    public void setShareWXSuccess(ShareWXModel model) {
        NetProgressBar.cancelProgressDialog();

        ShareDialog shareDialog = new ShareDialog();
        // The thumbnail is made once the picture has been downloaded; until then there is none.
        bitmap = bitmapDetails == null ? null : createBitmapThumbnailDetails(bitmapDetails);
        //获取保存在本地的邀请码
        String invite_code = (String)SharedPreferencesUtils.get(this, "invite_code", "");
        // The shared link carries the article id and the saved invite code, with notApp=1 in its
        // query; it is separate from the url field that the WebView loads.
        String url= "http://h5.newsapp.example/newsDetail"+"?notApp=1"+"&id="+id+"&code="+invite_code;
        shareDialog.ShareDialog(mContext,url,src,title1,bitmap,"");
        shareDialog.show();

    }


    /**
     * Scales the picture to exactly 80 by 80 pixels with separate factors for each side, so the
     * aspect ratio is not kept: a 400 by 200 picture gets factors 0.2 and 0.4. The filter flag
     * true smooths the scaling.
     */
    public Bitmap createBitmapThumbnailDetails(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 80;
        int newHeight = 80;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
//创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
//缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, true);
        return newBitMap;
    }

    @Override
    public void setShareWXError(String mge) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(mge);
    }

    @Override
    public void setUserInfoSuccess(UserInfoModel model) {
        NetProgressBar.cancelProgressDialog();
        // Only a non-empty e_value is posted on the event bus, in the last slot of an
        // UpdateUserMaterialEventBusModel whose other four slots are empty.
        String emb=model.getData().getE_value();

        if (!TextUtils.isEmpty(emb)){
            EventBusUtils.post(new UpdateUserMaterialEventBusModel("","","","",model.getData().getE_value()));
        }
    }

    @Override
    public void setUserInfoError(String msg) {
        NetProgressBar.cancelProgressDialog();
    }


    //评论列表
    public void commentDialog(List<CommentListModel.DataBean.CommentListBean> list) {
        // Builds a new dialog on each call and stores it in commentDialog, so the click handlers
        // below dismiss the dialog built by this call.
        commentDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.small_video_comment_1, null);

        TextView tv_comment_num=(TextView) inflate.findViewById(R.id.tv_comment_num);
        ImageView image_closed = (ImageView) inflate.findViewById(R.id.image_closed);
        RecyclerView recyclerView= (RecyclerView) inflate.findViewById(R.id.recyclerView);
        LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.lin_submit);
        LinearLayout lin_edit = (LinearLayout) inflate.findViewById(R.id.lin_edit);


        // The header shows the count, so 5 comments give "全部评论（5）"; an empty list shows "暂无评论"
        // above an empty RecyclerView.
        if(list.size()!=0){
            String  num =String.valueOf(list.size());

            tv_comment_num.setText("全部评论（"+num+"）");
        }else{
            tv_comment_num.setText("暂无评论");
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        InformationCommentListAdapter adapter=new InformationCommentListAdapter(this,list);
        recyclerView.setAdapter(adapter);




        // Closes the list before opening the input dialog, so only one dialog is on screen at a
        // time.
        lin_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
                showCommentDialog();
            }
        });
        image_closed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        commentDialog.setContentView(inflate);
        Window dialogWindow = commentDialog.getWindow();
        // The sheet sits at the bottom at full width, raised 20 pixels from the bottom edge by
        // lp.y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        commentDialog.show();

    }
    /**
     * The same background download as returnBitMapDetails, stored in bitmapNewsDetail instead.
     */
    private Bitmap returnBitMapNewsDetail(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bitmapNewsDetail = SimpleUtils.downloadBitmap(url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
        return  bitmapNewsDetail;
    }



    /**
     * The same fixed 80 by 80 scaling as createBitmapThumbnailDetails, without keeping the aspect
     * ratio.
     */
    private Bitmap createBitmapThumbnailNewsDetail(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = 80;
        int newHeight = 80;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
//创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
//缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, true);
        return newBitMap;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // JavaScript is switched off while the activity is stopped and back on in onStart, so page
        // scripts run only while the activity is started.
        webView.getSettings().setJavaScriptEnabled(false);


    }

    @Override
    protected void onStart() {
        super.onStart();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity里有对布局文件的操作代码
        ButterKnife.bind(this);

    }

}
