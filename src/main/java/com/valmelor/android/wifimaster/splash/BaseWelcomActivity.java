/*
 * Base launch screen whose onCreate sets the layout, records the two main-page classes in
 * MainPageHolder and then hands over to initView. Of the abstract hooks, onCreate calls only
 * getLayoutId, createMainActivity, createMainNormActivity and initView.
 */
package com.valmelor.android.wifimaster.splash;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.base_api_interface.PrivacyModeInterface;
import com.valmelor.android.launch.MainPageHolder;

/**
 * The launch screen's base: sets the layout, hands the main pages to MainPageHolder and calls initView.
 */
public abstract class BaseWelcomActivity extends AppCompatActivity {
    public abstract PrivacyModeInterface createPrivaceFragmentDialog();

    public abstract int getContentViewId();

    public abstract View getContentView();

    public abstract Class<? extends AppCompatActivity> createMainNormActivity();

    public abstract Class<? extends AppCompatActivity> createMainActivity();

    public abstract int getLayoutId();

    public abstract boolean showView();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, so subclasses can look up their views there. The
        // holder is filled first, so initView can already rely on it.
        setContentView(getLayoutId());
        MainPageHolder.setMainClass(createMainActivity());
        MainPageHolder.setNormClass(createMainNormActivity());
        initView();
    }
}
