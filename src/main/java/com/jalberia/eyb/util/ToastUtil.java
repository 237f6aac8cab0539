/*
 * Shows short or long messages through one static Toast that every method reuses, so a new message
 * replaces the text and duration of the one on screen instead of queueing behind it. The first
 * call creates the Toast from the application context, which keeps the shared field from holding
 * an Activity. Later calls use the existing instance and ignore the context passed. hideToast
 * cancels the current display but keeps the instance for reuse.
 */
package com.jalberia.eyb.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtil {

    /**
     * This is null until the first show call and is shared by all overloads.
     */
    private static Toast toast;

    public static void showShort(Context context, CharSequence charSequence) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_SHORT);
        } else {
            // The existing toast gets its new text and duration before show is called again.
            toast.setText(charSequence);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showShort(Context context, @StringRes int resId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLong(Context context, CharSequence charSequence) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), charSequence, Toast.LENGTH_LONG);
        } else {
            toast.setText(charSequence);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void showLong(Context context, @StringRes int resId) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public static void show(Context context, CharSequence charSequence, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), charSequence, duration);
        } else {
            toast.setText(charSequence);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void show(Context context, @StringRes int resId, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, duration);
        } else {
            toast.setText(resId);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void hideToast() {
        if (toast != null) {
            // The field stays set after cancel, so the next call updates and shows the same
            // instance.
            toast.cancel();
        }
    }
}
