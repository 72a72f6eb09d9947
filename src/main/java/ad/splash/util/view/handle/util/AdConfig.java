/*
 * Keeps one process-wide registry of AdIntercepterHandle objects by string key, destroying each
 * handle that is replaced or removed.
 */
package ad.splash.util.view.handle.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public Map<String, AdIntercepterHandle> handles = new HashMap<>();

    public static class ConfigHolder {
        public static final AdConfig instance = new AdConfig();
    }

    public static AdConfig getInstance() {
        return ConfigHolder.instance;
    }

    public void addHandle(String key, AdIntercepterHandle adIntercepterHandle) {
        if (!TextUtils.isEmpty(key) && adIntercepterHandle != null) {
            // The old handle under this key is destroyed first, so re-adding a key never leaves it
            // alive; empty keys and null handles are ignored.
            removeAndDestoryHandle(key);
            handles.put(key, adIntercepterHandle);
        }
    }

    public void clearAll() {
        for (AdIntercepterHandle handle : handles.values()) {
            handle.destroy();
        }
        handles.clear();
    }

    public void removeAndDestoryHandle(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        AdIntercepterHandle handle = handles.remove(key);
        if (handle != null) {
            handle.destroy();
        }
    }
}
