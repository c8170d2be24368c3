/*
 * Builds a full-screen bottom dialog for setting up a site: name, region, timezone, local login
 * fields and, for professional organizations, a configuration row backed by a backup list fetched
 * in the background. The constructor binds views, attaches shared listeners chosen by code, and
 * fills the country list and the organization's current region and timezone. save reads the form,
 * builds a CreateNetwork request, starts an assign task on the NetworkSelectorDialog behind the
 * host and then closes that dialog; dismiss drops pending handler work before closing this one.
 */
package app.dialog;


import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.melberel.pelvato.R;
import com.lorsara.util.pelvato.model.CreateNetwork;
import com.lorsara.util.pelvato.model.NetworkBackup;
import com.lorsara.util.pelvato.model.OrgStatInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import my.util.EzmAsyncTask;
import my.util.EzmTimezone;
import my.util.TimezoneUtil;
import my.view.CustomEditText;

import app.callbacks.BackKeyDismissListener;
import app.report.DelegatingCallback;
import app.dashboard.FocusChangeDispatcher;
import app.dashboard.TouchFocusHandler;
import app.listeners.ActionClickListener;
import app.quarivia.ViewClickDispatcher;
import app.diag.EditTextUtils;

public class SiteSettingDialog {
    public CustomEditText userInput;
    public CustomEditText passwordInput;
    public final Context context;
    public final Dialog dialog;
    public ConstraintLayout backupLayout;
    public ConstraintLayout configLayout;
    public TextView backupText;
    public TextView configText;
    public ConstraintLayout regionLayout;
    public ImageView regionIcon;
    public ImageView regionInfoIcon;
    public TextView regionText;
    public ConstraintLayout timezoneLayout;
    public TextView timezoneText;
    public ImageView timezoneIcon;
    public LinearLayout localCredentialLayout;
    public ImageView localInfoIcon;
    public LinearLayout warningLayout;
    public final List<NetworkBackup.BackupData> backups = new ArrayList<>();
    public String selectedId;
    public final List<String> countries = new ArrayList<>();
    public final TimezoneUtil timezoneUtil = new TimezoneUtil();
    /**
     * Chooses the request that save builds: when true only name and networkId are sent, otherwise
     * region, timezone, user and password as well.
     */
    public boolean compactMode = false;
    public String networkId;
    public TextView saveButton;
    public EditText nameInput;
    public ConstraintLayout loadingLayout;
    public NestedScrollView scrollView;
    public LinearLayout contentLayout;
    public RegularDialog alertDialog;
    /**
     * save expects this to be a DelegatingCallback whose target is a NetworkSelectorDialog and
     * fails with a ClassCastException otherwise.
     */
    public final Host apDialog;
    public final OrgStatInfo orgInfo;

    /**
     * Created with the dialog on the constructing thread's Looper; dismiss clears every callback
     * posted to it.
     */
    public final Handler handler = new Handler();

    public SiteSettingDialog(Context ctx, Host apDialog, OrgStatInfo orgInfo) {
        context = ctx;
        this.apDialog = apDialog;

        dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(R.layout.activity_network_site_setting);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Key events go to a shared listener with this dialog and code 2.
        dialog.setOnKeyListener(new BackKeyDismissListener(this, 2));

        ConstraintLayout cl_empty = (ConstraintLayout)dialog.findViewById(R.id.cl_empty);
        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel);

        // The empty area around the sheet and the cancel text each get a shared listener, and the
        // integer picks which action that listener runs for this dialog.
        cl_empty.setOnClickListener(new BackupFormActionListener(this,0));
        tv_cancel.setOnClickListener(new BackupFormSaveListener(this,0));

