// Stand-in for the Umeng share SDK (not served): only the members the app calls.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Shares here go through Android's own share sheet, which needs no result handling and holds
 * nothing to release, so both calls do nothing.
 */
public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
