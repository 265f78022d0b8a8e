/* Stand-in for SoulPermission's Permission (not served here): one permission's name and whether it is granted. */
package com.qw.soul.permission.bean;

import android.content.pm.PackageManager;

public class Permission {
    private final String permissionName;
    private final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }

    public boolean isGranted() {
        return grantResult == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public String toString() {
        return permissionName + (isGranted() ? " granted" : " denied");
    }
}
