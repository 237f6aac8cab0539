/*
 * Receives WeChat Pay results through the app's shared IWXAPI, which parses the launching intent
 * or a later one and calls onResp. For a pay response it shows a toast on cancel or failure, then
 * posts a PayResultEvent carrying whether errCode was ERR_OK. The activity closes after any
 * response.
 */
package com.jalberia.ljy.stamp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.feature.pay.eventbus.PayResultEvent;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页：把支付结果发给支付页(PayResultEvent，成功与否都发，订阅者据此关闭加载框)，随后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Responses of any other type post nothing and only close the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.showShort(this, "支付已取消");
            } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showShort(this, "支付失败");
            }
            // Posted for success, cancel and failure alike, so a subscriber hears how every
            // payment attempt ended; only ERR_OK gives true.
            EventBus.getDefault().post(new PayResultEvent(resp.errCode == BaseResp.ErrCode.ERR_OK));
        }
        finish();
    }
}
