/*
 * Makes GoodDetailFragment.share run only after both external-storage permissions are granted.
 * shareWithPermissionCheck calls share at once if both are already held. Otherwise it hands the
 * fragment a PermissionRequest through onShowRationale when a rationale should be shown, or else
 * asks the system directly. The fragment must forward its permission results to
 * onRequestPermissionsResult here, which calls share when all are granted and onPermissionDenied
 * otherwise.
 */
package com.jalberia.eyb.feature.goods.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class GoodDetailFragmentPermissionsDispatcher {
    /**
     * The code used both in the requests and in the result switch. Results that arrive with any
     * other code are ignored.
     */
    private static final int REQUEST_SHARE = 6;

    private static final String[] PERMISSION_SHARE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private GoodDetailFragmentPermissionsDispatcher() {
    }

    static void shareWithPermissionCheck(GoodDetailFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHARE)) {
            target.share();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARE)) {
            target.onShowRationale(new GoodDetailFragmentPermissionsDispatcher.GoodDetailFragmentSharePermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_SHARE, REQUEST_SHARE);
        }
    }

    static void onRequestPermissionsResult(GoodDetailFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHARE:
                // Calls share only if every entry in grantResults is a grant. A single refusal
                // goes to onPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.share();
                } else {
                    target.onPermissionDenied();
                }
                // fall through
            default:
                break;
        }
    }

    private static final class GoodDetailFragmentSharePermissionRequest implements PermissionRequest {
        /**
         * Held weakly so a pending rationale request does not keep the fragment alive. If the
         * fragment has been collected, proceed and cancel do nothing.
         */
        private final WeakReference<GoodDetailFragment> weakTarget;

        private GoodDetailFragmentSharePermissionRequest(GoodDetailFragment target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            GoodDetailFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses the same request code, so the answer comes back through
            // onRequestPermissionsResult like a direct request.
            target.requestPermissions(PERMISSION_SHARE, REQUEST_SHARE);
        }

        @Override
        public void cancel() {
            GoodDetailFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied();
        }
    }
}
