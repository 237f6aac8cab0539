package com.jalberia.eyb.feature.openim;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.login.IYWConnectionListener;
import com.alibaba.mobileim.login.IYWLoginService;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.common.LoginHelper;
import com.jalberia.eyb.util.ACache;

public class YWLoginHelper {

    private static final String APP_KEY = "YOUR_OPENIM_APP_KEY";

    private static YWLoginHelper sInstance = new YWLoginHelper();
    private YWIMKit mIMKit;
    private boolean isLoginSuccess = false;

    public static YWLoginHelper getInstance() {
        return sInstance;
    }

    public void initIMKit(final String userID) {

        mIMKit = (YWIMKit) YWAPI.getIMKitInstance(userID,APP_KEY);

        Log.d("YWLoginHelper", "initIMKit: ");
        isLoginSuccess = false;
        login(userID, userID);
    }

    public void login(final String userId, final String userPassword) {

        if(mIMKit == null){
            initIMKit(userId);
            return ;
        }

        YWLoginParam loginParam = YWLoginParam.createLoginParam(userId, userPassword);
        final IYWLoginService mLoginService = mIMKit.getLoginService();
        mLoginService.login(loginParam, new IWxCallback() {

            @Override
            public void onSuccess(Object... arg0) {
                isLoginSuccess = true;

                initYWListener();

                Log.d("YWLoginHelper", "onSuccess: ");
            }

            @Override
            public void onProgress(int arg0) {
                Log.d("YWLoginHelper", "onProgress: "+arg0);
            }

            @Override
            public void onError(int errCode, String description) {
                isLoginSuccess = false;
                Log.d("YWLoginHelper", "onError: "+errCode+" ; "+description);
            }
        });
    }

    public void loginOut() {
        if(mIMKit == null){ return; }
        mIMKit.getLoginService().logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... objects) {

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i) {

            }
        });
    }

    private void initYWListener() {
        mIMKit.getContactService().setContactHeadClickListener(new IYWContactHeadClickListener() {
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation ywConversation, String s, String s1, boolean b) {
                if(fragment.getActivity() == null){
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
                intent.putExtra("id", Integer.parseInt(s));
                intent.setAction("onUserHeadClick");
                fragment.getActivity().startActivity(intent);
            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation ywConversation) {

            }

            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation ywConversation, long l) {

            }
        });

        mIMKit.getConversationService().addTotalUnreadChangeListener(() -> {
            if(MainActivity.getInstance() != null){
                ImageView img_red = (ImageView) MainActivity.getInstance().findViewById(R.id.tab_icon3_red);
                if(mIMKit.getConversationService().getAllUnreadCount() > 0){
                    img_red.setVisibility(View.VISIBLE);
                }else{
                    img_red.setVisibility(View.GONE);
                    mIMKit.setShortcutBadger(0);
                }
            }
        });

        mIMKit.getIMCore().addConnectionListener(new IYWConnectionListener() {
            @Override
            public void onReConnecting() {
                Log.d("YWLoginHelper", "onReConnecting: ");
            }

            @Override
            public void onReConnected() {
                Log.d("YWLoginHelper", "onReConnected: ");
            }

            @Override
            public void onDisconnect(int code, String msg) {
                Log.d("YWLoginHelper", "onDisconnect: ");
                if(code == -3){ // 被其他设备登陆，踢下线
                    MyApplication.getInstance().onLoginFailure("在其他终端登录，您已被踢下线");

                    ACache.get(MyApplication.getInstance()).put("blindJpush","0");
                    ACache.get(MyApplication.getInstance()).remove("user");

                    if(!TextUtils.isEmpty(JPushInterface.getRegistrationID(MyApplication.getInstance()))){
                        LoginHelper.unblindJpush(JPushInterface.getRegistrationID(MyApplication.getInstance()));
                    }
                }
            }
        });
    }

     boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public YWIMKit getIMKit() {
        return mIMKit;
    }
}
