/*
 * Gives names code0 to code16 to the integers 0 through 16, with each value equal to its suffix.
 */
package app.browser.core;

public class RequestCode {
    /**
     * Each value is a compile-time constant, so classes that use it copy it in and must be
     * recompiled if it changes.
     */
    public final static int code0 = 0;
    public final static int code1 = 1;
    public final static int code2 = 2;
    public final static int code3 = 3;
    public final static int code4 = 4;
    public final static int code5 = 5;
    public final static int code6 = 6;
    public final static int code7 = 7;
    public final static int code8 = 8;
    public final static int code9 = 9;
    public final static int code10 = 10;
    public final static int code11 = 11;
    public final static int code12 = 12;
    public final static int code13 = 13;
    public final static int code14 = 14;
    public final static int code15 = 15;
    public final static int code16 = 16;
}
