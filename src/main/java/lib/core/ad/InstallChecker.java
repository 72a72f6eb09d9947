/*
 * Tells whether the app inside a package file is installed by reading the file's package name and
 * asking the package manager for it. It also logs an install-success event.
 */
package lib.core.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import lib.core.ad.report.event.EventLogger;

public class InstallChecker {
    public static final InstallChecker instance = new InstallChecker();

    /** Whether the package that the file at path holds is installed. */
    public boolean isInstalled(String path, Context context) {
        PackageManager pm = context.getPackageManager();
        // This is null when the file is missing or can't be parsed. Only the name is compared
        // afterwards, not the installed version.
        PackageInfo archive = pm.getPackageArchiveInfo(path, 0);
        if (archive == null) {
            return false;
        }
        try {
            pm.getPackageInfo(archive.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onInstallSuccess() {
        EventLogger.log("install_success");
    }
}
