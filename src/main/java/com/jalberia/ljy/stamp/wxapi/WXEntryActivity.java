/*
 * Receives WeChat SDK callbacks. The app's shared IWXAPI parses the intent that launched the
 * activity, or a new intent when the activity is reused, and calls back onResp. A successful auth
 * response posts its code on the default EventBus. Every response, successful or not, then closes
 * the activity.
 */
package com.jalberia.ljy.stamp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.eventbus.WeChatLoginSuccessEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调页：授权登录成功时把授权码交给LoginActivity(WeChatLoginSuccessEvent)，随后关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().getIwxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest launch.
        setIntent(intent);
        MyApplication.getInstance().getIwxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types, and auth responses whose errCode is not ERR_OK (cancel or
        // failure), post nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatLoginSuccessEvent(((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
