/*
 * A single-method callback that reports whether a permission request succeeded, with a reason and
 * the permissions concerned.
 */
package app.permission;

public abstract interface PermissionCallback
{
    public abstract void onResult(boolean isSuccess, String reason, String... permissions);
}
