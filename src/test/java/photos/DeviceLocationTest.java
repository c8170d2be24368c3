package photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.AutoCompleteTextView;

import com.melberel.melberelCloud.QuariVia.QuariViaDeviceDetailActivity;
import com.melberel.melberelCloud.QuariViaDetail.QuariViaDetailMapActivity;
import com.melberel.pelvato.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.CloudServer;

/** Sets the device location: search a place, see it on the map, apply. */
@Config(shadows = HostGeocoder.class)
public class DeviceLocationTest extends DeviceDetailTest {
    static {
        HostGeocoder.PLACES.add(HostGeocoder.place("7 Xinyi Rd, Taipei", 25.0339, 121.5645));
        HostGeocoder.PLACES.add(HostGeocoder.place("100 Harbour St, Kaohsiung", 22.6163, 120.3000));
    }

    @Test
    public void aSearchedPlaceIsAppliedToTheDevice() {
        QuariViaDeviceDetailActivity detail = openDetail("ap-1");
        tap(detail.presenter.binding.valueText);
        QuariViaDetailMapActivity map = (QuariViaDetailMapActivity) start(shadowOf(detail).peekNextStartedActivityForResult().intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HostMap shown = new HostMap();
        map.onMapReady(shown.create());
        assertEquals("Device Address not set!!!Network or GPS Error!!", ShadowToast.getTextOfLatestToast());
        assertTrue(!map.applyButton.isEnabled());

        AutoCompleteTextView search = (AutoCompleteTextView) map.getFragmentManager()
                .findFragmentById(R.id.place_autocomplete_fragment).getView();
        search.setText("harbour");
        waitUntil("suggestions", () -> search.getAdapter().getCount() == 1);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0); // the user taps the suggestion
        idle(100);
        assertEquals(1, shown.markers.size());
        assertEquals(22.6163, shown.markers.get(0).getPosition().latitude, 1e-6);
        assertEquals("100 Harbour St, Kaohsiung", map.address);
        assertTrue(map.applyButton.isEnabled());

        tap(map.applyButton);
        waitUntil("the location saved", map::isFinishing);
        CloudServer.Recorded patch = last("PATCH", "/orgs/org-1/hvs/hv-1/networks/net-1/devices/aps/ap-1");
        assertTrue(patch.body, patch.body.contains("100 Harbour St, Kaohsiung") && patch.body.contains("22.6163"));
        returnResult(detail, map);
        assertEquals("100 Harbour St, Kaohsiung", detail.presenter.binding.labelText.getText().toString());
    }

    @Test
    public void aPlaceWithNoAddressLeavesApplyOff() {
        QuariViaDeviceDetailActivity detail = openDetail("ap-2");
        tap(detail.presenter.binding.valueText);
        QuariViaDetailMapActivity map = (QuariViaDetailMapActivity) start(shadowOf(detail).peekNextStartedActivityForResult().intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-45.0);
        here.setLongitude(-140.0);
        shadowOf(map.locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        List<Address> known = new ArrayList<>(HostGeocoder.PLACES);
        HostGeocoder.PLACES.clear(); // the geocoder knows no address here
        try {
            map.onMapReady(new HostMap().create());
        } finally {
            HostGeocoder.PLACES.addAll(known);
        }
        assertEquals("", map.address);
        assertFalse(map.applyButton.isEnabled());
    }
}
