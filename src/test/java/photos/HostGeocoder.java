package photos;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoding service, which Robolectric doesn't run: it answers from a list of known
 * places, by name (a place whose first address line holds the text) and by position (nearest
 * first).
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    public static final List<Address> PLACES = new ArrayList<>();

    public static Address place(String line, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address a : PLACES) {
            if (found.size() < maxResults && a.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(a);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(PLACES);
        found.sort(Comparator.comparingDouble(a -> {
            float[] meters = new float[1];
            Location.distanceBetween(latitude, longitude, a.getLatitude(), a.getLongitude(), meters);
            return meters[0];
        }));
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
