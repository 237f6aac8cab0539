/*
 * Shows a web page in a WebView under a title bar with back and share buttons, taking the page
 * address and title from the launching Intent's "url" and "title" extras. After each page finishes
 * loading, injected JavaScript makes every img element call openImage through the "imagelistner"
 * bridge, which opens a PreviewImageDialog for that image. Back presses walk the WebView history
 * before leaving the activity. Sharing goes through WebViewActivityPermissionsDispatcher, which
 * checks the storage permissions and then calls share() to open the Umeng share panel for the
 * current url.
 */
package com.jalberia.eyb.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseActivity;
import com.jalberia.eyb.feature.common.PreviewImageDialog;
import com.jalberia.eyb.util.Timber;
import com.jalberia.eyb.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WebViewActivity extends BaseActivity {


    @BindView(R.id.webview_activity)
    WebView webView;

    @BindView(R.id.top_back)
    ImageView btn_top_back;

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;

    @BindView(com.jalberia.ljy.stamp.R.id.top_share)
    ImageView top_share;

    private String url;
    private String title;

    /**
     * Held so a later navigation can dismiss whichever preview is currently open.
     */
    private PreviewImageDialog previewDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_webview;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    @Override
    protected void initView() {
        tv_top_text_center.setVisibility(View.VISIBLE);
        btn_top_back.setVisibility(View.VISIBLE);
        top_share.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        tv_top_text_center.setText(title);
        WebSettings webSettings = webView.getSettings();
        String user_agent = webSettings.getUserAgentString();
        // Appends " yiyoubi" to the default user agent, so every request from this WebView carries
        // that token.
        webSettings.setUserAgentString(user_agent + " yiyoubi");
        // JavaScript is needed both by the page itself and by the image-click script injected
        // after each load.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        // The name "imagelistner" must match window.imagelistner in addImageClickListner's script,
        // or image taps reach nothing.
        webView.addJavascriptInterface(new JavascriptInterface(), "imagelistner");
        Timber.d(url);
        // The client and bridge are set before loadUrl so the first page already has them.
        webView.loadUrl(url);
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; only when no history is left
        // does the activity close.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            WebViewActivity.super.onBackPressed();
        }
    }

    @OnClick(com.jalberia.ljy.stamp.R.id.top_share)
    public void shareOnClick(){
        // The dispatcher runs share() at once when both storage permissions are held; otherwise it
        // shows the rationale dialog or asks the system first.
        WebViewActivityPermissionsDispatcher.shareWithPermissionCheck(this);
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void share(){
        // The bundled share_icon drawable is the thumbnail, and the page title serves as both
        // title and description of the shared link.
        UMImage image = new UMImage(WebViewActivity.this, R.drawable.share_icon);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(title);

        // Opens the share panel limited to the WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE and QQ
        // targets.
        new ShareAction(WebViewActivity.this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE,
                        SHARE_MEDIA.QQ)
                .withMedia(web)
                .open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Umeng share SDK so it can complete its share flow.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Log.d("result","onActivityResult");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher turn the REQUEST_SHARE result into share() or onPermissionDenied().
        WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(PermissionRequest request) {
        // Agreeing calls request.proceed(), which asks the system for the permissions; refusing
        // calls request.cancel(), which ends in onPermissionDenied().
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("正在为您申请分享功能所需的一些权限")
                .positiveText("同意")
                .negativeText("拒绝")
                .onPositive((dialog, which) -> {
                    request.proceed();
                })
                .onNegative((dialog, which) -> {
                    request.cancel();
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onPermissionDenied() {
        ToastUtil.showShort(this, "拒绝权限可能将导致分享功能无法正常使用");
    }

    /**
     * 注入js函数监听
     */
    private void addImageClickListner() {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " + "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    /**
     * Shows the given images in a PreviewImageDialog tagged "previewDialog"; any fragment already
     * under that tag is removed in the same transaction, so previews never stack, and the
     * transaction goes on the back stack so Back closes the preview.
     */
    private void preBigImage(ArrayList<String> url) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("previewDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        new PreviewImageDialog();

        // The url parameter here is the image list, not the page address field.
        previewDialog = PreviewImageDialog.newInstance(url);

        previewDialog.show(ft, "previewDialog");
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.d(url);
            // Navigating away dismisses an open preview; getDialog() and isShowing() are both
            // checked because the fragment may exist without a visible dialog.
            if (previewDialog != null && previewDialog.getDialog() != null && previewDialog.getDialog().isShowing()) {
                previewDialog.dismiss();
            }
            // The base implementation returns false, so the WebView loads the new address itself
            // rather than handing it elsewhere.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            addImageClickListner();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) { //页面开始加载
            super.onPageStarted(view, url, favicon);
        }

    }

    // 继承自Object类
    public class JavascriptInterface {
        /**
         * Only methods with this annotation are callable from page JavaScript; img is the tapped
         * element's src.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            //点击图片回调方法
            //1.此处拿到img,就可以拿到图片的地址,然后就可以去放大该图片了

            ArrayList<String> list = new ArrayList<>();
            // A single-item list, so the preview holds only the tapped image, not the page's other
            // images.
            list.add(img);

            // WebView calls bridge methods on a background thread, so the fragment transaction is
            // posted to the UI thread.
            runOnUiThread(() -> preBigImage(list));
        }
    }
}
