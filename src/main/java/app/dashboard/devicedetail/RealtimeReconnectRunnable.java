/*
 * Drives reconnection of the realtime socket service in two steps chosen by action. Action 0 is a
 * watchdog check: if no report has arrived for five seconds or more, it tells the UI that the CPU,
 * memory and two throughput topics are reconnecting. It then tears down the service's reconnect
 * scheduler, stops the service and schedules action 1 five seconds later. Any other action starts
 * the socket again.
 */
package app.dashboard.devicedetail;

import android.content.Intent;

import com.melberel.melberelCloud.QuariVia.Dashboard.DashboardDeviceDetail.RealtimeSocketService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class RealtimeReconnectRunnable implements Runnable {

    public final int action;
    public final RealtimeSocketService service;

    public RealtimeReconnectRunnable(RealtimeSocketService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                RealtimeSocketService service = this.service;
                // Counts whole seconds since the last report, truncated by the int cast. A gap of
                // 7,300 ms gives 7 and triggers a reconnect, while 4,999 ms gives 4 and does
                // nothing.
                int elapsedSeconds = (int) (((float) (Calendar.getInstance().getTime().getTime() - service.lastReportTime)) / 1000.0f);
                if (elapsedSeconds >= 5) {
                    Intent connectingIntent = new Intent(RealtimeSocketService.BROADCAST_CONNECTING_UI);
                    ArrayList<String> topicNames = new ArrayList<>(Arrays.asList(new String[]{
                            RealtimeSocketService.cpuTopicName,
                            RealtimeSocketService.memTopicName,
                            RealtimeSocketService.throughput5TopicName,
                            RealtimeSocketService.throughput24TopicName
                    }));
                    connectingIntent.putStringArrayListExtra(RealtimeSocketService.INTENT_EXTRA_ARRAY, topicNames);
                    service.broadcast(connectingIntent);
                    service.reconnectScheduled = false;
                    service.reconnectFuture.cancel(true);
                    service.reconnectExecutor.shutdownNow();
                    service.reconnectFuture = null;
                    service.reconnectExecutor = null;
                    service.stop(false);
                    // A fresh one-shot executor runs the restart. Calling shutdown() right after
                    // scheduling still lets the delayed task run, because a scheduled executor
                    // keeps pending delayed tasks on shutdown by default, and the thread then ends
                    // afterwards.
                    ScheduledExecutorService reconnectStarter = Executors.newSingleThreadScheduledExecutor();
                    reconnectStarter.schedule(new RealtimeReconnectRunnable(service, 1), 5L, TimeUnit.SECONDS);
                    reconnectStarter.shutdown();
                }
                break;
            default:
                this.service.startSocket();
                break;
        }
    }

}
