/*
 * Robolectric tests of the install hand-off. During setup, InstallAppActivity reads a package path
 * from the "download" MMKV store and starts the installer with a content URI and a read grant.
 * After a stop and restart it finishes, and an install_success event is expected at the stub's
 * /api/event/app only while the app's package is installed.
 */
package com.briteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.valmelor.android.InstallAppActivity;
import com.valmelor.android.ad_api.test.AdTestActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;


@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    @Rule
    public final TestSupport.AdService service = new TestSupport.AdService("pass", true);

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps each authority's roots for the process; each test has its own directories.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so access is opened first and the map is read with a null
        // receiver.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Keeps a package file where the ad SDK's download keeps it: this app's own linked package. */
    private File storePackage() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "download.apk");
        Files.copy(new File("target/resources.ap_").toPath(), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // InstallAppActivity looks the path up in this store, so the path written here decides
        // which file it hands to the installer.
        MMKV.mmkvWithID("download").encode("", apk.getAbsolutePath());
        return apk;
    }

    @Test
    public void storedPackageGoesToTheInstallerAndItsInstallIsReported() throws Exception {
        File apk = storePackage();
        // setup() runs create, start and resume, so the installer intent has already been started
        // when it returns.
        ActivityController<InstallAppActivity> controller = Robolectric.buildActivity(InstallAppActivity.class).setup();
        Intent installer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("content://com.facetype.browser/external_files/download.apk", installer.getData().toString());
        assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Stop then restart stands for coming back from the installer; the activity then finishes
        // and checks the package.
        controller.stop().restart();
        assertTrue(controller.get().isFinishing());
        // The report goes out over HTTP on another thread, so the stub is polled for up to 10 s.
        TestSupport.idleUntil(() -> service.stub.received("/api/event/app").stream()
                .anyMatch(e -> e.getAsJsonObject().get("event").getAsString().equals("install_success")));
        // Deleting succeeds only if the file is still there, and it also removes the file for the
        // next test.
        assertTrue(apk.delete());
    }

    @Test
    public void missingFileStartsNothingAndAnUninstalledPackageIsNotReported() throws Exception {
        MMKV.mmkvWithID("download").encode("", "/nowhere/download.apk");
        ActivityController<InstallAppActivity> controller = Robolectric.buildActivity(InstallAppActivity.class).setup();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        storePackage();
        controller = Robolectric.buildActivity(InstallAppActivity.class).setup();
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
        // Removing the app's own package from the package manager makes the restart see it as not
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.facetype.browser");
        controller.stop().restart();
        assertTrue(controller.get().isFinishing());
        // An event that must never arrive gives nothing to wait for, so a fixed pause lets a late
        // report come in. idleUntil with a condition that is already true then runs one idle pass.
        Thread.sleep(500);
        TestSupport.idleUntil(() -> true);
        assertTrue(service.stub.received("/api/event/app").stream()
                .noneMatch(e -> e.getAsJsonObject().get("event").getAsString().equals("install_success")));
    }

    @Test
    public void adTestScreenOpensWithItsTwoContainers() {
        AdTestActivity screen = Robolectric.buildActivity(AdTestActivity.class).setup().get();
        assertNotNull(screen.adContainer);
        assertNotNull(screen.adContainer2);
    }
}
