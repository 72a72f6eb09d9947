package com.briteren.easybrowser.Ui;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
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

    /** The browser home's downward fling opens search, so it sees each touch. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        WebMenuFragment.getInstance().forwardTouchEvent(ev);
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
