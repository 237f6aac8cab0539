// Stand-in for the PermissionsDispatcher library (not served): only the members the app calls.
package permissions.dispatcher;

/** Handed to an @OnShowRationale method: the user either lets the request go on or cancels it. */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
