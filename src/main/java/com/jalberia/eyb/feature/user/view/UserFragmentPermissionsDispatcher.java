/*
 * Checks read and write storage permissions before sharing: when both are held it calls
 * UserFragment.shareNeedsPermission at once, otherwise it asks for them, and on the permission
 * result it calls it only if request code 15 comes back with the permissions granted.
 */
package com.jalberia.eyb.feature.user.view;

import permissions.dispatcher.PermissionUtils;

final class UserFragmentPermissionsDispatcher {
  /**
   * Identifies this request in onRequestPermissionsResult; results with any other code are
   * ignored.
   */
  private static final int REQUEST_SHARENEEDSPERMISSION = 15;

  private static final String[] PERMISSION_SHARENEEDSPERMISSION = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private UserFragmentPermissionsDispatcher() {
  }

  static void shareNeedsPermissionWithPermissionCheck(UserFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHARENEEDSPERMISSION)) {
      target.shareNeedsPermission();
    } else {
      target.requestPermissions(PERMISSION_SHARENEEDSPERMISSION, REQUEST_SHARENEEDSPERMISSION);
    }
  }

  static void onRequestPermissionsResult(UserFragment target, int requestCode, int[] grantResults) {
    if (requestCode == REQUEST_SHARENEEDSPERMISSION) {
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.shareNeedsPermission();
      }
    }
  }
}
