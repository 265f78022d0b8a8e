/* Stand-in for SoulPermission's many-permissions callback (not served here; the package name keeps the library's spelling). Called on the main thread: all granted, or the ones refused. */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionsListener {
    void onAllPermissionOk(Permission[] allPermissions);

    void onPermissionDenied(Permission[] refusedPermissions);
}
