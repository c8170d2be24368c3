/*
 * Fills an organization summary screen from an OrgComponent and turns taps into navigation calls
 * on a QuariViaSummaryCallback. updateOrgInfo sets the name, the device and network counts, and
 * the empty-state layout. refreshLists rebuilds the network list adapter from the root hierarchy.
 * initAdapter must run before refreshLists, addHvs, addNetworks or onSortDone, since they all use
 * the adapter it creates. The sort order lives in mSortType and isSortDescending: it is handed to
 * the adapter when created and to the sort dialog, and onSortDone replaces it. A progress bar
 * stays visible while the callback reports that loading is not done.
 */
package my.binder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melberel.melberelCloud.databinding.QuariViaSummaryBinding;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import my.BaseBinder;
import my.data.OrgComponent;
import my.dialog.HvOverviewSort;
import my.util.EzmUtils;

public class QuariViaSummaryBinder extends BaseBinder implements HvOverviewSort.OverviewSortListener {

    public interface QuariViaSummaryItemClickCallback {
        void gotoHierarchy(String hvID);
        void gotoNetwork(String hvID, String networkID);
        void gotoMonitor(String hvID, String networkName);
    }

    public interface QuariViaSummaryCallback {
        boolean isLoadingDone();
        void gotoOrgProfile();
        void gotoRegister();
        void gotoRootMonitor();
        void showMonitorDevices(EzmUtils.InventoryType inventory_type, EzmUtils.NetworkFilterType network_filter_type);
        void goToInventory(EzmUtils.InventoryType inventory_type, EzmUtils.NetworkFilterType network_filter_type);
		void goToNetworkSiteActivity(NetworkHierarchy networkInfo);
    }

    private static final String TAG = "SUMMARY_BINDER";

    /**
     * The context is used for the layout manager, drawables, sort labels and the sort dialog.
     * showLoading also casts it to Activity to reach the window.
     */
    private final Context context;
	private final QuariViaSummaryCallback mCallback;

	private final LinearLayout llMain;
	private final LinearLayout llEmpty;

    private final TextView tvOrgName;
	private final ImageView ivPro;

	private final TextView tvDeviceInventory;
    private final TextView tvDeviceManaged;
	private final TextView tvNetworkQuantity;

	private final CardView cvDevices;
	private final TextView tvAPQuantity;
	private final TextView tvSwitchQuantity;
	private final TextView tvEnskyQuantity;
	private final ConstraintLayout clEnsky;
	private final View dividerEnsky;

	private final TextView tvOrgTitle;
	private final ImageView ivOrg;

    private final TextView tvSort;
    private final ImageView ivSort;
	private final RecyclerView recyclerView;
    private final ProgressBar progressBar;

    // RecyclerView Adapter
	private NetworkOverviewAdapter mNetworkAdapter;
    /**
     * The default order is ascending by name, and initAdapter builds the adapter with these
     * values.
     */
    private EzmUtils.HvOverviewSortType mSortType = EzmUtils.HvOverviewSortType.name;
    private boolean isSortDescending = false;

	private boolean isOrgAdmin = false;

	public QuariViaSummaryBinder(Context context, QuariViaSummaryBinding binding, QuariViaSummaryCallback callback) {
		this.context = context;
        mCallback = callback;

		llMain = binding.llMain;
		llEmpty = binding.llEmpty;

        tvOrgName = binding.textviewOrgname;
		ivPro = binding.ivPro;

		tvDeviceInventory = binding.textviewInventoryAll;
		tvDeviceManaged = binding.textviewInventoryMenagered;
		tvNetworkQuantity = binding.textviewNetworkCount;

        cvDevices = binding.cvDevices;
		tvAPQuantity = binding.textviewApCount;
		tvSwitchQuantity = binding.textviewSwitchCount;
		tvEnskyQuantity = binding.textviewEzmCount;
		clEnsky = binding.clEnsky;
		dividerEnsky = binding.viewEnsky;

		tvOrgTitle = binding.tvOrgs;
		ivOrg = binding.iconOrg;

        tvSort = binding.tvSorttype;
        ivSort = binding.imSorttype;
		recyclerView = binding.rv;
        progressBar = binding.progressBar;

	}

