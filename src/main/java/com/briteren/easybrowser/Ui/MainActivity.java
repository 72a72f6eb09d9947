package com.briteren.easybrowser.Ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteren.R;

import app.browser.home.WebMenuFragment;

/**
 * The plain main page, the browser home alone, used while the policy check has not passed.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_plain);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, WebMenuFragment.getInstance()).commit();
        }
    }
}
