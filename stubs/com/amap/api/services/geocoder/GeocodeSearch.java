// Stand-in for the AMap search SDK: geocodes against the places the run or test registers (addPlace); no server.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches read only the static list filled by addPlace and reach no server, whereas AMap's
 * GeocodeSearch sends each query to its web service. When no places are registered, every search
 * fails with the network-error code.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private static final List<GeocodeAddress> PLACES = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** Registers a known place: the data every search answers from. */
    public static void addPlace(String formatAddress, String province, String city, String adcode, double latitude, double longitude) {
        synchronized (PLACES) {
            PLACES.add(new GeocodeAddress(formatAddress, province, city, adcode, new LatLonPoint(latitude, longitude)));
        }
    }

    public static void clearPlaces() {
        synchronized (PLACES) {
            PLACES.clear();
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** The nearest registered place within the query radius; an empty address when none is that close. */
    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        List<GeocodeAddress> places = places();
        if (places.isEmpty()) {
            throw new AMapException("no geocoding data", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        GeocodeAddress best = null;
        double bestDistance = Double.MAX_VALUE;
        for (GeocodeAddress place : places) {
            double d = LatLonPoint.distance(query.getPoint(), place.getLatLonPoint());
            if (d <= query.getRadius() && d < bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        if (best == null) return new RegeocodeAddress("", "", "", "");
        return new RegeocodeAddress(best.getFormatAddress(), best.getProvince(), best.getCity(), best.getAdcode());
    }

    /** Registered places whose address contains the query text, in the query city when it names one. */
    public List<GeocodeAddress> getFromLocationName(GeocodeQuery query) throws AMapException {
        List<GeocodeAddress> places = places();
        if (places.isEmpty()) {
            throw new AMapException("no geocoding data", AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION);
        }
        List<GeocodeAddress> found = new ArrayList<>();
        String name = query.getLocationName() == null ? "" : query.getLocationName().trim();
        String city = query.getCity();
        for (GeocodeAddress place : places) {
            boolean nameMatches = !name.isEmpty() && place.getFormatAddress() != null && place.getFormatAddress().contains(name);
            boolean cityMatches = city == null || city.isEmpty() || city.equals(place.getCity()) || city.equals(place.getAdcode())
                    || (place.getAdcode() != null && place.getAdcode().startsWith(city));
            if (nameMatches && cityMatches) found.add(place);
        }
        return found;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The lookup itself runs inside the task posted to the main looper, and a listener that is
        // still unset when the task runs drops the result. AMap instead searches off the main
        // thread and reports back through the listener.
        handler.post(() -> {
            if (listener == null) return;
            try {
                listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onRegeocodeSearched(null, e.getErrorCode());
            }
        });
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        handler.post(() -> {
            if (listener == null) return;
            try {
                listener.onGeocodeSearched(new GeocodeResult(query, getFromLocationName(query)), AMapException.CODE_AMAP_SUCCESS);
            } catch (AMapException e) {
                listener.onGeocodeSearched(null, e.getErrorCode());
            }
        });
    }

    private static List<GeocodeAddress> places() {
        synchronized (PLACES) {
            return new ArrayList<>(PLACES);
        }
    }
}
