package lib.core.ad.common;

import com.tencent.mmkv.MMKV;

/**
 * Where the ad SDK's downloads keep the path of each downloaded package file.
 */
public class AdJumpFragment {
    private static final AdJumpFragment INSTANCE = new AdJumpFragment();

    public static AdJumpFragment getInstance() {
        return INSTANCE;
    }

    public String getFilePath(String key) {
        String path = MMKV.mmkvWithID("download").decodeString(key);
        return path == null ? "" : path;
    }
}
