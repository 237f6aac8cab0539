// Stand-in for the PermissionsDispatcher library (not served): only the members the app calls.
package permissions.dispatcher;

/** A pending request that can run its call once the permissions are granted. */
public interface GrantableRequest extends PermissionRequest {
    void grant();
}
