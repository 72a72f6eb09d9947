package lib.core.ad.common;

import com.tencent.mmkv.MMKV;

/**
 * Where the ad SDK's downloads keep the path of each downloaded package file.
 */
public class DownloadPaths {
    private static final DownloadPaths INSTANCE = new DownloadPaths();

    public static DownloadPaths getInstance() {
        return INSTANCE;
    }

    public String getFilePath(String key) {
        String path = MMKV.mmkvWithID("download").decodeString(key);
        return path == null ? "" : path;
    }
}
