package com.melberel.melberelCloud.QuariVia.Dashboard.SSIDDetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melberel.pelvato.R;

import app.base.BaseActivity;
import app.dashboard.ClickDispatcher;
import app.dashboard.handlers.TargetActionClickListener;
import app.databinding.ClientDetailActionListener;
import app.ssid.PelmeNixSelectListener;
import app.ui.PelmeNixAdapter;
import app.ui.PelmeNixViewModel;
import app.ui.dispatch.CallbackDispatcher;

import kotlin.Lazy;
import kotlin.LazyKt;

import pelmenix.PelmeNixAddDialog;
import pelmenix.PelmeNixEditDialog;

/**
 * Lists the client devices of one SSID profile. The add and edit sheets reload the list when they
 * finish; back returns RESULT_OK once anything changed, with the device count.
 */
public class PelmeNixActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final int DEFAULT_STATE = 0;

    public ClientDetailActionListener binding;
    public PelmeNixViewModel viewModel;
    public PelmeNixAdapter mAdapter;
    public Lazy<PelmeNixAddDialog> addDialog;
    public Lazy<PelmeNixEditDialog> editDialog;
    public boolean hasChanges = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final String orgId = intent.getStringExtra("orgId");
        final String hvId = intent.getStringExtra("hvId");
        final String networkId = intent.getStringExtra("networkId");
        final String profileId = intent.getStringExtra("profileId");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_cast);
        applyStatusBarPadding(binding.toolbar, true);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new PelmeNixViewModel(orgId, hvId, networkId, profileId));
            }
        }).get(PelmeNixViewModel.class);

        mAdapter = new PelmeNixAdapter(new PelmeNixSelectListener(this));
        binding.rvPelmeNix.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPelmeNix.setAdapter(mAdapter);

        addDialog = LazyKt.lazy(() -> new PelmeNixAddDialog(this, orgId, hvId, networkId, profileId, new PelmeNixRetryListener(this)));
        editDialog = LazyKt.lazy(() -> new PelmeNixEditDialog(this, orgId, hvId, networkId, profileId, new PelmeNixDismissListener(this)));

        binding.clBack.setOnClickListener(new TargetActionClickListener(this, 10));
        binding.llAdd.setOnClickListener(new ClickDispatcher(this, -1));

        viewModel.getPelmeNixList().observe(this, new CallbackDispatcher(this, 16));
        viewModel.getLoading().observe(this, new app.ui.dispatch2.CallbackDispatcher(this, 16));
        viewModel.loadPelmeNixList();
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        intent.putExtra("KEY_PARAM_SMART_CAST_COUNT", mAdapter.getItemCount());
        setResult(hasChanges ? RESULT_OK : RESULT_CANCELED, intent);
        finish();
    }
}
