/*
 * Receives the scanned file types with the combined size of all of them.
 */
package app.browser.core.cleaner;

import com.briteren.tools.deepclean.bean.FileTypeBean;

import java.util.List;

public interface LoadCallback {
    void onResult(List<FileTypeBean> types, long totalSize);
}
