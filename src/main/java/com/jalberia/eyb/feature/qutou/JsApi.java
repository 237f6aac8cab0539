/*
 * Exposes callbacks that JavaScript in a web page can call through the WebView bridge, turning
 * each call into a call on the listener given at construction. Most methods return an empty string
 * at once and leave the work, such as payment, sharing or navigation, to the listener. Only
 * getToken returns a value the page can use.
 */
package com.jalberia.eyb.feature.qutou;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

public class JsApi {

    /**
     * Every bridge method dereferences this, so the constructor needs a non-null listener.
     */
    JsApiListener jsApiListener;

    public JsApi(JsApiListener jsApiListener) {
        this.jsApiListener = jsApiListener;
    }

    @JavascriptInterface
    public String getToken(Object object) {
        jsApiListener.getToken(object.toString());
        // Returned to the page synchronously: the argument's text with a marker appended. The
        // listener receives the same text as its seqId.
        return object + "［syn call］";
    }

    /**
     * The payment calls pass the page's argument on unchanged, and the listener decides how to
     * read it.
     */
    @JavascriptInterface
    public String coinpay(Object object) {
        jsApiListener.coinPay(object);
        return "";
    }
    @JavascriptInterface
    public String productpay(Object object) {
        jsApiListener.productpay(object);
        return "";
    }
    @JavascriptInterface
    public String goodspay(Object object) {
        jsApiListener.goodspay(object);
        return "";
    }

    @JavascriptInterface
    public String revertArtcle(Object object) {
        Log.d("JsApi", "revertArtcle: " + object);
        // The argument must be a JSONObject or this cast throws ClassCastException. Missing keys
        // do not throw, as optInt gives 0 and optString gives an empty string.
        JSONObject param = (JSONObject) object;
        int articleId = param.optInt("articleId");
        String token = param.optString("token");
        jsApiListener.revertArtcle(articleId, token);
        return "";
    }


    @JavascriptInterface
    public String revert(Object object) {
        Log.d("JsApi", "revert: " + object);
        JSONObject param = (JSONObject) object;
        int articleId = param.optInt("articleId");
        // The page sends the reply id under the key revertId.
        int replayId = param.optInt("revertId");
        String token = param.optString("token");
        jsApiListener.revert(articleId, replayId, token);
        return "";
    }


    @JavascriptInterface
    public String trade(Object object) {
        JSONObject param = (JSONObject) object;
        // An absent or non-numeric id becomes 0, which is still passed to the listener.
        int id = param.optInt("id", 0);
        jsApiListener.showTrade(id);
        Log.d("JsApi", "trade: " + object);
        return "";
    }

    @JavascriptInterface
    public String member(Object object) {
        Log.d("JsApi", "member: " + object);
        JSONObject param = (JSONObject) object;
        int id = param.optInt("id", 0);
        jsApiListener.showMember(id);
        return "";
    }

    @JavascriptInterface
    public String logout(Object object) {
        jsApiListener.logout(object);
        return "";
    }

    @JavascriptInterface
    public String share(Object object) {
        Log.d("JsApi", "share: " + object);
        JSONObject param = (JSONObject) object;
        String url = param.optString("url");
        String title = param.optString("title");
        String content = param.optString("content");
        String imageUrl = param.optString("image");
        // Without a url only the image is shared: a payload {image:'a.png'} goes to shareImg,
        // while adding url:'x' sends all four fields to share.
        if (TextUtils.isEmpty(url)) jsApiListener.shareImg(imageUrl);
        else jsApiListener.share(url, title, content, imageUrl);
        return "";
    }

    @JavascriptInterface
    public String uploadImg(Object object) {
        Log.d("JsApi", "uploadImg: " + object);
        jsApiListener.uploadImg();
        return "";
    }

    public interface JsApiListener {
        void getToken(String seqId);
        void coinPay(Object object);
        void productpay(Object object);
        void goodspay(Object object);
        void showMember(int id);

        void showTrade(int id);

        void revertArtcle(int articleId, String token);

        void revert(int articleId, int replayId, String token);

        void logout(Object object);

        void share(String url, String title, String content, String imageUrl);

        void shareImg(String imgUrl);

        void uploadImg();
    }

}
