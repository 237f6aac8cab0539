/*
 * Runs openGallery on DisputeAdd_Fragment only while the camera and both storage permissions are
 * held, asking for them with request code 3 when any is missing and opening the gallery from that
 * request's result if all were granted.
 */
package com.jalberia.eyb.feature.dispute.view;

import permissions.dispatcher.PermissionUtils;

final class DisputeAdd_FragmentPermissionsDispatcher {
  private static final int REQUEST_OPENGALLERY = 3;

  private static final String[] PERMISSION_OPENGALLERY = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private DisputeAdd_FragmentPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(DisputeAdd_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(DisputeAdd_Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      // A denial, or any other request code, does nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openGallery();
        } 
        break;
      default:
        break;
    }
  }
}
