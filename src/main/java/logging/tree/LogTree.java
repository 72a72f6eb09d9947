/*
 * Wraps a tag so callers can write debug-level messages under it. Each tag call makes a new
 * instance.
 */
package logging.tree;

import android.util.Log;

public class LogTree {
    private final String tag;

    private LogTree(String tag) {
        this.tag = tag;
    }

    public static LogTree tag(String tag) {
        return new LogTree(tag);
    }

    public void log(String message) {
        Log.d(tag, message);
    }
}
