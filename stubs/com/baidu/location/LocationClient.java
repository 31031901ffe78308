/*
 * Stand-in for the Baidu location SDK (no registry here serves it; it locates through native code
 * and its own service): a client that asks the platform's LocationManager for fixes and reports
 * each position it is given. Only the members this project calls.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (BDLocationListener listener : listeners) listener.onReceiveLocation(new BDLocation(location));
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Fixes from GPS when the option opens it, else from the network, every scan span, on the main thread. */
    public void start() {
        manager.requestLocationUpdates(option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER,
                option.scanSpan, 0, platformListener, Looper.getMainLooper());
    }

    public void unregisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** No more fixes until the next start. */
    public void stop() {
        manager.removeUpdates(platformListener);
    }
}
