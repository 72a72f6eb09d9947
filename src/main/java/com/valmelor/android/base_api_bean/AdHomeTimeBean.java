/*
 * Home-screen ad timing, read from ConfigBean.Config.ad_home: whether it is on, and its
 * interval_time.
 */
package com.valmelor.android.base_api_bean;

public class AdHomeTimeBean {
    public boolean enable;
    public int interval_time;

    public boolean isEnable() {
        return enable;
    }

    public int getInterval_time() {
        return interval_time;
    }
}
