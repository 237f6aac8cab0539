// Stand-in for the Bugtags crash-report SDK (not served): only the members the app calls.
package com.bugtags.library;

import android.util.Log;

/** The report service is not reachable here: exceptions are written to the log instead. */
public final class Bugtags {

    private static final String TAG = "Bugtags";

    private Bugtags() {
    }

    public static void sendException(Throwable throwable) {
        Log.e(TAG, "sendException", throwable);
    }
}
