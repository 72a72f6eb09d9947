/*
 * Tallies how often each integer key is passed to increment, in a public map, and getMostFrequent
 * scans that map for the keys tied at the top count.
 */
package app.core.util.stats.frequency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import app.core.util.stats.IntArrays;

public final class AdListener {
    public final Map<Integer, Integer> counts = new HashMap<Integer, Integer>();

    // Returns every key that shares the highest count.
    public int[] getMostFrequent() {
        Collection<Integer> mostFrequent = new ArrayList<Integer>();

        // Starting below any stored count lets the first entry win; an empty map collects no keys.
        int max = -1;
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
                // A new maximum discards earlier ties, so {3→2, 5→4, 7→4} yields 5 and 7.
                mostFrequent.clear();
                mostFrequent.add(entry.getKey());
            } else if (entry.getValue() == max) {
                mostFrequent.add(entry.getKey());
            }
        }

        return IntArrays.toIntArray(mostFrequent);
    }

    /**
     * Returns null for an id never incremented.
     */
    public Integer getCount(int courseId) {
        return counts.get(courseId);
    }

    public void increment(int courseId) {
        Integer count = counts.get(courseId);
        if (count == null) {
            count = 0;
        }
        count++;
        counts.put(courseId, count);
    }
}
