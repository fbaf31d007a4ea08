/*
 * Decides at startup whether to hand control to a downloaded patch, and if so loads the native
 * engine libraries and mounts any expansion (OBB) files. boot is the entry point: checkUpdate
 * reads the patch version file under the patch directory and compares it with the installed app's
 * versionName. Along the way checkUpdate records the package name and versionCode that the OBB
 * path helpers need, so those helpers give meaningful paths only after it has run. Patch
 * directory, version file path and version string are cached in static fields for the life of the
 * process.
 */
package com.pelvovex.gamecenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class UnityCppBootUtils {

    static {
        // Loaded when the class is first initialised, so the native methods below are bound before
        // any of them can be called; the main and unity libraries are loaded later, and only when
        // a patch is booted.
        System.loadLibrary("CppBoot");
    }

    private static final String TAG = "UnityCppBootUtils";

    public static String GetExpansionFilePath() {
        String extStorageState = Environment.getExternalStorageState();
        // While storage is not mounted the cached path is cleared as well, so it is rebuilt once
        // storage returns.
        if (!Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            m_ExpansionFilePath = null;
            return m_ExpansionFilePath;
        }
        // Built once and then reused; m_ObbPackage is set by checkUpdate, so before that call the
        // package segment formats as the text null.
        if (TextUtils.isEmpty(m_ExpansionFilePath))
            m_ExpansionFilePath = String.format("%s/Android/obb/%s",
                    Environment.getExternalStorageDirectory().getPath(), m_ObbPackage);
        return m_ExpansionFilePath;
    }

    public static String GetMainOBBPath() {
        return GetOBBPackagePath(GetExpansionFilePath(), "main");
    }

    public static String GetPatchOBBPath() {
        return GetOBBPackagePath(GetExpansionFilePath(), "patch");
    }

    private native static int unityBoot(String packageName, String patchDir, String patchVersion, Boolean sendDebugLog);
    private native static int obbGlueInit(String obbPath);

    private static String m_ObbPackage;
    private static int m_ObbVersionCode;
    private static String m_ExpansionFilePath;

    /**
     * Follows the Play expansion naming, e.g. type main, versionCode 12, package p gives
     * mainPath/main.12.p.obb; returns null when mainPath is empty or the file does not exist.
     */
    private static String GetOBBPackagePath(String mainPath, String type) {
        if(TextUtils.isEmpty(mainPath))
            return null;
        String packagePath = String.format("%s/%s.%d.%s.obb",
                mainPath, type, m_ObbVersionCode , m_ObbPackage);
        if(new File(packagePath).exists()) {
            return packagePath;
        }
        return null;
    }

    /**
     * Prefers internal files dir, then app-specific external dir, then a hard-coded internal path;
     * whichever succeeds first is cached for all later calls, always ending in a patch subfolder.
     */
    public static String getPatchDir(Context context) {
        if(_patch_dir_cache != null)
            return _patch_dir_cache;

        try {
            // try private dir
            File fileDir = context.getFilesDir();
            if (fileDir != null) {
                return _patch_dir_cache = fileDir.getPath() + File.separator + "patch";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            // try public dir
            File fileDir = context.getExternalFilesDir(null);
            if (fileDir != null) {
                return _patch_dir_cache = fileDir.getPath() + File.separator + "patch";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return _patch_dir_cache = "/data/data/" + context.getPackageName() + "/files/patch";
    }

    /**
     * Reads only the first line of patch_version.txt. A missing file or read error returns ""
     * without caching, so a later call retries; an empty file gives a null line, which callers
     * treat like "".
     */
    private static String getPatchVersion(Context context) {
        if (_patch_version_cache == null) {
            String versionFile = getPatchVersionFile(context);
            if (new File(versionFile).exists()) {
                try (BufferedReader reader = new BufferedReader(new FileReader(versionFile))) {
                    _patch_version_cache = reader.readLine();
                    Log.d(TAG, "patchVersion:" + _patch_version_cache);
                } catch (IOException e) {
                    Log.e(TAG, "get patchVersion error:" + e.getMessage(), e);
                    return "";
                }
            } else {
                return "";
            }
        }
        return _patch_version_cache;
    }

    public static String getPatchVersionFile(Context context) {
        if (_patch_version_file_cache == null)
            _patch_version_file_cache = getPatchDir(context) + File.separator + "patch_version.txt";
        return _patch_version_file_cache;
    }

    public static native String getArchAbi();

    private static String _patch_dir_cache = null;
    private static String _patch_version_file_cache = null;
    private static String _patch_version_cache = null;

    /**
     * Returns true only when a patch version exists, package info is found, and the patch version
     * is strictly newer than the installed versionName.
     */
    private static boolean checkUpdate(Context context) {
        String patchVersion = getPatchVersion(context);
        if (TextUtils.isEmpty(patchVersion)) {
            return false;
        }

        String apkVersion = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            m_ObbPackage = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(),
                    0);
            apkVersion = packageInfo.versionName;
            m_ObbVersionCode = packageInfo.versionCode;
            Log.d(TAG, "apkVersion:" + apkVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "get apkVersion error:" + e.getMessage(), e);
            return false;
        }
        try {
            // Compares dot-separated parts numerically, e.g. apk 1.3 vs patch 1.2.9 stops at 2<3
            // and returns false; apk 1.2 vs patch 1.2.3 matches both shared parts, so the longer
            // patch wins and it returns true.
            String[] ss1 = apkVersion.trim().split("\\.");
            String[] ss2 = patchVersion.trim().split("\\.");

            int min_count = ss1.length;
            if (ss2.length < min_count) {
                min_count = ss2.length;
            }

            for (int i = 0; i < min_count; ++i) {
                if (Long.parseLong(ss2[i]) != Long.parseLong(ss1[i])) {
                    return Long.parseLong(ss2[i]) > Long.parseLong(ss1[i]);
                }
            }
            return ss2.length > ss1.length;
        } catch (Throwable e) {
            Log.e(TAG, "compare version error:" + e.getMessage(), e);
            return false;
        }
    }

    /**
     * Does nothing unless checkUpdate succeeds; otherwise enables native debug logging when a
     * log_info_on marker file exists in the patch dir, boots the engine, then registers main and
     * patch OBBs, skipping any that are absent.
     */
    public static void boot(Context context) {
        if (checkUpdate(context)) {
            String patchDir = getPatchDir(context);
            Boolean logOpen = new File(patchDir + File.separator + "log_info_on").exists();
            String versionDir = getPatchDir(context) + File.separator + getPatchVersion(context);

            boot(context.getPackageName(), versionDir, "patch.bin", logOpen);

            String mainPath = GetMainOBBPath();
            if (mainPath != null) {
                obbGlueInit(mainPath);
            }
            String patchPath = GetPatchOBBPath();
            if (patchPath != null) {
                obbGlueInit(patchPath);
            }
        }
    }

    /**
     * The engine libraries must be loaded before unityBoot, since the native boot code runs
     * against them.
     */
    private static void boot(String package_name, String patchDir, String patchVersion, Boolean sendDebugLog) {
        System.loadLibrary("main");
        System.loadLibrary("unity");

        UnityCppBootUtils.unityBoot(package_name, patchDir, patchVersion, sendDebugLog);
    }
}
