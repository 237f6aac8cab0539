/*
 * Gates shareOnClick on read-external-storage access. If the permission is already held, it runs
 * at once; otherwise the permission is requested with code 0. When that request returns and the
 * results verify as granted, shareOnClick runs; a denial does nothing further.
 */
package com.jalberia.eyb.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class Activity_RedPacketPermissionsDispatcher {

  private static final int REQUEST_SHAREONCLICK = 0;

  private static final String[] PERMISSION_SHAREONCLICK = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};

  private Activity_RedPacketPermissionsDispatcher() {
  }

  static void shareOnClickWithPermissionCheck(Activity_RedPacket target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHAREONCLICK)) {
      target.shareOnClick();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHAREONCLICK, REQUEST_SHAREONCLICK);
    }
  }

  static void onRequestPermissionsResult(Activity_RedPacket target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHAREONCLICK:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.shareOnClick();
        }
        break;
      default:
        break;
    }
  }
}
