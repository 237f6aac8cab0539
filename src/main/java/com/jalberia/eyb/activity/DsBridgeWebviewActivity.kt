/*
 * Hosts a DSBridge web view that loads the URL and title passed in the starting intent. It
 * registers a JsApi object so page scripts can open native screens, reply to posts, upload images,
 * share, request the login token, log out and start payments. Each payment callback passes a
 * payType code to the presenter. The presenter's success callback starts WeChat or Alipay, and the
 * result returns through EventBus or AlipayHandler, which show a dialog and call the page's
 * "success" handler. The ownPage flag is recomputed before the first load and at every page start.
 * Token, logout and payment requests are honoured only while it is true.
 */
package com.jalberia.eyb.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.v4.util.ArrayMap
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.webkit.WebViewClient
import butterknife.OnClick
import cn.finalteam.rxgalleryfinal.RxGalleryFinal
import cn.finalteam.rxgalleryfinal.bean.MediaBean
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSON
import com.alipay.sdk.app.PayTask
import com.jalberia.eyb.Constant
import com.jalberia.eyb.MyApplication
import com.jalberia.eyb.R
import com.jalberia.eyb.base.BaseMvpActivity
import com.jalberia.eyb.feature.common.model.QiNiuRes
import com.jalberia.eyb.feature.pay.eventbus.PayResultEvent
import com.jalberia.eyb.feature.pay.model.PayModel
import com.jalberia.eyb.feature.pay.model.PayResult
import com.jalberia.eyb.feature.qutou.JsApi
import com.jalberia.eyb.feature.qutou.QuTouContract
import com.jalberia.eyb.feature.qutou.QuTouPresenter
import com.jalberia.eyb.feature.topicquestion.view.TopicCommentDialogFragment
import com.jalberia.eyb.network.qiniu.QiniuUploadManager
import com.jalberia.eyb.util.ImgCompressor
import com.jalberia.eyb.util.ToastUtil
import com.qiniu.android.storage.UpCompletionHandler
import com.tencent.mm.opensdk.modelpay.PayReq
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.android.synthetic.main.activity_dsbridgewebview.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions
import wendu.dsbridge.DWebView
import wendu.dsbridge.OnReturnValue

@RuntimePermissions
class DsBridgeWebviewActivity : BaseMvpActivity<QuTouPresenter>(), QuTouContract.View {

    /**
     * Written by both payment success callbacks before the payment app is launched, and read when
     * the result comes back to choose the dialog text. It keeps 0 until the first payment.
     */
    private var payType: Int = 0//1:商品支付、2:礼品支付、3:币支付

    /** 当前页面是否本站H5页面：只有本站页面能拿到token、退出登录和发起支付 */
    @Volatile
    private var ownPage = false

    /**
     * Only the host parts are compared, so scheme, port and path are ignored; http and https pages
     * on the IndexUrl host both count as own pages. A null url is parsed as an empty string.
     */
    private fun isOwnPage(url: String?) = Uri.parse(url ?: "").host == Uri.parse(Constant.IndexUrl).host
    /**
     * Presenter callback with a prepared WeChat order. If WeChat is not installed it returns
     * before payType changes. Otherwise it copies the server fields into a PayReq unchanged and
     * hands it to the WeChat app; payResult below handles the PayResultEvent.
     */
    override fun getPayByCoinByWechatSuccess(payModel: PayModel, payType: Int) {
        if (!MyApplication.getInstance().iwxapi.isWXAppInstalled) {
            ToastUtil.showShort(this, "请先安装微信客户端")
            return
        }
        this.payType = payType
        val req = PayReq()
        req.appId = payModel.appid
        req.partnerId = payModel.partnerid
        req.prepayId = payModel.prepayid
        req.packageValue = payModel.mpackage
        req.nonceStr = payModel.noncestr
        req.timeStamp = payModel.timestamp
        req.sign = payModel.sign
        MyApplication.getInstance().iwxapi.sendReq(req)
    }

