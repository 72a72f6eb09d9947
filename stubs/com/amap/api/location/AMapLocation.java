// Stand-in for the AMap location SDK (com.amap.api.location): a location fix with its district.
package com.amap.api.location;

/**
 * Unlike the SDK's class, this does not extend android.location.Location and cannot change once
 * built.
 */
public class AMapLocation {
    private final double longitude;
    private final double latitude;
    private final String district;
    private final int errorCode;

    public AMapLocation(double longitude, double latitude, String district, int errorCode) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.district = district;
        this.errorCode = errorCode;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getDistrict() {
        return district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{" + longitude + "," + latitude + " " + district + " error=" + errorCode + "}";
    }
}
