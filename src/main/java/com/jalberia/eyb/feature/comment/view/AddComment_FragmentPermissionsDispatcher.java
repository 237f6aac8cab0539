/*
 * Guards openGallery behind the camera and storage permissions. If all are held it opens at once;
 * otherwise it requests them with REQUEST_OPENGALLERY. When the result comes back through
 * onRequestPermissionsResult, the gallery opens only if every permission was granted. A denial
 * does nothing.
 */
package com.jalberia.eyb.feature.comment.view;

import permissions.dispatcher.PermissionUtils;

final class AddComment_FragmentPermissionsDispatcher {
  private static final int REQUEST_OPENGALLERY = 1;

  private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private AddComment_FragmentPermissionsDispatcher() {
  }

  static void openGalleryWithPermissionCheck(AddComment_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
      target.openGallery();
    } else {
      target.requestPermissions( PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
    }
  }

  static void onRequestPermissionsResult(AddComment_Fragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_OPENGALLERY:
      // verifyPermissions fails if any single permission in the result was denied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
      target.openGallery();
      }
      break;
    default:
      break;
    }
  }
}
