/*
 * Lets the user edit notification settings and choose networks to unsubscribe from, then sends the
 * result to NotificationSettingDialogListener. The settings are app notifications and an email
 * digest with an hourly, daily or weekly period. The constructor builds the dialog and flattens
 * the network map. show() must come next, because it finds the views and creates the network
 * adapter. setValue then fills the views from a profile and only afterwards attaches change
 * listeners. One dialog holds two pages, settings and subscription, switched by
 * changeToSubscription. Each page has its own dirty flag, and the save button shows only when the
 * current page's flag is set.
 */
package my.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobileconnectors.apigateway.ApiClientException;
import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.NetworkHierarchy;
import com.lorsara.util.pelvato.model.NotificationSettingProfile;
import com.lorsara.util.pelvato.model.StatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import my.binder.NotificationSettingAdapter;
import my.util.EzmAsyncTask;
import my.util.EzmUtils;

public class NotificationSettingDialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private static final String TAG = "NotifiDialog";
    private static final boolean DEBUG = false;
    private final Activity mContext;
    private Dialog mDialog;
    private final NotificationSettingDialogListener mListener;
    private RecyclerView recyclerView;
    private NotificationSettingAdapter mNetworkAdapter;
    private Switch switch_mobile_app, switch_email;
    private RelativeLayout layout_period, layout_subscription;
    private LinearLayout layout_setting, layout_network_subscription;
    private RadioButton rb_day, rb_hour, rb_week;
    private RadioGroup rg;
    private TextView tv_clear_history, tv_save;
    /**
     * Profile given to setValue. saveSubscriptNetwork writes the chosen unsubscribed ids straight
     * into this object.
     */
    private NotificationSettingProfile mNotificaitonProfile = null;
    /**
     * A single instance reused for every save and passed to the listener. saveSettingConfig
     * overwrites its fields each time.
     */
    private NotificationSettingProfile mUpdateData = new NotificationSettingProfile();
    /**
     * isDirty tracks edits on the settings page and isNetworkDirty tracks edits on the
     * subscription page. updateButton picks one of them according to subscriptionPage.
     */
    private boolean isDirty = false, isNetworkDirty = false;
    private boolean subscriptionPage = false;
    private RegularDialog clearHistoryDialog;

    List<NetworkHierarchy> networkHierarchyList;

    /*********
     loading
     ********/
    private RelativeLayout layout_progress = null;


    public NotificationSettingDialog(Activity context, NotificationSettingDialogListener listener, Map<String, List<NetworkHierarchy>> mNetworkMap) {
        mDialog = new Dialog(context);
        mDialog.setContentView(R.layout.dialog_notification_setting);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnCancelListener(this);
        mContext = context;
        mListener = listener;
        networkHierarchyList = new ArrayList<>();
        // The map must not be null. All its value lists are joined into one list in the map's
        // iteration order, and initViews hands that list to the network adapter.
        for(List<NetworkHierarchy> value : mNetworkMap.values()){
            networkHierarchyList.addAll(new ArrayList<>(value));
        }
    }

    /**
     * Must follow show(), since initData and initListener use views found there. Listeners are
     * attached after initData, so the initial setChecked and check calls don't mark the settings
     * dirty.
     */
    public void setValue(NotificationSettingProfile notificaitonProfile) {
        this.mNotificaitonProfile = notificaitonProfile;

        initData();
        initListener();
    }

    public NotificationSettingDialog show() {
        TextView tv_cancel = mDialog.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        //findId
        initViews();


        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation; // 添加動畫

        if (mListener != null)
            mListener.onFilterShow(true);
        mDialog.show();
        return this;
    }

    /**
     * Does nothing before show(), because layout_progress is only found in initViews.
     */
    public void showProgress(boolean isShow) {
        if (layout_progress != null)
            layout_progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private void initViews() {
        layout_progress = (RelativeLayout) mDialog.findViewById(R.id.layout_progress);
        tv_save = mDialog.findViewById(R.id.tv_save);
        tv_clear_history = mDialog.findViewById(R.id.tv_clear_history);
        layout_network_subscription = mDialog.findViewById(R.id.layout_network_subscription);

        recyclerView = mDialog.findViewById(R.id.rv);
        // Any change the adapter reports marks the subscription page dirty, which makes save
        // visible there.
        mNetworkAdapter = new NotificationSettingAdapter(mContext, () -> {
            isNetworkDirty = true;
            updateButton();
        }, EzmUtils.getOrgIDInfo(), this.networkHierarchyList);

        switch_mobile_app = mDialog.findViewById(R.id.switch_mobile_app);
        switch_email = mDialog.findViewById(R.id.switch_email);
        layout_setting = mDialog.findViewById(R.id.layout_setting);
        layout_subscription = mDialog.findViewById(R.id.layout_subscription);

        layout_period = mDialog.findViewById(R.id.layout_period);

        rg = mDialog.findViewById(R.id.rg);
        rb_hour = mDialog.findViewById(R.id.rb_hour);
        rb_day = mDialog.findViewById(R.id.rb_day);
        rb_week = mDialog.findViewById(R.id.rb_week);

    }

    private void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mNetworkAdapter);

        tv_save.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        layout_network_subscription.setOnClickListener(this);

        switch_mobile_app.setOnCheckedChangeListener((compoundButton, is_on) -> {
            isDirty = true;
            updateButton();
        });
        switch_email.setOnCheckedChangeListener((compoundButton, is_on) -> {
            isDirty = true;
            // The period choices are shown only while the email digest switch is on.
            layout_period.setVisibility(is_on ? View.VISIBLE : View.GONE);
            updateButton();
        });
        rg.setOnCheckedChangeListener((radioGroup, i) -> {
            isDirty = true;
            updateButton();
        });
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        if (mListener != null)
            mListener.onFilterShow(false);
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_save:
                // On the subscription page, save only stores the unsubscribed networks in the
                // profile and returns to the settings page. Nothing is sent to the listener here.
                if (subscriptionPage) {
                    saveSubscriptNetwork();
                    changeToSubscription(false);
                    break;
                }
                // The progress overlay stays until one of the result callbacks below hides it.
                showProgress(true);
                saveSettingConfig();

                if (mListener != null) {
                    mListener.onFilterShow(false);
                    // The dialog closes only on success. On failure it stays open with the user's
                    // edits and shows an error dialog on top.
                    mListener.onSettingDone(mUpdateData, new EzmAsyncTask.PelvaToTaskResultListener<StatusCode>() {
                        @Override
                        public void onSuccess(StatusCode result) {
                            showProgress(false);
                            mDialog.dismiss();
                        }

                        @Override
                        public void onFailure(EzmAsyncTask.EzmTaskError taskError) {
                            if (taskError.exception instanceof ApiClientException) {
                                ApiClientException ae = (ApiClientException) taskError.exception;
                                int statusCode = ae.getStatusCode();
                                String errorMessage = ae.getErrorCode();
                            } else if (taskError.exception != null) {
                                String errorMessage = taskError.exception.getMessage();
                            }
                            showProgress(false);
                            String title = mContext.getString(R.string.network_error);
                            String message = mContext.getString(R.string.notification_operation_fail);
                            RegularDialog regularDialog = new RegularDialog(mContext
                                    , title
                                    , message
                                    , mContext.getString(R.string.ok));
                            regularDialog.show();
                        }
                    });
                }
                break;
            case R.id.layout_network_subscription:
                changeToSubscription(true);
                break;
            case R.id.tv_clear_history:
                String title2ClearHistory = mContext.getString(R.string.clear_all);
                String messageClearHistory = mContext.getString(R.string.notification_clearall_confirm_message);
                // Kept in a field so the two lambdas can close it. Confirming reports the dialog
                // hidden and asks the listener to clear history, but closes only the confirmation,
                // so the settings dialog stays on screen.
                clearHistoryDialog = new RegularDialog(mContext
                        , title2ClearHistory
                        , messageClearHistory
                        , mContext.getString(R.string.ok), __ -> {
                    if (mListener != null) {
                        mListener.onFilterShow(false);
                        mListener.onClearAllHistory();
                    }
                    clearHistoryDialog.close();
                }, mContext.getString(R.string.cancel), __ -> {
                    clearHistoryDialog.close();
                });
                clearHistoryDialog.setCancelable(true);
                clearHistoryDialog.show();
                break;
            case R.id.tv_cancel:
                // On the subscription page, cancel goes back to settings without calling
                // saveSubscriptNetwork, so network changes made there are dropped. On the settings
                // page it cancels the whole dialog.
                if (subscriptionPage)
                    changeToSubscription(false);
                else
                    onCancel(mDialog);
                break;
        }
    }

    private void initData() {
        // Without a profile, the user sees an error dialog. Both switches and the subscription
        // entry are disabled, email is turned off and the period choices are hidden.
        if (mNotificaitonProfile == null) {
            String title = mContext.getString(R.string.network_error);
            String message = mContext.getString(R.string.notification_operation_fail);
            RegularDialog regularDialog = new RegularDialog(mContext
                    , title
                    , message
                    , mContext.getString(R.string.ok));
            regularDialog.show();
            switch_mobile_app.setEnabled(false);
            switch_email.setEnabled(false);
            switch_email.setChecked(false);
            layout_network_subscription.setEnabled(false);
            layout_period.setVisibility(View.GONE);

        } else {
            switch_mobile_app.setEnabled(true);
            switch_email.setEnabled(true);
            layout_network_subscription.setEnabled(true);
            // A null is_app_notification counts as off.
            boolean is_app_notification = Boolean.TRUE.equals(mNotificaitonProfile.is_app_notification);
            boolean is_enable = false;
            if (mNotificaitonProfile.email_digest_setting != null) {
                // The stored period tag is mapped back to the enum. If it matches none, the radio
                // group keeps its layout default.
                EzmUtils.NotificationPeriodType period = EzmUtils.getEnumItemByTag(EzmUtils.NotificationPeriodType.class, mNotificaitonProfile.email_digest_setting.period);
                if (period != null) {
                    switch (period) {
                        case One_hour:
                            rg.check(rb_hour.getId());
                            break;
                        case One_day:
                            rg.check(rb_day.getId());
                            break;
                        case One_week:
                            rg.check(rb_week.getId());
                            break;
                    }
                }
                is_enable = mNotificaitonProfile.email_digest_setting.is_enable;
            }
            layout_period.setVisibility(is_enable ? View.VISIBLE : View.GONE);

            switch_mobile_app.setChecked(is_app_notification);
            switch_email.setChecked(is_enable);
        }

        updateButton();
    }

    /**
     * Both entering and leaving clear isNetworkDirty, so save starts hidden on the subscription
     * page. Entering reloads the adapter from the profile's last saved unsubscribed ids, which
     * discards toggles from an earlier visit that was not saved.
     */
    private void changeToSubscription(boolean isConfirmPage) {
        isNetworkDirty = false;
        subscriptionPage = isConfirmPage;
        if (subscriptionPage) {
            mNetworkAdapter.initData(mNotificaitonProfile.unsubscription_network_ids);
        }
        layout_subscription.setVisibility(isConfirmPage ? View.VISIBLE : View.GONE);
        layout_setting.setVisibility(isConfirmPage ? View.GONE : View.VISIBLE);
        updateButton();
    }

    private void saveSubscriptNetwork() {
        // Setting isDirty makes save visible on the settings page once changeToSubscription
        // returns there, so the network change can be sent.
        isDirty = true;
        mNotificaitonProfile.unsubscription_network_ids = mNetworkAdapter.getUnsubscriptList();
        updateButton();
    }


    /**
     * Copies the current switch and radio states into mUpdateData. The period is sent as null when
     * the email digest is off or no radio button is checked. For example, email on with rb_week
     * checked sends One_week's tag. The unsubscribed ids come from the profile as last stored by
     * saveSubscriptNetwork.
     */
    private void saveSettingConfig() {
        EzmUtils.NotificationPeriodType period = null;
        // Created on the first save only; later saves reuse the same object.
        if (mUpdateData.email_digest_setting == null)
            mUpdateData.email_digest_setting = new NotificationSettingProfile.EmailDigestSetting();

        boolean is_app_notification = switch_mobile_app.isChecked();
        boolean is_enable = switch_email.isChecked();
        if (is_enable) {
            int id = rg.getCheckedRadioButtonId();
            if (id == rb_hour.getId())
                period = EzmUtils.NotificationPeriodType.One_hour;
            else if (id == rb_day.getId()) {
                period = EzmUtils.NotificationPeriodType.One_day;
            } else if (id == rb_week.getId())
                period = EzmUtils.NotificationPeriodType.One_week;
        }

        mUpdateData.is_app_notification = is_app_notification;
        mUpdateData.email_digest_setting.is_enable = is_enable;
        mUpdateData.email_digest_setting.period = period != null ? period.getTag() : null;
        mUpdateData.unsubscription_network_ids = mNotificaitonProfile.unsubscription_network_ids;
    }

    /**
     * For example, after a switch is toggled on the settings page, isDirty is true and save shows.
     * Entering the subscription page clears isNetworkDirty, so save stays hidden until the adapter
     * reports a change.
     */
    private void updateButton() {
        boolean isDoneSelected = subscriptionPage ? isNetworkDirty : isDirty;
        tv_save.setVisibility(isDoneSelected ? View.VISIBLE : View.GONE);
        tv_save.setText(mContext.getString(R.string.save));
    }

    public interface NotificationSettingDialogListener {
        void onFilterShow(boolean isShow);

        void onSettingDone(NotificationSettingProfile updateData, EzmAsyncTask.PelvaToTaskResultListener resultListener);

        void onClearAllHistory();
    }
}