	//********** Initial View **********

	public void initAdapter(final QuariViaSummaryItemClickCallback callback) {
		// selectNetwork with a null network ID goes to gotoMonitor with the network name; any
		// other ID goes to gotoNetwork. Edits go to the screen callback rather than the item
		// callback, and the last argument passes hierarchy taps straight to gotoHierarchy.
		mNetworkAdapter = new NetworkOverviewAdapter(mSortType, isSortDescending, new NetworkOverviewAdapter.OnNetworkEventListener() {
			@Override
			public void selectNetwork(String HvId, String NetworkID, String NetworkName) {
				if(NetworkID == null)
					callback.gotoMonitor(HvId, NetworkName);
				else
					callback.gotoNetwork(HvId, NetworkID);
			}
			@Override
			public void editNetwork(NetworkHierarchy networkInfo) {
				mCallback.goToNetworkSiteActivity(networkInfo);
			}
		}, callback::gotoHierarchy);

		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(mNetworkAdapter);
	}

	public void updateOrgInfo(OrgComponent orgComponent) {
		isOrgAdmin = orgComponent.isAdmin();

		String name = orgComponent.getOrgName();
		tvOrgName.setText(name);
		tvOrgTitle.setText(name);
		setProfessional(orgComponent.isProfessional());

		int api = orgComponent.getAPCount();
		int swi = orgComponent.getSwitchCount();
		int sky = orgComponent.getEnskyCount();
		// The inventory total is the sum of the three per-type counts, while the managed and
		// network counts come straight from the component. For example, 4 + 2 + 0 shows "6" and
		// keeps the main layout, while 0 + 0 + 0 hides the device card and main layout and shows
		// the empty layout.
		int device_total = api + swi + sky;
		tvDeviceInventory.setText(String.valueOf(device_total));
		tvDeviceManaged.setText(String.valueOf(orgComponent.getManagementCount()));
		tvNetworkQuantity.setText(String.valueOf(orgComponent.getNetworkCount()));

		if(device_total == 0) {
			cvDevices.setVisibility(View.GONE);
			llMain.setVisibility(View.GONE);
			llEmpty.setVisibility(View.VISIBLE);
		}
		else {
			llEmpty.setVisibility(View.GONE);
			cvDevices.setVisibility(View.VISIBLE);
			llMain.setVisibility(View.VISIBLE);
		}

		tvAPQuantity.setText(String.valueOf(api));
		tvSwitchQuantity.setText(String.valueOf(swi));
		tvEnskyQuantity.setText(String.valueOf(sky));
		// A zero count for the third device type hides its row and the divider above it, so no
		// empty row is shown.
		if(sky == 0) {
			clEnsky.setVisibility(View.GONE);
			dividerEnsky.setVisibility(View.GONE);
		}
		else {
			clEnsky.setVisibility(View.VISIBLE);
			dividerEnsky.setVisibility(View.VISIBLE);
		}

		// The org icon variant is chosen by isTFAEnable().
		if(orgComponent.isTFAEnable()) {
			ivOrg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_org_tfa_dark));
		}
		else {
			ivOrg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_org_dark));
		}
	}

	/**
	 * INVISIBLE rather than GONE keeps the badge's space in the layout, so nearby views do not
	 * shift when it toggles.
	 */
	public void setProfessional(boolean isActive) {
		if (isActive)
			ivPro.setVisibility(View.VISIBLE);
		else
			ivPro.setVisibility(View.INVISIBLE);
	}

    public void refreshLists(OrgComponent orgComponent) {
	    // Clearing the adapter first stops repeated refreshes from duplicating rows. With a null
	    // component or an uninitialized root, the list is left empty and the loading state is not
	    // touched.
	    mNetworkAdapter.reset();
        if (orgComponent != null && orgComponent.isRootHVInit()) {
            OrgHierarchy rootHV =  orgComponent.getRootHV();
            // Child hierarchies are added first, then the root's own networks under the root's ID.
            // Each add also refreshes the progress bar.
            for(String s : rootHV.getHvIdList())
                addHvs(orgComponent.getHV(s));

            for(NetworkHierarchy hierarchy: rootHV.getNetworkList())
                addNetworks(rootHV.getId(), hierarchy);

            // The adapter is notified once, after every row has been added.
            mNetworkAdapter.notifyDataSetChanged();
            // The spinner shows while the callback says loading is not done; passing true keeps
            // the screen touchable.
            showLoading(!mCallback.isLoadingDone(), true);
        }
    }

	public void updateOrgName(String name) {
		tvOrgName.setText(name);
		tvOrgTitle.setText(name);
    }

    public void addHvs(OrgHierarchy hv) {
	    mNetworkAdapter.addItem(hv);
	    showLoading(!mCallback.isLoadingDone(), true);
    }

	public void addNetworks(String hvId, NetworkHierarchy nh) {
	    mNetworkAdapter.addItem(hvId, nh);
		showLoading(!mCallback.isLoadingDone(), true);
    }

    //********** Button Actions **********

    public void onOrgProfileClick() {
    	if(mCallback != null)
    		mCallback.gotoOrgProfile();
    }

    /**
     * Inventory passes null for both type and filter, while onManagedClick passes only the
     * Assigned filter.
     */
    public void onInventoryClick() {
		if(mCallback != null)
			mCallback.goToInventory(null, null);
    }

    public void onManagedClick() {
		if(mCallback != null)
			mCallback.goToInventory(null, EzmUtils.NetworkFilterType.Assigned);
    }

    /**
     * The org tap and the network tap both open the root monitor.
     */
    public void onOrgClick() {
		if(mCallback != null)
			mCallback.gotoRootMonitor();
    }

    public void onNetworkClick() {
		if(mCallback != null)
			mCallback.gotoRootMonitor();
    }

    public void onApClick() {
		if(mCallback != null)
			mCallback.showMonitorDevices(EzmUtils.InventoryType.AP, EzmUtils.NetworkFilterType.Assigned);
    }

    public void onSwitchClick() {
		if(mCallback != null)
			mCallback.showMonitorDevices(EzmUtils.InventoryType.Switch, EzmUtils.NetworkFilterType.Assigned);
    }

	public void onEnskyClick() {
		if(mCallback != null)
			mCallback.showMonitorDevices(EzmUtils.InventoryType.EzMaster, EzmUtils.NetworkFilterType.Assigned);
	}

    public void onRegisterClick() {
        mCallback.gotoRegister();
    }

	//********** Sort Overview **********

	public EzmUtils.HvOverviewSortType getSortType() {
		return mSortType;
	}

	public boolean isSortDescendant() {
		return isSortDescending;
	}

    /**
     * The dialog gets the current sort state and this binder as its listener, and its result comes
     * back through onSortDone.
     */
    public void onSortClick() {
        new HvOverviewSort(context, this, mSortType, isSortDescending).show();
    }

    private void setSortTypeIcon() {
        // The sort arrow turns 180 degrees for descending order.
        ivSort.setRotation(isSortDescending ? 180.0f : 0f);
        tvSort.setText(mSortType.getDisplayTag(context));
    }

    @Override
    public void onSortShow(boolean isShow) {
    }

    @Override
    public void onSortDone(EzmUtils.HvOverviewSortType sortType, boolean isDescend) {
		// The new values are stored before the label and the adapter are updated, so both use the
		// new order. The spinner wraps the sort and leaves touches enabled.
		showLoading(true, true);
        mSortType = sortType;
        isSortDescending = isDescend;
        setSortTypeIcon();
        mNetworkAdapter.sort(mSortType, isSortDescending);
		showLoading(false, true);
    }

    /**
     * isShow true with isTouchable false blocks touches on the whole window, while hiding always
     * clears that flag. If the context is not an Activity, the cast throws and the catch prints
     * the trace. The progress bar's visibility is set before the cast, so it still changes.
     */
    public void showLoading(boolean isShow, boolean isTouchable) {
        try {
            if(isShow) {
                progressBar.setVisibility(View.VISIBLE);
                if(!isTouchable)
                    ((Activity) context).getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            else {
                progressBar.setVisibility(View.INVISIBLE);
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
}
