// Stands in for the OpenIM (com.alibaba.mobileim) SDK, a chat service that cannot be had here; holds only the members the app calls.
package com.alibaba.mobileim;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/** The running application as the chat service sees it, and its main thread. */
public class YWChannel {
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Resources getResources() {
        return getApplication().getResources();
    }

    /** Callbacks of the chat service are answered on the main thread. */
    public static void post(Runnable r) {
        sMain.post(r);
    }
}
