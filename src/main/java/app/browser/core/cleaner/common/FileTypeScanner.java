/*
 * Scans MediaStore's external files once, adding each row's size to one of five fixed type
 * buckets, then reports the buckets and their total to the listener. During the scan,
 * CleanCacheKeys.progress rises as a fraction from 0 to 1, so other code can follow it. The
 * listener runs on the calling thread after the cursor is closed.
 */
package app.browser.core.cleaner.common;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.briteren.tools.deepclean.bean.FileTypeBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the device's files by type from MediaStore: images, videos, audio, packages and documents.
 */
public class FileTypeScanner {
    public interface LoadListener {
        void onLoaded(List<FileTypeBean> typeBeans, long totalSize);
    }

    public static void queryFileTypes(Context context, LoadListener listener) {
        // The LinkedHashMap keeps the buckets in this order, and every bucket is reported, even
        // one with a count of zero.
        Map<String, FileTypeBean> types = new LinkedHashMap<>();
        for (String type : new String[]{"image", "video", "audio", "apk", "document"}) {
            types.put(type, new FileTypeBean(type));
        }
        long total = 0;
        CleanCacheKeys.progress = 0;
        String[] projection = {MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.SIZE};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, null, null, null)) {
            if (cursor != null) {
                int rows = cursor.getCount();
                while (cursor.moveToNext()) {
                    // typeOf maps "image/png" to "image" and "application/pdf" to "document". A
                    // row with a null MIME type or a type such as "font/ttf" finds no bucket and
                    // is skipped, but it still advances progress.
                    FileTypeBean bean = types.get(typeOf(cursor.getString(0)));
                    long size = cursor.getLong(1);
                    if (bean != null) {
                        bean.count++;
                        bean.size += size;
                        total += size;
                    }
                    // With 4 rows, the second row sets progress to 2/4 = 0.5.
                    CleanCacheKeys.progress = (cursor.getPosition() + 1) / (double) rows;
                }
            }
        }
        // Progress is set to 1 even when the cursor was null or empty.
        CleanCacheKeys.progress = 1;
        listener.onLoaded(new ArrayList<>(types.values()), total);
    }

    private static String typeOf(String mime) {
        if (mime == null) {
            return null;
        }
        if (mime.equals("application/vnd.android.package-archive")) {
            return "apk";
        }
        if (mime.startsWith("application/") || mime.startsWith("text/")) {
            return "document";
        }
        int slash = mime.indexOf('/');
        return slash > 0 ? mime.substring(0, slash) : null;
    }
}