        // A null window is only logged through the catch, which leaves the default size,
        // background and animation.
        try {
            Window window = dialog.getWindow();
            if (window == null) {
                throw new NullPointerException();
            }

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Slide animation style, set on the window's attribute object.
            lp.windowAnimations = R.style.Animation_bottom_top;
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.orgInfo = orgInfo;

        saveButton = dialog.findViewById(R.id.tv_save);

        scrollView = dialog.findViewById(R.id.sv);
        contentLayout = dialog.findViewById(R.id.ll_content);

        nameInput = dialog.findViewById(R.id.et_name);
        configLayout = dialog.findViewById(R.id.cl_config);
        backupLayout = dialog.findViewById(R.id.cl_backup);
        backupText = dialog.findViewById(R.id.tv_backup);
        configText = dialog.findViewById(R.id.tv_config);
        regionLayout = dialog.findViewById(R.id.cl_region);
        regionInfoIcon = dialog.findViewById(R.id.iv_region_info);
        regionText = dialog.findViewById(R.id.tv_region);
        regionIcon = dialog.findViewById(R.id.iv_region);

        timezoneLayout = dialog.findViewById(R.id.cl_timezone);
        timezoneText = dialog.findViewById(R.id.tv_timezone);
        timezoneIcon = dialog.findViewById(R.id.iv_timezone);

        localCredentialLayout = dialog.findViewById(R.id.ll_local_credential);
        localInfoIcon = dialog.findViewById(R.id.iv_local_info);

        userInput = dialog.findViewById(R.id.et_user);
        passwordInput = dialog.findViewById(R.id.et_password);

        warningLayout = dialog.findViewById(R.id.ll_warning);
        loadingLayout = dialog.findViewById(R.id.cl_loading);

        // Init events
        configLayout.setOnClickListener(new BackupOptionsListener(this, 0));
        backupLayout.setOnClickListener(new BackupFormActionListener(this, 1));
        regionLayout.setOnClickListener(new BackupFormSaveListener(this, 1));
        regionInfoIcon.setOnClickListener(new
                ViewClickDispatcher(this, 19));
        timezoneLayout.setOnClickListener(new BackupOptionsListener(this, 1));
        localInfoIcon.setOnClickListener(new BackupFormActionListener(this, 2));

        nameInput.addTextChangedListener(new DeviceInfoRequest(this));
        // One checker instance watches all three fields, so any edit to name, user or password
        // runs the same check.
        DeviceInfoRequest checker = new DeviceInfoRequest(this);
        nameInput.addTextChangedListener(checker);
        userInput.addTextChangedListener(checker);
        passwordInput.addTextChangedListener(checker);
        saveButton.setOnClickListener(new BackupFormSaveListener(this, 2));
        // Both login fields share one static touch handler and one focus listener.
        userInput.setOnTouchListener(TouchFocusHandler.fallbackHandler);
        passwordInput.setOnTouchListener(TouchFocusHandler.fallbackHandler);
        FocusChangeDispatcher f = new FocusChangeDispatcher(this, 7);
        userInput.setOnFocusChangeListener(f);
        passwordInput.setOnFocusChangeListener(f);

        // Init data
        ArrayList<Map<String, String>> result = new ArrayList<>(EzmTimezone.getCOUNTRY(context));
        // Entries whose map lacks item_country throw in requireNonNull and are skipped after a
        // logged trace, so countries can hold fewer items than result.
        for (int i = 0; i < result.size(); i++) {
            try {
                countries.add(Objects.requireNonNull(result.get(i).get("item_country")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        regionText.setText(this.orgInfo.getCountry());
        // The organization's timezone id is shown as its display label; save converts the label
        // back to an id with convertDisplay.
        timezoneText.setText(timezoneUtil.findTimezone(this.orgInfo.getTimezone()).getDisplay());

        if (this.orgInfo.isProfessional()) {
            configLayout.setVisibility(View.VISIBLE);
            // The loader is shown before the fetch task is built, and BackupListResultListener
            // receives its result.
            synchronized (this) {
                EzmAsyncTask.PelvaToTaskResultListener callback = new BackupListResultListener(this);
                setLoading(true);
                new BackupFetchTask(this, handler, callback);
            }
        }
        // Every field ends up enabled and every indicator visible, whichever branch ran above; the
        // configuration row only for professional organizations, the only ones with backups.
        nameInput.setEnabled(true);
        configLayout.setVisibility(this.orgInfo.isProfessional() ? View.VISIBLE : View.GONE);
        regionLayout.setEnabled(true);
        regionIcon.setVisibility(View.VISIBLE);
        timezoneLayout.setEnabled(true);
        timezoneIcon.setVisibility(View.VISIBLE);
        userInput.setEnabled(true);
        passwordInput.setEnabled(true);
        warningLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Example: in compact mode with name "Lab" the request carries only "Lab", an empty string and
     * networkId; otherwise it carries name, region, timezone id, an empty string, user and
     * password. Name, user and password are trimmed first.
     */
    public final void save() {
        String name = EditTextUtils.getTrimmedText(nameInput);
        String region = regionText.getText().toString();
        String timezone = timezoneUtil.convertDisplay(timezoneText.getText().toString()).getId();
        String user = EditTextUtils.getTrimmedText(userInput);
        String password = EditTextUtils.getTrimmedText(passwordInput);
        CreateNetwork info = compactMode
                ? new CreateNetwork(name, "", networkId)
                : new CreateNetwork(name, region, timezone, "", user, password);

        NetworkSelectorDialog presenter = (NetworkSelectorDialog) ((DelegatingCallback) apDialog).target;
        String hvId = presenter.getSelectedId();
        boolean started = false;
        // With no hv id no task is created, and the code falls through to the failure alert.
        if (hvId != null) {
            presenter.assignTask = new NetworkSelectorDialog.AssignTask(presenter.orgComponent,
                    presenter.selectionMap, hvId, info, new CreateNetworkCallback(presenter), null);
            // start reports whether the task began, and only then is the presenter marked applied
            // and its progress shown.
            if (presenter.assignTask.start()) {
                started = true;
                presenter.applied = true;
                presenter.setProgressVisible(true);
            }
        }
        if (!started) {
            // The failure alert is skipped when the presenter is already marked assigned.
            if (!presenter.assigned) {
                presenter.showError(presenter.context.getString(R.string.OperationFailTitle),
                        presenter.context.getString(R.string.notification_operation_fail_apply));
            }
        } else {
            // CreateNetworkCallback reads this name when the results arrive.
            presenter.pendingName = info.name;
        }
        // The presenter's create dialog closes on every path, whether or not the task started.
        presenter.createNetworkDialog.dismiss();
    }

    /**
     * Each call replaces alertDialog with a new one whose OK button goes to a shared listener
     * holding target and code 15.
     */
    public final void showConfirm(String title, String msg, EditText target) {
        alertDialog = new RegularDialog(
                context, title, msg, "OK", new ActionClickListener(this, target, 15));

        alertDialog.dialog.show();
    }

    public void dismiss() {
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after the dialog closes.
        handler.removeCallbacksAndMessages(null);
        dialog.dismiss();
    }

    /**
     * Checks name, then user, then password for focus; the first focused field loses focus, and
     * its window token is used to hide the keyboard. Any exception, such as a missing input
     * service, is swallowed.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            EditText focused;
            if (nameInput.isFocused()) {
                focused = nameInput;
            } else if (userInput.isFocused()) {
                focused = userInput;
            } else if (passwordInput.isFocused()) {
                focused = passwordInput;
            } else {
                Objects.requireNonNull(imm).hideSoftInputFromWindow(null, InputMethodManager.HIDE_NOT_ALWAYS);
                return;
            }
            focused.clearFocus();
            Objects.requireNonNull(imm).hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

    public final void showKeyboard(EditText target) {
        try {
            target.requestFocus();
            // Puts the caret after the last character before asking for an implicit keyboard.
            target.setSelection(target.getText().length());
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception ignored) {
        }
    }

    public void setLoading(boolean b) {
        // INVISIBLE instead of GONE keeps the loader's space in the layout.
        loadingLayout.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Marker for the owner passed to the constructor; save only works with the DelegatingCallback
     * kind described at apDialog.
     */
    public interface Host {
    }
}
