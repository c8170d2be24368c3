/*
 * Lets the user pick organisation inventory devices and assign them to the hierarchy view and
 * network named in the launching intent. loadInventory fetches up to 140 devices using the current
 * filter and sort. It drops devices already in the target network and fills the adapter, retrying
 * once on failure. The filter dialog writes new criteria through onFilterApplied, which reloads
 * from offset 0. The add button passes the selected devices to an assign task; once it reports,
 * the activity returns result 10002 and closes.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.OrgInventoryInfoList;

import app.base.FragmentHostActivity;
import app.dialog.InventoryFilterDialog;
import app.dialog.NetworkSelectorDialog;
import app.ui.InventorySelectAdapter;
import android.util.Pair;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import my.data.OrgComponent;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

public class SelectInventoryActivity extends FragmentHostActivity implements InventorySelectAdapter.InventorySelectListener, InventoryFilterDialog.FilterListener, NetworkSelectorDialog.AssignTask.AssignCallback {

    public static final int ZERO = 0;
    public LinearLayout backButton;
    public ImageView filterIcon;
    public TextView filterText;
    public TextView sortText;
    public ImageView sortIcon;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView selectedText, addText;
    public ImageView addIcon;
    /**
     * Both flags are derived from the organisation in onCreate.
     */
    public boolean hasSkykey = true;
    public boolean gatewaySupported = false;
    public InventorySelectAdapter adapter;
    public OrgComponent org;
    public String hvId, networkId;

    public EzmUtils.InventoryType inventoryType = null;
    public EzmUtils.NetworkFilterType networkFilterType = null;
    public EzmUtils.LicenseFilterType licenseFilterType = null;
    public EzmUtils.InventorySortType sortType = EzmUtils.InventorySortType.name;
    public boolean sortDescending = false;

    public Handler handler = new Handler();
    /**
     * Holds the failures allowed before loading stops. Each failure decrements it and each success
     * resets it to 2, so a load is retried once.
     */
    public int retryCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_select_inventory);
        applyStatusBarPadding(findViewById(R.id.toolbar), true);
        backButton = findViewById(R.id.ll_back);
        filterIcon = findViewById(R.id.iv_filter);
        filterText = findViewById(R.id.tv_filter);
        sortText = findViewById(R.id.tv_sort);
        sortIcon = findViewById(R.id.iv_sort);
        refreshLayout = findViewById(R.id.swp);
        recyclerView = findViewById(R.id.rv);
        ConstraintLayout bottomLayout = findViewById(R.id.cl_bottom);
        selectedText = findViewById(R.id.tv_selected);
        addIcon = findViewById(R.id.iv_add);
        addText = findViewById(R.id.tv_add);

        backButton.setOnClickListener(v -> finish());

        // The filter and sort labels open the same dialog with the current criteria; its choice
        // arrives through onFilterApplied.
        filterText.setOnClickListener(v -> new InventoryFilterDialog(this, this, false, inventoryType, networkFilterType, licenseFilterType, sortType, sortDescending)
                .show());

        sortText.setOnClickListener(v -> new InventoryFilterDialog(this, this, false, inventoryType, networkFilterType, licenseFilterType, sortType, sortDescending)
                .show());

        refreshLayout.setOnRefreshListener(() -> loadInventory(ZERO));

        addText.setOnClickListener(v -> {
            // Keys are device ids, so a repeated id keeps a single entry. Values are each device's
            // current hierarchy view id and network id.
            HashMap<String, Pair<String, String>> selection = new HashMap<>();
            for (OrgInventoryInfoList.OrgInventoryInfo device : adapter.selectedInventory)
                selection.put(device.id, new Pair<>(device.hierarchy_view_id, device.network_id));
            // The target hvId and networkId are read at click time, after onCreate has set them
            // from the intent.
            new NetworkSelectorDialog.AssignTask(EzmUtils.getOrgIDInfo(), selection, hvId, networkId, this).start();
        });

        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.progressbar_color));

        Intent intent = getIntent();
        hvId = intent.getStringExtra("PARAMS_HV_ID");
        networkId = intent.getStringExtra("PARAMS_NETWORK_ID");

        org = EzmUtils.getOrgIDInfo();

        Integer keyCount = org.getOrgInfo().getSkykeyCount();
        // A null or zero key count both count as having no key.
        hasSkykey = keyCount != null && keyCount != ZERO;
        gatewaySupported = org.isSupportGateway();

        adapter = new InventorySelectAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // This must come after the adapter exists, because the label includes
        // adapter.getItemCount().
        updateFilterUi();
        // The add button starts disabled, showing a count of 0.
        updateAddButton(ZERO);

        loadInventory(ZERO);
    }

    @Override
    public void onAssignResults(Map<String, NetworkSelectorDialog.AssignTask.AssignStatus> results, String hvId, String networkId) {
        Intent intent = getIntent();
        intent.putExtra("RESULT_PARAMS_FINISH", true);
        setResult(10002, intent);
        finish();
    }

    @Override
    public void onFilterApplied(EzmUtils.InventoryType inventoryType, EzmUtils.NetworkFilterType networkFilterType, EzmUtils.LicenseFilterType licenseFilterType, EzmUtils.InventorySortType sortType, boolean sortDescending) {
        // New criteria replace the old ones, the labels refresh, and loading restarts from the
        // first page.
        this.inventoryType = inventoryType;
        this.networkFilterType = networkFilterType;
        this.licenseFilterType = licenseFilterType;
        this.sortType = sortType;
        this.sortDescending = sortDescending;
        updateFilterUi();
        loadInventory(ZERO);
    }

    @SuppressLint("SetTextI18n")
    public final void updateFilterUi() {

        // Sort settings do not count as a filter; only the three filter fields turn the icon and
        // text to the highlighted style.
        boolean isFiltered = inventoryType != null || networkFilterType != null || licenseFilterType != null;

        filterIcon.setImageResource(isFiltered ? R.drawable.ic_filter_blue : R.drawable.ic_filter);

        // With no filters and 12 rows loaded, the label reads the All string followed by " (12)".
        // Each set filter adds ", " and its display tag before the count, which counts loaded rows
        // rather than a server total.
        StringBuilder filter_sb = new StringBuilder(inventoryType == null ? getString(R.string.All) : inventoryType.getDisplayTag(this));
        if (networkFilterType != null) {
            filter_sb.append(", ").append(networkFilterType.getDisplayTag(this));
        }
        if (licenseFilterType != null) {
            filter_sb.append(", ").append(licenseFilterType.getDisplayTag(this));
        }
        filter_sb.append(" (").append(adapter.getItemCount()).append(")");
        filterText.setText(filter_sb.toString());
        filterText.setTextColor(ContextCompat.getColor(this, isFiltered ? R.color.colorPrimary : R.color.textColorFilter));

        sortIcon.setRotation(sortDescending ? 180 : 0);
        sortText.setText(sortType.getDisplayTag(this));
    }

    public final void setLoading(boolean b) {
        refreshLayout.setRefreshing(b);
        if (b) {
            // FLAG_NOT_TOUCHABLE blocks touches to the whole window while loading; clearing it
            // restores input.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    public final void loadInventory(final int offset) {
        setLoading(true);

        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                OrgInventoryInfoList orgList = (OrgInventoryInfoList) result;

                // Removes devices already in the target network. When networkId is null nothing is
                // removed, since a non-null id never equals null. Any exception here is printed
                // and the list is used as it stands.
                try {
                    Iterator<OrgInventoryInfoList.OrgInventoryInfo> it = orgList.devices.iterator();
                    while (it.hasNext()) {
                        OrgInventoryInfoList.OrgInventoryInfo currentHv = it.next();
                        if (currentHv.network_id != null && currentHv.network_id.equals(networkId)) {
                            it.remove();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A first-page load replaces both lists and clears the selection; a later offset
                // appends to what is loaded.
                if (offset == 0) {
                    adapter.allInventory.clear();
                    adapter.inventory.clear();
                    adapter.selectedInventory.clear();
                    adapter.allInventory.addAll(orgList.devices);
                    adapter.inventory.addAll(orgList.devices);
                } else {
                    adapter.allInventory.addAll(orgList.devices);
                    adapter.inventory.addAll(orgList.devices);
                }

                adapter.notifyDataSetChanged();

                updateFilterUi();

                setLoading(false);
                // A success restores the full retry allowance for the next load.
                retryCount = 2;
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                // The counter is decremented before the test: from 2, the first failure leaves 1
                // and retries from offset 0, and the second leaves 0 and stops.
                if (--retryCount > 0) {
                    loadInventory(ZERO);
                } else {
                    setLoading(false);
                }
            }
        };

        new EzmAsyncTask(handler, listener) {
            @Override
            public void setFinish() {
            }

            @Override
            public Object getResult() throws Exception {

                String inventoryTag = inventoryType == null ? null : inventoryType.getTag();
                String networkTag = networkFilterType == null ? null : networkFilterType.getTag();
                String sortTag = sortDescending ? "-" : "+";
                // The result has three states: null with no license filter, true for Expired, and
                // false for any other license filter.
                Boolean isExpired = licenseFilterType != null ? licenseFilterType == EzmUtils.LicenseFilterType.Expired : null;

                // The sort key is the enum's name() rather than a tag, and each request asks for
                // up to 140 devices.
                return EzmGsonUtils.parseJsonResult(OrgInventoryInfoList.class, EzmUtils.getEzmClient().listInventory(org.getOrgInfo().getId(),
                        sortType.name(), offset, 140, inventoryTag, networkTag, sortTag, isExpired, null));
            }
        };
    }

    @SuppressLint("SetTextI18n")
    public void updateAddButton(int deviceCount) {
        float alpha;
        // A count of 0 disables the add text and dims it and its icon to half opacity; any other
        // count enables it at full opacity.
        if (deviceCount == 0) {
            addText.setEnabled(false);
            alpha = 0.5f;
        } else {
            addText.setEnabled(true);
            alpha = 1;
        }

        addText.setAlpha(alpha);
        addIcon.setAlpha(alpha);

        // The count is formatted into the PortSelectHeaderTitle string resource.
        String title = String.format(getString(R.string.PortSelectHeaderTitle), deviceCount);
        selectedText.setText(title);
    }
}
