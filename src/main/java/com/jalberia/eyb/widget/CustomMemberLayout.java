/*
 * Builds a member header in code: a 40dp avatar and, to its right, a column with a name row above
 * one grey content line. The name row holds the nickname, then the level, 消保, 认证 and 特权会员 badges,
 * all of which start hidden. The setters fill the texts and switch each badge on or off.
 * getImg_avater exposes the avatar so callers can load a picture into it.
 */
package com.jalberia.eyb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalberia.eyb.R;

/**
 * A member's header block: round avatar, nickname with level / 消保 / 认证 / 特权会员 badges, and
 * one line of content below (time, or fans and popularity). Callers fill it through the setters.
 */
public class CustomMemberLayout extends LinearLayout {

    private ImageView img_avater;
    private TextView tv_nickname;
    private TextView tv_level;
    private TextView tv_bond;
    private TextView tv_auth;
    private TextView tv_dbmember;
    private TextView tv_content;

    public CustomMemberLayout(Context context) {
        this(context, null);
    }

    public CustomMemberLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        img_avater = new ImageView(context);
        img_avater.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // This drawable stays as the avatar until a caller sets another image through
        // getImg_avater.
        img_avater.setImageResource(R.drawable.ic_account_circle_grey_600_36dp);
        int avaterSize = dp(40);
        addView(img_avater, new LayoutParams(avaterSize, avaterSize));

        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        // Zero width with weight 1 makes the column take all the width left after the avatar and
        // its 8dp margin.
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        rightParams.leftMargin = dp(8);
        addView(right, rightParams);

        LinearLayout nameRow = new LinearLayout(context);
        nameRow.setOrientation(HORIZONTAL);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        right.addView(nameRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        tv_nickname = new TextView(context);
        tv_nickname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_nickname.setTextColor(Color.parseColor("#333333"));
        tv_nickname.setSingleLine(true);
        tv_nickname.setEllipsize(TextUtils.TruncateAt.END);
        nameRow.addView(tv_nickname, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The badges appear left to right in the order they are added. The level badge has no text
        // until setLevel gives it one.
        tv_level = addBadge(nameRow, R.drawable.bg_corner_yellowdark);
        tv_bond = addBadge(nameRow, R.drawable.bg_corner_green);
        tv_bond.setText("消保");
        tv_auth = addBadge(nameRow, R.drawable.bg_corner_blue);
        tv_auth.setText("认证");
        tv_dbmember = addBadge(nameRow, R.drawable.bg_corner_red);
        tv_dbmember.setText("特权会员");

        tv_content = new TextView(context);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv_content.setTextColor(Color.parseColor("#999999"));
        tv_content.setSingleLine(true);
        right.addView(tv_content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Each badge is a 10sp white label on the given background, with 3dp side padding and a 4dp
     * gap before it. It is added GONE, so it takes no space until a setter shows it.
     */
    private TextView addBadge(LinearLayout row, int background) {
        TextView badge = new TextView(getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundResource(background);
        badge.setPadding(dp(3), 0, dp(3), 0);
        badge.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp(4);
        row.addView(badge, params);
        return badge;
    }

    /**
     * Converts dp to pixels using the display density and truncates: at density 2.75, dp(40) is
     * 110 and dp(3) is 8 (8.25 truncated).
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ImageView getImg_avater() {
        return img_avater;
    }

    public void setNickName(String nickName) {
        tv_nickname.setText(nickName);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    /**
     * A negative level (no user) hides the level badge.
     */
    public void setLevel(int level) {
        // Only negative levels hide the badge; setLevel(0) shows "Lv0".
        if (level < 0) {
            tv_level.setVisibility(GONE);
        } else {
            tv_level.setText("Lv" + level);
            tv_level.setVisibility(VISIBLE);
        }
    }

    public void setBond(boolean bond) {
        tv_bond.setVisibility(bond ? VISIBLE : GONE);
    }

    public void setAuth(boolean auth) {
        tv_auth.setVisibility(auth ? VISIBLE : GONE);
    }

    /**
     * The 特权会员 badge shows only when show is true; it is red for a member, grey otherwise.
     */
    public void isdbMember(boolean isdbMember, boolean show) {
        // Background and text colour are set on every call, so the badge's look always matches the
        // latest call whatever it showed before.
        tv_dbmember.setBackgroundResource(isdbMember ? R.drawable.bg_corner_red : R.drawable.bg_corner_border);
        tv_dbmember.setTextColor(isdbMember ? Color.WHITE : Color.parseColor("#999999"));
        // Visibility depends only on show; isdbMember changes just the colours.
        tv_dbmember.setVisibility(show ? View.VISIBLE : GONE);
    }
}
