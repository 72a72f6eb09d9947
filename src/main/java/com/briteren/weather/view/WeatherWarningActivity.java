/*
 * Shows the activity_weather_warning layout as it is; the screen has no code of its own beyond
 * inflating it.
 */
package com.briteren.weather.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteren.R;

/**
 * The weather warning screen.
 */
public class WeatherWarningActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_warning);
    }
}
