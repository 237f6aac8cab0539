/*
 * Runs ReleaseFragment.openGallery only once the camera and external-storage permissions are
 * granted. openGalleryWithPermissionCheck either opens the gallery at once, shows the fragment's
 * rationale with a request object, or asks the system for the permissions. The fragment must
 * forward its onRequestPermissionsResult here with the same request code to finish the flow.
 * Depending on the answer, that either opens the gallery or calls the fragment's never-ask-again
 * or denied handler.
 */
package com.jalberia.eyb.feature.release.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class ReleaseFragmentPermissionsDispatcher {
    /**
     * Request code used both when asking and when matching the result; both paths must use this
     * value or the result is ignored.
     */
    private static final int REQUEST_OPENGALLERY = 12;
    private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private ReleaseFragmentPermissionsDispatcher() {
    }

    /**
     * Permissions already granted open immediately. When the system says a rationale should be
     * shown, the fragment decides, through the request object, whether to proceed or cancel.
     * Otherwise permissions are requested directly.
     */
    static void openGalleryWithPermissionCheck(ReleaseFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
            target.openGallery();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY)) {
            target.onShowRationale(new ReleaseFragmentOpenGalleryPermissionRequest(target));
        } else {
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }
    }

    /**
     * Results with any other request code fall through and are ignored.
     */
    static void onRequestPermissionsResult(ReleaseFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERY:
                // verifyPermissions succeeds only if every entry in grantResults is a grant, so
                // denying any one of the three permissions blocks the gallery.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY)) {
                    target.onNeverAskAgain();
                } else {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly so a rationale dialog still on screen does not keep a finished
     * fragment alive. If the fragment has been collected, both proceed and cancel do nothing.
     */
    private static final class ReleaseFragmentOpenGalleryPermissionRequest implements PermissionRequest {
        private final WeakReference<ReleaseFragment> weakTarget;

        private ReleaseFragmentOpenGalleryPermissionRequest(ReleaseFragment target) {
            this.weakTarget = new WeakReference<ReleaseFragment>(target);
        }

        @Override
        public void proceed() {
            ReleaseFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }

            // Proceeding repeats the same system request with the same code, so the result still
            // arrives at onRequestPermissionsResult above.
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }

        @Override
        public void cancel() {
            ReleaseFragment target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            target.onPermissionDenied();
        }
    }
}
