package com.valmelor.android.launch;

/**
 * The main page and the plain main page that the launch screen opens.
 */
public class MainPageHolder {
    private static Class<?> mainClass;
    private static Class<?> normClass;

    public static Class<?> getMainClass() {
        return mainClass;
    }

    public static void setMainClass(Class<?> mainClass) {
        MainPageHolder.mainClass = mainClass;
    }

    public static Class<?> getNormClass() {
        return normClass;
    }

    public static void setNormClass(Class<?> normClass) {
        MainPageHolder.normClass = normClass;
    }
}
