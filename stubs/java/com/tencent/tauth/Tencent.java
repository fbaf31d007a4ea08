// Stand-in for the Tencent QQ open SDK (a sign-in service, not rebuilt): it keeps the permission flag.
package com.tencent.tauth;

public class Tencent {
    public static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
