/*
 * Checks and requests the camera and storage permissions for the cover picker, opening the gallery
 * once they are granted.
 */
package com.jalberia.eyb.feature.topicquestion.view

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENGALLERY = 14

private val PERMISSION_OPENGALLERY = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.READ_EXTERNAL_STORAGE)

fun TopicReleaseFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun TopicReleaseFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Matching on the request code ties this result to the earlier request; a denial opens
        // nothing.
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
