// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim.utility;

import android.content.Context;
import android.text.SpannableString;

/** The stand-in has no smiley images: the text comes back as it is. */
public class IMSmilyCache {
    private static final IMSmilyCache sInstance = new IMSmilyCache();

    public static IMSmilyCache getInstance() {
        return sInstance;
    }

    public CharSequence getSmilySpan(Context context, String text, int height, boolean animated) {
        return new SpannableString(text);
    }
}
