// Stand-in for TedPermission 2.x's PermissionListener: a small stand-in written for this project,
// not the library's code.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
