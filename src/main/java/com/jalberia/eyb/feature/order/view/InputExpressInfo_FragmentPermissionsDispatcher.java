/*
 * Runs scan at once when the camera permission is already held. Otherwise it requests the
 * permission under REQUEST_SCAN and runs scan from the result callback only if every requested
 * permission was granted. A denial, or any other request code, does nothing.
 */
package com.jalberia.eyb.feature.order.view;

import permissions.dispatcher.PermissionUtils;

final class InputExpressInfo_FragmentPermissionsDispatcher {
  private static final String[] PERMISSION_SCAN = new String[] {"android.permission.CAMERA"};

  private static final int REQUEST_SCAN = 7;

  private InputExpressInfo_FragmentPermissionsDispatcher() {
  }

  static void scanWithPermissionCheck(InputExpressInfo_Fragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SCAN)) {
      target.scan();
    } else {
      target.requestPermissions(PERMISSION_SCAN, REQUEST_SCAN);
    }
  }

  static void onRequestPermissionsResult(InputExpressInfo_Fragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SCAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.scan();
      }
      break;
      default:
      break;
    }
  }
}
