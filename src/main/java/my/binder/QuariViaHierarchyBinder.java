/*
 * Drives a hierarchy overview screen made of a title, a pull-to-refresh list and a sort indicator,
 * and passes each navigation action on to a QuariViaHierarchyBinderCallback. initAdapter must run
 * before refreshList, updateNetworkName or a sort result, because each of them uses the adapter it
 * creates. refreshList rebuilds the list from one hierarchy: first its child hierarchies, looked
 * up through OrgComponent, then its networks. Sort type and direction live here. They are shown by
 * setSortTypeIcon, handed to the adapter when it is built, and applied again when the sort dialog
 * reports back through onSortDone.
 */
package my.binder;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.databinding.QuariViaHierarchyViewBinding;
import com.jaygoo.widget.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.OrgHierarchy;

import my.BaseBinder;
import my.data.OrgComponent;
import my.dialog.HvOverviewSort;
import my.util.EzmUtils;

public class QuariViaHierarchyBinder extends BaseBinder implements HvOverviewSort.OverviewSortListener {
	private final Context context;
	
	private NetworkOverviewAdapter adapter;

	private final TextView tvHVName;
	private final RecyclerView recyclerView;
	private final SwipeRefreshLayout swp;

	private final QuariViaHierarchyBinderCallback callback;

	//----------------------------------------------------------------SORT----------------------------------------------------------------
	private EzmUtils.HvOverviewSortType mSortType = EzmUtils.HvOverviewSortType.name;
	private boolean isSortDescending = false;
	/**
	 * Set by the first onSortDone and never cleared in this class, so isSortDirty tells whether
	 * the user changed the sort at any point.
	 */
	private boolean sortDirty = false;

	private final ImageView iv_order;
	private final TextView tvSort;

    public QuariViaHierarchyBinder(Context context,
								 QuariViaHierarchyViewBinding viewBinding,
								 QuariViaHierarchyBinderCallback callback,
								 EzmUtils.HvOverviewSortType sortType, boolean isDescending) {
		this.tvHVName = viewBinding.title;
		this.swp = viewBinding.swp;
		this.recyclerView = viewBinding.rv;
		this.tvSort = viewBinding.tvSorttype;
		this.iv_order = viewBinding.ivOrder;

		this.context = context;
		this.callback = callback;

		//監聽下拉更新
		swp.setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
		// showLoading(true) blocks touches on the whole window, and nothing in this listener
		// clears that; the refresh handler must call showLoading(false) to make the screen usable
		// again.
		swp.setOnRefreshListener(() -> {
			showLoading(true);
			callback.swipeToRefresh();
		});

		// A null sortType keeps the default, name ascending, and ignores isDescending.
		if(sortType != null) {
			mSortType = sortType;
			isSortDescending = isDescending;
		}
		setSortTypeIcon();
    }

	public void initAdapter() {
		// The adapter starts with the current sort settings. Network row actions and hierarchy row
		// taps go to the matching callback methods.
		adapter = new NetworkOverviewAdapter(mSortType, isSortDescending, new NetworkOverviewAdapter.OnNetworkEventListener() {
			@Override
			public void selectNetwork(String hvId, String networkId, String networkName) {
				if(callback != null)
					callback.goMonitor(hvId, networkId, networkName);
			}

			@Override
			public void editNetwork(NetworkHierarchy networkInfo) {
				callback.goToNetworkSiteActivity(networkInfo);
			}
		}, hvId -> {
			if(callback != null)
				callback.goHierarchy(hvId);
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(adapter);
	}

	public void setCurrentHV(String hvName) {
		tvHVName.setText(hvName);
	}

	public void refreshList(OrgComponent orgComponent, OrgHierarchy hv) {
		adapter.reset();
		// Child hierarchies are added before networks, and each id is resolved through
		// orgComponent.getHV.
		for(String hvId: hv.getHvIdList())
			addHvs(orgComponent.getHV(hvId));
		for(NetworkHierarchy network: hv.getNetworkList())
			addNetworks(network);
		// There is one full refresh after the reset and all additions, not one per item.
		adapter.notifyDataSetChanged();
	}

	private void addHvs(OrgHierarchy hv) {
		adapter.addItem(hv);
	}

	private void addNetworks(NetworkHierarchy nh) {
		adapter.addItem(nh.getHvId(), nh);
	}

	public void updateNetworkName(String networkID, String networkName) {
		adapter.updateName(networkID, networkName);
	}

	public EzmUtils.HvOverviewSortType getSortType() {
		return mSortType;
	}

	public boolean isSortDescendant() {
		return isSortDescending;
	}

	public void onSortClick() {
		new HvOverviewSort(context, this, mSortType, isSortDescending).show();
	}

	private void setSortTypeIcon() {
		// A 180 degree rotation flips the order arrow to show descending.
		iv_order.setRotation(isSortDescending ? 180 : 0);
		tvSort.setText(mSortType.getDisplayTag(context));
	}

	@Override
	public void onSortShow(boolean isShow) {

	}

	@Override
	public void onSortDone(EzmUtils.HvOverviewSortType sortType, boolean isDescending) {
		sortDirty = true;
		mSortType = sortType;
		isSortDescending = isDescending;
		setSortTypeIcon();

		// The adapter re-sorts its current rows in place, so no refreshList call is needed after a
		// sort change.
		adapter.sort(mSortType, isSortDescending);
	}

	public boolean isSortDirty() {
		return sortDirty;
	}

	public void showLoading(boolean isShow) {
		try {
			// The spinner state is set before the Activity cast, so it still changes if the
			// context is not an Activity. The ClassCastException is then caught and printed, and
			// the touch flag is left alone.
			swp.setRefreshing(isShow);

			if (isShow) ((Activity) context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			else ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBackClick() {
		if(callback != null)
			callback.goBack();
	}

	public interface QuariViaHierarchyBinderCallback {
		void swipeToRefresh();
		void goHierarchy(String id);
		void goMonitor(String hvId, String networkId, String networkName);
		void goToNetworkSiteActivity(NetworkHierarchy networkInfo);
		void goBack();
	}
}
