// Stand-in for the LSettingItem library view: one settings row showing its android:text.
package com.leon.lib.settingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class LSettingItem extends AppCompatTextView {
    public LSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }
}
