/*
 * Holds the permission names a request should cover; the array is stored and returned exactly as
 * passed, without copying.
 */
package app.permission;

public final class PermissionSource {

    private final String[] permissions;

    public PermissionSource(String... permissions) {
        this.permissions = permissions;
    }

    public final String[] getPermissions() {
        return permissions;
    }
}
