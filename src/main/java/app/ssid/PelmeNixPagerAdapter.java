/*
 * ViewPager2 adapter over a fixed list of two pages that the constructor builds once. Both pages
 * get the same result callback and navigator, and each gets its own arguments bundle holding the
 * same four id strings. createFragment returns the prebuilt instance at the requested position,
 * and getItemCount returns the list size.
 */
package app.ssid;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.core.os.BundleKt;
import gd.CollectionUtils;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import pelmenix.PelmeNixAddDialog;

/**
 * Exactly two pages: the auto PelmeNixFragment at 0 and PelmeNixManualFragment at 1. Both share
 * the same callbacks and ids.
 */
public final class PelmeNixPagerAdapter extends FragmentStateAdapter {
    /**
     * Filled once in the constructor; a page's position is its index here.
     */
    public final List<Object> fragments;

    @Override
    public Fragment createFragment(int position) {
        // Returns the same prebuilt instance for a given position on every call; a position
        // outside 0 to 1 throws IndexOutOfBoundsException.
        return (Fragment) ((List) this.fragments).get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    public PelmeNixPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, String orgId, String hvId, String networkId, String profileId, PelmeNixAddDialog.ResultCallback resultCallback, PelmeNixAddDialog.ButtonStateListener navigator) {
        super(fragmentManager, lifecycle);
        // Null ids throw here before any page is built; the callbacks are not checked.
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(hvId, "hvId");
        Intrinsics.checkNotNullParameter(networkId, "networkId");
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        Object[] pages = new Object[2];
        Fragment autoFragment = new PelmeNixFragment(resultCallback, navigator);
        // Keys must match what the pages read: orgId, hvId, networkId and profileId.
        // PelmeNixFragment turns a missing key into an empty string.
        Bundle autoArgs = BundleKt.bundleOf(new Pair<>("orgId", orgId), new Pair<>("hvId", hvId));
        // bundleOf holds the first two keys and the other two are added with putString, so each
        // page gets all four keys.
        autoArgs.putString("networkId", networkId);
        autoArgs.putString("profileId", profileId);
        autoFragment.setArguments(autoArgs);
        pages[0] = autoFragment;
        Fragment manualFragment = new PelmeNixManualFragment(resultCallback, navigator);
        Bundle manualArgs = BundleKt.bundleOf(new Pair<>("orgId", orgId), new Pair<>("hvId", hvId));
        manualArgs.putString("networkId", networkId);
        manualArgs.putString("profileId", profileId);
        manualFragment.setArguments(manualArgs);
        pages[1] = manualFragment;
        // The list is built from the two-element array, so getItemCount is 2.
        fragments = CollectionUtils.listOf(pages);
    }
}
