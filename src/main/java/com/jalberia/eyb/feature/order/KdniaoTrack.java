/*
 * Queries the courier API over HTTP: matchExpressNo and getOrderTracesByJson each build a small
 * JSON request text and pass it, with a request type code, to sendPost. sendPost signs that text
 * with encrypt, posts it as a form to the fixed endpoint or to a base read from the
 * eyb.courier.url system property, and returns the response body as it came. One static
 * OkHttpClient is shared by all instances.
 */
package com.jalberia.eyb.feature.order;

import android.util.Base64;

import java.security.MessageDigest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 快递鸟接口：单号识别(2002)和即时查询(1002)。同步请求，在子线程里调用，返回接口的原始json
 */
public class KdniaoTrack {

    private static final String EBusinessID = "YOUR_KDNIAO_EBUSINESS_ID";
    private static final String AppKey = "YOUR_KDNIAO_APP_KEY";
    private static final String ReqURL = "https://api.kdniao.com/Ebusiness/EbusinessOrderHandle.aspx";

    /**
     * One shared client lets every request reuse the same connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 单号识别，返回可能的快递公司(Shippers)
     */
    public String matchExpressNo(String expNo) throws Exception {
        String requestData = "{'LogisticCode':'" + expNo + "'}";
        return sendPost(requestData, "2002");
    }

    /**
     * 物流轨迹即时查询
     *
     * @param expCode 快递公司编码(Constant.express_map的值)
     * @param expNo   快递单号
     */
    public String getOrderTracesByJson(String expCode, String expNo) throws Exception {
        String requestData = "{'OrderCode':'','ShipperCode':'" + expCode + "','LogisticCode':'" + expNo + "'}";
        return sendPost(requestData, "1002");
    }

    private String sendPost(String requestData, String requestType) throws Exception {
        // The signature is computed over requestData followed by AppKey, so requestData must be
        // sent exactly as signed; changing it after this point breaks DataSign.
        FormBody body = new FormBody.Builder()
                .add("RequestData", requestData)
                .add("EBusinessID", EBusinessID)
                .add("RequestType", requestType)
                .add("DataSign", encrypt(requestData + AppKey))
                .add("DataType", "2")
                .build();
        // When the property is set, the path is appended directly to it, so the value must end
        // with a slash; without one the path is glued onto the host name.
        Request request = new Request.Builder()
                .url(System.getProperty("eyb.courier.url") == null ? ReqURL
                        : System.getProperty("eyb.courier.url") + "Ebusiness/EbusinessOrderHandle.aspx")
                .post(body)
                .build();
        // try-with-resources closes the response and its body; an absent body gives an empty
        // string, while network failures from execute propagate as exceptions.
        try (Response response = client.newCall(request).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    /**
     * 签名：内容MD5(小写十六进制)后再Base64
     */
    private static String encrypt(String content) throws Exception {
        // b & 0xff stops negative bytes from sign-extending and %02x keeps leading zeros, so byte
        // 0x0a gives "0a"; the 16-byte digest becomes 32 hex chars, which encode to 44 Base64
        // chars with no line breaks.
        byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        StringBuilder md5 = new StringBuilder();
        for (byte b : digest) {
            md5.append(String.format("%02x", b & 0xff));
        }
        return Base64.encodeToString(md5.toString().getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
