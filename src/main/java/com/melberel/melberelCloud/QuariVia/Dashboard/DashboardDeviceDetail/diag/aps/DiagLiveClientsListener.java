/*
 * Handles a single-choice pick from an option sheet. It stores the picked index as the live
 * clients view model's platform index, then reruns that view model's filters.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.diag.aps;

import app.diag.LiveClientsViewModel;

import app.dialog.OptionSheet;

/**
 * Applies the option picked in the sheet to the live clients filter.
 */
public final class DiagLiveClientsListener implements OptionSheet.SingleChoiceListener {

    public final DiagLiveClientsFragment liveClientsFragment;

    @Override
    public void onSelected(int platformIndex) {
        LiveClientsViewModel viewModel = liveClientsFragment.getViewModel();
        // The index is set before applyFilters, so the filter pass reads the new value.
        viewModel.getPlatformIndex().setValue(platformIndex);
        viewModel.applyFilters();
    }

    public DiagLiveClientsListener(DiagLiveClientsFragment fragment) {
        this.liveClientsFragment = fragment;
    }
}
