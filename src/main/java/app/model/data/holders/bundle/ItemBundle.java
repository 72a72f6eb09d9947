/*
 * Groups two empty nested classes, Token and Slot, under one holder.
 */
package app.model.data.holders.bundle;

public class ItemBundle {
    public static class Token {
    }

    public static class Slot {
    }
}
