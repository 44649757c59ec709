// Stand-in for the Baidu location SDK (not served by any public registry); written from the app's callers.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds where the phone is. No positioning service is used: the place comes from the system
 * property "zenvatix.location", written "country,province,city" (for example
 * "中国,广东省,广州市"; missing parts are empty). start() reports one location, on the main thread,
 * to every listener still registered then. Without the property, or when the option asks for no
 * address, the location has no country, province or city (a failed lookup).
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final BDLocation location = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    /** Drops a report that start() has not delivered yet. */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private BDLocation locate() {
        String place = System.getProperty("zenvatix.location");
        if (place == null || place.trim().isEmpty() || !option.needAddress) {
            return new BDLocation(null, null, null);
        }
        String[] parts = place.split(",", -1);
        return new BDLocation(parts[0].trim(), parts.length > 1 ? parts[1].trim() : "",
                parts.length > 2 ? parts[2].trim() : "");
    }
}
