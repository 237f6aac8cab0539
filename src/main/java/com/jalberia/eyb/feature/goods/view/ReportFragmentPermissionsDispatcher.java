/*
 * Runs ReportFragment.openGallery only when camera and both storage permissions are granted, and
 * otherwise requests them. openGalleryWithPermissionCheck is the entry point, and the fragment
 * must forward its permission result to onRequestPermissionsResult to finish the call.
 */
package com.jalberia.eyb.feature.goods.view;

import permissions.dispatcher.PermissionUtils;

final class ReportFragmentPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_OPENGALLERY = 13;

  private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private ReportFragmentPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(ReportFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(ReportFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      // If any permission is denied, nothing happens and no message is shown.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.openGallery();
      }
      break;
    }
  }
}
