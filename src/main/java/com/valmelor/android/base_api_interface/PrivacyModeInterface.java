package com.valmelor.android.base_api_interface;

/**
 * A privacy dialog that a launch screen can offer.
 */
public interface PrivacyModeInterface {
}
