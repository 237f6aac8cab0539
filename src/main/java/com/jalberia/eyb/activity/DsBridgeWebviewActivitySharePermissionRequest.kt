/*
 * Holds the arguments of a share call that waited on the storage permission, so that
 * onRequestPermissionsResult can replay share through grant once the permission is granted.
 */
package com.jalberia.eyb.activity

import android.support.v4.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

/**
 * Request object for retrying the [DsBridgeWebviewActivity.share] method once a permission has been
 * granted.
 *
 * @see DsBridgeWebviewActivity
 */

internal class DsBridgeWebviewActivitySharePermissionRequest(target: DsBridgeWebviewActivity,
                                                             private val url: String,
                                                             private val title: String,
                                                             private val content: String,
                                                             private val image: String) : GrantableRequest {

    /**
     * The activity is held weakly because this request sits in a file-level variable that can
     * outlive it; once the activity is collected, proceed and grant return without acting.
     */
    private val weakTarget: WeakReference<DsBridgeWebviewActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // Asks again with REQUEST_SHARE, the code that onRequestPermissionsResult matches before
        // it calls grant.
        ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE)
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.share(url, title, content, image)
    }

    override fun cancel() { }

}
