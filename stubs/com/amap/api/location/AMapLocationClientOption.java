// Stand-in for the AMap location SDK (com.amap.api.location): the request options.
package com.amap.api.location;

public class AMapLocationClientOption {
    public AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    /**
     * These are public and 0 until set here; the SDK keeps these options private, with nonzero
     * defaults.
     */
    public long interval;
    public long httpTimeOut;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
