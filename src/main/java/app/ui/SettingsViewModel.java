package app.ui;

import android.app.Application;
import android.os.Handler;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lorsara.util.pelvato.model.GatewayDeviceList;

import java.util.ArrayList;
import java.util.List;

import my.util.EzmAsyncTask;
import my.util.EzmUtils;

/**
 * The gateway detail screen: the gateway shown, the loading state, the edit-mode toggles its
 * buttons flip, and the updates of the gateway's name and LED.
 */
public final class SettingsViewModel extends AndroidViewModel {

    public final boolean notAdmin;

    /** The handler the tasks of the screen deliver their results on. */
    public final Handler handler;

    public final String orgId;

    public final String hvId;

    public final String networkId;

    public final String deviceId;

    /** Tasks in progress; lock on the list itself. */
    public final List<EzmAsyncTask> runningTasks;

    public final List<EzmAsyncTask> tasks;

    /** The gateway shown; null when loading it failed. */
    public final MutableLiveData<GatewayDeviceList.GatewayDevice> device;

    public final MutableLiveData<GatewayDeviceList.GatewayDevice> gatewayLiveData;

    /** True while a request runs. */
    public final MutableLiveData<Boolean> status;

    /** True when a new name was saved. */
    public final MutableLiveData<Boolean> message;

    /** Flipped by the back icon; true leaves the screen. */
    public final MutableLiveData<Boolean> iconToggle;

    public final MutableLiveData<Boolean> refreshUI;

    /** Flipped by Cancel; each flip passes false to actionDevice. */
    public final MutableLiveData<Boolean> titleToggle;

    /** Flipped by the save button; each flip passes true to actionDevice. */
    public final MutableLiveData<Boolean> actionToggle;

    /** True saves the name entered, false leaves edit mode. */
    public final MutableLiveData<Boolean> actionDevice;

    /** Flipped by Edit; each flip passes true to actionState. */
    public final MutableLiveData<Boolean> nameToggle;

    /** True enters edit mode. */
    public final MutableLiveData<Boolean> actionState;

    public String deviceName = "";

    /** Set once the gateway was changed, so the list behind the screen reloads it. */
    public boolean changed = false;

    public SettingsViewModel(Application application, boolean notAdmin, Handler handler, String orgId, String hvId, String networkId, String deviceId) {
        super(application);
        this.notAdmin = notAdmin;
        this.handler = handler;
        this.orgId = orgId;
        this.hvId = hvId;
        this.networkId = networkId;
        this.deviceId = deviceId;
        this.runningTasks = new ArrayList<>();
        this.tasks = runningTasks;
        this.device = new MutableLiveData<>();
        this.gatewayLiveData = device;
        this.status = new MutableLiveData<>(Boolean.FALSE);
        this.message = new MutableLiveData<>();
        this.iconToggle = new MutableLiveData<>();
        this.refreshUI = iconToggle;
        this.actionDevice = new MutableLiveData<>();
        this.titleToggle = new Relay(actionDevice, Boolean.FALSE);
        this.actionToggle = new Relay(actionDevice, Boolean.TRUE);
        this.actionState = new MutableLiveData<>();
        this.nameToggle = new Relay(actionState, Boolean.TRUE);
    }

    /**
     * A toggle the binding flips on a tap: it starts false, so a tap sets it once, and each value
     * set passes one fixed value on to the LiveData the screen observes.
     */
    private static final class Relay extends MutableLiveData<Boolean> {
        private final MutableLiveData<Boolean> target;
        private final Boolean passed;

        Relay(MutableLiveData<Boolean> target, Boolean passed) {
            super(Boolean.FALSE);
            this.target = target;
            this.passed = passed;
        }

        @Override
        public void setValue(Boolean value) {
            super.setValue(value);
            target.setValue(passed);
        }
    }

    /**
     * Sends the fields set in the payload to the gateway, e.g. a new name or the LED flag. On
     * success a saved name is kept and reported through message; on failure the gateway is shown
     * again as it was.
     */
    public final void updateDevice(final GatewayDeviceList.GatewayDevice payload, final boolean isName) {
        status.setValue(Boolean.TRUE);
        EzmAsyncTask.PelvaToTaskResultListener listener = new EzmAsyncTask.PelvaToTaskResultListener() {
            @Override
            public void onSuccess(Object result) {
                status.setValue(Boolean.FALSE);
                changed = true;
                GatewayDeviceList.GatewayDevice shown = device.getValue();
                if (shown != null) {
                    if (payload.name != null) shown.name = payload.name;
                    if (payload.is_led_enable != null) shown.is_led_enable = payload.is_led_enable;
                }
                if (isName) {
                    deviceName = EzmUtils.convertNullString(payload.name, false);
                    message.setValue(Boolean.TRUE);
                }
            }

            @Override
            public void onFailure(EzmAsyncTask.EzmTaskError error) {
                status.setValue(Boolean.FALSE);
                device.setValue(device.getValue());
            }
        };
        EzmAsyncTask task = new EzmAsyncTask(handler, listener) {
            @Override
            public Object getResult() throws Exception {
                return EzmUtils.getEzmClient().updateGatewayDevice(orgId, hvId, networkId, deviceId, payload);
            }

            @Override
            public void setFinish() {
                synchronized (runningTasks) {
                    runningTasks.remove(getThis());
                }
            }
        };
        synchronized (runningTasks) {
            runningTasks.add(task);
        }
    }
}
