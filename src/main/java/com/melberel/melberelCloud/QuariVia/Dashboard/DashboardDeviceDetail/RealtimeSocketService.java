/*
 * A bound service that keeps rolling CPU, memory, 2.4G and 5G throughput samples for one device
 * and rebroadcasts them inside the app for drawing. onBind reads the MAC address and switch flag,
 * picks the topics, seeds each queue with QUEUE_LENGTH empty samples and calls startSocket.
 * startSocket starts the DeviceMonitor with a listener: onReport pushes each reading into the
 * matching queue and broadcasts a copy, while onError and onAbort drop subscriptions, send a
 * connecting broadcast and schedule retries. stop tears down the monitor and the report schedule.
 * The stopped flag makes startSocket and scheduleReconnect return without acting.
 */
package com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dashboard.devicedetail.RealtimeReconnectRunnable;
import app.dispatch.DispatchRunnable;

import com.melberel.pelvato.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import my.util.DeviceMonitor;
import my.util.WebSocketHandler;

public class RealtimeSocketService extends Service {
	// <editor-fold desc='Topics'>
	public final static String cpuTopicName = DeviceMonitor.SubscriptionTopic.CPU_USAGE.name();
	public final static String memTopicName = DeviceMonitor.SubscriptionTopic.MEM_USAGE.name();
	public final static String throughput24TopicName = DeviceMonitor.SubscriptionTopic.THROUGHPUT_24.name();
	public final static String throughput5TopicName = DeviceMonitor.SubscriptionTopic.THROUGHPUT_5.name();
	// </editor-fold>

	// <editor-fold desc='Returned Data Queue'>
	public Queue<Integer> cpuQueue;
	public Queue<Integer[]> memQueue;
	public Queue<Integer[]> throughput24Queue;
	public Queue<Integer[]> throughput5Queue;
	// </editor-fold>

	public String region;
	public String poolId;
	public String macAddress;
	/**
	 * Chosen in onBind: all four topics normally, only CPU and memory when the switch flag is set.
	 */
	public DeviceMonitor.SubscriptionTopic[] topics;

	public DeviceMonitor monitor;
	/**
	 * Maps each subscribed topic to the numeric id reports arrive with; findTopicByValue looks up
	 * the reverse direction.
	 */
	public Map<DeviceMonitor.SubscriptionTopic,Long> topicValues;

	// <editor-fold desc='Socket'>
	public boolean stopped; // to prevent future connect

	// <editor-fold desc='ReportDataTask'>
	public boolean reportScheduled;
	public ScheduledExecutorService reportExecutor;
	public ScheduledFuture reportFuture;
	public Runnable reportTask = new DispatchRunnable(this, REPORT);
	/**
	 * Epoch milliseconds of the latest report for a tracked topic, set in onReport.
	 */
	public long lastReportTime;
	// </editor-fold>

	// <editor-fold desc='ReconnectSocketTask'>
	public boolean reconnectScheduled;
	public ScheduledExecutorService reconnectExecutor;
	public ScheduledFuture reconnectFuture;
	public Runnable reconnectTask = new RealtimeReconnectRunnable(this, 0);
	// </editor-fold>
	// </editor-fold>

	@Override
	public IBinder onBind(Intent intent) {
		// Missing extras give false for the switch flag and null for the MAC address.
		boolean isSwitch = intent.getBooleanExtra(INTENT_EXTRA_IS_SWITCH,false);
		String macAddr = intent.getStringExtra(INTENT_EXTRA_MAC_ADDRESS);

		region = getString(R.string.aws_region);
		poolId = getString(R.string.aws_pool_id);
		macAddress = macAddr;
		if (!isSwitch) {
			topics = new DeviceMonitor.SubscriptionTopic[]{
					DeviceMonitor.SubscriptionTopic.CPU_USAGE,
					DeviceMonitor.SubscriptionTopic.MEM_USAGE,
					DeviceMonitor.SubscriptionTopic.THROUGHPUT_24,
					DeviceMonitor.SubscriptionTopic.THROUGHPUT_5
			};
		} else {
			topics = new DeviceMonitor.SubscriptionTopic[]{
					DeviceMonitor.SubscriptionTopic.CPU_USAGE,
					DeviceMonitor.SubscriptionTopic.MEM_USAGE
			};
		}

		this.topicValues = new HashMap<>();

		// Seeding with 60 nulls fills the chart window from the start, so the first reading
		// replaces one empty slot instead of growing the queue.
		Integer[] tmpCpu = new Integer[QUEUE_LENGTH];
		Arrays.fill(tmpCpu,null);
		cpuQueue = new LinkedList<>(Arrays.asList(tmpCpu));

		Integer[][] tmpMem = new Integer[QUEUE_LENGTH][2];
		for (Integer[] a : tmpMem) Arrays.fill(a,null);
		memQueue = new LinkedList<>(Arrays.asList(tmpMem));

		// In switch mode the throughput queues are not created here, since the topics list leaves
		// them out.
		if (!isSwitch) {
			// Each throughput queue is its own LinkedList, but their starting null pairs are the
			// same arrays that memQueue starts with.
			throughput24Queue = new LinkedList<>(Arrays.asList(tmpMem));
			throughput5Queue = new LinkedList<>(Arrays.asList(tmpMem));
		}

		this.monitor = new DeviceMonitor();

		this.stopped = false;
		// stopped is reset first because startSocket returns at once while it is set.
		startSocket();

		return binder;
	}

