/*
 * Runs openGallery only when the camera and both storage permissions are held. Otherwise it asks
 * for them and retries once the answer comes back.
 */
package com.jalberia.eyb.feature.user.view;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class PersonalInfo_FragmentPermissionsDispatcher {
    /**
     * Ties the permission request to its answer in onRequestPermissionsResult.
     */
    private static final int REQUEST_OPENGALLERY = 9;


    private static final String[] PERMISSION_OPENGALLERY = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    private PersonalInfo_FragmentPermissionsDispatcher() {
    }

    static void openGalleryWithPermissionCheck(PersonalInfo_Fragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_OPENGALLERY)) {
            target.openGallery();
        } else {
            target.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY);
        }
    }


    /**
     * Only request code 9 is handled. openGallery runs when verifyPermissions finds every result
     * granted, and a denial does nothing.
     */
    static void onRequestPermissionsResult(PersonalInfo_Fragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_OPENGALLERY:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openGallery();
                }
                break;
            default:
                break;
        }
    }
}
