/*
 * Robolectric tests of the browser screens, driven from the home fragment of MainActivity: engine
 * cards, history, menu and search navigation, the downward fling that opens search, and picking a
 * gallery image as the kept home background behind the storage permission. The click helper
 * presses a view in the fragment and returns the next activity the host started, or null.
 */
package com.briteren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.briteren.easybrowser.Ui.SearchActivity;
import com.briteren.easybrowser.Ui.WebSettingActivity;
import com.briteren.easybrowser.Ui.history.HistoryActivity;
import com.briteren.easybrowser.por.BrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.browser.home.WebMenuFragment;
import app.core.browser.util.BrowserPrefs;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private Activity host;
    private WebMenuFragment home;

    @Before
    public void setUp() {
        // The fragment is a static singleton. Clearing it makes getInstance return the one created
        // by this test's activity.
        WebMenuFragment.instance = null;
        host = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home = WebMenuFragment.getInstance();
    }

    private Intent click(int id) {
        home.requireView().findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void engineCardOpensBrowserWhichLoadsTheUrl() {
        Intent intent = click(R.id.cardview_baidu);
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://m.baidu.com", intent.getStringExtra("targetUrl"));

        // The browser must load the URL from the targetUrl extra in its web view.
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals("https://m.baidu.com", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void historyMenuAndSearchOpenTheirScreens() {
        Intent history = click(R.id.cardview_history);
        HistoryActivity historyScreen = Robolectric.buildActivity(HistoryActivity.class, history).setup().get();
        android.view.ViewGroup content = historyScreen.findViewById(android.R.id.content);
        assertEquals("历史", ((TextView) content.getChildAt(0)).getText().toString());

        Intent menu = click(R.id.iv_menu);
        WebSettingActivity settings = Robolectric.buildActivity(WebSettingActivity.class, menu).setup().get();
        assertEquals("关于我们", settings.binding.about.getText().toString());

        Intent search = click(R.id.tv_search);
        SearchActivity searchScreen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((EditText) searchScreen.findViewById(R.id.et_search)).setText("天气");
        searchScreen.findViewById(R.id.tv_go).performClick();
        // The typed text is appended to SEARCH_URL percent-encoded as UTF-8.
        assertEquals(SearchActivity.SEARCH_URL + "%E5%A4%A9%E6%B0%94",
                shadowOf(searchScreen).getNextStartedActivity().getStringExtra("targetUrl"));
    }

    /**
     * Sends a down, a move at the midpoint and an up to the host activity, 10 ms apart.
     */
    private void fling(float fromX, float fromY, float toX, float toY) {
        host.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        host.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void onlyADownwardFlingOnTheBrowserHomeOpensSearch() {
        // A 45° diagonal (dx = dy = 200) and an upward swipe (dy = -200) open nothing, while a
        // mostly downward swipe (dx = 50, dy = 200) opens search.
        fling(100, 100, 300, 300);
        fling(100, 300, 100, 100);
        assertNull(shadowOf(host).getNextStartedActivity());

        fling(100, 100, 150, 300);
        assertEquals(SearchActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // After the pager switches to its second page, the same swipe opens nothing, so the
        // gesture only works on the first page.
        fling(100, 100, 150, 300);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aRefusedStoragePermissionIsNotAskedAgain() {
        home.requireView().findViewById(R.id.iv_background).performClick();
        PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        shadowOf(host).clearNextStartedActivities();
        // -1 is PackageManager.PERMISSION_DENIED, and after a refusal nothing is opened.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        assertNull(shadowOf(host).getNextStartedActivity());

        home.requireView().findViewById(R.id.iv_background).performClick();
        // A second tap requests nothing new, so the last request is still the same object.
        assertSame(asked, shadowOf(host).getLastRequestedPermission());
    }

    @Test
    public void pickedGalleryImageBecomesTheKeptBackground() throws Exception {
        home.requireView().findViewById(R.id.iv_background).performClick();
        // Without the permission, the tap shows this toast and requests write storage.
        assertEquals(" 请到设置里打开存储权限", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);

        File image = File.createTempFile("background", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4-by-4 PNG is written to a temp file and set as the one row of the stub provider. The
        // provider is registered under the MediaStore authority, which the picked content URI
        // points into.
        TestSupport.RowsProvider.rows = new Object[][]{{image.getAbsolutePath()}};
        Robolectric.setupContentProvider(TestSupport.RowsProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // 0 is PERMISSION_GRANTED, and the grant opens an ACTION_PICK chooser.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        Intent pick = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Idles the main looper so work posted while handling the result finishes before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(image.getAbsolutePath(), BrowserPrefs.getString(BrowserPrefs.KEY_BACKGROUND, ""));
        assertNotNull(home.requireView().findViewById(R.id.linearLayout_main).getBackground());

        // With the singleton cleared, a new main activity reads the kept path and shows the
        // background too.
        WebMenuFragment.instance = null;
        Activity next = Robolectric.buildActivity(com.briteren.easybrowser.Ui.MainActivity.class).setup().get();
        assertNotNull(next.findViewById(R.id.linearLayout_main).getBackground());
    }
}
