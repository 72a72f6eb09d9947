package com.valmelor.android.ad_api.adbase;

/**
 * A loaded ad.
 */
public interface MAdBase {
}
