package com.jalberia.eyb.feature.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jalberia.eyb.MyApplication;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.eventbus.LogoutEvent;
import com.jalberia.eyb.feature.user.view.ResetPassword_Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置：修改密码、关于我们、退出登录。未登录时不显示修改密码和退出登录
 */
public class SettingFragment extends BaseFragment {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView tv_top_text_center;
    @BindView(R.id.rl_resetpassword_setting)
    View rl_resetpassword;
    @BindView(R.id.btn_logout_setting)
    Button btn_logout;

    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText("设置");
        boolean login = !TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getToken());
        rl_resetpassword.setVisibility(login ? View.VISIBLE : View.GONE);
        btn_logout.setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupListener() {
    }

    @OnClick(R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.rl_resetpassword_setting)
    public void resetPasswordOnClick() {
        showFragment(ResetPassword_Fragment.newInstance(), getFragmentManager());
    }

    @OnClick(R.id.rl_about_setting)
    public void aboutOnClick() {
        showFragment(AboutFragment.newInstance(), getFragmentManager());
    }

    /**
     * UserFragment.logout收到LogoutEvent后清除本地用户并退出聊天，退出后留在"我的"页
     */
    @OnClick(R.id.btn_logout_setting)
    public void logoutOnClick() {
        new MaterialDialog.Builder(mActivity)
                .content("确定退出登录吗？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    EventBus.getDefault().post(new LogoutEvent());
                    getActivity().onBackPressed();
                })
                .show();
    }
}
