package com.valmelor.android.base_api_bean;

/**
 * One ad placement of the ad config: the scene it serves and the ad id shown there.
 */
public class PlacementBean {
    public String scene_key;
    public String ad_id;
}
