/*
 * Gates openGallery behind the camera and storage permissions for Realname_Fragment. If the
 * permissions are already held the gallery opens at once. Otherwise a pending request carrying the
 * slot tag is stored, and either the fragment's rationale dialog is shown or the system request is
 * made. The result handler then grants that pending request or calls onPermissionDenied, and
 * clears it.
 */
package com.jalberia.eyb.feature.user.view;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class Realname_FragmentPermissionsDispatcher {
    private Realname_FragmentPermissionsDispatcher() {
    }

    private static final int REQUEST_OPENGALLERY = 11;

    private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds one pending request at a time; a new check replaces it, and the result handler clears
     * it.
     */
    private static GrantableRequest PENDING_OPENGALLERY;

    static void openGalleryWithPermissionCheck(Realname_Fragment target,String tag) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
            target.openGallery(tag);
        } else {
            PENDING_OPENGALLERY = new Realname_FragmentOpenGalleryPermissionRequest(target,tag);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_OPENGALLERY)) {
                // The rationale dialog decides, through proceed or cancel, whether the system
                // request follows.
                target.onShowRationale(PENDING_OPENGALLERY);
            } else {
                target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
            }
        }
    }

    static void onRequestPermissionsResult(Realname_Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERY:
                // Every requested permission must be granted; any refusal goes to
                // onPermissionDenied.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (PENDING_OPENGALLERY != null) {
                        PENDING_OPENGALLERY.grant();
                    }
                } else {
                    target.onPermissionDenied();
                }
                PENDING_OPENGALLERY = null;
                break;
        }
    }

    private static final class Realname_FragmentOpenGalleryPermissionRequest implements GrantableRequest {
        /**
         * The weak reference keeps a pending request from holding the fragment alive; each action
         * silently does nothing once the fragment is collected.
         */
        private final WeakReference<Realname_Fragment> weakTarget;
        private final String tag;
        private Realname_FragmentOpenGalleryPermissionRequest(Realname_Fragment target,String tag) {
            this.weakTarget = new WeakReference<>(target);
            this.tag = tag;
        }

        @Override
        public void proceed() {
            Realname_Fragment target = weakTarget.get();
            if (target == null) return;
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }

        @Override
        public void cancel() {
            Realname_Fragment target = weakTarget.get();
            if (target == null) return;
            target.onPermissionDenied();
        }

        @Override
        public void grant() {
            Realname_Fragment target = weakTarget.get();
            if (target == null) return;
            target.openGallery(tag);
        }
    }
}
