package com.melberel.melberelCloud.Notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;

import com.melberel.melberelCloud.EzmApplication;
import com.melberel.melberelCloud.QuariVia.QuariViaActivity;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NotificationList;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.databinding.NotificationListBinding;
import app.dialog.NotificationFilterDialog;
import app.ui.NotificationListPresenter;

import my.DataBase.RoomDBHelper;
import my.util.EzmAsyncTask;
import my.util.EzmGsonUtils;
import my.util.EzmUtils;

/**
 * Lists an org's notifications 30 at a time, newest first, loading more while scrolling. Opened
 * items are marked read on the cloud and in the local unread counts.
 */
public class NotificationListActivity extends BaseActivity
        implements NotificationListPresenter.NotificationListCallback, NotificationFilterDialog.Callback {

    public enum NotificationLoadType {
        INIT,
        INSERT
    }

    public static Context context;

    public final Handler handler = new Handler();
    public EzmAsyncTask currentTask = null;
    public NotificationListBinding binding;
    public NotificationListPresenter presenter;
    public RoomDBHelper orgStore;
    /** Org ids whose notifications are listed; the first one is loaded. */
    public final List<String> orgIds = new ArrayList<>();
    /** Ids chosen in the filter dialog; empty means all. */
    public final ArrayList<String> selectedIds = new ArrayList<>();
    /** Read plus unread count of the org, -1 until its summary is known. */
    public int totalCount = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        orgStore = new RoomDBHelper(this);

        String orgId = getIntent().getStringExtra("orgid");
        if (orgId == null && EzmUtils.getOrgIDInfo() != null) {
            orgId = EzmUtils.getOrgIDInfo().getOrgId();
        }
        orgIds.add(orgId);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_list);
        presenter = new NotificationListPresenter(this, binding, this, this);
        binding.setModel(presenter);
        presenter.setOrgLabel(null);

        loadNotifications(NotificationLoadType.INIT, orgId, null, getIntent().getStringExtra("notificationId"), 30);
    }

    /** Loads the first page of the given org again, replacing the list. */
    public final void loadNotifications(String orgId) {
        orgIds.clear();
        orgIds.add(orgId);
        totalCount = -1;
        loadNotifications(NotificationLoadType.INIT, orgId, null, null, 30);
    }

    /**
     * INIT replaces the list, INSERT appends the page older than beforeTime. A load that starts
     * while another runs replaces it. notificationId, when given, is marked read once loaded.
     */
    public final void loadNotifications(final NotificationLoadType type, final String orgId, final Long beforeTime,
                                        final String notificationId, final int count) {
        synchronized (handler) {
            if (currentTask != null) {
                currentTask.cancel();
            }
            presenter.setRefreshing(true);
            currentTask = new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
                @Override
                public void onSuccess(Object result) {
                    synchronized (handler) {
                        currentTask = null;
                    }
                    NotificationList list = (NotificationList) result;
                    if (type == NotificationLoadType.INIT) {
                        presenter.logs.clear();
                    }
                    if (list.notifications != null) {
                        presenter.logs.addAll(list.notifications);
                    }
                    presenter.setRefreshing(false);
                    presenter.applyListUpdate(type == NotificationLoadType.INIT ?
                            NotificationListPresenter.ListUpdateType.INIT : NotificationListPresenter.ListUpdateType.ADD_LIST);
                    if (notificationId != null) {
                        for (NotificationList.NotificationLog log : presenter.logs) {
                            if (notificationId.equals(log.id) && !Boolean.TRUE.equals(log.is_read)) {
                                ArrayList<String> ids = new ArrayList<>();
                                ids.add(log.id);
                                markNotificationsRead(-1, ids);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(EzmAsyncTask.EzmTaskError error) {
                    synchronized (handler) {
                        currentTask = null;
                    }
                    presenter.setRefreshing(false);
                    presenter.applyListUpdate(NotificationListPresenter.ListUpdateType.UPDATE);
                }
            }) {
                @Override
                public Object getResult() throws Exception {
                    return EzmGsonUtils.parseJsonResult(NotificationList.class,
                            EzmUtils.getEzmClient().listOrgNotifications(orgId, count, beforeTime));
                }

                @Override
                public void setFinish() {
                }
            };
        }
    }

    /**
     * Commits the ids as read. On success the logs and the local unread counts follow; position
     * -1 means the whole list changed.
     */
    public final void markNotificationsRead(final int position, final List<String> ids) {
        new EzmAsyncTask(handler, new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                for (NotificationList.NotificationLog log : presenter.logs) {
                    if (ids.contains(log.id) && !Boolean.TRUE.equals(log.is_read)) {
                        log.is_read = true;
                        String orgId = log.data != null ? log.data.org_id : orgIds.get(0);
                        orgStore.readNotificationData(orgId, null, null, log.id);
                    }
                }
                presenter.applyListUpdate(position == -1 ?
                        NotificationListPresenter.ListUpdateType.ADD_LIST : NotificationListPresenter.ListUpdateType.UPDATE);
                if (position != -1) {
                    presenter.adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
            }
        }) {
            @Override
            public Object getResult() throws Exception {
                return EzmGsonUtils.parseJsonResult(StatusCode.class, EzmUtils.getEzmClient().commitNotifications(ids));
            }

            @Override
            public void setFinish() {
            }
        };
    }

    /**
     * Opens the network the notification is about in the org home's dashboard. A notification
     * without a network opens nothing.
     */
    public final void openNotificationTarget(NotificationList.NotificationLog log) {
        NotificationList.NotificationData data = log.data;
        QuariViaActivity quariViaActivity = (QuariViaActivity) EzmApplication.findActivityByName("QuariViaActivity");
        if (data == null || data.network_id == null || quariViaActivity == null) {
            return;
        }
        String type = data.jump_to != null ? data.jump_to : EzmUtils.NotificationType.Network.getTag();
        quariViaActivity.openNotification(new QuariViaActivity.NotificationParams(true, type, data.org_id,
                data.hierarchy_view_id, data.network_id, data.device_id, data.ssid_id));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isFinishing()) {
            synchronized (handler) {
                if (currentTask != null) {
                    currentTask.cancel();
                    currentTask = null;
                }
            }
            handler.removeCallbacksAndMessages(null);
        }
    }
}
