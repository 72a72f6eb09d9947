package com.briteren.easybrowser.Ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briteren.databinding.LayoutSettingBinding;

/**
 * The settings screen, layout_setting; the weather home's settings entry opens it too.
 */
public class WebSettingActivity extends AppCompatActivity {
    public LayoutSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
