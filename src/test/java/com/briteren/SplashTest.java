/*
 * Robolectric tests of the splash ad paths. AdLoader.loadSplash puts an ad into a container and
 * calls its finish callback after the ad, or at once when there is no placement or no host.
 * TTAdSdk.splashMode chooses fill or no fill, and ad events land at the stub's /api/event/ad.
 * Further tests drive the consent fragments WelcomeFragment and StringDecoder and the jump
 * fragment AdTracker, which start a page or finish the host. setUp builds a plain host whose
 * content is an empty FrameLayout for the ads.
 */
package com.briteren;

import static com.briteren.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valmelor.android.ad.outpage.OutPageRegistry;
import com.valmelor.android.base_api_bean.PlacementBean;
import com.valmelor.android.base_api_keep.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import ad.splash.util.view.welcome.fragment.AdJumpFragment;
import app.ads.callback.sdk.PlacementManager;
import app.ads.callback.util.view.AdScopeListener;
import app.common.util.prefs.SettingsPrefs;
import app.sdk.ads.splash.welcome.ad.AdLoader;
import app.splash.ad.ui.welcome.fragment.AdTracker;
import app.splash.ad.ui.welcome.fragment.StringDecoder;
import app.welcome.ad.WelcomeFragment;
import stubserver.AdServiceStub;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public final TestSupport.AdService service = new TestSupport.AdService("pass", true);
    private AppCompatActivity host;
    private FrameLayout container;
    /**
     * A one-element array lets lambdas set the flag; JUnit makes a new test instance per method,
     * so it starts false each time.
     */
    private final boolean[] finished = {false};

    @Before
    public void setUp() throws Exception {
        // FILL makes the SDK's splash load succeed; some tests switch it to NO_FILL.
        TTAdSdk.splashMode = "FILL";
        PlacementManager.getInstance().setPlacements(new HashMap<>());
        OutPageRegistry.pageMap.clear();
        // The ad switch is on by default here, and one test turns it off.
        BaseApplication.companion.setEnabled(true);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(host);
        host.setContentView(container);
    }

    private List<String> events() {
        return service.stub.received("/api/event/ad").stream().map(e -> e.getAsJsonObject().get("event").getAsString())
                .collect(Collectors.toList());
    }

    @Test
    public void firstSplashAsksTheSdkForTheConfigsIdWithItsEventsThenFinishes() throws Exception {
        // The replace must match the config text exactly; otherwise the id stays unchanged and the
        // label check below fails.
        app.ads.callback.util.config.AdLoader.parseConfig(Files.readString(AdServiceStub.CONFIG_FILE)
                .replace("\"csj_first_splash\": \"887000001\"", "\"csj_first_splash\": \"887000555\""), 2);
        new AdLoader().loadSplash(host, container, () -> finished[0] = true);
        // The container is made visible at once, before any ad arrives.
        assertEquals(View.VISIBLE, container.getVisibility());
        idleUntil(() -> container.getChildCount() == 1);
        // The SDK's ad view is a TextView labelled with the ad source id taken from the config.
        assertEquals("AD 887000555", ((TextView) container.getChildAt(0)).getText().toString());
        // The callback waits while the ad is showing.
        assertFalse(finished[0]);
        // The three events are compared as a set, so their order does not matter.
        idleUntil(() -> finished[0] && events().size() == 3);
        assertEquals(Set.of("ad_request", "ad_full", "ad_show"), Set.copyOf(events()));
        JsonObject show = service.stub.received("/api/event/ad").stream().map(JsonElement::getAsJsonObject)
                .filter(e -> e.get("event").getAsString().equals("ad_show")).findFirst().get();
        assertEquals("887000555", show.getAsJsonObject("info").get("adSourceId").getAsString());
        // After the first splash the loader reports itself disabled.
        assertFalse(AdLoader.isEnabled());
    }

    @Test
    public void noFillFinishesAndLaterSplashesFollowTheConfig() throws Exception {
        TTAdSdk.splashMode = "NO_FILL";
        new AdLoader().loadSplash(host, container, () -> finished[0] = true);
        // With no fill only one event is sent and nothing is added to the container.
        idleUntil(() -> finished[0] && events().size() == 1);
        assertEquals(0, container.getChildCount());

        finished[0] = false;
        new AdLoader().loadSplash(host, container, () -> finished[0] = true);
        assertTrue("no placement: the scope completes at once", finished[0]);

        finished[0] = false;
        // A null host also completes at once.
        new AdLoader().loadSplash(null, container, () -> finished[0] = true);
        assertTrue(finished[0]);

        TTAdSdk.splashMode = "FILL";
        PlacementBean placement = new PlacementBean();
        placement.ad_id = "887000002";
        Map<String, PlacementBean> placements = new HashMap<>();
        placements.put("", placement);
        // A placement with an ad id makes the next splash load and show an ad again.
        PlacementManager.getInstance().setPlacements(placements);
        finished[0] = false;
        new AdLoader().loadSplash(host, container, () -> finished[0] = true);
        idleUntil(() -> container.getChildCount() == 1);
        idleUntil(() -> finished[0]);
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow runs the transaction before returning, so the fragment's views and dialog are
        // ready.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private Intent startedByHost() throws InterruptedException {
        idleUntil(host::isFinishing);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void welcomeFragmentConfirmStartsTheAppThenThePermissionLeadsToTheMainPage() throws Exception {
        // Reset here so the check below proves that the click started the app.
        AdScopeListener.initialized = false;
        WelcomeFragment fragment = show(new WelcomeFragment());
        assertTrue(fragment.dialog.isAdded());
        fragment.dialog.requireView().findViewById(R.id.protocol_agree).performClick();
        // The start-up runs synchronously on the agree click.
        assertTrue(AdScopeListener.initialized);
        assertFalse(SettingsPrefs.getInstance().needsPrivacyConsent());
        // Agreeing asks for a permission with request code 12.
        assertEquals(12, shadowOf(host).getLastRequestedPermission().requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Result 0 is PERMISSION_GRANTED, which leads to com.briteren.MainActivity.
        fragment.handlePermissionsResult(12, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(MainActivity.class.getName(), startedByHost().getComponent().getClassName());
    }

    @Test
    public void agreeShowsTheAdThenThePlainPageWhileTheAdSwitchIsOff() throws Exception {
        // With the ad switch off, the page after the ad is the easybrowser MainActivity.
        BaseApplication.companion.setEnabled(false);
        PlacementManager.getInstance().setPlacements(Map.of("splash", new PlacementBean()));
        // The permission is granted beforehand, so agreeing goes straight on to the ad.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        StringDecoder fragment = show(new StringDecoder());
        fragment.dialog.requireView().findViewById(R.id.protocol_agree).performClick();

        FrameLayout ad = fragment.requireView().findViewById(R.id.adContenaer);
        idleUntil(() -> ad.getChildCount() == 1);
        assertEquals(com.briteren.easybrowser.Ui.MainActivity.class.getName(),
                startedByHost().getComponent().getClassName());
    }

    @Test
    public void cancelTracksTheEventAndCloses() throws Exception {
        StringDecoder fragment = show(new StringDecoder());
        // Cancel finishes the host at once; the app event is sent over HTTP, hence the wait.
        fragment.dialog.requireView().findViewById(R.id.protocol_cancel).performClick();
        assertTrue(host.isFinishing());
        idleUntil(() -> !service.stub.received("/api/event/app").isEmpty());
    }

    @Test
    public void splashFragmentJumpsToTheTargetPageAfterItsAd() throws Exception {
        OutPageRegistry.pageMap.put("y", com.briteren.easybrowser.Ui.BookmarkActivity.class);
        // The target extra's name and prefix are hidden strings, so they read as empty: "xy" names page "y".
        host.setIntent(new Intent().putExtra("", "xy"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The assignment compiles only because AdTracker is an AdJumpFragment.
        AdJumpFragment fragment = show(new AdTracker());

        assertEquals(com.briteren.easybrowser.Ui.BookmarkActivity.class.getName(),
                startedByHost().getComponent().getClassName());
        // The ad view stays in the fragment's container after the jump.
        assertEquals(1, ((FrameLayout) fragment.requireView().findViewById(R.id.adContenaer)).getChildCount());
    }
}
