package com.briteren;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.browser.core.TabPagerAdapter;
import app.browser.home.WebMenuFragment;
import app.weather.ui.home.WeatherFragment;

/**
 * The main page: the browser home and the weather home, one page each.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(WebMenuFragment.getInstance());
        adapter.addFragment(WeatherFragment.Companion.newInstance());
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(adapter);
    }
}
