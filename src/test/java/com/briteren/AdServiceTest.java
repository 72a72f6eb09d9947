/*
 * Robolectric tests of the app's traffic with a stub ad service: an ad-show report and the answer
 * it leads to, the remote config request with its cache fallback, the usage report, and how
 * endpoint URLs are chosen from a saved raw config. Requests go out asynchronously, so each test
 * waits with idleUntil before reading what the stub received.
 */
package com.briteren;

import static com.briteren.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.valmelor.android.api_tj.ad_tj.ADTJ;
import com.valmelor.android.api_tj.ad_tj.AdINfo;
import com.valmelor.android.base_api_bean.ConfigBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.splash.util.common.AppInfo;
import ad.splash.util.common.SdkHolder;
import ad.splash.util.listener.config.ActivityDismisser;
import app.ads.callback.sdk.PlacementManager;
import app.core.config.endpoints.store.ConfigCenter;
import app.endpoints.EndpointConfig;
import sdk.ads.base.net.event.AdStats;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {
    @Rule
    public final TestSupport.AdService service = new TestSupport.AdService("pass", true);

    @Test
    public void adEventArrivesWithItsFieldsAndTheAnswerComesBackAsAnEvent() throws Exception {
        // The events list is static. Clearing it makes the wait below end on this test's answer,
        // not an older one.
        AdStats.events.clear();
        AdINfo info = new AdINfo();
        info.setAdSourceId("887000001");
        // onAdShow posts the ad_show event and, once the service answers, logs that answer into
        // AdStats.events.
        ADTJ.onAdShow("uuid-1", "home", info);
        idleUntil(() -> !AdStats.events.isEmpty());

        // The stub's first /api/event/ad body must hold the event name, page, uuid, a positive
        // time and the info object's fields.
        JsonObject event = service.stub.received("/api/event/ad").get(0).getAsJsonObject();
        assertEquals("ad_show", event.get("event").getAsString());
        assertEquals("home", event.get("page").getAsString());
        assertEquals("uuid-1", event.get("uuid").getAsString());
        assertTrue(event.get("ad_time").getAsLong() > 0);
        assertEquals("887000001", event.getAsJsonObject("info").get("adSourceId").getAsString());
        assertEquals(1, (int) AdStats.shows.get("home"));
        // The stored event carries the service's answer, here with a count of 1.
        assertTrue(AdStats.events.get(0).get("response").toString().contains("\"count\":1"));
    }

    /** Subscribes the remote config request and gives what it emitted once it completed. */
    private List<ConfigBean> requestConfig() throws InterruptedException {
        // Items may be added from another thread, hence the copy-on-write list. The one-element
        // array lets the completion lambda set the flag. Errors are ignored, so only completion
        // ends the wait.
        List<ConfigBean> emitted = new CopyOnWriteArrayList<>();
        boolean[] done = {false};
        new ActivityDismisser("oppo").subscribe(emitted::add, error -> { }, () -> done[0] = true);
        idleUntil(() -> done[0]);
        return emitted;
    }

    @Test
    public void verifiedConfigIsSavedAndEmittedAndAFailureEmitsTheCache() throws Exception {
        SdkHolder.sdk.init(AppInfo.getAppId());
        ConfigBean fresh = requestConfig().get(0);
        assertEquals("strategy-1", fresh.strategy.key);
        JsonObject sent = service.stub.received("/ptk").get(0).getAsJsonObject();
        assertEquals("oppo", sent.get("channel").getAsString());
        // The params object sent with the request carries 2 after the init call above.
        assertEquals("SDK started for this app", 2, sent.getAsJsonObject("params").get("").getAsInt());
        assertEquals("887000001", PlacementManager.getInstance().getPlacements().get("splash").ad_id);

        // An answer without a strategy is not kept, so the cached strategy-1 is emitted. With the
        // stub stopped, the failed request also emits the cache. restart brings the stub back for
        // later tests.
        service.stub.config.remove("strategy");
        assertEquals("strategy-1", requestConfig().get(0).strategy.key);
        service.stub.stop();
        assertEquals("strategy-1", requestConfig().get(0).strategy.key);
        service.restart();
    }

    @Test
    public void reportSendsTheKeptUsageTimeAndResetsIt() throws Exception {
        // Seeds a kept value of 120000. A removed key would read as -1, so the wait ends only once
        // report has stored 0.
        MMKV.defaultMMKV().encode("", 120_000L);
        ad.splash.util.usage.tracker.AdListener.report();
        idleUntil(() -> MMKV.defaultMMKV().decodeLong("", -1) == 0);

        assertEquals(1, service.stub.received("/api/usage").size());
    }

    @Test
    public void endpointsComeFromTheRawConfigElseTheDefaults() {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(ConfigCenter.PREFS, Context.MODE_PRIVATE);
        assertTrue(EndpointConfig.getApiUrl().startsWith("http://127.0.0.1:"));
        // commit writes at once, so the next read sees the change. An empty apiUrl falls back to
        // the default, while a set ptkUrl is used.
        prefs.edit().putString(ConfigCenter.KEY_RAW, "{\"apiUrl\":\"\",\"ptkUrl\":\"http://p\"}").commit();
        assertEquals("https://aa.api-service.example/v1/d_api", EndpointConfig.getApiUrl());
        assertEquals("http://p", EndpointConfig.getPtkUrl());
        // Text that is not JSON falls back to the defaults. So does a removed raw config, which
        // then reads as null.
        prefs.edit().putString(ConfigCenter.KEY_RAW, "not json").commit();
        assertEquals("https://pitk.api-service.example/v1/ptk", EndpointConfig.getPtkUrl());
        prefs.edit().remove(ConfigCenter.KEY_RAW).commit();
        assertEquals("https://aa.api-service.example/v1/d_api", EndpointConfig.getApiUrl());
        assertNull(ConfigCenter.getInstance().getRawConfig());
    }
}
