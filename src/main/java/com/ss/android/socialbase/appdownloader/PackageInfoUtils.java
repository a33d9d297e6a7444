/*
 * Reads installed-package details from the PackageManager of the context AppContextProvider
 * supplies, and copies them into InstalledAppInfo values. getInstalledVersionCode and
 * getInstalledAppInfo fetch a PackageInfo by name with no extra flags. They turn a missing package
 * into -1 or null instead of letting the exception escape. buildAppInfo does the copying and also
 * accepts a PackageInfo obtained elsewhere. isBlank guards the version lookup.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;

public final class PackageInfoUtils {

    /**
     * Returns true for null, empty, or only whitespace as Character.isWhitespace defines it. For
     * example, " \t" gives true, while " a " returns false on reaching the 'a'.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        int length = text.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns -1 for a blank name, a package that is not installed, or a null PackageInfo, so -1
     * does not tell which cause occurred. A not-found package also prints its stack trace.
     */
    public static int getInstalledVersionCode(String packageName) {
        if (isBlank(packageName)) {
            return -1;
        } else {
            try {
                // Flags 0 asks for the basic PackageInfo only, which already carries versionCode.
                PackageInfo packageInfo = AppContextProvider.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
                return packageInfo != null ? packageInfo.versionCode : -1;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * Unlike getInstalledVersionCode, this does not check the name for blank first. A null
     * PackageManager and a not-installed package both give null.
     */
    public static InstalledAppInfo getInstalledAppInfo(String packageName) {
        try {
            PackageManager packageManager = AppContextProvider.getAppContext().getPackageManager();
            if (packageManager == null) {
                return null;
            }
            return buildAppInfo(packageManager, packageManager.getPackageInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null for a null packageInfo, otherwise copies seven values. loadLabel and loadIcon
     * read from the package's resources on each call.
     */
    public static InstalledAppInfo buildAppInfo(PackageManager packageManager, PackageInfo packageInfo) {
        if (packageInfo == null) {
            return null;
        } else {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            String packageName = packageInfo.packageName;
            String appLabel = applicationInfo.loadLabel(packageManager).toString();
            Drawable icon = applicationInfo.loadIcon(packageManager);
            String sourceDir = applicationInfo.sourceDir;
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            // Bit 1 of flags is ApplicationInfo.FLAG_SYSTEM, so systemApp is true for apps
            // installed as part of the system image.
            boolean systemApp = (applicationInfo.flags & 1) != 0;
            // Arguments follow the constructor's order, which puts sourceDir before versionName.
            return new InstalledAppInfo(packageName, appLabel, icon, sourceDir, versionName, versionCode, systemApp);
        }
    }

    /**
     * A plain holder with public fields and setters. Nothing checks the values, and the
     * constructor assigns each field through its setter.
     */
    public static class InstalledAppInfo {
        /**
         * Holds the fixed text pieces that toString places between field values. The slices run
         * end to end from 0 to 98, each decoded with its own key.
         */
        private static short[] encodedStrings = {21349, 21268, 21310, 21310, 21358, 21365, 21369, 21310, 21360, 21375, 21363, 21371,
                21284, 21310, 22941, 22967, 22967, 23030, 23015, 23015, 22967, 23038, 23028, 23032, 23033, 22957, 22967,
                19302, 19276, 19276, 19213, 19228, 19228, 19276, 19202, 19213, 19201, 19209, 19286, 19276, 22652, 22614,
                22614, 22551, 22534, 22534, 22614, 22534, 22551, 22530, 22558, 22604, 22614, 17338, 17296, 17296, 17361,
                17344, 17344, 17296, 17350, 17296, 17374, 17361, 17373, 17365, 17290, 17296, 18625, 18667, 18667, 18602,
                18619, 18619, 18667, 18621, 18667, 18600, 18596, 18607, 18606, 18673, 18667, 16779, 16801, 16801, 16872,
                16882, 16801, 16882, 16888, 16882, 16885, 16868, 16876, 16827, 16801, 24308};
        public String packageName;
        public String appLabel;
        public Drawable icon;
        public String versionName;
        public String sourceDir;
        public int versionCode;
        public boolean systemApp;

        private static String decodeString(int start, int end, int key) {
            char[] buf = new char[end - start];
            int i = 0;
            while (i < end - start) {
                buf[i] = (char) (encodedStrings[start + i] ^ key);
                i++;
            }
            return new String(buf);
        }

        /**
         * The parameter order (sourceDir before versionName) differs from the field order.
         * Swapping those two String arguments still compiles but stores each value in the other's
         * field.
         */
        public InstalledAppInfo(String packageName, String appLabel, Drawable icon, String sourceDir, String versionName,
                int versionCode, boolean systemApp) {
            this.setAppLabel(appLabel);
            this.setIcon(icon);
            this.setPackageName(packageName);
            this.setSourceDir(sourceDir);
            this.setVersionName(versionName);
            this.setVersionCode(versionCode);
            this.setSystemApp(systemApp);
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setSystemApp(boolean systemApp) {
            this.systemApp = systemApp;
        }

        public void setAppLabel(String appLabel) {
            this.appLabel = appLabel;
        }

        public boolean isSystemApp() {
            return this.systemApp;
        }

        public String getPackageName() {
            return this.packageName;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public String getAppLabel() {
            return this.appLabel;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getSourceDir() {
            return this.sourceDir;
        }

        public int getVersionCode() {
            return this.versionCode;
        }

        public String getVersionName() {
            return this.versionName;
        }

        @Override
        public String toString() {
            // Joins eight decoded pieces with seven values in getter order. The icon prints
            // through the Drawable's own toString, and the version code and flag print as Java
            // renders an int and a boolean.
            return decodeString(0, 14, 21278) + this.getPackageName() + decodeString(14, 27, 22935) + this.getIcon()
                    + decodeString(27, 40, 19308) + this.getAppLabel() + decodeString(40, 53, 22646) + this.getSourceDir()
                    + decodeString(53, 68, 17328) + this.getVersionName() + decodeString(68, 83, 18635)
                    + this.getVersionCode() + decodeString(83, 97, 16769) + this.isSystemApp()
                    + decodeString(97, 98, 24201);
        }
    }
}
