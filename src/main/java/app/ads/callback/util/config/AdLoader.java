/*
 * Loads, caches and applies the ad configuration and per-day ad counters, keeping them in MMKV
 * storage and falling back to bundled asset files when nothing is stored. parseConfig is the
 * central path: it turns config JSON into static state in AdListener, AdIds, SplashConfig and
 * PlacementManager, then persists the JSON. shouldRefresh and saveAdCache share the stored day
 * timestamp and the serialized todayTimerCount list. A day rollover resets the list to the
 * configured timerCount; otherwise the stored list is restored. parseFlavors fills FlavorConfig
 * from a separate flavors JSON.
 */
package app.ads.callback.util.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valmelor.android.base_api_bean.AdHomeTimeBean;
import com.valmelor.android.base_api_bean.ConfigBean;
import com.valmelor.android.base_api_bean.FlavorsBean;
import com.valmelor.android.base_api_bean.PlacementBean;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.wifimaster.live.TimeReceiver;
import com.ss.aa.ApplicationApplication;
import com.tencent.mmkv.MMKV;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.callback.adid.AdIds;
import ad.splash.util.view.AppInstallNotifier;
import ad.splash.util.text.Logger;
import app.ads.callback.common.PreferenceStore;
import ad.splash.util.view.ReportManager;
import app.ads.callback.common.common.SplashConfig;
import app.ads.callback.common.config.FlavorConfig;
import app.ads.callback.common.config.AdListener;
import app.ads.callback.sdk.AdSdkInitializer;
import app.ads.callback.sdk.PlacementManager;

public class AdLoader {
    /**
     * MMKV key for the millisecond timestamp of the last day rollover, read and written only by
     * shouldRefresh.
     */
    public static String timeKey = Logger.decode(new byte[]{}, new byte[]{});
    /**
     * MMKV key under which saveAdCache stores todayTimerCount as text and shouldRefresh reads it
     * back.
     */
    public static String adCacheKey = Logger.decode(new byte[]{}, new byte[]{});

    public static void saveAdCache() {
        if (TextUtils.isEmpty(AdListener.todayTimerCount.toString()))
            return;
        // For a list holding 3 and 5, List.toString gives "[3, 5]", which is the bracketed form
        // shouldRefresh later parses.
        String jsonString = AdListener.todayTimerCount.toString();
        MMKV.defaultMMKV().encode(adCacheKey, jsonString);
    }

    /**
     * Returns the stored JSON, or the named asset's contents when storage is empty; an unreadable
     * asset yields "" via readAsset.
     */
    public static String loadAdCache(Context context) {
        String rawName = Logger.decode(new byte[]{}, new byte[]{});
        String json = MMKV.defaultMMKV().decodeString(Logger.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(json)) {
            json = readAsset(context, rawName);
        }
        return json;
    }

