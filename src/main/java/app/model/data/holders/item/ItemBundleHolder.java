/*
 * Groups one bundle token with four bundle slots in final fields, which are set once by the
 * constructor and readable both directly and through getters.
 */
package app.model.data.holders.item;

import app.model.data.holders.bundle.ItemBundle;

public class ItemBundleHolder {
    public final ItemBundle.Token token;
    public final ItemBundle.Slot slot;
    public final ItemBundle.Slot slot1;
    public final ItemBundle.Slot slot2;
    public final ItemBundle.Slot slot3;


    /**
     * Stores each argument as given, without null checks or copying, so any field may end up null.
     */
    public ItemBundleHolder(ItemBundle.Token token, ItemBundle.Slot slot, ItemBundle.Slot slot1, ItemBundle.Slot slot2, ItemBundle.Slot slot3) {
        this.token = token;

        this.slot = slot;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;

    }

    public ItemBundle.Slot getSlot1() {
        return slot1;
    }

    public ItemBundle.Slot getSlot3() {
        return slot3;
    }

    public ItemBundle.Token getToken() {
        return token;
    }

    public ItemBundle.Slot getSlot2() {
        return slot2;
    }

    public ItemBundle.Slot getSlot() {
        return slot;
    }
}
