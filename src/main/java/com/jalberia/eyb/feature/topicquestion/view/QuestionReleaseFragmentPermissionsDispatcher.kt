/*
 * Permission gate for QuestionReleaseFragment.openGallery, which needs camera and storage
 * permissions. openGallery runs at once if all three are held. Otherwise it runs from the
 * fragment's result callback, and only when every permission is granted.
 */
package com.jalberia.eyb.feature.topicquestion.view

import permissions.dispatcher.PermissionUtils

private val REQUEST_OPENGALLERY: Int = 10

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun QuestionReleaseFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun QuestionReleaseFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_OPENGALLERY -> {
            // A denial of any one of the three permissions means the gallery is simply not opened,
            // with no message.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
    }
}
