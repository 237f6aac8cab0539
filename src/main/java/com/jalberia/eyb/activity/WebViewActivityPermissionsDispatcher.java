/*
 * Routes the share action through a runtime check of the two storage permissions.
 * shareWithPermissionCheck either calls share() at once, shows the activity's rationale dialog, or
 * asks the system with request code 16. onRequestPermissionsResult then turns the system's answer
 * into share() or onPermissionDenied().
 */
package com.jalberia.eyb.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class WebViewActivityPermissionsDispatcher {
  private static final String[] PERMISSION_SHARE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Only results carrying this code are handled; any other request code falls through untouched.
   */
  private static final int REQUEST_SHARE = 16;

  private WebViewActivityPermissionsDispatcher() {
  }

  static void shareWithPermissionCheck(WebViewActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARE)) {
      target.share();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARE)) {
        target.onShowRationale(new WebViewActivitySharePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE);
      }
    }
  }

  static void onRequestPermissionsResult(WebViewActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHARE:
      // verifyPermissions is true only when every entry in grantResults is granted, so denying
      // either permission ends in onPermissionDenied().
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.share();
      } else {
        target.onPermissionDenied();
      }
      break;
      default:
      break;
    }
  }

  private static final class WebViewActivitySharePermissionRequest implements PermissionRequest {
    /**
     * Held weakly so a rationale dialog that outlives the activity does not keep it alive; proceed
     * and cancel then do nothing.
     */
    private final WeakReference<WebViewActivity> weakTarget;

    private WebViewActivitySharePermissionRequest(WebViewActivity target) {
      this.weakTarget = new WeakReference<WebViewActivity>(target);
    }

    @Override
    public void proceed() {
      WebViewActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE);
    }

    @Override
    public void cancel() {
      WebViewActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
