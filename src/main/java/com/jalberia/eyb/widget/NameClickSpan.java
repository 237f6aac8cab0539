package com.jalberia.eyb.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A member's name inside a comment text. A tap hands the member's id and name to onSpanClick;
 * the caller decides what opens (the member's shop).
 */
public abstract class NameClickSpan extends ClickableSpan {

    private int memberId;
    private String memberName;

    public NameClickSpan(int memberId, String memberName) {
        this.memberId = memberId;
        this.memberName = memberName;
    }

    public abstract void onSpanClick(View widget, int memberId, String memberName);

    @Override
    public void onClick(@NonNull View widget) {
        onSpanClick(widget, memberId, memberName);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Names are drawn in the link colour, without the default underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
