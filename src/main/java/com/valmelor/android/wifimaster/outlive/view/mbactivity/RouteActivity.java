package com.valmelor.android.wifimaster.outlive.view.mbactivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the screens the ad SDK routes to.
 */
public class RouteActivity extends AppCompatActivity {
}
