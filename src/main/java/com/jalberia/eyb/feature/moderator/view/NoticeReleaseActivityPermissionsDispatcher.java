/*
 * Guards NoticeReleaseActivity.openGallery behind camera and external-storage read permission. If
 * both are held, the gallery opens at once. Otherwise they are requested under code 8, and the
 * activity's forwarded result opens the gallery only when all were granted.
 */
package com.jalberia.eyb.feature.moderator.view;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NoticeReleaseActivityPermissionsDispatcher {
  private static final int REQUEST_OPENGALLERY = 8;

  private static final String[] PERMISSION_OPENGALLERY = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"};

  private NoticeReleaseActivityPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(NoticeReleaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(NoticeReleaseActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openGallery();
      } 
      break;
      default:
      break;
    }
  }
}
