/*
 * Shows a paged, filterable list of device event logs inside a swipe-to-refresh list. The host
 * loads the data through OnDashboardDataEvent: this fragment asks it to refresh, fetch more or
 * react to a filter change, and the host pushes results back with setLogList and toggles the
 * spinner with showLoading. Filter state lives in an OnDashboardFilterEvent taken from the parent
 * fragment or the activity in onAttach. The filter dialog reads that state, onFilterDone writes
 * it, and setFilterTypeIcon renders it as labels. onAttach must run before onCreateView, because
 * view setup reads the filter state.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melberel.melberelCloud.R;
import com.lorsara.util.pelvato.model.DeviceLogList;
import com.lorsara.util.pelvato.model.DeviceLogList.DeviceLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import my.binder.DashboardEventAdapter;
import my.dialog.DashboardEventFilter;
import my.dialog.DashboardEventFilter.EventFilterListener;
import my.util.EzmUtils.EventSubTypeOption;
import my.util.EzmUtils.EventTimeOption;
import my.util.EzmUtils.EventTypeOption;
import my.util.EzmUtils.EventsType;

public class DeviceEventFragment extends Fragment implements EventFilterListener {
	private static final String TAG = "DeviceEventFragment";
	private static final boolean DEBUG = false;

	private TextView tv_no_data;
	private SwipeRefreshLayout swp;
	private RecyclerView recyclerView;
	private LinearLayout layout_filter;
	private TextView tv_filter, tv_filter_date, tv_count;

	private DashboardEventAdapter adapter;
	/**
	 * Time zone parsed from the timestamp argument and handed to the adapter when it is built.
	 */
	private TimeZone mTimezone;
	private EventsType eventsType = EventsType.device_log;
	private OnDashboardFilterEvent mDashboardEvent;
	private OnDashboardDataEvent callback;

	/**
	 * Server-reported total for the current query. It is compared with the adapter count to decide
	 * whether more pages exist, and clearData resets it to 0.
	 */
	private int totalLog = 0;
	/**
	 * Accumulates every loaded page; after each append the whole list is passed to the adapter.
	 */
	private final List<DeviceLog> eventList = new ArrayList<>();

	/**
	 * The timestamp and eventsType go into the arguments bundle. The callback is held in a field
	 * only.
	 */
	public static DeviceEventFragment newInstance(EventsType eventsType, String timestamp, OnDashboardDataEvent callback) {
		DeviceEventFragment fragment = new DeviceEventFragment();
		fragment.eventsType = eventsType;
		fragment.callback = callback;
		Bundle args = new Bundle();
		args.putString("PARAMS_TIMESTAMP", timestamp);
		args.putSerializable("PARAMS_EVENTS_TYPE", eventsType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The arguments set by newInstance are required. Any failure here, including a missing
			// bundle, surfaces as IllegalArgumentException.
			if (getArguments() == null) {
				throw new IllegalStateException("KEY_PARAM_DATA");
			}
			mTimezone = convertTimeZone(getArguments().getString("PARAMS_TIMESTAMP"));
			// A stored type overrides the device_log default, so the fragment keeps its type even
			// when the callback field is not set.
			EventsType type = (EventsType) getArguments().getSerializable("PARAMS_EVENTS_TYPE");
			if (type != null) {
				eventsType = type;
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tab_dashboard_events_device, container, false);
		findViews(view);
		setListeners();
		initValues();
		return view;
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Inside DashboardActivity the filter state is owned by the parent fragment, which must
		// implement OnDashboardFilterEvent. Elsewhere the activity itself must implement it, or
		// the cast throws ClassCastException.
		if (requireContext() instanceof DashboardActivity) {
			mDashboardEvent = (OnDashboardFilterEvent) requireParentFragment();
		} else {
			mDashboardEvent = (OnDashboardFilterEvent) requireContext();
		}
	}

	private void findViews(View v) {
		tv_no_data = v.findViewById(R.id.tv_no_data);
		swp = v.findViewById(R.id.swiperefreshlayout);
		recyclerView = v.findViewById(R.id.recyclerview);
		layout_filter = v.findViewById(R.id.layout_filter);
		ImageView iv_filter = v.findViewById(R.id.iv_filter);
		tv_filter = v.findViewById(R.id.tv_filter);
		TextView tv_filter_divider = v.findViewById(R.id.tv_filter_divider);
		tv_filter_date = v.findViewById(R.id.tv_filter_date);
		tv_count = v.findViewById(R.id.tv_count);
	}

	private void setListeners() {
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Paging only proceeds while the host reports loading done for this type.
				if (callback != null && callback.isLoadingDone(eventsType)) {
					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					if (layoutManager == null) {
						return;
					}
					int lastPosition = layoutManager.findLastVisibleItemPosition();
					int total = adapter.getItemCount();

					// More is requested when fewer items are shown than the server total and the
					// last visible row is within three of the end. With total 20, totalLog 50 and
					// last visible 17, the sum is 20 >= 20, so getMoreList(type, 20) is called;
					// with last visible 16 the sum is 19 and it waits.
					if (total < totalLog) {
						int futurePosition = lastPosition + 3;
						if (futurePosition >= total) {
							callback.getMoreList(eventsType, total);
						}
					}

				}

			}
		});
		// Pull-to-refresh first empties the list and the count and hides the empty message, then
		// asks the host to reload; results return through setLogList.
		swp.setOnRefreshListener(() -> {
			clearData();
			showNoDataLayout(false);
			callback.refreshList(eventsType);
		});

		layout_filter.setOnClickListener(v -> {
			DashboardEventFilter eventFilter;
			// Only device_log passes the sub-type selection to the dialog; other types use the
			// constructor without it.
			if (eventsType.equals(EventsType.device_log)) {
				eventFilter = new DashboardEventFilter(requireContext(), this
						, mDashboardEvent.getFilterTime()
						, mDashboardEvent.getFilterSeverity()
						, mDashboardEvent.getFilterSubTypeOption()
						, mDashboardEvent.getSearchSSID()
						, mDashboardEvent.getSearchOperator()
						, mDashboardEvent.getSearchDevice()
						, mDashboardEvent.getSearchClient());
			} else {
				eventFilter = new DashboardEventFilter(requireContext(), this
						, mDashboardEvent.getFilterTime()
						, mDashboardEvent.getFilterSeverity()
						, mDashboardEvent.getSearchSSID()
						, mDashboardEvent.getSearchOperator()
						, mDashboardEvent.getSearchDevice()
						, mDashboardEvent.getSearchClient());
			}
			eventFilter.show();
		});

	}

	private void initValues() {
		swp.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.progressbar_color));
		setFilterTypeIcon();
		initAdapter();
		// The first load starts here when callback was set by newInstance; a recreated fragment
		// has none.
		if (callback != null) {
			callback.refreshList(eventsType);
		}
	}

	private void setFilterTypeIcon() {
		// Writes the time filter label, then builds the severity label from the shared set.
		EventTimeOption time = mDashboardEvent.getFilterTime();
		tv_filter_date.setText(time.getDisplayTag(requireContext()));

		Set<EventTypeOption> option = mDashboardEvent.getFilterSeverity();
		String displayText;
		// When every severity is selected, a single "all" label is shown. Otherwise the selected
		// ones are joined in the fixed order Error, Warning, General with ", ", so {General,
		// Error} shows their display tags as "Error, General". An empty set gives empty text.
		if (option.size() == EventTypeOption.values().length) {
			displayText = requireContext().getString(R.string.quarivia_inventory_filter_all);
		} else {
			displayText = "";
			if (option.contains(EventTypeOption.Error)) {
				displayText = EventTypeOption.Error.getDisplayTag(requireContext());
			}
			if (option.contains(EventTypeOption.Warning)) {
				if (!displayText.isEmpty()) displayText += ", ";
				displayText += EventTypeOption.Warning.getDisplayTag(requireContext());
			}
			if (option.contains(EventTypeOption.General)) {
				if (!displayText.isEmpty()) displayText += ", ";
				displayText += EventTypeOption.General.getDisplayTag(requireContext());
			}
		}
		tv_filter.setText(displayText);
	}

	private void initAdapter() {
		adapter = new DashboardEventAdapter(requireContext(), mTimezone);
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * CallBack
	 */
	public interface OnDashboardDataEvent {
		boolean isLoadingDone(EventsType type);

		/**
		 * total is the number of items already in the adapter when more are requested.
		 */
		void getMoreList(EventsType type, int total);

		void onFilterChanged();

		void refreshList(EventsType eventsType);
	}

	/**
	 * Filter state kept outside the fragment. It is read again each time the labels or the filter
	 * dialog are built, and this class changes it only in onFilterDone.
	 */
	public interface OnDashboardFilterEvent {
		EventTimeOption getFilterTime();

		void setFilterTime(EventTimeOption option);

		Set<EventTypeOption> getFilterSeverity();

		void setFilterSeverity(Set<EventTypeOption> options);

		Set<EventSubTypeOption> getFilterSubTypeOption();

		void setFilterSubTypeOption(Set<EventSubTypeOption> options);

		String getSearchSSID();

		void setSearchSSID(String searchSSID);

		String getSearchOperator();

		void setSearchOperator(String searchOperator);

		String getSearchDevice();

		void setSearchDevice(String searchDevice);

		String getSearchClient();

		void setSearchClient(String searchClient);
	}

	/**
	 * Util
	 */
	private void clearData() {
		// Resets the total, the count label, the local list and the adapter together so they stay
		// in step.
		totalLog = 0;
		setDeviceCount(0);
		eventList.clear();
		adapter.resetData();
	}

	private void setDeviceCount(int count) {
		String text = "(" + count + ")";
		tv_count.setText(text);
	}

	private void showNoDataLayout(boolean isShow) {
		tv_no_data.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * Called by the host with a page of results. With isRefresh the labels are redrawn and earlier
	 * pages are cleared first; otherwise the logs are appended.
	 */
	public void setLogList(boolean isRefresh, DeviceLogList logs) {
		if (isRefresh) {
			setFilterTypeIcon();
			clearData();
		}

		if (logs != null && logs.logs != null) {
			// The server total replaces totalLog on every page. A total of 0 shows the empty
			// message and adds nothing, even if logs holds entries.
			totalLog = logs.total;
			setDeviceCount(logs.total);
			if (totalLog == 0) {
				showNoDataLayout(true);
			} else {
				showNoDataLayout(false);
				eventList.addAll(new ArrayList<>(logs.logs));
				adapter.setData(eventList);
			}
		} else {
			// With no usable result, the empty message appears only when nothing is listed yet, so
			// rows already loaded stay visible.
			if (adapter.getItemCount() <= 0) {
				showNoDataLayout(true);
			}
		}
	}

	public void showLoading(boolean isShow) {
		// Calls are ignored while the fragment is not added to its host.
		if (this.isAdded()) swp.setRefreshing(isShow);
	}

	/**
	 * Utils
	 */
	public TimeZone convertTimeZone(String uploadData) {
		TimeZone timeZone;
		// Null or empty gives the device default zone. An ID that TimeZone does not recognise
		// yields GMT, per TimeZone.getTimeZone.
		if (uploadData != null && !uploadData.isEmpty()) {
			timeZone = TimeZone.getTimeZone(uploadData);
		} else {
			timeZone = TimeZone.getDefault();
		}
		return timeZone;
	}

	@Override
	public void onFilterDone(EventTimeOption timeOption, Set<EventTypeOption> severityOption, Set<EventSubTypeOption> subTypeOption, String SSID, String operator, String device, String client) {
		// Stores the sub-type set, then the six-argument path stores the rest and reloads.
		mDashboardEvent.setFilterSubTypeOption(subTypeOption);
		onFilterDone(timeOption, severityOption, SSID, operator, device, client);
	}

	@Override
	public void onFilterDone(EventTimeOption timeOption, Set<EventTypeOption> severityOption, String SSID, String operator, String device, String client) {
		mDashboardEvent.setFilterTime(timeOption);
		mDashboardEvent.setFilterSeverity(severityOption);
		mDashboardEvent.setSearchSSID(SSID);
		mDashboardEvent.setSearchOperator(operator);
		mDashboardEvent.setSearchDevice(device);
		mDashboardEvent.setSearchClient(client);

		// Order matters: the filter is stored first, then the spinner is shown, old rows are
		// cleared, labels are redrawn from the new state, and finally the host is told to reload
		// with it.
		showLoading(true);
		clearData();
		setFilterTypeIcon();
		callback.onFilterChanged();
	}
}
