/*
 * Hands a package file to the system installer as soon as the screen is created. When the user
 * returns to this activity, it asks InstallChecker whether that package is now installed, reports
 * success if so, and closes. Both steps find the file through DownloadPaths with a key from
 * StringDecoder, so they must resolve to the same path for the check to match the file that was
 * offered.
 */
package com.valmelor.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.valmelor.android.base_api_keep.R;
import com.valmelor.android.wifimaster.outlive.view.mbactivity.RouteActivity;

import java.io.File;

import lib.core.ad.InstallChecker;
import ad.splash.util.codec.StringDecoder;
import lib.core.ad.common.DownloadPaths;
import com.valmelor.android.base_api_keep.BaseApplication;
import lib.core.ad.report.event.EventLogger;

public final class InstallAppActivity extends RouteActivity {
    public final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_install_app);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // This runs on every creation, so a recreated activity offers the installer again if the
        // file still exists.
        installApk();
    }

    // Back from the system installer: check whether the package is now installed.
    @Override
    public void onRestart() {
        super.onRestart();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String filePath = DownloadPaths.getInstance().getFilePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (InstallChecker.instance.isInstalled(filePath, this)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            InstallChecker.instance.onInstallSuccess();
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Finishes in both branches, so a declined or cancelled install closes the screen without
        // any success report.
        finish();
    }

    // Hands the stored package file to the system installer.
    public final void installApk() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        EventLogger.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String filePath = DownloadPaths.getInstance().getFilePath(StringDecoder.decode(new byte[]{}, new byte[]{}));
        File file = new File(filePath);
        // A missing file returns before any intent is started, leaving this screen open with its
        // layout shown.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String name = file.getName();
        // Only a name ending in the decoded suffix gets a data URI and type; any other file
        // reaches startActivity with just the intent's action.
        if (name.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            try {
                Uri uri;
                // From Android N on, plain file URIs can't be passed to other apps, so the file
                // goes through a FileProvider. Its authority is the package name plus a decoded
                // suffix, and the read grant lets the installer open it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(BaseApplication.getContext(), BaseApplication.getContext().getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        startActivity(intent);
    }
}
