package com.ss.aa;

import com.tencent.mmkv.MMKV;
import com.valmelor.android.base_api_keep.BaseApplication;

public class ApplicationApplication extends BaseApplication {
    public static ApplicationApplication getInstance() {
        return (ApplicationApplication) instance;
    }

    /** The store the ad config keeps its ka/kp values in. */
    public MMKV getMPMInstance() {
        return MMKV.mmkvWithID("mpm");
    }
}
