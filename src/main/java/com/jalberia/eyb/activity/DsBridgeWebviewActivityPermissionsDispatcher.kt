package com.jalberia.eyb.activity

import android.Manifest
import android.support.v4.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Must differ from REQUEST_SHARE, because onRequestPermissionsResult routes results by request
 * code alone.
 */
private const val REQUEST_OPENGALLERY = 4
private val PERMISSION_OPENGALLERY = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Opens the gallery if the camera and storage permissions are granted, otherwise requests them.
 *
 * @see DsBridgeWebviewActivity
 */
fun DsBridgeWebviewActivity.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Shares if the storage permission is granted, otherwise requests it and keeps the share pending.
 *
 * @see DsBridgeWebviewActivity
 */
fun DsBridgeWebviewActivity.shareWithPermissionCheck(url: String, title: String, content: String, image: String) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_SHARE)) {
        share(url, title, content, image)
    } else {
        PENDING_SHARE = DsBridgeWebviewActivitySharePermissionRequest(this, url, title, content, image)
        ActivityCompat.requestPermissions(this, PERMISSION_SHARE, REQUEST_SHARE)
    }
}

internal val PERMISSION_SHARE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
internal const val REQUEST_SHARE = 5

/**
 * This holds only one share: a second share made before the first result arrives overwrites it, so
 * only the latest one runs.
 */
private var PENDING_SHARE: GrantableRequest? = null

/**
 * Handles the result of the permission request.
 *
 * @see DsBridgeWebviewActivity
 */
fun DsBridgeWebviewActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // openGallery takes no arguments, so nothing has to be kept pending for this request.
        REQUEST_OPENGALLERY ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        REQUEST_SHARE -> {
            // verifyPermissions is true only when every result was granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                PENDING_SHARE?.grant()
            }
            // Cleared on both grant and denial, so an old share never runs on a later result.
            PENDING_SHARE = null
        }

    }
}