    /**
     * Handler() binds to the looper of the thread that builds the activity, which is the main
     * thread, so payment results posted from the worker thread are handled on the UI thread.
     */
    private val handler = AlipayHandler(this)
    /**
     * Builds the Alipay order string as key=value pairs joined by '&' in a fixed key order from
     * app_id through sign. Each value is URL-encoded with the order's own charset. For example, a
     * biz_content of {"a":1} becomes %7B%22a%22%3A1%7D.
     */
    override fun getPayByOrderAlipaySuccess(payModel: PayModel, payType: Int) {

        this.payType = payType
        val method_str = "method"
        val biz_content_str = "biz_content"
        val charset_str = "charset"
        val format_str = "format"
        val notify_url_str = "notify_url"
        val sign_type_str = "sign_type"
        val timestamp_str = "timestamp"
        val version_str = "version"
        val sign_str = "sign"
        val app_id_str = "app_id"

        // Each !! throws if doEncode returned null, which happens when the charset is unsupported.
        val orderInfo = (app_id_str + "=" + doEncode(payModel.app_id, payModel.charset)!! + "&" + biz_content_str + "=" + doEncode(payModel.biz_content, payModel.charset)!! + "&"
                + charset_str + "=" + doEncode(payModel.charset, payModel.charset)!! + "&" + format_str + "=" + doEncode(payModel.format, payModel.charset)!! + "&"
                + method_str + "=" + doEncode(payModel.method, payModel.charset)!! + "&" + notify_url_str + "=" + doEncode(payModel.notify_url, payModel.charset)!! + "&"
                + sign_type_str + "=" + doEncode(payModel.sign_type, payModel.charset)!! + "&" + timestamp_str + "=" + doEncode(payModel.timestamp, payModel.charset)!! + "&"
                + version_str + "=" + doEncode(payModel.version, payModel.charset)!! + "&" + sign_str + "=" + doEncode(payModel.sign, payModel.charset)!!)
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread. Its
        // result map is posted to the handler with what = 1.
        val payRunnable = Runnable {
            val alipay = PayTask(this@DsBridgeWebviewActivity)

            val result = alipay.payV2(orderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            handler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * A nested class, not inner, so it holds no implicit activity reference. The WeakReference
     * lets a finished activity be collected while a payment is pending; the result is then
     * dropped.
     */
    private class AlipayHandler internal constructor(testActivity: DsBridgeWebviewActivity) : Handler() {

        private val activity: WeakReference<DsBridgeWebviewActivity>

        init {
            activity = WeakReference(testActivity)
        }

        override fun handleMessage(msg: Message) {
            val pActivity = activity.get()
            if (pActivity != null) {
                when (msg.what) {
                    1 -> {
                        // The cast relies on payV2 returning a map of strings.
                        val alipayResult = msg.obj as Map<String, String>
                        val payResult = PayResult(alipayResult)
                        val resultStatus = payResult.resultStatus
                        // Status "9000" is the only one that takes the success path. "6001" only
                        // shows a toast, and every other status is silently ignored.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            val msg_context: String
                            // payType 1 gets the review message, 2 and 3 share the same message,
                            // and 0 or any other value gets none, which skips the dialog.
                            when (pActivity.payType) {
                                0 -> msg_context = ""
                                1 -> msg_context = "提交审核成功，等待管理员审核！"
                                2 -> msg_context = "支付成功，可前往我的趣投中查看！"
                                3 -> msg_context = "支付成功，可前往我的趣投中查看！"
                                else -> msg_context = ""
                            }
                            if (!TextUtils.isEmpty(msg_context)) {
                                // With a message, the page's "success" handler runs only when the
                                // user taps the button. The return keeps it from also running
                                // immediately below.
                                MaterialDialog.Builder(pActivity)
                                    .content(msg_context)
                                    .positiveText("知道了")
                                    .onPositive { dialog, which ->
                                        pActivity.findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("success", arrayOf("/my"), object : OnReturnValue<Int> {
                                            /**
                                             * @param value js执行完方法后的返回值
                                             */
                                            override fun onValue(value: Int?) {
                                                if (value != null) {
                                                    Log.d("jsbridge", "call succeed,return value is $value")
                                                } else {
                                                    throw NullPointerException()
                                                }
                                            }
                                        })
                                    }
                                    .show()
                                return
                            }
                            // With no message, the page is told at once by calling "success" with
                            // "/my".
                            pActivity.findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("success", arrayOf("/my"), object : OnReturnValue<Int> {


                                /**
                                 * @param value js执行完方法后的返回值
                                 */
                                override fun onValue(value: Int?) {
                                    if (value != null) {
                                        Log.d("jsbridge", "call succeed,return value is $value")
                                    } else {
                                        throw NullPointerException()
                                    }
                                }
                            })
                        }
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.showShort(pActivity, "用户取消支付")
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
    }

    /**
     * showLoading and hideLoading are empty, so calls from onResume, payResult and the share
     * listener have no visible effect.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun setLayout(): Int {
        return R.layout.activity_dsbridgewebview
    }


    /**
     * Reads the intent extras, configures the web view and registers the bridge before loading.
     * ownPage is set before loadUrl so calls made early in the first load are already gated.
     */
    override fun initData() {
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        // The title extra may be null; onPageFinished then fills the bar from the page title.
        top_title.setText(title)
        val webView = dwebview.getSettings()
        // Appends a marker to the existing user agent rather than replacing it.
        webView.setUserAgentString(webView.getUserAgentString() + " yiyoubi")
        webView.javaScriptEnabled = true
        val jsApi = JsApi(object : JsApi.JsApiListener {
            override fun showMember(id: Int) {
                // MainActivity receives a type code of 20 with the member id; showTrade sends 6.
                var intent = Intent(this@DsBridgeWebviewActivity, MainActivity::class.java)
                intent.putExtra("type", 20)
                intent.putExtra("id", id)
                startActivity(intent)
            }

            override fun showTrade(id: Int) {
                var intent = Intent(this@DsBridgeWebviewActivity, MainActivity::class.java)
                intent.putExtra("type", 6)
                intent.putExtra("id", id)
                startActivity(intent)
            }

            /**
             * 帖子回复
             */
            override fun revertArtcle(atricleId: Int, token: String) {
                // Opens the comment input. When text is entered, the dialog closes and content,
                // article id and token go back to the page's "revertArtcle" handler in that order.
                // The token is the one the page supplied.
                var fragment = TopicCommentDialogFragment.newInstance(false)
                fragment.setInputCallBack { content, _ ->
                    fragment.dismiss()
                    findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("revertArtcle", arrayOf(content, atricleId, token))
                }
                fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
            }

            /**
             * 评论回复
             */
            override fun revert(articleId: Int, revertId: Int, token: String) {
                var fragment = TopicCommentDialogFragment.newInstance(false)
                fragment.setInputCallBack { content, _ ->
                    fragment.dismiss()
                    // The page receives revertId before articleId, the reverse of this method's
                    // parameter order.
                    findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("revert", arrayOf(content, revertId, articleId, token))
                }
                fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
            }

            /**
             * 上传图片
             */
            override fun uploadImg(): Unit {
                // A Qiniu upload token is fetched first and the gallery opens only after that
                // succeeds. The token is kept in token_qiniu for uploadImages once compression
                // finishes.
                QiniuUploadManager.getQiniuToken(object : QiniuUploadManager.QiniuTokenListener {
                    override fun getQiniuTokenSuccess(token: String) {
                        token_qiniu = token
                        this@DsBridgeWebviewActivity.openGalleryWithPermissionCheck()
                    }

                    override fun getQiniuTokenFailure(msg: String) {
                        ToastUtil.showShort(this@DsBridgeWebviewActivity, msg)
                    }
                })
            }

            /**
             * 分享
             */
            override fun shareImg(imageUrl: String) {
                Log.d("JsApi", "shareImg: ")
                // Empty url, title and sub_title make share take its image-only branch.
                this@DsBridgeWebviewActivity.shareWithPermissionCheck("", "", "", imageUrl)
            }

            override fun share(url: String, title: String, sub_title: String, imageUrl: String): Unit {
                this@DsBridgeWebviewActivity.shareWithPermissionCheck(url, title, sub_title, imageUrl)
            }

            override fun getToken(unique: String) {
                Log.d("JsApi", "getToken: ")
                // The unique argument is ignored. The token is pushed through the page's
                // "saveToken" handler only on an own page with a non-empty token; otherwise
                // nothing is sent back.
                if (ownPage && !TextUtils.isEmpty(MyApplication.getInstance().user_2.token)) {
                    dwebview.callHandler("saveToken", arrayOf(MyApplication.getInstance().user_2.token), object : OnReturnValue<Any> {
                        override fun onValue(retValue: Any?) {
                            Log.d("saveToken", "onValue")
                        }
                    })
                }
            }

            override fun logout(unique: Any?) {
                Log.d("JsApi", "logout")
                if (!ownPage) return
                // Clears the stored user, then opens login with request code 1; onActivityResult
                // handles the return.
                MyApplication.getInstance().setUser(null)
                val intent = Intent(this@DsBridgeWebviewActivity,LoginActivity::class.java)
                startActivityForResult(intent, 1)
            }

            /**
             * 商品支付
             */
            override fun productpay(data: Any?) {
                Log.d("JsApi", "productpay")
                if (!ownPage) return
                data as JSONObject
                val paychannel = data.optString("paychannel")
                val productId = data.optInt("product_id")
                val token = data.optString("token")
                when (paychannel) {
                    "wechat" -> mvpPresenter.getPayByProductByWechat(token, productId, 1)
                    "alipay" -> mvpPresenter.getPayByProductByAlipay(token, productId, 1)
                }
            }

            /**
             * 礼品购买支付
             */
            override fun goodspay(data: Any?) {
                Log.d("JsApi", "goodspay")
                if (!ownPage) return
                data as JSONObject
                val paychannel = data.optString("paychannel")
                val goodsId = data.optInt("goods_id")
                val token = data.optString("token")
                when (paychannel) {
                    "wechat" -> mvpPresenter.getPayByGoodsByWechat(token, goodsId, 2)
                    "alipay" -> mvpPresenter.getPayByGoodsByAlipay(token, goodsId, 2)
                }
            }

            /**
             * 币支付
             */
            override fun coinPay(data: Any) {
                if (!ownPage) return
                data as JSONObject
                val paychannel = data.optString("paychannel")
                val money = data.optInt("money")
                val token = data.optString("token")
                when (paychannel) {
                    "wechat" -> mvpPresenter.getPayByCoinByWechat(token, money, 3)
                    "alipay" -> mvpPresenter.getPayByCoinByAlipay(token, money, 3)
                }
            }
        })
        // A null namespace exposes the JsApi methods to scripts without a prefix.
        dwebview.addJavascriptObject(jsApi, null)

        // Chrome remote debugging is on only for builds with the debuggable flag.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // Passing true also clears disk cache files, so each open fetches the page again.
        dwebview.clearCache(true)
        dwebview.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Every navigation, including redirects and in-page links to other hosts,
                // re-evaluates ownPage. Leaving the own host turns the gated callbacks off.
                ownPage = isOwnPage(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Each time an own page finishes loading, the current token is pushed again, so
                // pages reached by navigation also receive it.
                if (isOwnPage(url) && !TextUtils.isEmpty(MyApplication.getInstance().user_2.token)) {
                    dwebview.callHandler("saveToken", arrayOf(MyApplication.getInstance().user_2.token), object : OnReturnValue<Any> {
                        override fun onValue(retValue: Any?) {
                            Log.d("saveToken", "onValue")
                        }
                    })
                }
                // The page title is used only when the intent supplied none.
                if (TextUtils.isEmpty(top_title.text)) {
                    top_title.setText(view.title)
                }
            }
        }
        Log.d("webview", url)
        ownPage = isOwnPage(url)
        dwebview.loadUrl(url)
    }

    override fun createPresenter(): QuTouPresenter {
        return QuTouPresenter(this)
    }

    override fun onFailure(code: Int, msg: String) {
        ToastUtil.showShort(this, msg)
    }

    @OnClick(R.id.back)
    fun backOnclick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Back first walks the web view's history and closes the activity only when there is none
        // left.
        if (dwebview.canGoBack()) {
            dwebview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * Entry point for other screens; title may be null, in which case the page title is shown.
         */
        fun startActivity(context: Context, url: String, title: String?) {
            val intent = Intent(context, DsBridgeWebviewActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Set by uploadImg before the gallery opens and read when compression completes.
     */
    var token_qiniu: String = ""
    private val rxgallerylist = ArrayList<MediaBean>()
    /**
     * Cleared at the start of each batch so paths from an earlier selection are not reused.
     */
    private val img_small_map = ArrayMap<String, String>() //key:origin,value:compressed
    /**
     * Compresses every selected image and counts completions; uploads start only when the count
     * equals the list size. For 3 images the count goes 1, 2, 3, and the third callback starts the
     * upload. An empty list starts no compression, so no upload runs and the page gets no
     * "saveImg" call.
     */
    private fun imgCompressor(mediaList: List<MediaBean>) {
        img_small_map.clear()
        var compressed = 0
        for (mediaBean in mediaList) {
            val s = mediaBean.originalPath
            ImgCompressor.getInstance(this).withListener(object : ImgCompressor.CompressListener {
                override fun onCompressEnd(imageOutPath: ImgCompressor.CompressResult) {
                    img_small_map.put(imageOutPath.srcPath, imageOutPath.outPath)
                    compressed++
                    if (compressed == mediaList.size) {
                        uploadImages(token_qiniu, mediaList)
                    }
                }

                override fun onCompressStart() {
                }
            }).starCompress(s, 720, 1080, 1024)
        }

    }

    /**
     * Counts finished uploads, failed ones included, so a batch completes even when some uploads
     * fail.
     */
    private var qiniu_count: Int = 0

    private var img_keys_map = ArrayMap<String, String>() //key:origin,value:key
    /**
     * Uploads the compressed file when one exists, otherwise the original. Keys are recorded by
     * original path. When the last callback arrives, the keys are sent to the page in selection
     * order; a failed upload leaves null at its index. For example, if the second of 3 uploads
     * fails, the result is [k1, null, k3].
     */
    fun uploadImages(token_qiniu: String, rxgallerylist: List<MediaBean>) {
        img_keys_map = ArrayMap<String, String>()
        qiniu_count = 0
        for (mediaBean in rxgallerylist) {
            val origin = mediaBean.originalPath
            val s: String
            if (TextUtils.isEmpty(img_small_map.get(origin))) {
                s = origin
                Log.d("webview", "上传原图" + origin)
            } else {
                s = img_small_map.get(origin)!!
                com.tencent.mm.opensdk.utils.Log.d("webview", "上传小图" + s)
            }
            QiniuUploadManager.getUploadManager().put(s, null, token_qiniu, UpCompletionHandler { _, info, response ->
                qiniu_count++
                if (info.isOK) {
                    var qiNiuRes = QiNiuRes()
                    // The upload response JSON is parsed into QiNiuRes and only its key is kept.
                    qiNiuRes = JSON.parseObject(response.toString(), QiNiuRes::class.java)
                    img_keys_map.put(origin, qiNiuRes.key)
                }
                if (rxgallerylist.size == qiniu_count) {
                    val jsonarray = arrayOfNulls<String>(rxgallerylist.size)
                    for (i in 0 until rxgallerylist.size) {
                        jsonarray[i] = img_keys_map[rxgallerylist[i].originalPath]
                    }
                    // The array is wrapped in arrayOf so the page handler receives the whole list
                    // as one argument.
                    findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("saveImg", arrayOf(jsonarray))
                }
            }, null)
        }
    }

    /****************************************6.0权限处理******************************************/
    /*图片选择*/
    @NeedsPermission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
    fun openGallery() {
        // Allows up to 9 images, selected together. Each result replaces the previous selection
        // before compression starts.
        RxGalleryFinal.with(this).image().maxSize(9).multiple().imageLoader(ImageLoaderType.GLIDE).subscribe(object : RxBusResultDisposable<ImageMultipleResultEvent>() {
            override fun onEvent(imageMultipleResultEvent: ImageMultipleResultEvent) {
                rxgallerylist.clear()
                rxgallerylist.addAll(imageMultipleResultEvent.result)
                imgCompressor(rxgallerylist)
            }
        }).openGallery()
    }

    /**
     * Without a url the image itself is shared. With a url a web link is shared, using the image
     * as thumbnail plus title and description. Both offer WeChat, WeChat Moments and QQ.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun share(url: String, title: String, sub_title: String, imageUrl: String) {
        val image = UMImage(this, imageUrl)
        if (TextUtils.isEmpty(url)) {
            ShareAction(this@DsBridgeWebviewActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)

                .withMedia(image)
                .setCallback(umShareListener).open()
        } else {
            val web = UMWeb(url)
            web.setTitle(title)//标题
            web.setThumb(image)  //缩略图
            web.setDescription(sub_title)//描述
            ShareAction(this@DsBridgeWebviewActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(umShareListener).open()
        }
    }


    /**
     * Forwards results to the generated handler so a permission-gated method runs after the user
     * grants access.
     */
    @SuppressLint("NeedOnRequestPermissionsResult")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The web view is destroyed and the Umeng share resources are released when the activity
        // goes away.
        dwebview.destroy()
        UMShareAPI.get(this).release()
    }

    override fun onResume() {
        super.onResume()
        hideLoading()
    }

    private val umShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            showLoading()
        }

        override fun onResult(platform: SHARE_MEDIA) {
            hideLoading()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
            hideLoading()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            hideLoading()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 0, the value of RESULT_CANCELED, is handled, whatever the request code.
        // RESULT_OK (-1) and every other code do nothing.
        when (resultCode) {
            0 -> {
                if (!TextUtils.isEmpty(MyApplication.getInstance().user_2.token)) {
                    dwebview.callHandler("saveToken", arrayOf(MyApplication.getInstance().user_2.token), object : OnReturnValue<Any> {
                        override fun onValue(retValue: Any?) {
                            Log.d("saveToken", "onValue")
                        }
                    })
                }
            }
        }
    }

    /**
     * Runs on the main thread for any PayResultEvent and ignores the event's contents. It uses the
     * same payType text table as AlipayHandler: after a product payment (payType 1), the review
     * message appears and the "success" call waits for the tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payResult(payResultEvent: PayResultEvent) {
        Log.d("", "微信支付成功 回调")
        hideLoading()
        val msg_context: String
        when (payType) {
            0 -> msg_context = ""
            1 -> msg_context = "提交审核成功，等待管理员审核！"
            2 -> msg_context = "支付成功，可前往我的趣投中查看！"
            3 -> msg_context = "支付成功，可前往我的趣投中查看！"
            else -> msg_context = ""
        }

        if (!TextUtils.isEmpty(msg_context)) {
            MaterialDialog.Builder(this@DsBridgeWebviewActivity)
                .content(msg_context)
                .positiveText("知道了")
                .onPositive { dialog, which ->
                    findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("success", arrayOf("/my"), object : OnReturnValue<Int> {
                        /**
                         * @param value js执行完方法后的返回值
                         */
                        override fun onValue(value: Int?) {
                            if (value != null) {
                                Log.d("jsbridge", "call succeed,return value is $value")
                            } else {
                                throw NullPointerException()
                            }
                        }
                    })
                }
                .show()
            return
        }
        findViewById<DWebView>(com.jalberia.eyb.R.id.dwebview).callHandler("success", arrayOf("/my"), object : OnReturnValue<Int> {


            /**
             * @param value js执行完方法后的返回值
             */
            override fun onValue(value: Int?) {
                if (value != null) {
                    Log.d("jsbridge", "call succeed,return value is $value")
                } else {
                    throw NullPointerException()
                }
            }
        })


    }

    /**
     * URL编码参数
     */
    private fun doEncode(content: String, charset: String): String? {
        var s: String? = null
        // An empty charset falls back to utf-8.
        val charset = if (TextUtils.isEmpty(charset)) "utf-8" else charset
        try {
            // Spaces become '+' and reserved characters are percent-encoded; for example, "a b&c"
            // becomes "a+b%26c".
            s = URLEncoder.encode(content, charset)
        } catch (e: UnsupportedEncodingException) {
            // An unsupported charset is only logged, and null is returned to the caller.
            e.printStackTrace()
        }

        return s
    }
}
