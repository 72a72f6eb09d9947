package com.valmelor.android.api_tj.ad_tj;

/**
 * What an ad event tells of the ad itself.
 */
public class AdINfo {
    public String adSourceId;

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }
}
