package app.model.data.holders.item;

import app.model.data.holders.bundle.Bundle2;

/**
 * Immutable holder of one token and four slots; the public final fields and the getters return the
 * same references, which never change after construction.
 */
public class ItemBundleHolder {
    public final Bundle2.Token token;
    public final Bundle2.Slot slot;
    public final Bundle2.Slot slot1;
    public final Bundle2.Slot slot2;
    public final Bundle2.Slot slot3;


    /**
     * Arguments are stored as given with no null checks, so a null argument comes back from its
     * getter.
     */
    public ItemBundleHolder(Bundle2.Token token, Bundle2.Slot slot, Bundle2.Slot slot1, Bundle2.Slot slot2, Bundle2.Slot slot3) {
        this.token = token;

        this.slot = slot;
        this.slot1 = slot1;
        this.slot2 = slot2;
        this.slot3 = slot3;

    }

    public Bundle2.Slot getSlot1() {
        return slot1;
    }

    public Bundle2.Slot getSlot3() {
        return slot3;
    }

    public Bundle2.Token getToken() {
        return token;
    }

    public Bundle2.Slot getSlot2() {
        return slot2;
    }

    public Bundle2.Slot getSlot() {
        return slot;
    }
}
