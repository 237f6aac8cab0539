/*
 * Runs the permission check for the fragment's image picker. If camera and storage permissions are
 * all held it calls needsPermission directly; otherwise it shows the rationale dialog or asks the
 * system. The system's answer returns through onRequestPermissionsResult, which opens the picker
 * or reports denial or never-ask-again. The request object given to the rationale dialog holds the
 * fragment weakly, so a dialog outliving the fragment does nothing.
 */
package com.jalberia.eyb.feature.dispute.view;

import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AddRecordFile_FragmentPermissionsDispatcher {
	/**
	 * Request code sent with every system request here and the only one onRequestPermissionsResult
	 * acts on.
	 */
	private static final int REQUEST_NEEDSPERMISSION = 2;

	private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

	private AddRecordFile_FragmentPermissionsDispatcher() {
	}

	static void needsPermissionWithPermissionCheck(@NonNull AddRecordFile_Fragment target) {
		if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_NEEDSPERMISSION)) {
			target.needsPermission();
		} else {
			// The rationale goes first when the system says the user refused before; otherwise the
			// system is asked directly.
			if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
				target.onShowRationale(new AddRecordFile_FragmentNeedsPermissionPermissionRequest(target));
			} else {
				target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
			}
		}
	}

	static void onRequestPermissionsResult(@NonNull AddRecordFile_Fragment target, int requestCode, @NonNull int[] grantResults) {
		switch (requestCode) {
			case REQUEST_NEEDSPERMISSION:
				// All three must be granted; one refusal counts as denial.
				if (PermissionUtils.verifyPermissions(grantResults)) {
					target.needsPermission();
				} else {
					// Refused with no rationale to show means the user chose not to be asked
					// again, so only system settings can grant it now.
					if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
						target.onNeverAskAgain();
					} else {
						target.onPermissionDenied();
					}
				}
				break;
			default:
				break;
		}
	}

	private static final class AddRecordFile_FragmentNeedsPermissionPermissionRequest implements PermissionRequest {
		private final WeakReference<AddRecordFile_Fragment> weakTarget;

		private AddRecordFile_FragmentNeedsPermissionPermissionRequest(@NonNull AddRecordFile_Fragment target) {
			this.weakTarget = new WeakReference<>(target);
		}

		@Override
		public void proceed() {
			AddRecordFile_Fragment target = weakTarget.get();
			// The fragment may already be gone when the dialog button is pressed; then nothing
			// happens.
			if (target == null) return;
			target.requestPermissions(PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
		}

		@Override
		public void cancel() {
			AddRecordFile_Fragment target = weakTarget.get();
			if (target == null) return;
			target.onPermissionDenied();
		}
	}
}
