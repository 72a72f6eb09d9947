/*
 * Starts the HTTP stubs for the ad and weather services and writes their loopback URLs into the
 * settings the app reads. adService and weatherService each start a stub and store its address.
 * AdService wraps adService as a JUnit rule that starts a stub before each test and stops it
 * after. idleUntil drives the main looper while background requests complete, and RowsProvider
 * serves fixed rows to content queries.
 */
package com.briteren;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.browser.core.AdScopeSupport.viewmodel.WeatherViewModel;
import app.common.util.prefs.SettingsPrefs;
import app.core.config.endpoints.store.ConfigCenter;
import stubserver.AdServiceStub;
import stubserver.WeatherServiceStub;

/** Starts the service stand-ins and points the app at them, as a run does through its settings. */
public final class TestSupport {
    private TestSupport() {
    }

    public static AdServiceStub adService(String policy, boolean adEnabled) throws Exception {
        AdServiceStub stub = new AdServiceStub(policy, adEnabled);
        // start(0) returns the port the stub listens on, and both URLs use it.
        int port = stub.start(0);
        // commit() writes synchronously, so the URLs are in place before any app code reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ConfigCenter.KEY_RAW, "{\"apiUrl\":\"http://127.0.0.1:" + port
                        + "/api\",\"ptkUrl\":\"http://127.0.0.1:" + port + "/ptk\"}").commit();
        return stub;
    }

    /** The ad service stand-in for one test, the app pointed at it. */
    public static class AdService extends ExternalResource {
        private final String policy;
        private final boolean adEnabled;
        /**
         * Public so tests can read received requests, change the policy answer and stop the stub.
         */
        public AdServiceStub stub;

        public AdService(String policy, boolean adEnabled) {
            this.policy = policy;
            this.adEnabled = adEnabled;
        }

        /** Starts a new stand-in, as after the test stopped this one. */
        public void restart() throws Exception {
            // Each call starts a new stub and rewrites the settings with its port; the previous
            // stub is not stopped here.
            stub = adService(policy, adEnabled);
        }

        @Override
        protected void before() throws Exception {
            restart();
        }

        @Override
        protected void after() {
            stub.stop();
        }
    }

    public static WeatherServiceStub weatherService() throws Exception {
        WeatherServiceStub stub = new WeatherServiceStub();
        int port = stub.start(0);
        SettingsPrefs.getInstance().prefs().edit()
                .putString(WeatherViewModel.KEY_BASE_URL, "http://127.0.0.1:" + port).commit();
        return stub;
    }

    /** Runs the main looper, its clock moving on, until the condition holds, for at most 10 s. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is measured in wall-clock time, while the looper clock moves separately.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Advancing the looper clock by 100 ms runs delayed posts that have come due; the
            // sleep gives background threads time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // A final idle runs whatever the work that met the condition posted; a condition that is
        // already true returns after this single pass.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A content provider that answers every query with the rows set here, in the asked columns. */
    public static class RowsProvider extends ContentProvider {
        /**
         * Static, so a test sets it before the provider is registered, and it stays in place for
         * later queries.
         */
        public static Object[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Columns follow the caller's projection, so each row must hold as many values as the
            // projection has columns; addRow throws otherwise.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
