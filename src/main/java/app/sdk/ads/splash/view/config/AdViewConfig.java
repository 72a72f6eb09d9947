/*
 * A mutable holder that the caller fills through setters before an ad view reads it back. Each
 * field stays null until its setter is called.
 */
package app.sdk.ads.splash.view.config;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Where a config-driven ad view loads: its activity, its placement key and its container.
 */
public class AdViewConfig {
    /**
     * Holding the activity keeps it reachable for as long as this config object is referenced.
     */
    private AppCompatActivity activity;
    private String key;
    private ViewGroup container;

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }
}
