package com.briteren.base.view;

import com.ss.aa.ApplicationApplication;

import app.endpoints.ConfigBootstrap;

public class WeatherApplication extends ApplicationApplication {
    public static WeatherApplication instance() {
        return (WeatherApplication) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigBootstrap.init(this);
        registerActivityLifecycleCallbacks(new app.ads.callback.util.view.AdListener());
    }
}
