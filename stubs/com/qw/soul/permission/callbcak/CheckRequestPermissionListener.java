/* Stand-in for SoulPermission's single-permission callback (not served here; the package name keeps the library's spelling). Called on the main thread. */
package com.qw.soul.permission.callbcak;

import com.qw.soul.permission.bean.Permission;

public interface CheckRequestPermissionListener {
    void onPermissionOk(Permission permission);

    void onPermissionDenied(Permission permission);
}
