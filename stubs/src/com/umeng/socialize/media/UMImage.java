// Stand-in for the Umeng share SDK (not served): only the members the app calls.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share: a drawable of the app or the address of a picture. */
public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    private final String url;

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    /** The picture's address; null for a drawable. */
    public String getUrl() {
        return url;
    }
}