	public class LocalBinder extends Binder {
		public RealtimeSocketService getService() {
			return RealtimeSocketService.this;
		}
	}

	public final LocalBinder binder = new LocalBinder();

// ===============================================================================================
// Helpers
// ===============================================================================================
	public void stop(boolean isTerminated) {
		// Only a terminating stop sets stopped; after a non-terminating stop, startSocket and
		// scheduleReconnect can run again. The reconnect schedule fields are not touched here.
		if (isTerminated) this.stopped = true;

		if (monitor != null && monitor.isRunning()) {
			topicValues.clear();
			monitor.stop();
		}
		if (reportScheduled) {
			reportScheduled = false;
			reportFuture.cancel(true);
			reportExecutor.shutdownNow();
			reportFuture = null;
			reportExecutor = null;
		}
	}

	public final DeviceMonitor.SubscriptionTopic findTopicByValue(long deviceId) {
		// Returns the first topic whose id equals deviceId, or null. The Long is unboxed, so ids
		// compare by number, not identity: {CPU_USAGE=7} with 7 gives CPU_USAGE.
		for (DeviceMonitor.SubscriptionTopic key : topicValues.keySet()) {
			if (topicValues.get(key) == deviceId) return key;
		}
		return null;
	}
// -----------------------------------------------------------------------------------------------

// ===============================================================================================
// Socket relative methods
// ===============================================================================================
	public final void startSocket() {
		// Returns at once after a terminating stop or while the monitor is already running.
		if (stopped || monitor.isRunning()) return;

		monitor.start(new WebSocketHandler.WebsocketEventListener<String[]>() {
			@Override
			public void onError(int method, long deviceId, String info) {
				// unsubscribe if already subscribed
				if (topicValues.containsValue(deviceId)) {
					// The failing id's topic is removed from topicValues before unsubscribing, and
					// the UI is told that this one topic is connecting again.
					DeviceMonitor.SubscriptionTopic topic = findTopicByValue(deviceId);
					if (topic != null) {
						topicValues.remove(topic);
						monitor.unsubscribe(deviceId);

						// notify UI
						Intent data = new Intent(BROADCAST_CONNECTING_UI);
						data.putStringArrayListExtra(
								INTENT_EXTRA_ARRAY,
								new ArrayList<>(Collections.singletonList(topic.name()))
						);
						broadcast(data);
					}
				}
				// An error with method code 103 also unsubscribes the id, whether or not it was in
				// topicValues.
				if (method == 103)
					monitor.unsubscribe(deviceId);
				// Every error ends here; scheduleReconnect does nothing while a report schedule is
				// active or after a terminating stop.
				scheduleReconnect();
			}

			@Override
			public void onOpen() {
				broadcast(new Intent(BROADCAST_SOCKET_OPENED_CALLBACK));
			}

			@Override
			public void onAbort(String subscriptionId, String errorMessage) {
				// The monitor is stopped and all ids are dropped before the delayed retry, so no
				// old ids remain in topicValues.
				monitor.stop();
				topicValues.clear();
				// schedule reconnect in 5 seconds
				ScheduledExecutorService abortExecutor = Executors.newSingleThreadScheduledExecutor();
				abortExecutor.schedule(
						new DispatchRunnable(RealtimeSocketService.this, RECONNECT),
						5L,
						TimeUnit.SECONDS
				);
				// By default shutdown still lets the already scheduled task run once, after which
				// the one-off executor ends.
				abortExecutor.shutdown();

				// notify UI, connecting state.
				Intent data = new Intent(BROADCAST_CONNECTING_UI);
				// All four topic names are sent, even in switch mode where only two are
				// subscribed.
				data.putStringArrayListExtra(
						INTENT_EXTRA_ARRAY,
						new ArrayList<>(Arrays.asList(
								cpuTopicName,
								memTopicName,
								throughput5TopicName,
								throughput24TopicName
						))
				);
				broadcast(data);
			}

			@Override
			public void onReport(long deviceId, long topicId, long _code, String[] obj) {
				String[] data = obj;

				// A report for an id not in topicValues is answered by unsubscribing its topicId.
				if (topicValues.containsValue(deviceId)) {
					/* handle data returned */
					DeviceMonitor.SubscriptionTopic topic = findTopicByValue(deviceId);
					if (topic != null) {
						String topicName = topic.name();
						Intent intent = null;
						Queue<Integer> queue1 = null;
						Queue<Integer[]> queue2 = null;
						// A null status still advances the queue by one slot with placeholders;
						// memory, for example, gets [null, null].
						DeviceMonitor.DeviceStatus status = DeviceMonitor.getDeviceStatus(data);

						// update last report time
						lastReportTime = Calendar.getInstance().getTime().getTime();

						// handle data
						if (topicName.equals(cpuTopicName)) {
							// cpu
							intent = new Intent(BROADCAST_DRAW_CPU);
							queue1 = cpuQueue;
						} else if (topicName.equals(memTopicName)) {
							// memory
							intent = new Intent(BROADCAST_DRAW_MEM);
							queue2 = memQueue;
						} else if (topicName.equals(throughput24TopicName)) {
							// 2.4G
							intent = new Intent(BROADCAST_DRAW_24G);
							queue2 = throughput24Queue;
						} else if (topicName.equals(throughput5TopicName)) {
							// 5G
							intent = new Intent(BROADCAST_DRAW_5G);
							queue2 = throughput5Queue;
						}

						// data and intent should be set
						if (queue1 != null || queue2 != null) {

							// poll out the first element
							if (queue1 != null) queue1.poll();
							else queue2.poll();

							// offer the new data, or nulls when there is no status
							if (status != null) {
								if (queue1 != null) queue1.offer(status.data1);
								else queue2.offer(new Integer[]{status.data1,  status.data2});
							} else {
								if (queue1 != null) queue1.offer(null);
								else queue2.offer(new Integer[]{null, null});
							}

							// extra: a copy of the queue for drawing
							if (queue1 != null) intent.putExtra(
									INTENT_EXTRA_QUEUE, new ArrayList<>(queue1)
							);
							else intent.putExtra(
									INTENT_EXTRA_QUEUE, new ArrayList<>(queue2)
							);

							broadcast(intent);
						}
					}
				} else {
					monitor.unsubscribe(topicId);
				}
			}
		});
	}

