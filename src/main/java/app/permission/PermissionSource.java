package app.permission;

/**
 * Supplies the permissions that onResumeCheck evaluates on each pass.
 */
public final class PermissionSource {

    public final String[] getPermissions() {
        throw null;
    }
}
