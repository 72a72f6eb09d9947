/*
 * Robolectric tests host the weather home fragment in a plain AppCompatActivity against a local
 * weather service started before each test and stopped after it. They check the default-city first
 * run, one page per saved city with the week's temperature range, the network toast when the
 * service is down, placing the located city first, and adding a city after the privacy tip.
 * Expected values are not hard-coded. ask() posts to the same service at the base URL stored in
 * SettingsPrefs, so the UI is compared with live responses. idleUntil waits for the asynchronous
 * loads before each comparison.
 */
package com.briteren;

import static com.briteren.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocationClient;
import com.briteren.weather.data.CityBean;
import com.briteren.weather.view.AddCityActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.browser.core.AdScopeSupport.adapter.Forecast7dAdapter;
import app.browser.core.AdScopeSupport.viewmodel.WeatherViewModel;
import app.browser.core.AdScopeSupport.weather.WeatherChildFragment;
import app.common.util.prefs.SettingsPrefs;
import app.weather.ui.home.WeatherFragment;
import app.weather.utils.PermissionUtils;
import app.weather.utils.SpUtils;
import app.weather.utils.WeatherIconUtils;
import stubserver.WeatherServiceStub;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {
    /**
     * Replaced in aStoppedServiceGivesTheNetworkToast, so tearDown always stops the latest
     * service.
     */
    private WeatherServiceStub server;
    private AppCompatActivity host;
    private WeatherFragment home;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.weatherService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * commitNow attaches the fragment synchronously, so its binding exists on return; tests that
     * seed the city list or privacy flag do so before calling this.
     */
    private void showHome() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home = WeatherFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
    }

    /**
     * Counts only WeatherChildFragment children, in the child manager's order; an index past the
     * last page throws ArrayIndexOutOfBoundsException.
     */
    private WeatherChildFragment page(int index) {
        return (WeatherChildFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherChildFragment).toArray()[index];
    }

    private JsonObject ask(String path, String body) throws Exception {
        // If KEY_BASE_URL is unset the prefix is "null", and the request built from it fails.
        String url = SettingsPrefs.getInstance().prefs().getString(WeatherViewModel.KEY_BASE_URL, null) + path;
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url))
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        // A body that is not a JSON object makes getAsJsonObject throw.
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    @Test
    public void firstRunShowsTheDefaultCityPageFilledFromTheService() throws Exception {
        showHome();
        // With no saved city, the home shows Beijing and stores it as the first entry with area
        // code 101010100.
        assertEquals("北京", home.binding().tvLocation.getText().toString());
        // The page indicator stays hidden for a single city; compare the two-city test, where it
        // is visible.
        assertEquals(View.GONE, home.binding().llRound.getVisibility());
        assertEquals("101010100", SpUtils.INSTANCE.getList(host, "city").get(0).getAreaCode());

        WeatherChildFragment page = page(0);
        // Both the temperature and the calendar's fitting text must be filled before the service
        // is queried for comparison.
        idleUntil(() -> page.viewBinding.tvTemperature.length() > 0 && page.viewBinding.layoutCalendar.tvFitting.length() > 0);
        JsonObject now = ask("/weather/now", "{\"areaCode\":\"101010100\",\"lonlat\":\"\"}")
                .getAsJsonObject("now").getAsJsonObject("realtime");
        assertEquals(now.get("temp").getAsString(), page.viewBinding.tvTemperature.getText().toString());
        assertEquals(now.get("text").getAsString(), page.viewBinding.tvText.getText().toString());
        int day = Calendar.getInstance().get(Calendar.DATE);
        // The title carries today's day of month, so on the 7th it reads "——第7日晨读".
        assertEquals("——第" + day + "日晨读", page.viewBinding.layoutArticle.tvTitle.getText().toString());
        // ivBg holds a TransitionDrawable; layer 1 is the new background, which must come from the
        // resource WeatherIconUtils picks for the realtime code.
        assertEquals(WeatherIconUtils.INSTANCE.getWeatherBg(host, Integer.parseInt(now.get("code").getAsString())),
                shadowOf(((TransitionDrawable) home.binding().ivBg.getDrawable()).getDrawable(1)).getCreatedFromResId());
        JsonObject today = ask("/weather/forecast", "{\"list\":[{\"areaCode\":\"101010100\",\"lonlat\":\"\",\"days\":\"2\"}]}")
                .getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("daily_fcsts").get(0).getAsJsonObject();
        // The min/max line can arrive after the temperature, so it has its own wait.
        idleUntil(() -> page.viewBinding.tvMinMax.length() > 0);
        // With low 3 and high 12 the text is "最低3°C  最高12°C", with two spaces between the parts.
        assertEquals("最低" + today.get("low").getAsString() + "°C  最高" + today.get("high").getAsString() + "°C",
                page.viewBinding.tvMinMax.getText().toString());
    }

    @Test
    public void eachSavedCityGetsItsOwnPageAndTheWeeksRange() throws Exception {
        // Two cities saved before the home is built give two pages, indexed in list order.
        SpUtils.INSTANCE.putList(null, "city", List.of(new CityBean("101010100", "北京", false, ""),
                new CityBean("101280101", "广州", false, "")));
        showHome();
        // With two cities, the indicator is shown with one child per city.
        assertEquals(View.VISIBLE, home.binding().llRound.getVisibility());
        assertEquals(2, home.binding().llRound.getChildCount());

        for (int i = 0; i < 2; i++) {
            WeatherChildFragment page = page(i);
            String code = i == 0 ? "101010100" : "101280101";
            // Waits for both the realtime temperature and a seven-day forecast list before
            // comparing.
            idleUntil(() -> page.viewBinding.tvTemperature.length() > 0
                    && ((Forecast7dAdapter) page.viewBinding.layoutForecast7d.rvForecast7.getAdapter()).getItemCount() == 7);
            assertEquals(ask("/weather/now", "{\"areaCode\":\"" + code + "\"}").getAsJsonObject("now")
                    .getAsJsonObject("realtime").get("temp").getAsString(), page.viewBinding.tvTemperature.getText().toString());
            // Starting from the opposite extremes lets the first day set both bounds; lows 5, 3, 7
            // and highs 12, 15, 10 give the range 3 to 15.
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (var d : ask("/weather/forecast", "{\"list\":[{\"areaCode\":\"" + code + "\",\"lonlat\":\"\",\"days\":\"7\"}]}")
                    .getAsJsonArray("records").get(0).getAsJsonObject().getAsJsonArray("daily_fcsts")) {
                min = Math.min(min, d.getAsJsonObject().get("low").getAsInt());
                max = Math.max(max, d.getAsJsonObject().get("high").getAsInt());
            }
            Forecast7dAdapter week = (Forecast7dAdapter) page.viewBinding.layoutForecast7d.rvForecast7.getAdapter();
            // The adapter's range must span the week's lowest low to its highest high, not only
            // today's.
            assertEquals(min, week.getRangeMin());
            assertEquals(max, week.getRangeMax());
        }
    }

    @Test
    public void aStoppedServiceGivesTheNetworkToast() throws Exception {
        // With the service stopped before the home loads, its requests fail and the
        // network-settings toast is awaited.
        server.stop();
        showHome();
        idleUntil(() -> "请检查当前网络设置".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh service keeps tearDown's stop call on a running instance.
        server = TestSupport.weatherService();
    }

    @Test
    public void locatingPutsTheCityFirstKeepingTheOthersAndARefusalShowsTheGpsHint() throws Exception {
        // Privacy is marked as agreed in prefs before the fragment is created.
        SettingsPrefs.getInstance().putBoolean("isPrivacy", true);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // AMapLocationClient requests updates only from enabled providers, so GPS must be on for
        // simulateLocation to reach it.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Address address = new Address(Locale.CHINA);
        address.setSubLocality("天河区");
        // AMapLocationClient shares one Geocoder, so the district it names for the fix is this
        // address's sub-locality, 天河区.
        shadowOf(AMapLocationClient.geocoder(host())).setFromLocation(List.of(address));
        showHome();

        // The permission request is made through a child fragment tagged PermissionUtils.TAG; the
        // result is delivered to it directly with request code 1001 and 0 for granted.
        idleUntil(() -> home.getChildFragmentManager().findFragmentByTag(PermissionUtils.TAG) != null);
        Fragment requester = home.getChildFragmentManager().findFragmentByTag(PermissionUtils.TAG);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        requester.onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(113.33);
        fix.setLatitude(23.13);
        shadowOf(manager).simulateLocation(fix);
        idleUntil(() -> "天河区".equals(home.binding().tvLocation.getText().toString()));

        assertEquals(View.VISIBLE, home.binding().ivLoc.getVisibility());
        // The located city has no area code: its page takes the one the service reports for the fix.
        idleUntil(() -> !SpUtils.INSTANCE.getList(null, "city").get(0).getAreaCode().isEmpty());
        // The located city is inserted first and flagged local, takes the service's code for the
        // fix, and Beijing moves to index 1.
        CityBean first = SpUtils.INSTANCE.getList(null, "city").get(0);
        assertTrue(first.isLocal());
        assertEquals("101280101", first.getAreaCode());
        assertEquals("北京", SpUtils.INSTANCE.getList(null, "city").get(1).getCityName());

        // After the denial, with -1 for denied, the GPS hint stays visible and reqPermission is
        // stored as false.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        home.binding().tvGps.performClick();
        idleUntil(() -> home.getChildFragmentManager().findFragmentByTag(PermissionUtils.TAG) != null);
        home.getChildFragmentManager().findFragmentByTag(PermissionUtils.TAG)
                .onRequestPermissionsResult(1001, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{-1});
        assertEquals(View.VISIBLE, home.binding().tvGps.getVisibility());
        assertFalse(SettingsPrefs.getInstance().getBoolean("reqPermission", true));
    }

    /**
     * Returns the application and is distinct from the host field, which is still null at the
     * geocoder call because showHome runs after it.
     */
    private static Context host() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void addCityWaitsForThePrivacyTipThenOpensOnTheNewCity() throws Exception {
        showHome();
        home.binding().ivAddCity.performClick();
        // The first add-city click opens the privacy tip instead of the add screen; agreeing
        // stores isPrivacy.
        idleUntil(() -> home.getChildFragmentManager().findFragmentByTag("tip_dialog") != null);
        home.getChildFragmentManager().findFragmentByTag("tip_dialog").requireView()
                .findViewById(R.id.protocol_agree).performClick();
        assertTrue(SettingsPrefs.getInstance().getBoolean("isPrivacy", false));

        home.binding().ivAddCity.performClick();
        // The second click starts AddCityActivity, which is built from the intent the host's
        // shadow recorded.
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.et_city_name)).setText("上海");
        ((EditText) add.findViewById(R.id.et_area_code)).setText("101020100");
        add.findViewById(R.id.tv_add).performClick();
        assertTrue(add.isFinishing());

        // Pausing and resuming the fragment plays the return from AddCityActivity; afterwards two
        // cities are stored, the pager is on the new one at index 1 and saveCurrentItem reads
        // false.
        home.onPause();
        home.onResume();
        assertEquals(2, SpUtils.INSTANCE.getList(null, "city").size());
        assertEquals(1, home.binding().viewPager.getCurrentItem());
        assertFalse(SettingsPrefs.getInstance().getBoolean("saveCurrentItem", true));
    }
}
