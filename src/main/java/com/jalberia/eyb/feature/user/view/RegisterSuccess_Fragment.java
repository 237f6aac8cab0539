/*
 * Shows the post-registration screen with two buttons: one opens the real-name form inside
 * MainActivity, the other returns to MainActivity, and both finish the current host activity.
 */
package com.jalberia.eyb.feature.user.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jalberia.eyb.R;
import com.jalberia.eyb.activity.MainActivity;
import com.jalberia.eyb.base.BaseFragment;

public class RegisterSuccess_Fragment extends BaseFragment {

    /**
     * Creates the fragment with an empty argument bundle; nothing here reads arguments back.
     */
    public static RegisterSuccess_Fragment newInstance() {
        Bundle args = new Bundle();

        RegisterSuccess_Fragment fragment = new RegisterSuccess_Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_registersuccess;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initData() {
    }


    @OnClick({R.id.btn_realname_registersuccess, R.id.btn_browse_registersuccess})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_realname_registersuccess:
                //实名认证
                Realname_Fragment fragment = Realname_Fragment.newInstance();
                // The form is added to the fragment manager of the activity returned by
                // MainActivity.getInstance(), not to the activity hosting this fragment.
                // commitAllowingStateLoss keeps the commit from throwing if that activity has
                // already saved its state.
                MainActivity.getInstance().getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, fragment).addToBackStack(null).commitAllowingStateLoss();
                mActivity.finish();
                break;
            case R.id.btn_browse_registersuccess:
                //直接登录
                Intent intent = new Intent(mActivity, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task and removes the activities
                // above it instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
                break;
        }
    }
}
