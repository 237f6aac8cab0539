/*
 * Contact screen. Tapping the phone icon or the phone text opens the dialer with the
 * about_phone_str number, and each of four rows copies one contact value to the clipboard. A
 * feedback row pushes FeedbackFragment on top of this screen. Clicks reach these methods through
 * the view binding, which maps view ids onto them.
 */
package com.jalberia.eyb.feature.setting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.util.ToastUtil;
import com.jalberia.ljy.stamp.R;

public class ContactFragment extends BaseFragment {
    @BindView(R.id.top_title)
    TextView tv_top_text_center;

    public static ContactFragment newInstance() {
        Bundle args = new Bundle();
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupListener() {

    }

    @Override
    protected void initView() {
        tv_top_text_center.setText(com.jalberia.eyb.R.string.contract_title);
    }

    @Override
    protected void initData() {

    }

    @OnClick(com.jalberia.eyb.R.id.top_back)
    public void BackOnClick() {
        getActivity().onBackPressed();
    }

    @OnClick({com.jalberia.eyb.R.id.img_phone_contact_setting, com.jalberia.eyb.R.id.tv_phone_contact_setting})
    public void onClick(View v) {
        // ACTION_DIAL only fills in the dialer and does not place the call, so no call permission
        // is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Prefixing "tel:" turns the string resource into a dial URI.
        Uri data = Uri.parse("tel:" + getResources().getString(com.jalberia.eyb.R.string.about_phone_str));
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick({com.jalberia.eyb.R.id.rl1_contact_setting,com.jalberia.eyb.R.id.rl2_contact_setting,com.jalberia.eyb.R.id.rl3_contact_setting,com.jalberia.eyb.R.id.rl4_contact_setting})
    public void onViewClicked(View view) {
        // One handler serves all four rows: the clicked view's id picks the text to copy, and
        // every path ends with the same toast.
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = null;
        switch (view.getId()) {
            case com.jalberia.eyb.R.id.rl1_contact_setting:

                // "contact" is the clip label; the copied text is the second argument.
                mClipData = ClipData.newPlainText("contact", "sample_account");
                break;
            case com.jalberia.eyb.R.id.rl2_contact_setting:
                mClipData = ClipData.newPlainText("contact", "sample_service");
                break;
            case com.jalberia.eyb.R.id.rl3_contact_setting:
                mClipData = ClipData.newPlainText("contact", "10000000000");
                break;
            case com.jalberia.eyb.R.id.rl4_contact_setting:
                // Only the fourth row reads its value from resources; the other three use fixed
                // literals.
                mClipData = ClipData.newPlainText("contact", getString(com.jalberia.eyb.R.string.kefu_email));
                break;
        }
        cm.setPrimaryClip(mClipData);
        ToastUtil.showShort(mActivity,"复制成功");

    }

        @OnClick(com.jalberia.eyb.R.id.rl_feedback_contact_setting)
        public void feedbackOnClick () {
            FeedbackFragment fragment = FeedbackFragment.newInstance();
            // The fragment is added rather than replaced on content_fragment and goes on the back
            // stack under its class name. Pressing back therefore removes it and shows this screen
            // again.
            getFragmentManager().beginTransaction()
                    .add(com.jalberia.eyb.R.id.content_fragment,fragment,fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }

        @Override
        public int setContentView () {
            return com.jalberia.eyb.R.layout.fragment_contact_setting;
        }
    }
