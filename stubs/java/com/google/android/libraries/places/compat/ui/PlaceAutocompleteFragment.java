// Stand-in for Google's places-compat PlaceAutocompleteFragment (com.google.android.libraries.places:places-compat,
// served by no registry): a search box whose suggestions come from the platform Geocoder.
package com.google.android.libraries.places.compat.ui;

import android.app.Fragment;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * From the third letter typed, offers up to five addresses that the Geocoder finds for the text,
 * nearest to the bounds' centre first when bounds are given. Picking one tells the listener; a
 * failing Geocoder is reported as a network error.
 */
public class PlaceAutocompleteFragment extends Fragment {
    private static final int MAX_RESULTS = 5;

    private AutoCompleteTextView input;
    private CharSequence hint;
    private LatLngBounds boundsBias;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new AutoCompleteTextView(getActivity());
        input.setSingleLine();
        input.setThreshold(3);
        input.setHint(hint);
        Suggestions suggestions = new Suggestions(getActivity());
        input.setAdapter(suggestions);
        input.setOnItemClickListener((parent, view, position, id) -> {
            Address address = suggestions.getItem(position);
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            if (listener != null) {
                listener.onPlaceSelected(() -> latLng);
            }
        });
        return input;
    }

    /**
     * Only {@link AutocompleteFilter#TYPE_FILTER_NONE} exists here, so every answer is offered.
     */
    public void setFilter(AutocompleteFilter filter) {
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setBoundsBias(LatLngBounds boundsBias) {
        this.boundsBias = boundsBias;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    private static String line(Address address) {
        return address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
    }

    private final class Suggestions extends ArrayAdapter<Address> {
        Suggestions(Context context) {
            super(context, android.R.layout.simple_dropdown_item_1line);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            view.setText(line(getItem(position)));
            return view;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    List<Address> found = new ArrayList<>();
                    if (constraint != null) {
                        try {
                            found.addAll(new Geocoder(getContext()).getFromLocationName(constraint.toString(), MAX_RESULTS));
                        } catch (IOException e) {
                            input.post(() -> {
                                if (listener != null) {
                                    listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
                                }
                            });
                        }
                    }
                    if (boundsBias != null) {
                        LatLng center = boundsBias.getCenter();
                        Collections.sort(found, Comparator.comparingDouble(a -> distance(center, a)));
                    }
                    results.values = found;
                    results.count = found.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    clear();
                    addAll((List<Address>) results.values);
                    notifyDataSetChanged();
                }

                @Override
                public CharSequence convertResultToString(Object result) {
                    return line((Address) result);
                }
            };
        }
    }

    private static float distance(LatLng from, Address to) {
        float[] meters = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.getLatitude(), to.getLongitude(), meters);
        return meters[0];
    }
}
