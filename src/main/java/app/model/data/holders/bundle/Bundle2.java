package app.model.data.holders.bundle;

public class Bundle2 {
    public static class Token {
    }

    public static class Slot {
    }
}
