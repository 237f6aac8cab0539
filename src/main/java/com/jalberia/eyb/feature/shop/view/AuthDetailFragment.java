/*
 * Shows one user's identity-verification details: newInstance stores a User in the arguments,
 * initView sets the title, and initData reads that user back to fill the avatar, score, masked
 * real name, masked phone, area, nickname and two verification icons.
 */
package com.jalberia.eyb.feature.shop.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalberia.eyb.R;
import com.jalberia.eyb.base.BaseFragment;
import com.jalberia.eyb.feature.user.model.User;
import com.jalberia.eyb.util.GlideCircleTransform;
import com.jalberia.eyb.util.RegexUtils;

public class AuthDetailFragment extends BaseFragment {

    @BindView(com.jalberia.ljy.stamp.R.id.top_title)
    TextView top_title;
    @BindView(R.id.tv_score_authdetail)
    TextView tv_score;
    @BindView(R.id.tv_name_authdetail)
    TextView tv_realname;
    @BindView(R.id.tv_phone_authdetail)
    TextView tv_phone;
    @BindView(R.id.tv_address_authdetail)
    TextView tv_address;
    @BindView(R.id.img_avater_authdetail)
    ImageView img_avater;
    @BindView(R.id.tv_nickname_authdetail)
    TextView tv_nickname;
    @BindView(R.id.img_authstate_authdetail)
    ImageView img_authstate;
    @BindView(R.id.img_authstate2_authdetail)
    ImageView img_authstate2;


    /**
     * Stores the user under "userByID", the key initData reads, so a fragment built without this
     * method has no user to show.
     */
    public static AuthDetailFragment newInstance(User user) {
        Bundle args = new Bundle();
        args.putSerializable("userByID", user);
        AuthDetailFragment fragment = new AuthDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        top_title.setText("身份认证");
    }

    @Override
    protected void initData() {
        User user = (User) getArguments().getSerializable("userByID");
        // Glide ties the load to this fragment's lifecycle, and the image passes through
        // GlideCircleTransform before reaching the avatar view.
        Glide.with(this).load(user.getImage())
                .transform(new GlideCircleTransform(mActivity))
                .into(img_avater);
        // Appending "" turns the score into a String, so setText shows it as text instead of
        // taking it as a resource id.
        tv_score.setText(user.getScore() + "");
        // A null or empty real name leaves the view untouched; otherwise the second character
        // becomes '*', so "Alice" shows as "A*ice" and a one-character name stays as it is.
        if (!TextUtils.isEmpty(user.getRealname())) {
            StringBuilder sb = new StringBuilder(user.getRealname());
            if (sb.length() > 1) {
                sb.setCharAt(1, '*');
            }
            tv_realname.setText(sb);
        }
        String strPhone = user.getPhone();
        RegexUtils regexUtils = new RegexUtils();
        // The pattern matches each digit with three digits before it and four after, so in
        // 13812345678 the digits 1234 match and, each replaced by '*', give 138****5678.
        String newPhone = regexUtils.getReplaceAll(strPhone, "(?<=[\\d]{3})\\d(?=[\\d]{4})", "*");
        tv_phone.setText(newPhone);
        tv_address.setText(user.getPct());
        tv_nickname.setText(user.getNickname());
        // Only a state of exactly 1 selects both icons; 0 or any other value clears them.
        if (user.getAuthe_state()!=1) {
            img_authstate.setSelected(false);
            img_authstate2.setSelected(false);
        } else {
            img_authstate.setSelected(true);
            img_authstate2.setSelected(true);
        }
    }

    @Override
    protected void setupListener() {

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_authdetail;
    }
}
