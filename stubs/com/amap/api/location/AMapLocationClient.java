// Stand-in for the AMap location SDK (com.amap.api.location): hands on to Android's LocationManager for the
// fix and to Geocoder for the district. Like the SDK, it locates only after the privacy flags are set.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** Error code the SDK gives when privacy was not shown and agreed to. */
    public static final int ERROR_PRIVACY = 555570;
    /** Error code the SDK gives when no address can be found for the fix. */
    public static final int ERROR_NO_ADDRESS = 8;
    private static boolean privacyShown;
    private static boolean privacyAgreed;
    private static Geocoder geocoder;

    private final Context context;
    private final LocationManager manager;
    private AMapLocationListener listener;
    private final LocationListener androidListener = this::deliver;

    public AMapLocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
        privacyShown = shown && contains;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    /** The one Geocoder that names the districts of the fixes. */
    public static synchronized Geocoder geocoder(Context context) {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext(), Locale.getDefault());
        }
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    @SuppressLint("MissingPermission")
    public void startLocation() {
        if (!privacyShown || !privacyAgreed) {
            listener.onLocationChanged(new AMapLocation(0, 0, null, ERROR_PRIVACY));
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, 0L, 0f, androidListener, Looper.getMainLooper());
            }
        }
    }

    public void onDestroy() {
        manager.removeUpdates(androidListener);
    }

    private void deliver(Location location) {
        manager.removeUpdates(androidListener);
        String district = null;
        try {
            List<Address> addresses = geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                district = address.getSubLocality() != null ? address.getSubLocality() : address.getLocality();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(location.getLongitude(), location.getLatitude(), district,
                    district == null ? ERROR_NO_ADDRESS : 0));
        }
    }
}
