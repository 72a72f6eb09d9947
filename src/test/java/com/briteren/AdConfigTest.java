/*
 * Robolectric tests of the app's ad configuration: parsing a config file and reading the values
 * back from the classes that hold them, the same-day and refresh rules, flavor parsing and the ad
 * switch, one-time receiver registration, the pending tip over an ad activity, and how ad handles
 * are replaced and destroyed. Many of these classes keep static state, so several tests reset it
 * before or after use.
 */
package com.briteren;

import static com.briteren.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity;
import com.ss.aa.ApplicationApplication;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.wifimaster.live.TimeReceiver;
import com.valmelor.android.wifimaster.receiver.BatteryReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import ad.splash.util.view.handle.util.AdConfig;
import ad.splash.util.view.handle.util.AdIntercepterHandle;
import app.ads.callback.adid.AdIds;
import app.ads.callback.common.PreferenceStore;
import app.ads.callback.common.common.SplashConfig;
import app.ads.callback.common.config.FlavorConfig;
import app.ads.callback.common.config.AdListener;
import app.ads.callback.sdk.PlacementManager;
import app.ads.callback.util.config.AdLoader;
import app.ads.callback.util.view.AdScopeListener;
import stubserver.AdServiceStub;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {
    /**
     * Rule that gives each test a stub ad service; the tests read back the requests it received.
     */
    @Rule
    public final TestSupport.AdService service = new TestSupport.AdService("pass", true);

    @Test
    public void parsedConfigChangesWhatTheAppReadsBack() throws Exception {
        // Feeds the stub's config file through the parser, then checks one value from each holder
        // it fills.
        String json = Files.readString(AdServiceStub.CONFIG_FILE);
        AdLoader.parseConfig(json, 2);

        assertEquals("946000001", PlacementManager.getInstance().getPlacements().get("weather_flow_one").ad_id);
        assertTrue(AdListener.configLoaded && AdListener.download && AdListener.reader && !AdListener.dialog);
        assertEquals(60, AdListener.adHomeIntervalTime);
        assertEquals(30, AdListener.tabSwitchIntervalTime);
        assertEquals(List.of(1, 2, 3), AdListener.timerCount);
        assertEquals("lock-1", AdIds.adLock);
        assertEquals(90002L, AdIds.ksContentId);
        assertEquals("887000001", SplashConfig.csjFirstSplash);
        assertEquals(5, TimeReceiver.Companion.getInstance().getHourTurnTime());
        assertEquals("kp-1", ApplicationApplication.getInstance().getMPMInstance().decodeString(""));
        assertTrue(PreferenceStore.preferences.getBoolean("news", false));
        // The raw JSON is cached verbatim, so it reads back equal to the input.
        assertEquals(json, AdLoader.getCachedConfig(RuntimeEnvironment.getApplication()));
        // The event report is posted asynchronously, so the test waits until the stub has recorded
        // it.
        idleUntil(() -> !service.stub.received("/api/event/app").isEmpty());
        assertEquals("com.facetype.browser", service.stub.received("/api/event/app").get(0).getAsJsonObject()
                .getAsJsonArray("installed").get(0).getAsString());
    }

    @Test
    public void sameDayRuleAndRefresh() {
        // morning is 00:01 on a fixed day and night is 23:01 the same day. nextDay is one day on,
        // and nextYear is the same day a year on. The last case means isSameDay must compare the
        // year, not only the day.
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.DECEMBER, 16, 0, 1);
        Calendar night = (Calendar) morning.clone();
        night.set(Calendar.HOUR_OF_DAY, 23);
        Calendar nextDay = (Calendar) morning.clone();
        nextDay.add(Calendar.DATE, 1);
        Calendar nextYear = (Calendar) morning.clone();
        nextYear.add(Calendar.YEAR, 1);
        assertTrue(AdLoader.isSameDay(morning.getTimeInMillis(), night.getTimeInMillis()));
        assertFalse(AdLoader.isSameDay(morning.getTimeInMillis(), nextDay.getTimeInMillis()));
        assertFalse(AdLoader.isSameDay(morning.getTimeInMillis(), nextYear.getTimeInMillis()));

        // With timerCount set to [4, 5], shouldRefresh(true) answers true and copies the list into
        // todayTimerCount.
        AdListener.timerCount = List.of(4, 5);
        assertTrue(AdLoader.shouldRefresh(true));
        assertEquals(List.of(4, 5), AdListener.todayTimerCount);
    }

    @Test
    public void flavorsAssetAndAdSwitch() {
        // FISRT_SPLASH is the key parseFlavors reads for the first splash id, as getFirstSplash
        // returning 887 shows.
        AdLoader.parseFlavors("{\"APP_NAME\":\"浏览器\",\"APPID\":\"5000001\",\"FISRT_SPLASH\":\"887\"}");
        assertEquals("浏览器", FlavorConfig.INSTANCE.getAppName());
        assertEquals("887", FlavorConfig.INSTANCE.getFirstSplash());
        // A missing asset reads as an empty string rather than throwing.
        assertEquals("", AdLoader.readAsset(RuntimeEnvironment.getApplication(), "missing.json"));

        BaseApplication.companion.setEnabled(false);
        assertFalse(AdLoader.isAdEnabled());
        BaseApplication.companion.setEnabled(true);
        assertTrue(AdLoader.isAdEnabled());
        // The test ends with the switch off, so later tests in the run don't inherit an enabled
        // state.
        BaseApplication.companion.setEnabled(false);
    }

    @Test
    public void keepAliveRegistersItsReceiversOnce() {
        // init keeps a static initialized flag. Clearing it makes this test's first call do the
        // registering, whatever ran before.
        AdScopeListener.initialized = false;
        AdScopeListener.init(RuntimeEnvironment.getApplication());
        // The second call must register nothing more, so exactly one BatteryReceiver is counted.
        AdScopeListener.init(RuntimeEnvironment.getApplication());

        long batteries = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .map(ShadowApplication.Wrapper::getBroadcastReceiver)
                .filter(r -> r instanceof BatteryReceiver).count();
        assertEquals(1, batteries);
        BroadcastReceiver time = TimeReceiver.Companion.getInstance();
        // The shared TimeReceiver must also be registered for the once-a-minute time tick and
        // report itself as registered.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(
                new android.content.Intent(android.content.Intent.ACTION_TIME_TICK)));
        assertTrue(((TimeReceiver) time).getRegistered());
    }

    @Test
    public void pendingTipShowsOnceOverTheAdActivity() {
        // A message is set before the ad activity is created. Creating the activity must show it
        // as a TextView added last to the decor view.
        app.ads.callback.util.view.AdListener.setMessage("点击下载");
        Stub_Standard_Portrait_Activity ad = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class).setup().get();
        ViewGroup decor = (ViewGroup) ad.getWindow().getDecorView();
        TextView tip = (TextView) decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("点击下载", tip.getText().toString());
        // The top margin is 103 dp in pixels: 103 at density 1.0, 206 at density 2.0.
        assertEquals(Math.round(103 * ad.getResources().getDisplayMetrics().density),
                ((ViewGroup.MarginLayoutParams) tip.getLayoutParams()).topMargin);

        // The first activity used up the message, so a second one gets no tip.
        Stub_Standard_Portrait_Activity second = Robolectric.buildActivity(Stub_Standard_Portrait_Activity.class).setup().get();
        ViewGroup secondDecor = (ViewGroup) second.getWindow().getDecorView();
        assertFalse(secondDecor.getChildAt(secondDecor.getChildCount() - 1) instanceof TextView);

        app.ads.callback.util.view.AdListener.setMessage("点击下载");
        second.finish();
        // With a new message pending, a finishing activity gets no view added, and the message
        // stays pending for the next activity.
        new app.ads.callback.util.view.AdListener().onActivityCreated(second, null);
        assertEquals(secondDecor.getChildCount(), ((ViewGroup) second.getWindow().getDecorView()).getChildCount());
        assertEquals("点击下载", app.ads.callback.util.view.AdListener.pendingMessage);
    }

    @Test
    public void handlesAreReplacedRemovedAndClearedWithTheirAds() {
        AdConfig handles = AdConfig.getInstance();
        AdIntercepterHandle first = new AdIntercepterHandle();
        AdIntercepterHandle second = new AdIntercepterHandle();
        AdIntercepterHandle third = new AdIntercepterHandle();
        // A second handle under the same key destroys and replaces the first. An empty key and a
        // null handle are ignored, which leaves one entry.
        handles.addHandle("splash", first);
        handles.addHandle("splash", second);
        handles.addHandle("", third);
        handles.addHandle("home", null);
        assertTrue(first.destroyed);
        assertEquals(1, handles.handles.size());

        // Removing a key destroys its handle, and clearAll destroys each remaining handle before
        // emptying the map.
        handles.removeAndDestoryHandle("splash");
        assertTrue(second.destroyed);
        handles.addHandle("home", third);
        handles.clearAll();
        assertTrue(third.destroyed);
        assertTrue(handles.handles.isEmpty());
    }
}
