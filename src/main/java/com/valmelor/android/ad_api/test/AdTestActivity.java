/*
 * Inflates activity_ad_test and keeps its two FrameLayout containers in public fields, which are
 * filled once onCreate has run.
 */
package com.valmelor.android.ad_api.test;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad_api.R;

public class AdTestActivity extends AppCompatActivity {

    public static final String TAG = "AdTestActivity";
    public FrameLayout adContainer;
    public FrameLayout adContainer2;

    private void initViews() {
        adContainer = findViewById(R.id.ad_contenaer);
        adContainer2 = findViewById(R.id.ad_contenaer2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test);
        // initViews must come after setContentView, because before inflation findViewById finds no
        // views and both containers would stay null.
        initViews();
    }

}
