/*
 * Robolectric tests of the launch path through WelcomeActivity. A first launch shows the consent
 * dialog tagged "dialog". Agreeing stores consent, sends a check flagged from_welcom_first to the
 * stub's /api/policy and opens com.briteren.MainActivity; disagreeing finishes. Later launches
 * skip the dialog, and the stub's policy answer picks which of the two MainActivity classes opens.
 * An OpenApi extra "outpage:<key>" opens the page registered under that key. The helpers wait for
 * the activity to finish before reading the intent it started.
 */
package com.briteren;

import static com.briteren.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.agreement.dialog.AdShowStrategy;
import com.valmelor.android.ad.outpage.OutPageRegistry;
import com.valmelor.android.ad.policy.PolicyState;
import com.valmelor.android.base_api_keep.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import ad.splash.util.common.SdkHolder;
import app.ads.callback.sdk.PlacementManager;
import app.ads.callback.util.view.AdScopeListener;
import app.browser.core.TabPagerAdapter;
import app.browser.home.WebMenuFragment;
import app.common.util.prefs.SettingsPrefs;
import app.weather.ui.home.WeatherFragment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Rule
    public final TestSupport.AdService service = new TestSupport.AdService("pass", false);

    @Before
    public void setUp() throws Exception {
        // Static state outlives each test, so the page registry, placements, ad switch, start-up
        // flag and cached menu fragment are reset before every launch.
        OutPageRegistry.pageMap.clear();
        PlacementManager.getInstance().setPlacements(new java.util.HashMap<>());
        BaseApplication.companion.setEnabled(false);
        AdScopeListener.initialized = false;
        WebMenuFragment.instance = null;
    }

    private ActivityController<WelcomeActivity> launch(Intent intent) {
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    private static AdShowStrategy consentDialog(WelcomeActivity activity) {
        // The dialog is added through a posted fragment transaction, so the main looper is idled
        // first; the lookup gives null when no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (AdShowStrategy) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    private static Intent startedAfter(WelcomeActivity activity) throws InterruptedException {
        // WelcomeActivity finishes once it has started the next screen, so waiting for isFinishing
        // makes the started intent available to read.
        idleUntil(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAgreeRunsTheChecksAndOpensTheMainPage() throws Exception {
        WelcomeActivity activity = launch(new Intent()).get();
        AdShowStrategy dialog = consentDialog(activity);
        assertNotNull(dialog);

        // The dialog's button ids come from the base_api_keep module's R class rather than this
        // app's R.
        dialog.requireView().findViewById(com.valmelor.android.base_api_keep.R.id.protocol_agree).performClick();
        Intent next = startedAfter(activity);

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so each assertion holds only if the
        // value was actually stored.
        assertTrue(SettingsPrefs.getInstance().getBoolean("isPrivacy", false));
        assertFalse(SettingsPrefs.getInstance().getBoolean("isFirst", true));
        assertTrue(SdkHolder.sdk.isEnabled());
        assertTrue(PolicyState.isPassed());
        // Index 0 is the first policy request this stub received, which was sent from the
        // first-launch path.
        assertEquals("from_welcom_first", service.stub.received("/api/policy").get(0).getAsJsonObject()
                .get("flag").getAsString());
        assertTrue("AppInitializer ran the keep-alive start-up", AdScopeListener.initialized);
    }

    @Test
    public void disagreeClosesAndTheNextLaunchAsksAgain() {
        WelcomeActivity activity = launch(new Intent()).get();
        consentDialog(activity).requireView()
                .findViewById(com.valmelor.android.base_api_keep.R.id.protocol_cancel).performClick();

        assertTrue(activity.isFinishing());
        // With a default of true, reading false means disagreeing stored false rather than leaving
        // the key unset.
        assertFalse(SettingsPrefs.getInstance().getBoolean("isPrivacy", true));
        // A fresh launch still finds the dialog because consent was not stored.
        assertNotNull(consentDialog(launch(new Intent()).get()));
    }

    @Test
    public void laterLaunchSkipsTheDialogAndEachPolicyAnswerLeadsOn() throws Exception {
        SettingsPrefs.getInstance().putBoolean("isFirst", false);
        // Each row holds three values: the stub's policy answer, the class the launch must open,
        // and the expected PolicyState.isChecked(). reject and skip lead to the easybrowser
        // MainActivity and pass leads to com.briteren.MainActivity; only reject leaves isChecked
        // false.
        String[][] cases = {
                {"reject", com.briteren.easybrowser.Ui.MainActivity.class.getName(), "false"},
                {"skip", com.briteren.easybrowser.Ui.MainActivity.class.getName(), "true"},
                {"pass", MainActivity.class.getName(), "true"}};
        for (String[] c : cases) {
            // This is the answer the stub returns to the next /api/policy request.
            service.stub.policy = c[0];
            WelcomeActivity activity = launch(new Intent()).get();
            assertNull(consentDialog(activity));
            // The policy answer is the assertion message, so a failure names its case.
            assertEquals(c[0], c[1], startedAfter(activity).getComponent().getClassName());
            assertEquals(c[0], Boolean.parseBoolean(c[2]), PolicyState.isChecked());
        }
        // The stub keeps every request across the loop, so index 0 comes from the reject launch,
        // and it already carries the later-launch flag.
        assertEquals("from_welcom_later", service.stub.received("/api/policy").get(0).getAsJsonObject()
                .get("flag").getAsString());
    }

    @Test
    public void failedCheckGoesStraightToTheMainPageWithoutStartingTheApp() throws Exception {
        SettingsPrefs.getInstance().putBoolean("isFirst", false);
        // With the stub down the policy check fails, and the launch must still reach the
        // easybrowser main page.
        service.stub.stop();
        WelcomeActivity activity = launch(new Intent()).get();

        assertEquals(com.briteren.easybrowser.Ui.MainActivity.class.getName(),
                startedAfter(activity).getComponent().getClassName());
        assertFalse(AdScopeListener.initialized);
        // Starts a new stub and points the app at it again, so the rule's after() has a running
        // stub to stop.
        service.restart();
    }

    @Test
    public void outpageExtraOpensTheRegisteredPageElseTheMainPage() throws Exception {
        SettingsPrefs.getInstance().putBoolean("isFirst", false);
        // The key after "outpage:" in the extra is looked up in this map.
        OutPageRegistry.pageMap.put("news", com.briteren.easybrowser.Ui.BookmarkActivity.class);

        WelcomeActivity registered = launch(new Intent().putExtra("OpenApi", "outpage:news")).get();
        assertEquals(com.briteren.easybrowser.Ui.BookmarkActivity.class.getName(),
                startedAfter(registered).getComponent().getClassName());

        WelcomeActivity unknown = launch(new Intent().putExtra("OpenApi", "outpage:other")).get();
        // An unregistered key falls back to the page that the pass answer leads to.
        assertEquals(MainActivity.class.getName(), startedAfter(unknown).getComponent().getClassName());
    }

    @Test
    public void permissionResult12ResumesTheCheck() throws Exception {
        SettingsPrefs.getInstance().putBoolean("isFirst", false);
        WelcomeActivity activity = launch(new Intent()).get();
        // Lets the first check finish, so its request is index 0 and the permission result
        // produces index 1.
        startedAfter(activity);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);

        // Request code 12 with result 0 (PERMISSION_GRANTED) makes WelcomeActivity run the check
        // again.
        activity.onRequestPermissionsResult(12, new String[]{android.Manifest.permission.READ_PHONE_STATE},
                new int[]{0});
        idleUntil(() -> service.stub.received("/api/policy").size() == 2);

        // The repeated check sends the first-launch flag even though isFirst is false, and it
        // reports phone_state as granted.
        assertEquals("from_welcom_first", service.stub.received("/api/policy").get(1).getAsJsonObject()
                .get("flag").getAsString());
        assertTrue(service.stub.received("/api/policy").get(1).getAsJsonObject().get("phone_state").getAsBoolean());
    }

    @Test
    public void mainPageShowsTheBrowserHomeAndTheWeatherHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        TabPagerAdapter adapter = (TabPagerAdapter) pager.getAdapter();

        assertEquals(2, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof WebMenuFragment);
        assertTrue(adapter.getItem(1) instanceof WeatherFragment);
        // requireView throws when the fragment has no view, so this also checks that getItem(0)
        // returns the instance the pager attached rather than a new one.
        Fragment shown = adapter.getItem(0);
        assertEquals(View.VISIBLE, shown.requireView().getVisibility());
    }
}