	public void scheduleReconnect() {
		// Nothing is scheduled after a terminating stop, while a report schedule already runs, or
		// before onBind has created the monitor.
		if (stopped || reportScheduled || monitor == null) return;

		// Setting the flag before scheduling makes a repeated call return at the guard above.
		reportScheduled = true;

		if (reconnectScheduled) {
			reconnectScheduled = false;
			reconnectFuture.cancel(true);
			reconnectExecutor.shutdownNow();
			reconnectFuture = null;
			reconnectExecutor = null;
		}

		// A fresh single-thread executor runs reportTask at once and then 5 seconds after each run
		// finishes.
		reportExecutor = Executors.newSingleThreadScheduledExecutor();
		reportFuture = reportExecutor.scheduleWithFixedDelay(
				reportTask, 0L, 5L, TimeUnit.SECONDS
		);
	}
// -----------------------------------------------------------------------------------------------

// ===============================================================================================
// Broadcast relative methods
// ===============================================================================================
	public final void broadcast(Intent data) {
		// LocalBroadcastManager delivers these broadcasts only to receivers registered inside this
		// app process.
		LocalBroadcastManager.getInstance(this).sendBroadcast(data);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// The default Service.onUnbind returns false, so onRebind is not called on a later bind.
		return super.onUnbind(intent);
	}

	/*
	 * =============================================================================================
	 * constant
	 * =============================================================================================
	 */
	private static final int QUEUE_LENGTH = 60;

	/*
	 * 	task mode
	 */
	private static final int REPORT = 15;
	private static final int RECONNECT = 16;

	/*
	 * =============================================================================================
	 * broadcast
	 * =============================================================================================
	 */
	public static final String BROADCAST_SOCKET_OPENED_CALLBACK = "BROADCAST_SOCKET_OPENED_CALLBACK";
	public static final String BROADCAST_DRAW_CPU = "BROADCAST_DRAW_CPU";
	public static final String BROADCAST_DRAW_MEM = "BROADCAST_DRAW_MEM";
	public static final String BROADCAST_DRAW_24G = "BROADCAST_DRAW_24G";
	public static final String BROADCAST_DRAW_5G = "BROADCAST_DRAW_5G";
	public static final String BROADCAST_CONNECTING_UI = "BROADCAST_CONNECTING_UI";

	/*
	 * =============================================================================================
	 * intent extra
	 * =============================================================================================
	 */
	public static final String INTENT_EXTRA_IS_SWITCH = "INTENT_EXTRA_IS_SWITCH";
	/**
	 * The first two keys are read in onBind; INTENT_EXTRA_ARRAY and INTENT_EXTRA_QUEUE carry topic
	 * names and queue copies in outgoing broadcasts.
	 */
	public static final String INTENT_EXTRA_MAC_ADDRESS = "INTENT_EXTRA_MAC_ADDRESS";
	public static final String INTENT_EXTRA_ARRAY = "INTENT_EXTRA_ARRAY";
	public static final String INTENT_EXTRA_QUEUE = "INTENT_EXTRA_QUEUE";
}
