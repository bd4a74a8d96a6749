// Stand-in for the AMap location SDK: reports the fix the run or test set (setRunLocation), or an error; no device.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation runLocation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) return;
            AMapLocation fix = currentFix();
            if (listener != null) listener.onLocationChanged(fix);
            // Here onceLocationLatest works like plain once. AMap instead waits a few seconds for
            // its most accurate fix.
            if (option.isOnceLocation() || option.isOnceLocationLatest()) {
                started = false;
            } else {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    /** Sets the fix (or error) every client reports from now on; null means no fix can be had. */
    public static void setRunLocation(AMapLocation location) {
        runLocation = location;
    }

    private static AMapLocation currentFix() {
        if (runLocation == null) {
            return AMapLocation.error(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location available on this device");
        }
        AMapLocation copy = new AMapLocation(runLocation);
        copy.setErrorCode(runLocation.getErrorCode());
        copy.setErrorInfo(runLocation.getErrorInfo());
        copy.setAddress(runLocation.getAddress());
        copy.setProvince(runLocation.getProvince());
        copy.setCity(runLocation.getCity());
        copy.setCityCode(runLocation.getCityCode());
        copy.setAdCode(runLocation.getAdCode());
        copy.setTime(System.currentTimeMillis());
        return copy;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    /** The first fix is delivered on the main thread, after the caller returns. */
    public void startLocation() {
        if (destroyed || started) return;
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }
}
