/*
 * Drives SelectLocationActivity with AMapLocationClient and GeocodeSearch set up through static
 * hooks. setRunLocation gives the fix the location client reports, and addPlace registers an
 * address the geocoder can return. One test checks that the fix is shown and centres the camera,
 * then that a map click becomes the selected-address label with one marker. The other test denies
 * the permission at start and checks that locating begins once the permission result is delivered.
 */
package cn.jalrobex.slb.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeSearch;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The location picker on the map: the device's fix, then a tap that is turned into an address. */
@RunWith(RobolectricTestRunner.class)
public class SelectLocationActivityTest {

    @After
    public void tearDown() {
        // Both hooks are static, so they are reset after every test; otherwise one test's fix and
        // places would leak into the next.
        AMapLocationClient.setRunLocation(null);
        GeocodeSearch.clearPlaces();
    }

    @Test
    public void fixShowsCurrentPlaceAndATapPicksTheAddressFoundThere() {
        Application app = ApplicationProvider.getApplicationContext();
        // The permission is granted before the activity is built, so setup can locate at once
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setRunLocation(AMapLocation.fix(30.5728, 104.0668, "四川省成都市武侯区天府大道"));
        GeocodeSearch.addPlace("四川省成都市双流区机场路", "四川省", "成都市", "510116", 30.5785, 103.9471);

        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        // Runs queued main-thread work so anything delivered through the looper is applied before
        // the labels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前位置:四川省成都市武侯区天府大道", activity.txtLocation.getText().toString());
        // The tolerance is 1e-9, so the camera target must sit on the fix's latitude, 30.5728.
        assertEquals(30.5728, activity.mAMap.getCameraPosition().target.latitude, 1e-9);

        // The click is at latitude 30.5786, which is 0.0001 away from the registered place at
        // 30.5785. The test still expects that place's address in the label.
        activity.mAMap.simulateMapClick(new LatLng(30.5786, 103.9471));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择位置:四川省成都市双流区机场路", activity.txtSelectLocation.getText().toString());
        assertEquals(1, activity.mAMap.getMapScreenMarkers().size());
    }
    @Test
    public void grantingThePermissionAskedForStartsLocating() {
        Application app = ApplicationProvider.getApplicationContext();
        // The permission is denied at start, so setup cannot locate straight away.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AMapLocationClient.setRunLocation(AMapLocation.fix(30.5728, 104.0668, "四川省成都市武侯区天府大道"));

        SelectLocationActivity activity = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The result is delivered by hand with PublishNewsActivity's request code. The permission
        // is granted on the shadow first, so a check made inside the handler sees it as granted.
        activity.onRequestPermissionsResult(PublishNewsActivity.WRITE_COARSE_LOCATION_REQUEST_CODE,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // The fix label appears only after the grant, which shows that locating started from the
        // permission result.
        assertEquals("当前位置:四川省成都市武侯区天府大道", activity.txtLocation.getText().toString());
    }
}
