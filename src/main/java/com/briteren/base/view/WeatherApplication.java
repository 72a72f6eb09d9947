/*
 * Application subclass that, after the base class's own setup, starts the config bootstrap,
 * registers two main page classes with MainPageHolder, and registers an activity lifecycle
 * listener.
 */
package com.briteren.base.view;

import com.briteren.MainActivity;
import com.ss.aa.ApplicationApplication;
import com.valmelor.android.launch.MainPageHolder;

import app.endpoints.ConfigBootstrap;

public class WeatherApplication extends ApplicationApplication {
    public static WeatherApplication instance() {
        // Casts the instance held by the base class, so it only works once this application has
        // been created.
        return (WeatherApplication) instance;
    }

    @Override
    public void onCreate() {
        // The base class's onCreate runs first, so whatever it sets up is ready before the config
        // bootstrap.
        super.onCreate();
        ConfigBootstrap.init(this);
        MainPageHolder.setMainClass(MainActivity.class);
        MainPageHolder.setNormClass(com.briteren.easybrowser.Ui.MainActivity.class);
        registerActivityLifecycleCallbacks(new app.ads.callback.util.view.AdListener());
    }
}
