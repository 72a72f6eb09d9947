package com.briteren;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.browser.core.TabPagerAdapter;
import app.browser.home.WebMenuFragment;
import app.weather.ui.home.WeatherFragment;

/**
 * The main page: the browser home and the weather home, one page each.
 */
public class MainActivity extends AppCompatActivity {
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(WebMenuFragment.getInstance());
        adapter.addFragment(WeatherFragment.Companion.newInstance());
        pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
    }

    /** The browser home's downward fling opens search, so it sees each touch while it is the page shown. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (pager.getCurrentItem() == 0) {
            WebMenuFragment.getInstance().forwardTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The browser home asks for storage on this activity; its answer goes on to the browser home. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WebMenuFragment.REQUEST_STORAGE_PERMISSION) {
            WebMenuFragment.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
