/*
 * Copies a collection of boxed integers into a new primitive array, in the collection's iteration
 * order.
 */
package app.core.util.stats;

import java.util.Collection;

public class IntArrays {
    public static int[] toIntArray(Collection<Integer> values) {
        int[] array = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            // Unboxing throws NullPointerException if the collection holds a null.
            array[i++] = value;
        }
        return array;
    }
}
