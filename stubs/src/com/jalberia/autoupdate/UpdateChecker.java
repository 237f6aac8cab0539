// Stand-in for the maker's separate auto-update module (not available): only the members the app calls.
package com.jalberia.autoupdate;

import android.app.Activity;
import android.util.Log;

/** Its update server cannot be reached here, so no newer version is ever found and nothing is shown. */
public final class UpdateChecker {

    private UpdateChecker() {
    }

    public static void update(Activity activity) {
        Log.d("UpdateChecker", "no newer version");
    }
}
