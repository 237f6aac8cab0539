/*
 * Drives the login screen, which can also turn into a registration form on the same layout, and
 * hands each form to LoginPresenter after checking the input locally. The presenter answers
 * through the LoginContract.View callbacks here. loginSuccess asks for the user, and
 * getUserSuccess stores that user, starts the IM kit and finishes. registerSuccess stores the user
 * the same way but shows a success fragment instead of closing. WeChat login leaves the app
 * through the WeChat SDK and comes back as an EventBus event, whose code is again handed to the
 * presenter. The activity result starts at -1 in initData and becomes 0 only when login or
 * registration succeeds.
 */
package com.jalberia.eyb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseMvpActivity;
import com.jalberia.eyb.base.annotation.BindEventBus;
import com.jalberia.eyb.common.LoginHelper;
import com.jalberia.eyb.eventbus.WeChatLoginSuccessEvent;
import com.jalberia.eyb.feature.login.LoginContract;
import com.jalberia.eyb.feature.login.LoginPresenter;
import com.jalberia.eyb.feature.openim.YWLoginHelper;
import com.jalberia.eyb.feature.user.model.LoginModel;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.feature.user.view.BindPhone_Fragment;
import com.jalberia.eyb.feature.user.view.ForgotPassword_Fragment;
import com.jalberia.eyb.feature.user.view.RegisterSuccess_Fragment;
import com.jalberia.eyb.network.API;
import com.jalberia.eyb.network.RetrofitService;
import com.jalberia.eyb.rxjava.ApiCallback;
import com.jalberia.eyb.rxjava.HttpResultFunc;
import com.jalberia.eyb.rxjava.RxSchedulers;
import com.jalberia.eyb.rxjava.SubscriberCallBack;
import com.jalberia.eyb.util.ACache;
import com.jalberia.eyb.util.KeyBoardUtil;
import com.jalberia.eyb.util.MyCountDownTimer;
import com.jalberia.eyb.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.IOException;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {
    @BindView(R.id.tv_username_login)
    EditText username_login;
    @BindView(R.id.tv_username_register)
    EditText username_register;
    @BindView(R.id.tv_pwd_login)
    EditText pwd_login;
    @BindView(R.id.tv_pwd_register)
    EditText pwd_register;
    @BindView(R.id.et_confirmpwd_register)
    EditText et_confirmPassword;
    @BindView(R.id.img_pwd_visibility)
    ImageView img_visibility;
    /**
     * Typed as a TextView although it is bound to the get-code button's id; sendMsgSuccess hands
     * it to MyCountDownTimer to show the countdown.
     */
    @BindView(R.id.btn_getyzm_register)
    TextView tv_getyzm;
    @BindView(R.id.ll_login)
    LinearLayout ll_login;
    @BindView(R.id.ll_register)
    LinearLayout ll_register;
    @BindView(R.id.top_back)
    ImageView top_back;
    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_yzm_register)
    EditText yzm_register;
    @BindView(R.id.tv_wechat_login)
    TextView tv_wechat;

    /**
     * Uses a plain startActivity, so the -1/0 result set later reaches a caller only if that
     * caller starts this screen for a result itself.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.top_back)
    public void BackOnClick(){
        onBackPressed();
    }

    /**
     * The eye icon's selected state tracks visibility: selected means the register password is
     * shown as clear text, and unselected restores the masked type. Only pwd_register changes; the
     * login password stays masked.
     */
    @OnClick(R.id.img_pwd_visibility)
    public void visibilityOnClick(){
        if(img_visibility.isSelected()){
            img_visibility.setSelected(false);
            pwd_register.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }else {
            pwd_register.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            img_visibility.setSelected(true);
        }
    }

    @OnClick(R.id.btn_login)
    public void loginOnClick(){
        // One button serves both forms. Once registerOnClick has set its text to the literal "注册",
        // a click submits registration, so this literal and the one set in registerOnClick must
        // stay identical.
        if(btn_login.getText().toString().equals("注册")){
            registerSubmit();
        }else {
            pwd_login.clearFocus();
            KeyBoardUtil.closeKeybord(pwd_login,getApplicationContext());
            // Spaces are stripped because initData attaches a formatting watcher to this field,
            // and that watcher inserts spaces while the user types.
            String phone = String.valueOf(username_login.getText()).replace(" ","");
            String pwd = String.valueOf(pwd_login.getText());
            // The whole string must match: an optional leading 0, then 13, 14, 15, 17 or 18, then
            // nine more digits. For example, "13812345678" passes, while "16812345678" or a
            // ten-digit number fails.
            if (!TextUtils.isEmpty(phone)&&phone.matches("0?(13|14|15|17|18)[0-9]{9}")) {
                if(!TextUtils.isEmpty(pwd)){
                    showProgressDialog();
                    ToastUtil.showLong(LoginActivity.this,getString(R.string.loginactivity_signin));
                    mvpPresenter.loginAction(phone,pwd);
                }else {
                    ToastUtil.showShort(LoginActivity.this,R.string.login_password_hint);
                }
            }else {
                ToastUtil.showShort(LoginActivity.this,R.string.register_phone_error);
            }
        }
    }
    @OnClick(R.id.tv_wechat_login)
    protected void wechatLogin(){
        // Without WeChat installed there is no app for sendReq to reach, so the request is never
        // built.
        if(!MyApplication.getInstance().getIwxapi().isWXAppInstalled()){
            ToastUtil.showShort(this, "请先安装微信客户端");
            return;
        }
        // Asks for the user-info scope; WeChat returns the state string unchanged with its reply,
        // so the response can be matched to this request.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo" ;
        req.state = "alv_wx_login";
        MyApplication.getInstance().getIwxapi().sendReq(req);
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the UI thread whatever thread posted it, so
     * the presenter work and any view updates it triggers run there. The authorization code is
     * passed on as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeChatLoginSuccessEvent(WeChatLoginSuccessEvent event) {
        mvpPresenter.doLoginByWeiXin(event.code);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.login_forgetpassword)
    public void forgrtpassword(){
        // Adds the forgot-password fragment over the login container and onto the back stack under
        // its class name, so Back pops it and shows the login form again.
        ForgotPassword_Fragment fragment = ForgotPassword_Fragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment_login,fragment,fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commit();
    }

    @OnClick(R.id.btn_getyzm_register)
    public void getYZM(){
        // Focus moves to the code field before validation so the code can be typed as soon as it
        // arrives. Only emptiness is checked here; the phone format is checked at submit.
        yzm_register.requestFocus();
        if(TextUtils.isEmpty(username_register.getText().toString())){
            ToastUtil.showShort(this,"请输入手机号码");
            return;
        }
        mvpPresenter.sendMsg(username_register.getText().toString());
    }

    @OnClick(R.id.btn_register)
    public void registerOnClick(){
        // Switches the same screen to registration mode: it hides the login block, the register
        // button and the WeChat entry, and relabels the shared button so loginOnClick routes to
        // registerSubmit.
        ll_login.setVisibility(View.GONE);
        ll_register.setVisibility(View.VISIBLE);
        btn_login.setText("注册");
        btn_register.setVisibility(View.GONE);
        tv_top_text_center.setText(R.string.register);
        tv_wechat.setVisibility(View.GONE);
    }

    /**
     * Checks run in order: phone format, then password and code both non-empty, then password
     * equal to the confirmation. Only the first failure is toasted, so a valid phone with an empty
     * code shows register_check_empty even if the passwords differ. Unlike login, spaces are not
     * stripped here, so "138 1234 5678" fails the pattern.
     */
    private void registerSubmit(){
        KeyBoardUtil.closeKeybord(username_register,getApplicationContext());
        String phone = String.valueOf(username_register.getText());
        String pwd = String.valueOf(pwd_register.getText());
        String yzm = String.valueOf(yzm_register.getText());
        String confirmPassword = et_confirmPassword.getText().toString();
        if (!TextUtils.isEmpty(phone)&&phone.matches("0?(13|14|15|17|18)[0-9]{9}")) {
            if(!TextUtils.isEmpty(pwd)&&!TextUtils.isEmpty(yzm)){
                if (!pwd.equals(confirmPassword)){
                    ToastUtil.showShort(LoginActivity.this,R.string.confirmpassword_error);
                }else {
                    showProgressDialog();
                    mvpPresenter.register(phone,pwd,yzm);
                }
            }else {
                ToastUtil.showShort(LoginActivity.this,R.string.register_check_empty);
            }
        }else {
            ToastUtil.showShort(LoginActivity.this,R.string.register_phone_error);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onFailure(int code, String msg) {
        // The error code is ignored; only the message reaches the dialog.
        showFailedDialog("抱歉", msg);
    }

    @Override
    protected void showFailedDialog(String title, String content) {
        // An empty or null title falls back to a default; the dialog offers only an acknowledge
        // button.
        if (TextUtils.isEmpty(title)) {
            title = "很抱歉";
        }
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .positiveText("知道了")
                .show();
    }

    @Override
    public void registerSuccess(User user) {
        // Stores the new user and starts the IM kit as login does. It then overlays the success
        // fragment with no back stack entry, so the activity stays open and only its result
        // changes to 0. commitAllowingStateLoss avoids an exception if this callback arrives after
        // the activity state has been saved.
        MyApplication.getInstance().setUser(user);
        String userId = String.valueOf(user.getId());
        YWLoginHelper.getInstance().initIMKit(userId);
        RegisterSuccess_Fragment fragment = RegisterSuccess_Fragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment_login,fragment)
                .commitAllowingStateLoss();
        setResult(0);
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(R.string.login);
        top_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // The caller gets -1 if the user leaves without succeeding; each success path overwrites
        // it with 0.
        setResult(-1);
        // The PhoneNumberFormattingTextWatcher constructor that takes a country code exists only
        // from API 21, so older devices get unformatted input. The "CN" grouping is why
        // loginOnClick removes spaces.
        if (Build.VERSION.SDK_INT >= 21) {
            username_login.addTextChangedListener(new PhoneNumberFormattingTextWatcher(Locale.CHINA.getCountry()));
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void loginSuccess(String userId) {
        ACache mCache = ACache.get(this);
        // Finishing a login needs the full user, so this only requests it, and getUserSuccess
        // closes the screen. The push binding uses the id cached under "jpush_id" and is skipped
        // when none is cached.
        mvpPresenter.getUser(userId);
        //这里绑定极光推送
        String jpush_id = mCache.getAsString("jpush_id");
        if (!TextUtils.isEmpty(jpush_id)) {
            LoginHelper.blindJpush(userId, jpush_id);
        }
    }

    @Override
    public void sendMsgSuccess() {
        ToastUtil.showShort(getApplicationContext(), "验证码已发送");
        // Counts down 60 seconds in 1-second ticks (60000 / 1000 = 60 ticks) on the get-code view,
        // then restores the register_getyanzheng label. Each successful send creates a new timer.
        MyCountDownTimer mCountDownTimer = new MyCountDownTimer(60000L, 1000L, tv_getyzm, getResources().getString(R.string.register_getyanzheng));
        mCountDownTimer.start();
    }

    @Override
    public void needBindPhoneByWechat(LoginModel loginModel) {
        // A WeChat login that still needs a phone number continues in BindPhone_Fragment with the
        // access token and union id. The fragment goes on the back stack, so Back returns to the
        // login form.
        BindPhone_Fragment fragment = BindPhone_Fragment.newInstance(loginModel.getAccesstoken(), loginModel.getUnion_id());
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_fragment_login,fragment,fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void getUserSuccess(User user) {
        MyApplication.getInstance().setUser(user);
        String userId = String.valueOf(user.getId());
        YWLoginHelper.getInstance().initIMKit(userId);
        setResult(0);
        finish();
    }

    /**
     * Fetches the user through Retrofit directly rather than through the presenter. The request
     * runs on the io scheduler and delivers on the main thread, HttpResultFunc unwraps the
     * response to a User, and on success solve repeats what getUserSuccess does. A failure only
     * toasts the message.
     */
    public void getUser(String UserId){
        RetrofitService.createRetrofitService(API.class)
                .getUser(UserId)
                .compose(RxSchedulers.io_main())
                .map(new HttpResultFunc<User>())
                .subscribeWith(new SubscriberCallBack<>(new ApiCallback<User>() {
                    @Override
                    public void onSuccess(User model) throws IOException {
                        solve(model);
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.showShort(getApplicationContext(),msg);
                    }

                    @Override
                    public void onCompleted() {}
                }));
    }

    public void solve(User user){
        MyApplication.getInstance().setUser(user);
        String userId = String.valueOf(user.getId());
        YWLoginHelper.getInstance().initIMKit(userId);
        setResult(0);
        finish();
    }
    @OnClick(R.id.tv_term_login)
    public void Term(){
        // Opens the service agreement in WebViewActivity, passing the page address and title as
        // the "url" and "title" extras.
        Intent WebIntent = new Intent(this,WebViewActivity.class);
        WebIntent.putExtra("url", "https://www.service-terms.example/showAgreement");
        WebIntent.putExtra("title", "易邮币服务协议");
        startActivity(WebIntent);
    }
}
