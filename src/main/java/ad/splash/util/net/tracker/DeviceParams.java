/*
 * Keeps the device's OAID in the MMKV store "device" and fills a caller's mutable request map with
 * it, plus the device's brand, model and SDK level, the app's package and version, and a stored
 * permission flag. Any existing entries under these keys are overwritten.
 */
package ad.splash.util.net.tracker;

import android.os.Build;

import com.tencent.mmkv.MMKV;

import java.util.Map;

import app.browser.core.BuildConfig;
import app.common.util.prefs.SettingsPrefs;
import com.valmelor.android.ad.permission.PermissionUtil;

/**
 * The device's parameters that go with each request to the ad service.
 */
public class DeviceParams {
    public static final String KEY_OAID = "oaid";

    public static String getOaid() {
        // Returns null while no OAID has been stored.
        return MMKV.mmkvWithID("device").decodeString(KEY_OAID);
    }

    public static void setOaid(String oaid) {
        MMKV.mmkvWithID("device").encode(KEY_OAID, oaid);
    }

    public static void fillCommonParams(Map<String, Object> params) {
        params.put("oaid", getOaid());
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("package", BuildConfig.applicationId);
        params.put("version", BuildConfig.versionName);
        // The stored phone-state permission flag, false when it was never set.
        params.put("phone_state", SettingsPrefs.getInstance().getBoolean(PermissionUtil.KEY_PHONE_STATE, false));
    }
}
