package com.jalberia.eyb.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * 验证码计时器
 */


public class MyCountDownTimer extends CountDownTimer {

    private TextView countdownButton;
    private String buttonText;

    /**
     * @param millisInFuture    计时总时长
     * @param countDownInterval 回调方法间隔
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    /**
     * @param millisInFuture    计时总时长
     * @param countDownInterval 回调方法间隔
     * @param countdownButton   显示倒计时的按钮
     * @param buttonText        按钮文本
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval, TextView countdownButton, String buttonText) {
        this(millisInFuture, countDownInterval);
        // The two-argument constructor leaves the button null, and both callbacks use it, so only
        // this constructor should be started.
        this.countdownButton = countdownButton;
        this.buttonText = buttonText;
        // The countdown stops when its button leaves the window, as its screen is destroyed.
        countdownButton.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                cancel();
            }
        });
    }

    @Override
    public void onFinish() {
        countdownButton.setEnabled(true);
        countdownButton.setText(buttonText);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownButton.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows 59 seconds.
        countdownButton.setText("验证码已发送(" + millisUntilFinished / 1000 + "秒)");
    }

}
