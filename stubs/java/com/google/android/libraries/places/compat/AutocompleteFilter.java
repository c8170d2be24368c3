// Stand-in for Google's places-compat AutocompleteFilter (com.google.android.libraries.places:places-compat, served by no registry).
package com.google.android.libraries.places.compat;

/**
 * Which kinds of place the autocomplete offers; the stand-in knows only
 * {@link #TYPE_FILTER_NONE}, every kind.
 */
public class AutocompleteFilter {
    public static final int TYPE_FILTER_NONE = 0;

    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public static class Builder {
        private int typeFilter = TYPE_FILTER_NONE;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
