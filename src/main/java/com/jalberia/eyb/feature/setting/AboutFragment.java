/*
 * Shows the about screen. initView sets the toolbar title, and initData reads the installed
 * package's versionName from PackageManager and formats it into the app_version string. The back
 * button hands off to the activity's normal back handling.
 */
package com.jalberia.eyb.feature.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.ljy.stamp.R;

public class AboutFragment extends BaseFragment {

    /**
     * The version view's id comes from the eyb R class while the title uses the stamp R class; the
     * binding class resolves each id from the same class.
     */
    @BindView(com.jalberia.eyb.R.id.tv_version_about)
    TextView tv_version;
    @BindView(R.id.top_title)
    TextView tv_top_text_center;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListener() {
    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(com.jalberia.eyb.R.string.about);
        tv_top_text_center.setVisibility(View.VISIBLE);
    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }


    @Override
    protected void initData() {
        PackageManager packageManager = getActivity().getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags value 0 asks only for basic package info, which already includes versionName.
            packInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // app_version is a format string, and versionName fills its placeholder.
        String format = getString(com.jalberia.eyb.R.string.app_version);
        tv_version.setText(String.format(format, packInfo.versionName));
    }


    @Override
    public int setContentView() {
        return com.jalberia.eyb.R.layout.fragment_about;
    }
}
