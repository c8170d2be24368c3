/*
 * Lets the user pick a device location on a Google map and submit it together with an address
 * line. onCreate reads the starting address, coordinates and device identifiers from the launching
 * intent, wires the Apply and Back buttons and the place search, and asks for the map
 * asynchronously. onMapReady then runs initMap, which fills in a missing position from the address
 * or the last known location, reverse-geocodes a missing address, and draws the marker through
 * setMapLocation. A place search replaces both the position and the address, and updateApplyButton
 * keeps Apply enabled only while both are present. Apply checks the shared fields and passes them
 * to a PatchAddressTask while setLoading locks the screen.
 */
package com.melberel.melberelCloud.QuariViaDetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.base.LocaleContextWrapper;
import app.belvavan.AddressPatchListener;
import app.belvavan.PatchAddressTask;

import com.melberel.pelvato.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.ui.PlaceAutocompleteFragment;
import com.google.android.libraries.places.compat.ui.PlaceSelectionListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class QuariViaDetailMapActivity extends FragmentActivity implements OnMapReadyCallback, PlaceSelectionListener, View.OnClickListener {
    public Button applyButton;
    public Button backButton;
    public RelativeLayout layoutAll;
    public ProgressBar progressBar;

    public SupportMapFragment mapFragment;
    public GoogleMap googleMap;
    /**
     * Position to submit; null until it comes from the intent, the geocoded address, the last
     * known location or a place search.
     */
    public LatLng selectedLatLng;
    public Geocoder geocoder;
    /**
     * Address line sent with the position; onCreate turns null and the placeholder "--" into an
     * empty string, so later code calls isEmpty() on it without a null check.
     */
    public String address;
    public String deviceId;
    public String networkId;
    public String hvId;
    public String deviceType;
    public String orgId;
    /**
     * Filled by fetchLastLocation; stays null when no provider has a cached fix or the permission
     * is missing.
     */
    public Location lastLocation = null;
    public LocationManager locationManager = null;

    /**
     * Most recent address patch task; onStop cancels it if it is still running when the activity
     * finishes.
     */
    public EzmAsyncTask task = null;
    /**
     * Static, so one handler is shared by every instance of this activity; it is handed to
     * PatchAddressTask.
     */
    public static Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_map_apply:
                // Apply does nothing while no position has been chosen.
                if (selectedLatLng != null) {
                    double lat = selectedLatLng.latitude;
                    double lng = selectedLatLng.longitude;

                    String addressStr = address;
                    // Maps the deviceType tag to an InventoryType; a null result counts as invalid
                    // in the check below.
                    EzmUtils.InventoryType type = EzmUtils.getEnumItemByTag(EzmUtils.InventoryType.class, deviceType);

                    // Any missing identifier, unknown device type, empty address or NaN coordinate
                    // stops here, and the break leaves the switch without creating a task.
                    if (networkId == null || deviceId == null || hvId == null || orgId == null || type == null
                            || addressStr == null || addressStr.isEmpty() || Double.isNaN(lat) || Double.isNaN(lng)) {
                        Log.d("QuariViaDetailMap", "illegal data in set address!");
                        Toast.makeText(this, "illegal data in set address!", Toast.LENGTH_LONG).show();
                        break;
                    }

                    AddressPatchListener listener = new AddressPatchListener(this, lat, lng, addressStr);
                    task = new PatchAddressTask(this, handler, listener, type, addressStr, lat, lng);
                    // Disables both buttons and dims the layout while the patch is pending.
                    setLoading(true);
                }
                break;

            case R.id.btn_map_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_org_tab_detail_map);

        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        deviceId = intent.getStringExtra("deviceid");
        networkId = intent.getStringExtra("networkid");
        deviceType = intent.getStringExtra("devicetype");
        hvId = intent.getStringExtra("hvid");
        orgId = intent.getStringExtra("orgid");

        if (address == null || address.equals("--")) {
            address = "";
        }

        // NaN defaults mark a missing extra; both coordinates must be present to preset the
        // position, otherwise initMap derives one once the map is ready.
        double lat = intent.getDoubleExtra("lat", Double.NaN);
        double lng = intent.getDoubleExtra("lng", Double.NaN);

        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            selectedLatLng = null;
        } else {
            selectedLatLng = new LatLng(lat, lng);
        }

        locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        geocoder = new Geocoder(this, Locale.getDefault());

        layoutAll = findViewById(R.id.layout_all);
        progressBar = findViewById(R.id.progressbar);
        applyButton = findViewById(R.id.btn_map_apply);
        backButton = findViewById(R.id.btn_map_back);
        applyButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Runs before the map exists, so Apply starts enabled only when the intent supplied both
        // an address and coordinates.
        updateApplyButton();

        PlaceAutocompleteFragment autocompleteFragment = (PlaceAutocompleteFragment)
                getFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);

        AutocompleteFilter filter = new AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_NONE)
                .build();
        autocompleteFragment.setFilter(filter);
        autocompleteFragment.setHint("Search a Location..");

        // Geocodes the intent address to bias search results; the bounds use the same point for
        // both corners, and no bias is set when the address is empty or geocoding fails.
        LatLng bounds = geocodeAddress();
        if (bounds != null) {
            autocompleteFragment.setBoundsBias(new LatLngBounds(bounds, bounds));
        }
        autocompleteFragment.setOnPlaceSelectedListener(this);
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // googleMap stays null until onMapReady is called back, so all map drawing is deferred to
        // initMap.
        mapFragment.getMapAsync(this);

        // put button on bottom right
        View mapContainer = mapFragment.getView();
        // Looks up child views of the map fragment by fixed numeric ids; nothing is moved when the
        // fragment view or the first id is missing.
        if (mapContainer != null && mapContainer.findViewById(Integer.parseInt("1")) != null) {
            // Get the button view
            View locationButton = ((View) mapContainer.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2"));
            // and next place it, on bottom right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    locationButton.getLayoutParams();
            // position on bottom right
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // Update margin
            layoutParams.setMargins(0, 0, 30, 30);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before initMap runs, because every map call there and in setMapLocation goes
        // through this field.
        this.googleMap = googleMap;
        initMap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Pairs each requested permission with the result at the same index, so the checks below
        // can look results up by name.
        HashMap<String, Integer> permissionResult = new HashMap<>();
        String message;
        int count = 0;
        for (String permission : permissions) {
            permissionResult.put(permission, grantResults[count]);
            count++;
        }

        // check for permission
        switch (requestCode) {
            // 100 is the code initMap requests with: on a grant, the map is requested again if it
            // is not ready yet, or initMap reruns if the my-location layer is still off.
            case 100:
                if (Integer.valueOf(PackageManager.PERMISSION_GRANTED).equals(permissionResult.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    if (googleMap == null) {
                        mapFragment.getMapAsync(this);
                    } else {
                        boolean enabled = googleMap.isMyLocationEnabled();
                        if (!enabled) {
                            initMap();
                        }
                    }
                } else {
                    message = "Google Map Permission is Denied";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            // 102 is the code fetchLastLocation requests with; a grant retries the lookup, which
            // only refreshes lastLocation and does not move the marker.
            case 102:
                if (Integer.valueOf(PackageManager.PERMISSION_GRANTED).equals(permissionResult.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
                    fetchLastLocation();
                } else {
                    message = "GPS Permission is Denied";
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPlaceSelected(Place place) {
        // The address is rebuilt from the chosen coordinates rather than taken from the place.
        selectedLatLng = place.getLatLng();
        address = reverseGeocodeLine(selectedLatLng);
        // An empty address is passed as null so that the marker shows reverseGeocode's text
        // instead; zoom -1 keeps the current zoom level.
        setMapLocation(selectedLatLng, address.isEmpty() ? null : address, true, -1);
        updateApplyButton();
    }

    @Override
    public void onError(Status status) {
        Toast.makeText(this, "Place selection failed: " + status.getStatusMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cleanup runs only when the activity is actually finishing, not on every stop.
        if (isFinishing()) {
            // stop all job
            if (task != null) {
                if (!task.isFinished() && !task.isCanceled()) {
                    task.cancel();
                }
            }
            // Drops every pending callback and message on the shared static handler, including any
            // posted by other instances.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void initMap() {
        // Both fine and coarse location must be granted; otherwise only fine location is requested
        // with code 100, and onRequestPermissionsResult calls back into this method.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            String errorMsg = "";
            googleMap.setMyLocationEnabled(true);

            // Fallback order for the position: intent coordinates, then the geocoded address, then
            // the device's last known location.
            if (selectedLatLng == null) {
                if (address.isEmpty()) {
                    errorMsg = "Device Address not set!!!";
                } else {
                    selectedLatLng = geocodeAddress();
                }
            }

            if (selectedLatLng == null) {
                // If permission is missing, this only starts an asynchronous request and
                // lastLocation stays as it was, so the error path below is taken.
                fetchLastLocation();
                if (lastLocation != null) {
                    selectedLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                } else {
                    errorMsg = errorMsg + "Network or GPS Error!!";
                }
            }

            // Both messages can be joined: with no address and no location the toast reads "Device
            // Address not set!!!Network or GPS Error!!".
            if (!errorMsg.isEmpty()) {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }

            if (selectedLatLng != null) {
                if (address.isEmpty()) {
                    // On failure the address stays empty, so Apply stays disabled and the marker
                    // shows the error text from reverseGeocode instead.
                    address = reverseGeocodeLine(selectedLatLng);
                }
                // Zoom 15 on first display, unlike place searches, which keep the current zoom.
                setMapLocation(selectedLatLng, address.isEmpty() ? null : address, true, 15);
                updateApplyButton();
            }

            // Set Map Event
            GoogleMap.OnMapLoadedCallback mapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                }
            };
            googleMap.setOnMapLoadedCallback(mapLoadedCallback);
            GoogleMap.OnCameraIdleListener cameraIdleCallback = new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                }
            };
            googleMap.setOnCameraIdleListener(cameraIdleCallback);
            GoogleMap.OnMapClickListener mapClickCallback = new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                }
            };
            googleMap.setOnMapClickListener(mapClickCallback);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    /**
     * Clears every existing marker and draws one draggable marker with its info window open, then
     * animates or jumps the camera; a zoom of 0 or less keeps the current zoom. A null addr is
     * replaced by reverseGeocode's text, which is also what is returned, and a null location only
     * clears the map and returns an empty string.
     */
    public final String setMapLocation(LatLng location, String addr, boolean animate, int zoom) {
        googleMap.clear();

        if (location == null) {
            return "";
        }

        if (addr == null) {
            addr = reverseGeocode(location);
        }

        MarkerOptions options = new MarkerOptions();

        options.position(location);

        options.title("Location");

        options.snippet(addr);

        options.draggable(true);

        Marker marker = googleMap.addMarker(options);
        marker.showInfoWindow();

        if (animate) {
            if (zoom > 0) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom);
                googleMap.animateCamera(cameraUpdate);
            } else {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(location);
                googleMap.animateCamera(cameraUpdate);
            }
        } else {
            if (zoom > 0) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, zoom);
                googleMap.moveCamera(cameraUpdate);
            } else {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(location);
                googleMap.moveCamera(cameraUpdate);
            }
        }
        return addr;
    }

    /**
     * Returns the first of up to five matches for the current address, or null for an empty
     * address, a null result or any exception; an empty match list throws on get(0) and also ends
     * in the catch.
     */
    public final LatLng geocodeAddress() {
        LatLng location = null;

        if (!address.isEmpty()) {
            try {
                List<Address> addresses = geocoder.getFromLocationName(address, 5);
                if (addresses == null) {
                    return null;
                }

                Address location0 = addresses.get(0);
                location = new LatLng(location0.getLatitude(), location0.getLongitude());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return location;
    }

    /**
     * Builds marker text: the first address line when lookup succeeds, otherwise the IOException
     * message, otherwise a fixed error text, so the snippet shows why no address was found.
     */
    public final String reverseGeocode(LatLng latLng) {
        List<Address> addresses = null;
        String errorMessage = "";
        try {
            addresses = geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1);
        } catch (IOException ioException) {
            ioException.printStackTrace();
            errorMessage = ioException.getMessage();
        }
        if (addresses != null && !addresses.isEmpty()) {
            errorMessage = addresses.get(0).getAddressLine(0);
        }

        if (errorMessage.isEmpty()) {
            errorMessage = "Nework or GPS Error!!";
        }

        return errorMessage;
    }

    /**
     * Unlike reverseGeocode, returns an empty string on every failure, so callers can test
     * isEmpty() and keep Apply disabled.
     */
    private String reverseGeocodeLine(LatLng latLng) {
        try {
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String line = addresses.get(0).getAddressLine(0);
                if (line != null) {
                    return line;
                }
            }
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        return "";
    }

    public final void updateApplyButton() {
        // Apply needs both an address and a position; otherwise it is disabled and drawn at half
        // opacity.
        boolean disable = address.isEmpty() || selectedLatLng == null;
        applyButton.setEnabled(!disable);
        applyButton.setAlpha(disable ? 0.5f : 1.0f);
    }

    /**
     * Tries the network provider's cached fix first, then the best enabled provider for fine
     * accuracy; only cached fixes are read, and no new location request is started.
     */
    public final void fetchLastLocation() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE);
                String provider = locationManager.getBestProvider(criteria, true);
                if (provider != null) {
                    lastLocation = locationManager.getLastKnownLocation(provider);
                }
            }
        } else {
            // The request completes asynchronously with code 102, so the current caller sees
            // lastLocation unchanged.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 102);
        }

    }

    /**
     * Shows the progress bar, dims the whole layout and disables both buttons while true, and
     * reverses all of this when false.
     */
    public final void setLoading(boolean v) {
        progressBar.setVisibility(v ? View.VISIBLE : View.GONE);
        layoutAll.setAlpha(v ? 0.5f : 1.0f);
        applyButton.setEnabled(!v);
        backButton.setEnabled(!v);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(new LocaleContextWrapper(newBase).applyLocale());
    }
}
