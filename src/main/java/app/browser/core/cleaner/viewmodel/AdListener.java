/*
 * View model that tracks cleaning-cache timestamps and file-type scans for a deep-clean screen.
 * Timestamps are saved and read per key through CacheTimeStore, and isExpired compares the stored
 * time with cacheDuration. openDetail launches the detail screen and then posts 1 to resultData,
 * so observers of getResult learn that it was opened. loadFileTypes runs a FileTypeScanner query
 * and passes each result on to the caller's callback.
 */
package app.browser.core.cleaner.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.browser.core.cleaner.LoadCallback;
import app.browser.core.cleaner.common.CleanCacheKeys;
import app.browser.core.cleaner.common.CacheTimeStore;
import app.browser.core.cleaner.common.FileTypeScanner;

import com.briteren.tools.deepclean.bean.FileTypeBean;
import com.briteren.tools.deepclean.view.DeepCleanDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class AdListener extends ViewModel {
    public MutableLiveData<Object> resultData = new MutableLiveData<>();

    // three hours in milliseconds
    public static long cacheDuration = 10800 * 1000;

    public String getCacheKey() {
        return CleanCacheKeys.getCacheKeyFor(CleanCacheKeys.getCurrentKey(), true);
    }

    public String getStatus() {
        return CleanCacheKeys.getCacheKeyFor(CleanCacheKeys.isCacheValid(), true);
    }

    public void saveTime(String key, long time) {
        CacheTimeStore.setCacheTime(key, time);
    }

    public long getTime(String key) {
        return CacheTimeStore.getCacheTime(key, 0L);
    }

    public double getProgress() {
        return CleanCacheKeys.getProgress();
    }

    /**
     * A key that was never saved reads as 0, so it counts as expired. A time saved two hours ago
     * gives 7,200,000 ms, which is under 10,800,000, so that key is not expired.
     */
    public boolean isExpired(String key) {
        return System.currentTimeMillis() - getTime(key) >= cacheDuration;
    }

    public MutableLiveData<Object> getResult() {
        return resultData;
    }

    public void openDetail(Context context, int menuId) {
        DeepCleanDetailActivity.start(context, menuId);
        // setValue must run on the main thread, and observers receive 1 after the start request
        // has been made.
        resultData.setValue(1);
    }

    public void loadFileTypes(Context context, LoadCallback listener) {
        List<FileTypeBean> fileList = new ArrayList<>();
        FileTypeScanner.queryFileTypes(context, new FileTypeScanner.LoadListener() {
            @Override
            public void onLoaded(List<FileTypeBean> typeBeans, long totalSize) {
                if (fileList != null) {
                    fileList.clear();
                    fileList.addAll(typeBeans);
                    if (listener != null) {
                        listener.onResult(typeBeans, totalSize);
                    }
                }
            }
        });
    }
}