    /**
     * Returns true after a day rollover, or when a non-empty counter list was found in storage and
     * this is not a config refresh request; returns false otherwise.
     */
    public static boolean shouldRefresh(boolean isConfigRefreshRequest) {
        long time = MMKV.defaultMMKV().decodeLong(timeKey);
        long now = System.currentTimeMillis();

        // 如果不是同一天，则刷新
        if (!isSameDay(time, now)) {
            // Restarts today's counters from the configured timerCount; parseConfig sets
            // timerCount before calling this, so a rollover picks up the new values.
            AdListener.todayTimerCount = AdListener.timerCount;
            MMKV.defaultMMKV().encode(timeKey, now);
            // Persists the reset list at once, so a later same-day call restores it instead of
            // stale counts.
            saveAdCache();
            return true;
        }

        // 如果是同一天，且 isConfigRefreshRequest 为 false，则读取缓存
        if (!isConfigRefreshRequest) {
            String jsonString = MMKV.defaultMMKV().decodeString(adCacheKey);
            if (jsonString != null && !jsonString.isEmpty()) {
                // A stored "[]" has length 2 and skips parsing but still returns true, which
                // leaves todayTimerCount unchanged.
                if (jsonString.length() > 2) {
                    // 去掉中括号并分割字符串
                    String[] splitStrings = jsonString.substring(1, jsonString.length() - 1).split(Logger.decode(new byte[]{}, new byte[]{}));
                    List<Integer> list = new ArrayList<>();
                    for (int i = 0; i < splitStrings.length; i++) {
                        // Spaces are removed so a piece like " 5" parses to 5; a non-numeric piece
                        // makes Integer.parseInt throw NumberFormatException out of this method.
                        list.add(Integer.parseInt(splitStrings[i].replaceAll(" ", "")));
                    }
                    AdListener.todayTimerCount = list;
                    Logger.decode(new byte[]{}, new byte[]{});
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isAdEnabled() {
        // Ads count as enabled when either the application flag or the stored preference is set;
        // the preference defaults to false when absent.
        return BaseApplication.companion.isEnabled() || PreferenceStore.preferences.getBoolean(Logger.decode(new byte[]{}, new byte[]{}),false);
    }

    public static void parseFlavors(String json) {
        FlavorsBean flavorsBean = new Gson().fromJson(json,
                FlavorsBean.class);
        // Gson returns null for null or empty input, so in that case nothing is set and nothing is
        // saved.
        if (flavorsBean != null) {
            FlavorConfig.INSTANCE.setAppName(flavorsBean.getAPP_NAME());
            FlavorConfig.INSTANCE.setToponAppId(flavorsBean.getTOPON_APPID());
            FlavorConfig.INSTANCE.setToponAppKey(flavorsBean.getTOPON_APPKEY());
            FlavorConfig.INSTANCE.setAppId(flavorsBean.getAPPID());
            FlavorConfig.INSTANCE.setKsadId(flavorsBean.getKSAD_ID());
            FlavorConfig.INSTANCE.setKsContentId(flavorsBean.getKS_CONTENT_ID());
            FlavorConfig.INSTANCE.setDebugAppId(flavorsBean.getDEBUG_APPID());
            FlavorConfig.INSTANCE.setReleaseAppId(flavorsBean.getRELEASE_APPID());
            FlavorConfig.INSTANCE.setDebugSsk(flavorsBean.getDEBUG_SSK());
            FlavorConfig.INSTANCE.setReleaseSsk(flavorsBean.getRELEASE_SSK());
            FlavorConfig.INSTANCE.setAgreementUser(flavorsBean.getAGREEMENTUSER());
            FlavorConfig.INSTANCE.setAgreementPrivacy(flavorsBean.getAGREEMENTPRIVACY());
            FlavorConfig.INSTANCE.setFirstSplash(flavorsBean.getFISRT_SPLASH());
            // The flavors JSON is stored only after it parsed, so the stored value is always one
            // that produced a FlavorsBean.
            saveConfig(json);
        }
    }

    public static void saveConfigJson(String json) {
        MMKV.defaultMMKV().encode(Logger.decode(new byte[]{}, new byte[]{}),
                json);
    }

    /**
     * Uses the default time zone of Calendar.getInstance, so the day boundary follows the device's
     * local midnight.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(time2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    public static String getCachedConfig(Context context) {
        String rawName = Logger.decode(new byte[]{}, new byte[]{});
        String json = MMKV.defaultMMKV().decodeString(Logger.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(json)) {
            json = readAsset(context, rawName);
        }
        return json;
    }

    public static void loadConfig(String json) {
        // Type -1 skips the type 2 branch of parseConfig, so the ka and kp values are not written
        // to the MPM store.
        AdLoader.parseConfig(json, -1);
    }

    public static void saveConfig(String json) {
        MMKV.defaultMMKV().encode(Logger.decode(new byte[]{}, new byte[]{}),
                json);
    }

    public static String readAsset(Context context, String rawName) {
        try {
            InputStream inputStream = context.getResources().getAssets().open(rawName);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            // readLine drops line terminators, so the lines are joined with no separator; this is
            // harmless for JSON but changes multi-line text.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            inputStreamReader.close();
            bufferedReader.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing asset, returns an empty string, which callers receive in
        // place of JSON.
        return "";
    }

    /**
     * Synchronized so concurrent callers cannot interleave the many static assignments below. The
     * json must parse to a ConfigBean whose config is non-null, otherwise the field reads throw
     * NullPointerException.
     */
    public synchronized static void parseConfig(String json, int type) {
        Logger.decode(new byte[]{}, new byte[]{});
        ReportManager.log(Logger.decode(new byte[]{}, new byte[]{}),
                Logger.decode(new byte[]{}, new byte[]{}) + json);
        ConfigBean configBean = new Gson().fromJson(json, ConfigBean.class);
        // Only type 2 writes ka and kp to the MPM store.
        if (type == 2) {
            ApplicationApplication.getInstance().getMPMInstance().encode(
                    Logger.decode(new byte[]{}, new byte[]{}),
                    configBean.config.ka);
            ApplicationApplication.getInstance().getMPMInstance().encode(
                    Logger.decode(new byte[]{}, new byte[]{}),
                    configBean.config.kp);
        }

        Map<String, PlacementBean> map = new HashMap<>();
        // Placements are keyed by scene_key, so a duplicate key keeps the last entry. A null or
        // empty adKey still installs an empty map, which replaces any earlier placements.
        if (configBean.adKey != null && configBean.adKey.size() > 0) {
            for (PlacementBean placement : configBean.adKey) {
                map.put(placement.scene_key, placement);
            }
        }
        PlacementManager.getInstance().setPlacements(map);
        AdListener.waterfall = configBean.config.waterfall;

        AdListener.download = configBean.config.download;
        AdListener.ka = configBean.config.ka;
        AdListener.news = configBean.config.news;
        AdListener.dialog = configBean.config.dialog;
        AdListener.video = configBean.config.video;
        AdListener.miAndroidId = configBean.config.mi_android_id;
        AdListener.huaweiAd = configBean.config.huawei_ad;
        AdListener.keepaliveIcon = configBean.config.keepalive_icon;
        AdListener.reader = configBean.config.reader;

        AdListener.configLoaded = true;
        // appLoadInfo is reported only when present; a missing value leaves appLoadInfoLoaded
        // unchanged.
        if (configBean.config.appLoadInfo != null) {
            AdListener.appLoadInfoLoaded = true;
            AppInstallNotifier.INSTANCE.report(BaseApplication.getContext(), configBean.config.appLoadInfo);
        }
        // An empty ad_lock keeps the previous AdIds.adLock instead of clearing it.
        if (!TextUtils.isEmpty(configBean.config.ad_lock)) {
            AdIds.adLock = configBean.config.ad_lock;
        }
        TimeReceiver.Companion.getInstance().setHourTurnTime(configBean.config.hour_turn_time);
        AdHomeTimeBean adHomeTimeBean = configBean.config.ad_home;
        if (adHomeTimeBean != null) {
            AdListener.adHomeEnable = adHomeTimeBean.isEnable();
            AdListener.adHomeIntervalTime = adHomeTimeBean.getInterval_time();
        }
        if (configBean.config.tabSwitch != null) {
            AdListener.tabSwitchIntervalTime = configBean.config.tabSwitch.interval_time;
            AdListener.tabSwitchEnable = configBean.config.tabSwitch.enable;
        }
        if (configBean.adSdkInit != null) {
            // The TopOn values are passed as received, without an emptiness check, unlike the ID
            // fields below.
            AdSdkInitializer.initTopOn(configBean.adSdkInit.topon_appkey, configBean.adSdkInit.topon_appid);
            if (!TextUtils.isEmpty(configBean.adSdkInit.csj_appid)) {
                AdIds.csjAppId = configBean.adSdkInit.csj_appid;
            }
            if (!TextUtils.isEmpty(configBean.adSdkInit.csj_first_splash)) {
                SplashConfig.csjFirstSplash = configBean.adSdkInit.csj_first_splash;
            }
            if (!TextUtils.isEmpty(configBean.adSdkInit.ks_appid)) {
                AdIds.ksAppId = configBean.adSdkInit.ks_appid;
            }
            // Only a positive ks_contentid replaces the current value, so 0 or a negative number
            // keeps it.
            if(configBean.adSdkInit.ks_contentid>0L){
                AdIds.ksContentId = configBean.adSdkInit.ks_contentid;
            }
        }
        AdListener.timerMinute = configBean.config.timerMinute;
        AdListener.timerCount = configBean.config.timerCount;
        // Must follow the timerCount assignment: on a new day it copies the fresh timerCount into
        // todayTimerCount, and otherwise it restores today's stored counters.
        shouldRefresh(false);
        new AdListener.AdConfig().setDialog(AdListener.dialog).setNews(AdListener.news).apply();
        // Saves the JSON after every field has been applied, so storage reflects the last
        // configuration that was fully processed.
        saveConfigJson(json);
        Logger.decode(new byte[]{}, new byte[]{});
        Logger.decode(new byte[]{}, new byte[]{});
    }
}
